package javax.microedition.lcdui;

import android.graphics.Paint;

/** A MIDP font measured by an android Paint; the game asks only for FACE_SYSTEM, STYLE_PLAIN, SIZE_SMALL. */
public class Font {
	public static final int FACE_SYSTEM = 0;
	public static final int STYLE_PLAIN = 0;
	public static final int SIZE_SMALL = 8;

	/** Pixel size of every font: it fits the game's 22-29 px buttons and boxes on the 640x360 buffer. */
	static final int TEXT_SIZE = 16;

	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/** Pixels from the top of a line to its baseline. */
	final int ascent;
	private final int height;

	private Font() {
		paint.setTextSize(TEXT_SIZE);
		Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
		// android's ascent is negative (above the baseline); negating it gives a positive offset.
		ascent = -metrics.ascent;
		// For example, ascent -15 and descent 4 give a height of 19.
		height = metrics.descent - metrics.ascent;
	}

	public static Font getFont(int face, int style, int size) {
		// The arguments are ignored; every call makes a new Font of TEXT_SIZE.
		return new Font();
	}

	public int getHeight() {
		return height;
	}

	public int stringWidth(String str) {
		// Rounded up so a string never measures narrower than it draws, which line wrapping
		// depends on.
		return (int) Math.ceil(paint.measureText(str));
	}
}
