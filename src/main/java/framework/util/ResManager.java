package framework.util;

import java.util.Hashtable;

import javax.microedition.lcdui.Image;

/**
 * Caches images by key; a key is loaded once and then reused until clear().
 */
public abstract class ResManager {
	public Hashtable imgTable;

	public ResManager() {
		try {
			imgTable = new Hashtable();
		} catch (final Exception e) {
		}
	}

	// 把图片加入到内存中
	public void putImage(final Image img, final String key) {
		// The first image stored under a key wins; later puts with the same key are ignored, and
		// so is a null image (one that failed to load), which Hashtable cannot hold.
		if (img != null && !this.imgTable.containsKey(key)) {
			this.imgTable.put(key, img);
		}
	}

	// 从内存中取图片
	public Image getImage(final String key) {
		Image img;
		if (this.imgTable.containsKey(key)) {
			img = (Image) this.imgTable.get(key);
		} else {
			// Keys are resource paths without the leading slash. If loading fails, the null result
			// is returned and not stored, so the next call tries again.
			img = Tool.getImage("/" + key);
			this.putImage(img, key);
		}
		return img;
	}
	
	public Image getImage(final String key, int count) {
		Image img;
		if (this.imgTable.containsKey(key)) {
			img = (Image) this.imgTable.get(key);
		} else {
			img = Tool.getImage("/" + key, count);
			this.putImage(img, key);
		}
		return img;
	}

	// 清空内存
	public void clear() {
		this.imgTable.clear();
	}
}
