/*
 * Loads an animation file into images, modules, frames and actions, in that order because each
 * later kind refers to earlier ones by index. Source images go through a static cache shared by
 * every group. Players register with addPlayer so that getBuffedModuleImg, which cuts module
 * images on demand into a bounded buffer, keeps the modules their current actions use. A path
 * containing "link" first supplies palette indexes and then names the real file with that marker
 * removed.
 */
package framework.animation;

import framework.util.Tool;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

public class ActionGroup {
	protected Frame[] frames;
	protected Action[] actions;
	protected Module[] modules;
	protected Image[] imgSource;
	
	/**
	 * Image names as read, with ".png" appended when usePng is set; getBuffedModuleImg reloads
	 * images through these by module index.
	 */
	public String[] imgPath;
	
	/**
	 * Capacity of moduleBuff; the constructor clamps it to the module count, and it only grows in
	 * getBuffedModuleImg.
	 */
	public int BUFF_SIZE=128;
	public int PLAYER_BUFF_SIZE=16;
	public Playerr[] players=new Playerr[PLAYER_BUFF_SIZE];
	/**
	 * Count of slots filled by appending; addPlayer reuses freed slots only once this reaches
	 * capacity.
	 */
	public int playerBuffIndex=0;
	public byte[] paletIndex=null;
	
	/**
	 * Keyed by image name, or by "index.name" for palette variants, so different palettes of one
	 * image are cached apart.
	 */
	public static final Hashtable hash=new Hashtable();
	
	public String path;
	public boolean isLinkFile;
	
	public ActionGroup(String path) {
		this(path,false);
	}
	
	public ActionGroup(String path, boolean usePng) {
		this.path=path;
		if (path.indexOf("link")!=-1) {
			isLinkFile=true;
			DataInputStream din=Tool.getDataInputStream(path);
			try {
				// The link file starts with a byte count, followed by one palette index byte per
				// source image.
				paletIndex=new byte[din.readByte()];
				for (int i = 0; i < paletIndex.length; i++) {
					paletIndex[i]=din.readByte();
				}
			} catch (IOException e) {
			}
			path=removeLink(path);
		}
		DataInputStream din=Tool.getDataInputStream(path);
		read(din,usePng);
		System.out.println("path == "+path+"  modules === "+modules);
		BUFF_SIZE=modules.length<BUFF_SIZE?modules.length:BUFF_SIZE;
		moduleBuff=new Module[BUFF_SIZE];
	}
	public Module moduleBuff[];
	/**
	 * Cuts the module's region out of its source image (a 1x1 image when the region does not fit)
	 * and records the module in moduleBuff. When full, it evicts one buffered module not used by
	 * any frame of any registered player's current action, dropping its image. If none can be
	 * evicted, the buffer grows.
	 */
	public Image getBuffedModuleImg(Module module){
		//先去创建
		Image img=Tool.getImage("/"+imgPath[module.index]);
		Image temp=null;
		try {
			temp = Image.createImage(img, module.x,module.y, module.width, module.height, 0);
		} catch (Exception e) {
			temp=Image.createImage(1, 1);
			e.printStackTrace();
		}
		
		module.img=temp;
		boolean stored=false;
		for (int i = 0; i < moduleBuff.length; i++) {
			if(moduleBuff[i]==null){
				moduleBuff[i]=module;
				stored=true;
				break;
			}
		}
		if(!stored){
			boolean replaced=false;
			for (int j = 0; j < moduleBuff.length; j++) {
				boolean needRemain=false;
				for (int i = 0; i < players.length && !needRemain; i++) {
					Playerr p=players[i];
					if(p!=null){
						Frame[] fm=actions[p.currActionId].frames;
						for (int k = 0; k < fm.length; k++) {
							for (int n = 0; n < fm[k].modules.length; n++) {
								Module md=fm[k].modules[n];
								if(md.equals(moduleBuff[j])){
									needRemain=true;
									break;
								}
							}
							if(needRemain){
								break;
							}
						}
					}
				}
				if(!needRemain){//清除这个位置，把这此需要用到的数据放进去，
					moduleBuff[j].img=null;//清掉图片
					moduleBuff[j]=module;//省下新标
					replaced=true;//标记已处理
					break;
				}
			}
			if(!replaced){
				// Doubles the buffer but never past the module count; the new module goes in the
				// first new slot.
				BUFF_SIZE=(BUFF_SIZE<<1)>modules.length?modules.length:(BUFF_SIZE<<1);
				Module[] newBuff=new Module[BUFF_SIZE];
				System.arraycopy(moduleBuff, 0, newBuff, 0, moduleBuff.length);
				newBuff[moduleBuff.length]=module;
				moduleBuff=newBuff;
			}
		}
		
		return temp;
	}
	/**
	 * Cuts out "link" plus the two characters after it, e.g. "alink01.dat" becomes "a.dat".
	 */
	private static String removeLink(String path){
		String temp=path.substring(0,path.indexOf("link"));
		return temp+path.substring(path.indexOf("link")+6);
	}
	
	private Image getImage(String name,byte index){
		String imgKey=index+"."+name;
		Image img;
		if(hash.containsKey(imgKey)){
			img=(Image) hash.get(imgKey);
		}else{
			img=Tool.getImage("/"+name, index);
			hash.put(imgKey, img);
		}
		return img;
	}
	private Image getImage(String name){
		Image img;
		if(hash.containsKey(name)){
			img=(Image) hash.get(name);
		}else{
			img=Tool.getImage("/"+name);
			hash.put(name, img);
		}
		return img;
	}
	
	public void addPlayer(Playerr player){
		boolean added=false;
		// Once every appended slot is used, a slot freed by removePlayer is reused; otherwise
		// capacity doubles. E.g. with 16 full slots the array becomes 32 long, the player goes to
		// index 16 and the counter becomes 17, so later calls append again.
		if(playerBuffIndex==PLAYER_BUFF_SIZE){
			for (int i = 0; i < players.length; i++) {
				if(players[i]==null){
					players[i]=player;
					return;
				}
			}
			if(!added){
				PLAYER_BUFF_SIZE=PLAYER_BUFF_SIZE<<1;
				Playerr[] dest=new Playerr[PLAYER_BUFF_SIZE];
				System.arraycopy(players, 0, dest, 0, players.length);
				players=dest;
				players[PLAYER_BUFF_SIZE>>1]=player;
			}
			playerBuffIndex++;
		}else{
			players[playerBuffIndex++]=player;
		}
	}
	/**
	 * Leaves a null hole instead of compacting, so the other players keep their indexes.
	 */
	public void removePlayer(Playerr player){
		for (int i = 0; i < players.length; i++) {
			if(players[i]!=null&&players[i].equals(player)){
				players[i]=null;
				break;
			}
		}
	}

	/**
	 * Layout: a byte image count, then a UTF name per image, then short-counted modules, frames
	 * and actions. Any read error ends loading silently, leaving later arrays unset or partly
	 * filled.
	 */
	private void read(DataInputStream din,boolean usePng) {
		try {
			System.out.println("din="+din);
			int size=din.readByte();
			imgSource=new Image[size];
			imgPath=new String[size];
			System.out.println("size:"+size);
			for (int i=0;i<size;i++) {
				imgPath[i]=din.readUTF();
				System.out.println("imgPath["+i+"]="+imgPath[i]);

				System.out.println("ag usePng="+usePng);
				System.out.println("isLinkFile="+isLinkFile);
				if(usePng){
					imgPath[i]+=".png";
				}
				// PNG loading takes precedence; palette variants are used only for link files,
				// each looked up with that image's own palette index.
				imgSource[i]=usePng?getImage(imgPath[i]):isLinkFile?getImage(imgPath[i],paletIndex[i]):getImage(imgPath[i]);
				System.out.println("imgSource["+i+"]="+imgSource[i]);
			}
			System.out.println("start read modules");
			int sum=din.readShort();
			System.out.println("sum =========== "+sum);
			modules=new Module[sum];
			for (int i=0;i<sum;i++) {
				modules[i]=new Module();
				modules[i].read(i,din,this);
			}
			sum=din.readShort();
			frames=new Frame[sum];
			for (int i=0;i<sum;i++) {
				frames[i]=new Frame();
				frames[i].read(i,din,this);
			}
			sum=din.readShort();
			actions=new Action[sum];
			for (int i=0;i<sum;i++) {
				actions[i]=new Action();
				actions[i].read(i,din,this);
			}
		} catch (Exception e) {}
	}

	/**
	 * Releases only cache entries keyed by plain name; entries keyed "index.name" stay in the
	 * shared cache.
	 */
	public void clear() {
		for (int i = 0; i < imgSource.length; i++) {
			hash.remove(imgPath[i]);
			imgSource[i]=null;
		}
	}
	
	/**
	 * Empties the static cache for every group at once.
	 */
	public static void clearAll() {
		hash.clear();
	}
	public String toString() {
		return "frames="+(frames==null?"null":frames.length+"")+" action="+(actions==null?"null":actions.length+"");
	}
}
