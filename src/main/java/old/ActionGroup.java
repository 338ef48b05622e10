/*
 * Plays one action of a shared sprite frame by frame. Each call to logic counts ticks against the
 * current frame's delay, steps to the next frame, wraps to frame 0 after the last one and counts
 * completed loops, while paintAction draws the current frame.
 */
package old;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ActionGroup {
	int nowAction;
	int nowFrame;
	int nowFrameTime;
	int[] data;
	int nowColor = 0;
	ASprite action;
	Image image;
	int count = 0;
	public ActionGroup(String fn) {
		action=ActionControl.getAction(fn);
	    image=ActionControl.getImage(fn);
	    count = 0;
	}

	public void init() {
		data = new int[4];
	}

	void setAction(int id) {
		if (id != nowAction) {
			nowAction = id;
			nowFrame=0;
			nowFrameTime = 0;
		}
	}

	/**
	 * True on the last frame when its delay is 0 or the tick counter is on its final tick. For
	 * example, a delay of 3 ends at nowFrameTime 2.
	 */
	boolean isNowActionEnd() {
		if(nowFrame==action.getFramesNumByActionId(nowAction) - 1){
			int time=action.getFrameDelay(nowAction, nowFrame);
			return time == 0||nowFrameTime == time - 1 ? true : false;
		}else{
			return false;
		}
	}
	public void back(){
		nowFrame=action.getFramesNumByActionId(nowAction) - 1;
		nowFrameTime=0;
	}
	void paintAction(Graphics g,  int x, int y,
			int trans) {
		if (nowFrameTime >= 0) {

			action.paintFrame(g, image, nowAction, nowFrame, x, y, trans);

		}
	}
	
	int[] getData(int x,int y,int anchor) {
		if(data==null){
			data=new int[4];
		}
		data[2] = data[2] - data[0];
		data[3] = data[3] - data[1];
		return data;
	}

	
	
	/**
	 * A delay of 0 freezes the current frame. count wraps to 0 once it passes 200, and the frame
	 * set by back is overridden right away by nowFrame = 0.
	 */
	void logic() {
		int time=action.getFrameDelay(nowAction, nowFrame);
		if (time != 0) {
			nowFrameTime++;
			if (nowFrameTime >= time) {
				nowFrameTime = 0;
				nowFrame++;
				if (nowFrame >= action.getFramesNumByActionId(nowAction)) {
					count++;
					if(count>200){
						count=0;
					}
					back();
					nowFrame=0;
				}
			}
		}
	}
	
	public int getCount() {
		return count;
	}
	
	public void set() {
		count=0;
		nowFrame=0;
		nowFrameTime=0;
	}

}
