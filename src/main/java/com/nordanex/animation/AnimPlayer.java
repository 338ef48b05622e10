/*
 * Plays one action of a shared ActionGroup. Each playAction call advances the frame position by a
 * 50-unit step, and the current frame is drawn either directly or from pre-rendered frame images.
 * Groups are shared through three static Vectors kept in step by index: file path, loaded group,
 * and the count of players using it. init loads a file once and raises the count on reuse; clear
 * lowers it and, for the last user, removes the entries and releases the group's images. Every
 * constructor registers the player with its group, and clear undoes both.
 */
package com.nordanex.animation;

import framework.util.Rectangle;
import framework.util.Tool;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 动画播放器. 可解析动画数据文件.
 * @see com.nordanex.animation.ActionGroup
 */
public class AnimPlayer {
	/**
	 * 全局内存资源列表.
	 */
	public static Vector loadedActionFile = new Vector();
	/**
	 * Entry at the same index as its path in loadedActionFile.
	 */
	public static Vector loadedActionGroup = new Vector();
	/**
	 * Integer count of the players sharing the group at the same index.
	 */
	public static Vector loadedActionFileSum = new Vector();
	public ActionGroup ag;
	public int currentFrameID;
	public int currActionId;
	/**
	 * Pre-rendered images of the current action's frames; paint uses them only when buffFrameImg
	 * is set.
	 */
	public Image[] actionBuff;
	protected boolean isPlaying = false;
	protected boolean isLastFrame = false;
	public int playCount = 0;
	/**
	 * Time spent in the current frame so far, in steps of 50.
	 */
	public int currLast;
	public boolean buffFrameImg = false;
	public static final boolean buffModuleImg = false;
	public static final boolean buffAllModuleImg = false;
	/**
	 * Offset of each buffered image from the draw point, taken from its frame rectangle.
	 */
	public int[] buffOffx;
	public int[] buffOffy;

	public int getActionSum() {
		return this.ag.actions.length;
	}

	public AnimPlayer(String path, boolean usePng, boolean buffImg) {
		this(path, usePng);
		buffFrameImg = buffImg;
	}

	public AnimPlayer(String path) {
		this(path, false);
	}

	public AnimPlayer(String path, boolean usePng) {
		init(path, usePng);
	}

	/**
	 * Releases the given player's share of its group before loading the new file.
	 */
	public AnimPlayer(AnimPlayer player, String path) {
		if (player != null) {
			player.clear();
		}
		init(path, false);
	}

	/**
	 * 解析对应的动画数据文件.
	 * @param path 动画文件路径.
	 * @param usePng 是否使用PNG.
	 */
	private void init(String path, boolean usePng) {

		// Normalising the key means "hero" and "hero.bin" share one group.
		if (!path.endsWith(".bin")) {
			path = path + ".bin";
		}

		int index = loadedActionFile.indexOf(path);

		if (index != -1) {
			ActionGroup ag = (ActionGroup) loadedActionGroup.elementAt(index);
			int sum = ((Integer) loadedActionFileSum.elementAt(index)).intValue();
			loadedActionFileSum.setElementAt(new Integer(sum + 1), index);
			this.ag = ag;
		} else {
			ActionGroup ag = new ActionGroup(path, usePng);
			this.ag = ag;
			loadedActionFile.addElement(path);
			loadedActionGroup.addElement(ag);
			loadedActionFileSum.addElement(new Integer(1));
		}
		this.ag.addPlayer(this);
	}

	public void reset() {
		currentFrameID = 0;
		currLast = 0;
	}

	public void setLoopCount(int count) {
		playCount = count;
	}
	public void playAction() {
		playAction(currActionId, playCount);
	}
	/**
	 * 播放对应的action.
	 * @param id action序号
	 * @param count 播放次数
	 */
	public void playAction(int id, int count) {
		if (id >= this.ag.actions.length) { // 错误的动作动画号.
			isPlaying = false;
			return;
		} else if (this.ag.actions[currActionId].frames.length <= currentFrameID) {
			isPlaying = false;
			return;
		}

		if (currActionId != id) {
			// Frame images that the new action does not use are dropped from the shared frames;
			// frames used by both actions keep their buffers.
			if (buffFrameImg) {
				//remove old frame image
				for (int i = 0; i < this.ag.actions[currActionId].frames.length;
								i++) {
					boolean contain = false;
					for (int j = 0; j < this.ag.actions[id].frames.length; j++) {
						if (this.ag.actions[currActionId].frames[i].equals(
										this.ag.actions[id].frames[j])) {
							contain = true;
							break;
						}
					}
					if (!contain) {
						System.out.println("remove old frame " + i);
						this.ag.actions[currActionId].frames[i].buff = null;
					}
				}
				if (actionBuff != null) {
					for (int i = 0; i < actionBuff.length; i++) {
						actionBuff[i] = null;
					}
					actionBuff = null;
				}

				createActionBuff(id);
			}
			// Switching action restarts at frame 0 and clears the loop count, so count applies
			// below.
			currentFrameID = 0;
			currLast = 0;
			playCount = 0;
		} else {
			if (actionBuff == null && buffFrameImg) {
				createActionBuff(id);
			}
		}
		currActionId = id;
		isPlaying = true;
		// The loop count is taken from count when the action changes, or when the previous count
		// has run out or was never set.
		if (playCount <= 0) {
			playCount = count;
		}

  if (isPlaying) {//播放动画的操作完成上面的都是前期工作!
    // A frame is left once currLast reaches its duration. With durations {100, 100} and count 1,
    // call 3 moves to frame 1, and call 5 reaches the end of frame 1, drops playCount to 0 and
    // stops. A count of 0 or less never reaches 0 here, so the action keeps looping.
    if (currLast >= this.ag.actions[currActionId].lastTime[
      currentFrameID]) { //如果对应帧的持续时间已用完,跳到下一帧.
      currLast = 0;
      if (currentFrameID < this.ag.actions[currActionId].frames.length - 1) { // 尚未到最后一帧.
        currentFrameID++;
        isLastFrame = false;
      } else { //播放完本次(多次)动作
        isLastFrame = true;
        playCount--;
        if (playCount == 0) {
          isPlaying = false;
        } else {
          currentFrameID = 0;
        }
      }
    }
      // This also runs on the call that changes or ends a frame, so currLast is 50 right after any
      // frame change.
      currLast += 50;
  }
	}

	/**
	 * Each frame image is shared through frame.buff, so players of the same group reuse it instead
	 * of rendering it again.
	 */
	private void createActionBuff(int id) {
		int frameSum = this.ag.actions[id].frames.length;
    actionBuff = new Image[frameSum];
    buffOffx = new int[frameSum];
    buffOffy = new int[frameSum];
    for (int i = 0; i < frameSum; i++) {
    	Frame frame = this.ag.actions[id].frames[i];
    	Rectangle rect = frame.getRectangle();
    	if (frame.buff != null) {
    		actionBuff[i] = frame.buff;
    		buffOffx[i] = rect.x;
    		buffOffy[i] = rect.y;
    	} else {
    		actionBuff[i] = createBuffImg(rect.width, rect.height, id, i, -rect.x, -rect.y);
    		frame.buff = actionBuff[i];
    		buffOffx[i] = rect.x;
    		buffOffy[i] = rect.y;
    	}
    }

	}

	/**
	 * Fills the image with an opaque magenta marker, then paints the frame shifted by (offx, offy)
	 * so the corner of its rectangle lands at (0, 0). Every marker pixel then becomes 0, which is
	 * fully transparent, and an alpha image is built. Frame pixels of exactly that colour become
	 * transparent too.
	 */
	private Image createBuffImg(int width, int height, int actionId, int frameId,
					int offx, int offy) {
		int[] rgb = new int[width * height];
		Image img = Image.createImage(width, height);
		int color = 0xffff00ff;
		//use purple as the transparent marker color
		Graphics g = img.getGraphics();
		g.setColor(color);
		g.fillRect(0, 0, width, height);
		paint(g, actionId, frameId, offx, offy);
		img.getGraphics().drawRGB(rgb, 0, width, 0, 0, width, height, true);
		img.getRGB(rgb, 0, width, 0, 0, width, height);
		for (int i = 0; i < rgb.length; i++) {
			if (rgb[i] == color) {
				rgb[i] = rgb[i] & 0x00000000;
			}
		}
		return Image.createRGBImage(rgb, width, height, true);
	}

	/**
	 * Paints the current frame directly, without using any buffered images.
	 */
	public void copy (Graphics g, int cx, int cy) {
		this.ag.actions[currActionId].frames[currentFrameID].paintFrame(g, cx, cy);
	}

	/**
	 * Buffered drawing places the image at the frame rectangle's offset from (cx, cy). A frame
	 * position past the end draws nothing.
	 */
	public void paint(Graphics g, int cx, int cy) {
		if (this.ag.actions[currActionId].frames.length > currentFrameID) {
			if (buffFrameImg) {
				//use buff image to paint

				g.drawImage(actionBuff[currentFrameID], buffOffx[currentFrameID] + cx,
								buffOffy[currentFrameID] + cy, Graphics.TOP | Graphics.LEFT);
			} else {

				this.ag.actions[currActionId].frames[currentFrameID].
								paintFrame(g, cx, cy);
			}
		}
	}
	public void paint(Graphics g, int actionId, int frame, int cx, int cy) {
		if (this.ag.actions[actionId].frames.length > frame) {
			this.ag.actions[actionId].frames[frame].paintFrame(g, cx, cy);
		}
	}

	public void paint(Graphics g, int cx, int cy, int layer) {
		if (this.ag.actions[currActionId].frames.length > currentFrameID) {
			this.ag.actions[currActionId].frames[currentFrameID].paintFrame(g, cx,
							cy, layer);
		}
	}
	public void paint(Graphics g, int actionId, int frameId, int cx, int cy, int layer) {
		if (this.ag.actions[actionId].frames.length > frameId) {
			this.ag.actions[actionId].frames[frameId].paintFrame(g, cx,
							cy, layer);
		}
	}
	/**
	 * Returns true as soon as any area of type1 in the first list, moved by (offx1, offy1),
	 * intersects any area of type2 in the second list, moved by (offx2, offy2). Areas of other
	 * types are skipped.
	 */
	public static boolean isCollision(CollisionArea[] collision, int offx1,
																		int offy1, int type1,
																		CollisionArea[] collision2, int offx2, int offy2, int type2) {
		for (int i = 0; i < collision.length; i++) {
			CollisionArea c = collision[i];
			if (c.type != type1) {
				continue;
			}
			for (int j = 0; j < collision2.length; j++) {
				CollisionArea c2 = collision2[j];
				if (c2.type != type2) {
					continue;
				}
				if (Tool.intersects(c.x + offx1, c.y + offy1, c.width, c.height,
								c2.x + offx2, c2.y + offy2, c2.width, c2.height)) {
					return true;
				}
			}
		}
		return false;
	}
	public Frame getCurrFrame() {
		return this.ag.actions[currActionId].frames[currentFrameID];
	}
	public Rectangle getRectangle(int frameId) {
		return this.ag.actions[currActionId].frames[frameId].getRectangle();
	}
	public boolean isEnd() {
		return !isPlaying;
	}

	public boolean isLastFrame() {
		return isLastFrame;
	}

	public void endAction() {

	}

	public Frame getFrame(int id) {
		return this.ag.frames[id];
	}

	public Action getAction(int id) {
		return this.ag.actions[id];
	}

	public Action getCurrAction() {
		return this.ag.actions[currActionId];
	}

	public void clear() {
		int index = loadedActionFile.indexOf(ag.path);
		if (index == -1) { // clearAll has already emptied the lists
			ag.removePlayer(this);
			return;
		}
		// A count above 1 means other players still share the group, so only the count and the
		// current action's frame buffers are dropped.
		int sum = ((Integer) loadedActionFileSum.elementAt(index)).intValue();
		if (sum > 1) {
			loadedActionFileSum.setElementAt(new Integer(sum-1), index);

			//remove old frame image
			if (buffFrameImg) {
				if (ag.actions.length > 0 && ag.actions[currActionId] != null) {
					for (int i = 0; i < this.ag.actions[currActionId].frames.length;i++) {
							ag.actions[currActionId].frames[i].buff = null;
					}
				}
			}
		} else {
			// For the last user, all three Vector entries at index are removed together to keep
			// the lists aligned.
			loadedActionFile.removeElementAt(index);
			loadedActionGroup.removeElementAt(index);
			//clear imageSource;
			ag.clear();
			loadedActionFileSum.removeElementAt(index);

		}
		ag.removePlayer(this); //从动画组的播放器列表中移除.
	}


	/**
	 * True if any frame of the action has an area of type COLLISION.
	 */
	public boolean withCollisionBlock(int aniNo) {
		Action ac = this.ag.actions[aniNo];
		for (int i = 0; i < ac.frames.length; i++) {
			Frame fm = ac.frames[i];
			for (int j = 0; j < fm.collides.length; j++) {
				if (fm.collides[j].type == CollisionArea.COLLISION) { // 碰撞块
					return true;
				}

			}
		}
		return false;
	}
	public boolean withHurtBlock(int aniNo) {
		Action ac = this.ag.actions[aniNo];
		for (int i = 0; i < ac.frames.length; i++) {
			Frame fm = ac.frames[i];
			for (int j = 0; j < fm.collides.length; j++) {
				if (fm.collides[j].type == CollisionArea.HURT) { // 受伤块
					return true;
				}

			}
		}
		return false;
	}


	/**
	 * Only forgets the shared groups; it neither clears their images nor their player lists.
	 */
	public static void clearAll() {
    loadedActionFile.removeAllElements();
    loadedActionGroup.removeAllElements();
    loadedActionFileSum.removeAllElements();
	}
	/**
	 * True right after the first 50-unit step of the current frame, whichever frame that is.
	 */
	public boolean isFirstFrame() {
		return this.currLast == 50;
	}
}
