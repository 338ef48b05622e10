/*
 * Static utilities: random numbers from one shared Random, string splitting, wrapping and
 * replacing, image and asset loading, rectangle tests, and an integer square root. Names ending in
 * .png load through Image.createImage, and other names go to ImageGroup.createImg.
 * Sys.USE_ORIGINAL_PNG forces the png path. If an asset fails to open, an empty stream comes back
 * in its place.
 */
package framework.util;

import com.nortator.canting.CantingActivity;

import framework.Sys;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

public class Tool {
	public static Random random = new Random();
	public static int addX = 0;
	public static int addY = 0;

	public static int getRandom() {
		// The unsigned shift clears the sign bit, so the result lies in 0..Integer.MAX_VALUE.
		return (random.nextInt()) >>> 1;
	}

	public static int getRandom2(int value) {
		// The arithmetic shift keeps the sign, so the result can be negative; for example nextInt
		// -10 gives -5 % 3 = -2.
		return (random.nextInt() >> 1) % value;
	}

	public static int getRandom(int value) {
		return (random.nextInt() >>> 1) % value;
	}

	public static int getRandomIn(int min, int max) {
		// Both ends are inclusive; min 3 and max 5 give getRandom() % 3 (0..2) plus 3, which is
		// 3..5.
		return getRandom() % (max - min + 1) + min;
	}

	// 切分字符串
	public static String[] split(String original, String separator) {
		Vector v = new Vector();
		int index = 0;
		int fromIndex = original.indexOf(separator);

		// Adjacent separators produce empty pieces, and the remainder is added after the loop, so
		// a string with no separator yields one element; "a,,b" split on "," gives "a", "" and
		// "b".
		while (fromIndex < original.length() && fromIndex != -1) {
			v.addElement(original.substring(index, fromIndex));
			index = fromIndex + separator.length();
			fromIndex = original.indexOf(separator, fromIndex + separator.length());
		}
		v.addElement(original.substring(index));
		String[] result = new String[v.size()];
		for (int i = 0; i < v.size(); ++i)
			result[i] = (String) v.elementAt(i);
		return result;
	}

	// 按照给定宽度分割字符串
	public static String[] cutString(Font font, String src, int border) {
		Vector textVec = new Vector();
		StringBuffer sb = new StringBuffer();
		char c;
		for (int i = 0; i < src.length(); i++) {
			c = src.charAt(i);
			// A literal backslash followed by n in the text forces a line break, and both
			// characters are skipped.
			if (c == '\\' && i < src.length() - 1 && (src.charAt(i + 1) == 'n')) {
				textVec.addElement(sb.toString());
				sb.delete(0, sb.toString().length());
				i++;
				continue;
			}
			// A character that would push the line past border closes the current line and starts
			// the next one, so a single over-wide character still gets its own line; the final add
			// also means an empty src returns one empty string.
			if (font.stringWidth(sb.toString() + src.charAt(i)) > border) {
				textVec.addElement(new String(sb.toString()));
				sb.delete(0, sb.toString().length());
				sb.append(c);
			} else
				sb.append(c);
		}
		textVec.addElement(new String(sb.toString()));

		String[] helpContext = new String[textVec.size()];
		textVec.copyInto(helpContext);
		return helpContext;
	}

	// 替换原文中所有相匹配的字符串
	public static String replaceAll(String source, String original,
			String replace) {
		int size = original.length();
		int pos = source.indexOf(original);
		while (pos != -1) {
			source = source.substring(0, pos) + replace + source.substring(pos + size);
			// The search resumes after the inserted text, so a replacement that contains original
			// is not replaced again; replaceAll("aa","a","ba") gives "baba".
			pos = source.indexOf(original, pos + replace.length());
		}
		return source;
	}

	// 获取图片
	public static Image getImage(String name) {
		// In original-png mode, names without an extension get ".png" appended before loading.
		if(Sys.USE_ORIGINAL_PNG){
			if(!name.endsWith(".png")){
				name = name + ".png";
			}
		}
		Image img;
		if (name.endsWith(".png")) {
			img = null;
			try {
				// A failed load leaves img null, and the null is returned.
				img = Image.createImage(name);
			} catch (IOException e) {
			}
		} else {
			img = ImageGroup.createImg(name);
		}

		return img;
	}
	
	public static Image getImage(String name , int count) {
		// In non-png mode, ".png" and everything after it are cut off the name before it is passed
		// to ImageGroup.
		return Sys.USE_ORIGINAL_PNG ? getImage(name) :
			ImageGroup.createImg(
				name.endsWith(".png") ? name.substring(0, name.indexOf(".png")) : name, count);
	}
	
	public static DataInputStream getDataInputStream(String path){
		// Asset paths are relative, so a leading slash is removed; on IOException the result is a
		// stream over an empty array, which reaches EOF at once instead of returning null.
		if(path.startsWith("/")){
			path = path.substring(1);
			System.out.println("err open file: 好湖广会馆湖广会馆湖广会馆湖广会馆好" + path);
		}
		DataInputStream is;
		try {
			is = new DataInputStream(CantingActivity.getInstance().getAssets().open(path));
		} catch (IOException e) {
			byte []b = new byte[0];
			is = new DataInputStream(new ByteArrayInputStream(b));
		}
		return is;
	}
	
	public static boolean intersects(int x, int y, int w, int h,
			int x1, int y1, int w1, int h1) {
		// Compares the distance between centres with half the summed sizes, and edges that touch
		// count as intersecting; (0,0,10,10) and (10,0,10,10) have centres 5 and 15, dx 10 <= 10,
		// so the result is true.
		int mx12 = Math.abs((w >> 1) + x - ((w1 >> 1) + x1));
		int my12 = Math.abs((h >> 1) + y - ((h1 >> 1) + y1));
		return (mx12 <= (w + w1) >> 1 && my12 <= (h + h1) >> 1);
	}

	public static boolean inside(int x, int y, int rx, int ry, int rw, int rh) {
		boolean result = false;
		if ((rw | rh) < 0) {
			// At least one of the dimensions is negative...
			return result;
		}
		if (x < rx || y < ry) {
			return result;
		}
		rw += rx;
		rh += ry;
		return ((rw < rx || rw > x) && (rh < ry || rh > y));
	}

	public static boolean contains(int x, int y, int w, int h, int x1, int y1,
			int w1, int h1) {
		boolean result = false;
		// True when (x1,y1,w1,h1) lies within (x,y,w,h); a negative size gives false.
		if ((w | h | w1 | h1) < 0) {
			// At least one of the dimensions is negative...
			return result;
		}
		if (x1 < x || y1 < y) {
			return result;
		}
		w += x;
		w1 += x1;
		// a sum that is not greater than its start has overflowed
		if (w1 <= x1) {
			if (w >= x || w1 > w) {
				return result;
			}
		} else {
			if (w >= x && w1 > w) {
				return result;
			}
		}

		h += y;
		h1 += y1;
		if (h1 <= y1) {
			if (h >= y || h1 > h) {
				return result;
			}
		} else {
			if (h >= y && h1 > h) {
				return result;
			}
		}
		return true;
	}

	public static boolean getProb(int prop) {
		// True with a chance of about 1 in prop.
		return getRandom() % prop == 0;
	}

	// 获取概率
	public static boolean getProb(int down, int up) {
		// getRandomIn(0, up) yields 0..up, so the chance is down/(up+1); down 30 and up 99 give
		// 30%.
		return getRandomIn(0, up) < down;
	}

	// 获取距离
	public static int getDistance(int x1, int y1, int x2,
			int y2) {
		return (int) sqrt((x1 - x2) * (x1 - x2)
				+ (y1 - y2) * (y1 - y2));
	}

	public final static long sqrt(long x) {
		// Bitwise integer square root: b steps down through powers of four from 2^62, and y ends
		// as floor(sqrt(x)); for example sqrt(10) is 3.
		long y = 0, b = 0x4000000000000000L;
		while (b > 0) {
			if (x >= (y + b)) {
				x -= (y + b);
				y = (y >> 1) + b;
			} else {
				y = (y >> 1);
			}
			b = b >> 2;
		}
		return y;
	}

	// 获取一个随机的布尔值
	public static boolean getRandomBoolean() {
		// nextInt can be negative, so % 2 gives -1, 0 or 1; the result is true only for even
		// values.
		return random.nextInt() % 2 == 0;

	}
	
	public static int getSpeedFromACC(int curSpeed, int acc) {
		return  curSpeed + acc;
	}
	
	public static int Math_abs(int value) {
		return value >= 0 ? value : -value ;
	}
}
