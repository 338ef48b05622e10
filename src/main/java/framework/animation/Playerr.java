/*
 * Plays frame animations from a loaded action group and draws the current frame. Players share
 * parsed .bin groups through three static vectors kept in step by index: the path, the group and
 * the number of players using it. init registers a player there and clear releases it, so a group
 * stays cached until its last player is cleared or clearAll runs. Each playAction call is one
 * tick: it adds 40 to the time spent in the current frame and moves on once that time reaches the
 * frame's lastTime. paint and the getters read the resulting action and frame.
 */
package framework.animation;

import framework.util.Rectangle;
import framework.util.Tool;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Playerr {
	/**
	 * Group shared by all players loaded from the same path, so changes made to it show in each of
	 * them.
	 */
	public ActionGroup ag;

	public int currentFrameID;
	public int currActionId;
	/**
	 * Time spent in the current frame; it is 0 after a frame change and rises by 40 on each
	 * playAction tick.
	 */
	public int currLast;

	public static final int PLAYSTOP = -1;
	public static final int PLAYLOOP = 0;
	public static final int PLAYONCE = 1;

	protected boolean isPlaying = false;
	protected boolean isLastFrame = false;
	/**
	 * Loops left before the action stops. With loopCount 0 it drops to -1 at the end of a loop,
	 * never reaches 0, and the action repeats.
	 */
	public int playCount = 0;
	public boolean buffFrameImg = false;
	/**
	 * 所加载的动画文件集合
	 */

	public static Vector loadedActionFile = new Vector();
	/**
	 * Groups and use counts sit at the same index as their path in loadedActionFile; every add and
	 * remove touches all three vectors together so the indexes stay aligned.
	 */
	public static Vector loadedActionGroup = new Vector();
	public static Vector loadedActionFileSum = new Vector();
	/**
	 * Prerendered frame images that paint uses when buffFrameImg is set; paint indexes this and
	 * buffOffx/buffOffy by frame, so they need one entry per frame of the current action.
	 */
	public Image[] actionBuff;
	public int[] buffOffx;
	public int[] buffOffy;
	public static final boolean buffModuleImg = false;
	public static final boolean buffAllModuleImg = false;

	/**
	 * Clears previous first, so its hold on the cache is released before this player's path is
	 * looked up; with the same path and a single user, the group is dropped and loaded again.
	 */
	public Playerr(Playerr previous, String url) {
		if (previous != null) {
			previous.clear();
		}
		init(url, false);
	}

	public int getActionSum() {
		return ag.actions.length;
	}

	/**
	 * Setting bufferActionImg makes paint draw from actionBuff, which must be filled before
	 * painting.
	 */
	public Playerr(String url, boolean PNG, boolean bufferActionImg) {
		this(url, PNG);
		buffFrameImg = bufferActionImg;
	}

	public Playerr(String url) {
		this(url, false);
	}

	public Playerr(String url, boolean PNG) {
		init(url, PNG);
	}

	/**
	 * Appends .bin when missing, so "hero" and "hero.bin" share one cache entry. A cached group is
	 * reused and its count raised, and then the PNG flag is ignored; only the first load of a path
	 * passes PNG to ActionGroup.
	 */
	private void init(String url, boolean PNG) {
		if (!url.endsWith(".bin")) {
			url += ".bin";
		}
		System.out.println("player path=" + url);
		System.out.println("usePng=" + PNG);
		ActionGroup ag;
		int index = loadedActionFile.indexOf(url);
		if (index != -1) {
			ag = (ActionGroup) loadedActionGroup.elementAt(index);
			/**
			 * 表示该文件由几个实例在应用
			 */
			int sum = ((Integer) loadedActionFileSum.elementAt(index))
					.intValue();
			loadedActionFileSum.setElementAt(new Integer(sum + 1), index);
			this.ag = ag;

		} else {
			ag = new ActionGroup(url, PNG);
			this.ag = ag;
			loadedActionFile.addElement(url);
			loadedActionGroup.addElement(ag);
			loadedActionFileSum.addElement(new Integer(1));
		}
		// Registers this player with the group; clear undoes this with removePlayer.
		ag.addPlayer(this);
	}

	/**
	 * Restarts the current action from frame 0 without changing currActionId or playCount.
	 */
	public void reset() {

		currentFrameID = 0;
		currLast = 0;
	}

	public void setLoopCount(int loopCount) {
		playCount = loopCount;
	}

	public void playAction() {
		playAction(currActionId, playCount);
	}

	/**
	 * 播放当前动作
	 * 
	 * @param loopCount
	 *            转0表示循环播放 转1表示播放一次
	 */
	public void playAction(int n, int loopCount) {
		// Rejects n past the last action, then checks the frame index against the action that is
		// still current, before any switch happens.
		if (n >= ag.actions.length) {
			isPlaying = false;

			return;
		}

		if (ag.actions[currActionId].frames.length <= currentFrameID) {
			isPlaying = false;
			return;
		}
		// Switching actions restarts at frame 0 and clears playCount so that loopCount applies
		// below.
		if (currActionId != n) {
			currentFrameID = 0;
			currLast = 0;
			playCount = 0;
		} else {
			if (actionBuff != null) {
			}
		}
		currActionId = n;
		isPlaying = true;
		// loopCount takes effect when the action changes, or once the previous count has run out
		// or was never set.
		if (playCount <= 0) {
			playCount = loopCount;
		}
		// Example with lastTime 80: the ticks leave currLast at 40 and then 80, and the third tick
		// finds 80 >= 80 and moves to the next frame with currLast back at 40, so each frame lasts
		// two ticks.
		if (isPlaying) {
			/**
			 * 每次播放的时间小于这一帧的时间
			 */
			if (currLast >= ag.actions[currActionId].lastTime[currentFrameID]) {
				currLast = 0;

				if (currentFrameID < ag.actions[currActionId].frames.length - 1) {
					currentFrameID++;
					isLastFrame = false;
				} else {
					// At the end of the last frame one loop is used up; reaching 0 stops play on
					// the last frame, otherwise play wraps to frame 0.
					isLastFrame = true;
					playCount--;
					if (playCount == 0) {
						isPlaying = false;
					} else {
						currentFrameID = 0;
					}
				}
			}
			currLast += 40;
		}
	}

	/**
	 * Runs the same tick as above, with three differences: a switch starts at startFrame,
	 * playCount only takes loopCount when it is exactly 0, and a negative loopCount such as
	 * PLAYSTOP stops a running count.
	 */
	public void playAction(int n, int loopCount, int startFrame) {
		if (n >= ag.actions.length) {
			isPlaying = false;
			return;
		}
		// An empty current action stops play silently; a frame index past its end is printed
		// before stopping.
		if (ag.actions[currActionId].frames.length <= 0) {
			isPlaying = false;
			return;
		} else if (ag.actions[currActionId].frames.length <= currentFrameID) {
			System.out.println("填写帧数大于总的动作帧数=" + currentFrameID);
			isPlaying = false;
			return;
		}
		if (currActionId != n) {
			currentFrameID = startFrame;
			currLast = 0;
			playCount = 0;
		} else {
			if (actionBuff != null) {
			}
		}
		currActionId = n;
		isPlaying = true;
		if (playCount == 0) {
			playCount = loopCount;
		} else if (loopCount < 0) {
			isPlaying = false;
		}
		if (isPlaying) {
			/**
			 * 每次播放的时间小于这一帧的时间
			 */
			if (currLast >= ag.actions[currActionId].lastTime[currentFrameID]) {
				currLast = 0;

				if (currentFrameID < ag.actions[currActionId].frames.length - 1) {
					currentFrameID++;
					isLastFrame = false;
				} else {
					isLastFrame = true;
					playCount--;
					if (playCount == 0) {
						isPlaying = false;
					} else {
						currentFrameID = 0;
					}
				}
			}
			currLast += 40;
		}
	}

	/**
	 * Draws the current frame with no bounds check, unlike paint, so currentFrameID must be valid.
	 */
	public void copy(Graphics g, int x, int y) {
		ag.actions[currActionId].frames[currentFrameID].paintFrame(g, x, y);
	}

	public void paint(Graphics g, int x, int y) {
		if (ag.actions[currActionId].frames.length <= currentFrameID) {
			return;
		}
		// Buffered drawing places the frame image at its stored offset from x,y with a top-left
		// anchor.
		if (buffFrameImg) {
			Image img = actionBuff[currentFrameID];
			g.drawImage(img, x + buffOffx[currentFrameID], y
					+ buffOffy[currentFrameID], Graphics.LEFT | Graphics.TOP);
		} else
			ag.actions[currActionId].frames[currentFrameID].paintFrame(g, x, y);
	}

	/**
	 * Draws any action and frame without touching play state; an out-of-range frame draws nothing,
	 * while an out-of-range index throws.
	 */
	public void paint(Graphics g, int index, int frame, int x, int y) {
		if (ag.actions[index].frames.length > frame) {
			ag.actions[index].frames[frame].paintFrame(g, x, y);
		}
	}

	public void paint(Graphics g, int x, int y, int color) {
		if (ag.actions[currActionId].frames.length > currentFrameID) {
			ag.actions[currActionId].frames[currentFrameID].paintFrame(g, x, y,
					color);
		}

	}

	public void paint(Graphics g, int index, int frame, int x, int y,
			int color) {
		if (ag.actions[index].frames.length > frame) {
			ag.actions[index].frames[frame].paintFrame(g, x, y, color);
		}
	}

	/**
	 * 判断两组碰撞区域中指定类型的区域是否相交
	 * 
	 * @param c1
	 * @param offx1
	 *            碰撞区域在屏幕上的偏移
	 * @param offy1
	 * @param type1
	 *            c1中参与判断的区域类型
	 * @param c2
	 * @param offx2
	 * @param offy2
	 * @param type2
	 * @return 有相交的区域时返回true
	 */
	public static boolean isCollision(CollisionArea[] c1, int offx1, int offy1,
			int type1, CollisionArea[] c2, int offx2, int offy2, int type2) {
		// Either array being null means no collision. Each c1 area of type1, shifted by
		// offx1/offy1, is tested against each c2 area of type2, shifted by offx2/offy2, and the
		// first overlap returns true.
		if (c1 == null || c2 == null) {
			return false;
		}
		for (int i = 0; i < c1.length; i++) {
			CollisionArea c = c1[i];
			if (c.type != type1) {
				continue;
			}
			for (int j = 0; j < c2.length; j++) {
				CollisionArea cc = c2[j];
				if (cc.type != type2) {
					continue;
				}
				if (Tool.intersects(c.x + offx1, c.y + offy1, c.width, c.height,
						cc.x + offx2, cc.y + offy2, cc.width, cc.height)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 获取当前动画帧
	 * 
	 * @return
	 */
	public Frame getCurrFrame() {
		// Throws if the current frame index has run past the action, which paint guards against
		// but this method does not.
		return ag.actions[currActionId].frames[currentFrameID];
	}

	/**
	 * Uses i as a frame index within the current action.
	 */
	public Rectangle getRectangle(int i) {
		return ag.actions[currActionId].frames[i].getRectangle();
	}

	/**
	 * True before the first tick, once the loop count has run out, and when playAction was given a
	 * bad action or frame.
	 */
	public boolean isEnd() {
		return !isPlaying;
	}

	public boolean isLastFrame() {
		return isLastFrame;
	}

	public void endAction() {
	}

	/**
	 * Indexes the group's own frame array, not the frames of an action.
	 */
	public Frame getFrame(int i) {
		return ag.frames[i];
	}

	public Action getAction(int i) {
		return ag.actions[i];
	}

	public Action getCurrAction() {
		return ag.actions[currActionId];
	}

	/**
	 * Lowers the shared use count. The last user removes the path, group and count at the same
	 * index and calls ag.clear(). While other users remain and buffFrameImg is set, it nulls the
	 * buff of each frame of its current action, which those users share.
	 */
	public void clear() {
		int index = loadedActionFile.indexOf(ag.path);
		if (index == -1) { // clearAll has already emptied the lists
			ag.removePlayer(this);
			return;
		}
		int sum = ((Integer) loadedActionFileSum.elementAt(index)).intValue();
		if (sum > 1) {
			loadedActionFileSum.setElementAt(new Integer(sum - 1), index);
			if (buffFrameImg) {
				if (ag.actions.length > 0
						&& ag.actions[currActionId] != null) {
					for (int i = 0; i < ag.actions[currActionId].frames.length; i++) {
						ag.actions[currActionId].frames[i].buff=null;
					}
				}
			}
		} else {
			/**
			 * 缓冲文件不再被使用了
			 */
			loadedActionFile.removeElementAt(index);
			loadedActionGroup.removeElementAt(index);
			ag.clear();
			loadedActionFileSum.removeElementAt(index);

		}
		ag.removePlayer(this);

	}

	/**
	 * True when any frame of the action has a collision area of type COLLISION.
	 */
	public boolean withCollisionBlock(int action) {
		Action ac = ag.actions[action];
		CollisionArea ca;
		Frame fm;
		for (int i = 0; i < ac.frames.length; i++) {
			fm = ac.frames[i];
			for (int j = 0; j < fm.collides.length; j++) {
				ca = fm.collides[j];
				if (ca.type == CollisionArea.COLLISION) {
					return true;
				}
			}

		}
		return false;
	}

	/**
	 * True when any frame of the action has a collision area of type HURT.
	 */
	public boolean withHurtBlock(int action) {
		Action ac = ag.actions[action];
		CollisionArea ca;
		Frame fm;
		for (int i = 0; i < ac.frames.length; i++) {
			fm = ac.frames[i];
			for (int j = 0; j < fm.collides.length; j++) {
				ca = fm.collides[j];
				if (ca.type == CollisionArea.HURT) {
					return true;
				}
			}

		}
		return false;
	}

	/**
	 * Empties the cache without clearing any group; later clear calls find no index and only
	 * detach the player from its group.
	 */
	public static void clearAll() {
		loadedActionFile.removeAllElements();
		loadedActionGroup.removeAllElements();
		loadedActionFileSum.removeAllElements();
	}

	/**
	 * True on the tick that entered the current frame, since currLast is reset to 0 and raised to
	 * 40 there; it is also true right after the first tick following reset.
	 */
	public boolean isFirstFrame() {
		return currLast == 40;
	}
}
