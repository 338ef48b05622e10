/*
 * Shows a one-shot animation at world coordinates using a Playerr. The effect stays hidden until a
 * reset call sets view. Each paint while visible ticks the player on action 0 with one loop and
 * draws it offset by the map position. Once the player reports its end, the effect is hidden
 * again.
 */
package framework.util;

import framework.animation.Playerr;

import javax.microedition.lcdui.Graphics;

public class LightEffect {
	/** 特效动画所播放动作 */
	public Playerr player;
	/** 特效坐标 */
	public int x, y;
	public boolean view;

	public LightEffect(String url, int action, int playTime, int px, int py) {
		// Loads through the shared Playerr cache, adding a leading slash to url.
		player = new Playerr("/" + url, false);
		player.currActionId = action;
		player.playCount = playTime;
		init(px, py);
	}

	/**
	 * Shares p instead of loading, so the action and loop changes made here also affect other
	 * users of p.
	 */
	public LightEffect(Playerr p, int action, int playTime, int px, int py) {
		this.player = p;
		player.currActionId = action;
		player.playCount = playTime;
		init(px, py);
	}

	public void init(int x, int y) {
		player.reset();
		this.x = x;
		this.y = y;
		view = false;
	}

	public void paint(Graphics g, int mapx, int mapy) {
		if (view) {
			player.playAction(0, 1);
			player.paint(g, x - mapx, y - mapy);
			// On end, the loop count goes back to 1, ready for the next reset.
			if (player.isEnd()) {
				view = false;
				player.playCount = 1;
			}
		}
	}

	public void reset(int x, int y, int action) {
		player.reset();
		this.x = x;
		this.y = y;
		view = true;
		player.currActionId = action;
	}

	public void reset(int x, int y) {
		player.reset();
		this.x = x;
		this.y = y;
		view = true;
	}
}
