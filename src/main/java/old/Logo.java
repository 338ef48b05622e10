/*
 * Shows splash images /logo0.png and then /logo1.png, each for a fixed number of frames, and then
 * sets GameSystem.GameState to GS_SOUND. drawLogo is called every frame and loads the images
 * lazily on its first call.
 */
package old;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Logo {
	public int currLogo;
	public int logoCounter;
	public static int logoLimit=60;
	private Image imgLogo[];

	int count=2;
	public void loadLogo(){		
		Vector logos=new Vector();
		for(int i=0;i<count;i++){
			Image img=null;
			try{
				img=Image.createImage("/logo"+i+".png");
			}catch(IOException e){}
			// If logo0 is missing, the state jumps straight to GS_SOUND. If a later logo is
			// missing, loading stops. count shrinks to the number of images found.
			if(img==null){
				if(i!=0){
					break;
				}
				else{
					GameSystem.GameState=GameSystem.GS_SOUND;
				}
			}
			else{
				logos.addElement(img);
			}
		}	
		count=logos.size();
		imgLogo=new Image[count];
		logos.copyInto(imgLogo);
		logos.removeAllElements();
	}

	public void drawLogo(Graphics g){
		if(imgLogo==null){
			loadLogo();
			// On the call that loads the images, nothing is drawn while currLogo is 0.
			if(currLogo==0){
				return;
			}
		}
		if ( currLogo==1 ){
			g.setColor(0xffffff);
		}else{
			g.setColor(0xffffff);
		}
		g.fillRect(0,0,GameSystem.screenWidth,GameSystem.screenHeight);
		g.drawImage(imgLogo[currLogo],GameSystem.screenWidth>>1,GameSystem.screenHeight>>1,Graphics.HCENTER | Graphics.VCENTER);
		// The counter climbs from 0 to 60, and the next call advances, so each logo shows for 61
		// frames. The previous image is released before moving on.
		if(logoCounter<logoLimit){
			logoCounter++;
		}else{
			logoCounter=0;
			if(currLogo<count-1){
				imgLogo[currLogo]=null;
				currLogo++;
			}else{
				imgLogo=null;
				GameSystem.GameState=GameSystem.GS_SOUND;
			}
		}
	}
}
