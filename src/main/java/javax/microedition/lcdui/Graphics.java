package javax.microedition.lcdui;

import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import javax.microedition.lcdui.game.Sprite;

/** MIDP drawing on an android Canvas, by MIDP's pixel rules (fills w x h, outlines w+1 x h+1, no anti-aliased shapes). */
public class Graphics {
	public static final int HCENTER = 1;
	public static final int VCENTER = 2;
	public static final int LEFT = 4;
	public static final int RIGHT = 8;
	public static final int TOP = 16;
	public static final int BOTTOM = 32;
	public static final int BASELINE = 64;

	/** The canvas drawn on; the host may swap it between frames. */
	public android.graphics.Canvas canvas;
	/** Fills in the current colour; the host also draws its screen bitmap with it. */
	public Paint fillPaint = new Paint();
	private final Paint strokePaint = new Paint();
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint imagePaint = new Paint();
	private Font font;

	private boolean clipped;
	private int clipX, clipY, clipWidth, clipHeight;
	/** The clip is one save() + clipRect() on this canvas, undone by restoreToCount(saveCount). */
	private android.graphics.Canvas savedCanvas;
	private int saveCount;

	public Graphics(android.graphics.Canvas canvas) {
		this.canvas = canvas;
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setAntiAlias(false);
		// Width 0 is a one-pixel hairline; rectangle and arc outlines run through pixel centres.
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(0);
		strokePaint.setAntiAlias(false);
		imagePaint.setFilterBitmap(false);
		// Starts black with the default font, as MIDP's Graphics does.
		setColor(0);
		setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
	}

	/** Clears the clip, so the next frame starts on the canvas's base state. */
	public void reset() {
		// Restore only on the canvas that was saved; after the host swaps canvases, the old save
		// count means nothing.
		if (canvas != null && savedCanvas == canvas) {
			canvas.restoreToCount(saveCount);
		}
		savedCanvas = null;
		clipped = false;
	}

	/**
	 * Sets the colour as 0xRRGGBB, opaque; a non-zero top byte is used as alpha (setColor(0x50000000)
	 * is a translucent black).
	 */
	public void setColor(int rgb) {
		int argb = argb(rgb);
		fillPaint.setColor(argb);
		strokePaint.setColor(argb);
		textPaint.setColor(argb);
	}

	public void setFont(Font font) {
		this.font = font;
		textPaint.setTypeface(font.paint.getTypeface());
		textPaint.setTextSize(font.paint.getTextSize());
	}

	public void setClip(int x, int y, int width, int height) {
		// Undo the previous clip first, so setClip replaces it rather than intersecting with it,
		// and saves never pile up.
		if (savedCanvas == canvas) {
			canvas.restoreToCount(saveCount);
		}
		savedCanvas = canvas;
		// The count lets reset and the next setClip return to the state before this clip.
		saveCount = canvas.save();
		canvas.clipRect(x, y, x + width, y + height);
		clipped = true;
		clipX = x;
		clipY = y;
		clipWidth = width;
		clipHeight = height;
	}

	public void clipRect(int x, int y, int width, int height) {
		// Intersect with the current clip: clip (0,0,100,100) and clipRect(80,80,50,50) give
		// (80,80,20,20).
		int left = Math.max(x, getClipX());
		int top = Math.max(y, getClipY());
		int right = Math.min(x + width, getClipX() + getClipWidth());
		int bottom = Math.min(y + height, getClipY() + getClipHeight());
		// With no overlap the size is 0, which clips out all drawing.
		setClip(left, top, Math.max(0, right - left), Math.max(0, bottom - top));
	}

	public int getClipX() {
		// With no clip set, the clip is the whole canvas from (0,0).
		return clipped ? clipX : 0;
	}

	public int getClipY() {
		return clipped ? clipY : 0;
	}

	public int getClipWidth() {
		return clipped ? clipWidth : canvas == null ? 0 : canvas.getWidth();
	}

	public int getClipHeight() {
		return clipped ? clipHeight : canvas == null ? 0 : canvas.getHeight();
	}

	public void fillRect(int x, int y, int width, int height) {
		// A zero or negative size draws nothing, as in MIDP.
		if (width > 0 && height > 0) {
			canvas.drawRect(x, y, x + width, y + height, fillPaint);
		}
	}

	public void drawRect(int x, int y, int width, int height) {
		if (width < 0 || height < 0) {
			return;
		}
		// A zero width or height outline is a line: drawRect(5,5,0,10) fills 1x11 pixels at (5,5).
		if (width == 0 || height == 0) {
			fillRect(x, y, width + 1, height + 1);
			return;
		}
		// Shifting half a pixel puts the hairline on pixel centres, covering x to x+width
		// inclusive.
		canvas.drawRect(x + 0.5f, y + 0.5f, x + width + 0.5f, y + height + 0.5f, strokePaint);
	}

	public void drawLine(int x1, int y1, int x2, int y2) {
		canvas.drawLine(x1, y1, x2, y2, strokePaint);
		// A hairline leaves out one end pixel (which one depends on direction); MIDP draws both.
		canvas.drawPoint(x1 + 0.5f, y1 + 0.5f, strokePaint);
		canvas.drawPoint(x2 + 0.5f, y2 + 0.5f, strokePaint);
	}

	public void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
		if (width > 0 && height > 0) {
			// android takes corner radii while MIDP gives arc diameters, hence the halving:
			// arcWidth 10 is radius 5.
			canvas.drawRoundRect(new RectF(x, y, x + width, y + height),
					arcWidth / 2f, arcHeight / 2f, fillPaint);
		}
	}

	public void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
		// Unlike the fill, a zero size is allowed here, as MIDP draws an outline of size 0.
		if (width >= 0 && height >= 0) {
			canvas.drawRoundRect(new RectF(x + 0.5f, y + 0.5f, x + width + 0.5f, y + height + 0.5f),
					arcWidth / 2f, arcHeight / 2f, strokePaint);
		}
	}

	/** MIDP angles run counter-clockwise from three o'clock, android's clockwise. */
	public void fillArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
		if (width > 0 && height > 0) {
			// Angles are negated: MIDP's 90 (twelve o'clock) becomes -90 in android, also twelve
			// o'clock; useCenter true makes the filled pie slice.
			canvas.drawArc(new RectF(x, y, x + width, y + height), -startAngle, -arcAngle, true,
					fillPaint);
		}
	}

	public void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
		if (width >= 0 && height >= 0) {
			canvas.drawArc(new RectF(x + 0.5f, y + 0.5f, x + width + 0.5f, y + height + 0.5f),
					-startAngle, -arcAngle, false, strokePaint);
		}
	}

	public void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3) {
		Path path = new Path();
		path.moveTo(x1, y1);
		path.lineTo(x2, y2);
		path.lineTo(x3, y3);
		path.close();
		// The path is closed and filled, so the points may come in any order.
		canvas.drawPath(path, fillPaint);
	}

	public void drawString(String str, int x, int y, int anchor) {
		float width = textPaint.measureText(str);
		float left = x;
		// HCENTER is tested before RIGHT, so both flags together act as HCENTER; LEFT or no flag
		// keeps x.
		if ((anchor & HCENTER) != 0) {
			left = x - width / 2;
		} else if ((anchor & RIGHT) != 0) {
			left = x - width;
		}
		// TOP is the default: y is the top of the line, so the baseline is one ascent lower.
		int baseline = y + font.ascent;
		if ((anchor & BASELINE) != 0) {
			baseline = y;
		} else if ((anchor & BOTTOM) != 0) {
			// Since height is ascent plus descent, this is y minus descent: y 100, descent 4 gives
			// baseline 96.
			baseline = y + font.ascent - font.getHeight();
		} else if ((anchor & VCENTER) != 0) {
			// Integer halving: a height of 19 counts as 9.
			baseline = y + font.ascent - font.getHeight() / 2;
		}
		canvas.drawText(str, left, baseline, textPaint);
	}

	public void drawChar(char character, int x, int y, int anchor) {
		drawString(String.valueOf(character), x, y, anchor);
	}

	/**
	 * Draws str with its top-left corner at (x, y), size pixels high, in colour (0xRRGGBB, as
	 * setColor takes it), leaving the Graphics' own colour and font as they were: the game's
	 * loading box is drawn in the current colour and its caption in this one.
	 */
	public void drawString1(String str, int x, int y, int size, int color) {
		// A copy, so the text size and colour set here leave this Graphics' own paint unchanged.
		Paint paint = new Paint(textPaint);
		paint.setTextSize(size);
		paint.setColor(argb(color));
		// The ascent is negative, so subtracting it puts the baseline below y: an ascent of -12
		// gives y+12.
		canvas.drawText(str, x, y - paint.getFontMetricsInt().ascent, paint);
	}

	public void drawImage(Image img, int x, int y, int anchor) {
		// For images BASELINE is not tested, so it acts as TOP.
		canvas.drawBitmap(img.bitmap, alignX(x, img.getWidth(), anchor),
				alignY(y, img.getHeight(), anchor), imagePaint);
	}

	/**
	 * Copies a region of img, turned by a Sprite transform, with the turned region anchored at (x_dest,
	 * y_dest); a region that leaves the image is an IllegalArgumentException.
	 */
	public void drawRegion(Image src, int x_src, int y_src, int width, int height, int transform,
			int x_dest, int y_dest, int anchor) {
		// Checked before drawing; a zero-size region passes and draws nothing.
		if (x_src < 0 || y_src < 0 || width < 0 || height < 0
				|| x_src + width > src.getWidth() || y_src + height > src.getHeight()) {
			throw new IllegalArgumentException("region outside the image");
		}
		// Only 0 to 7 are transforms.
		if (transform < Sprite.TRANS_NONE || transform > Sprite.TRANS_MIRROR_ROT90) {
			throw new IllegalArgumentException("transform " + transform);
		}
		// The four transforms from TRANS_MIRROR_ROT270 on turn the region a quarter.
		boolean quarter = transform >= Sprite.TRANS_MIRROR_ROT270;
		// A quarter turn swaps the sides: a 20x10 region under TRANS_ROT90 lands as 10x20.
		int destWidth = quarter ? height : width;
		int destHeight = quarter ? width : height;
		int left = alignX(x_dest, destWidth, anchor);
		int top = alignY(y_dest, destHeight, anchor);
		// No transform is a plain copy, with no matrix or clip.
		if (transform == Sprite.TRANS_NONE) {
			canvas.drawBitmap(src.bitmap, new Rect(x_src, y_src, x_src + width, y_src + height),
					new Rect(left, top, left + width, top + height), imagePaint);
			return;
		}
		Matrix matrix = new Matrix();
		boolean mirror = transform == Sprite.TRANS_MIRROR || transform == Sprite.TRANS_MIRROR_ROT90
				|| transform == Sprite.TRANS_MIRROR_ROT180 || transform == Sprite.TRANS_MIRROR_ROT270;
		if (mirror) {
			// The mirror, about x = 0, comes first; the rotations below are post-applied after it.
			matrix.setScale(-1, 1);
		}
		// Clockwise turn of each transform, applied after the mirror.
		switch (transform) {
		case Sprite.TRANS_ROT90:
		case Sprite.TRANS_MIRROR_ROT90:
			matrix.postRotate(90);
			break;
		case Sprite.TRANS_ROT180:
		case Sprite.TRANS_MIRROR_ROT180:
			matrix.postRotate(180);
			break;
		case Sprite.TRANS_ROT270:
		case Sprite.TRANS_MIRROR_ROT270:
			matrix.postRotate(270);
			break;
		default:
			break;
		}
		// Map the region through the matrix to see where it lands: under TRANS_MIRROR, x 10..30
		// becomes -30..-10.
		RectF bounds = new RectF(x_src, y_src, x_src + width, y_src + height);
		matrix.mapRect(bounds);
		// Move the mapped corner onto (left, top), rounded to whole pixels.
		matrix.postTranslate(left - Math.round(bounds.left), top - Math.round(bounds.top));
		// The whole bitmap is drawn, so the clip keeps only the region; save/restore confines the
		// clip to this draw and leaves setClip's save count valid.
		canvas.save();
		canvas.clipRect(left, top, left + destWidth, top + destHeight);
		canvas.drawBitmap(src.bitmap, matrix, imagePaint);
		canvas.restore();
	}

	/** Draws 0xAARRGGBB pixels; without processAlpha they are drawn opaque. */
	@SuppressWarnings("deprecation")
	public void drawRGB(int[] rgbData, int offset, int scanlength, int x, int y, int width, int height,
			boolean processAlpha) {
		// An empty area draws nothing, and no array is read.
		if (width <= 0 || height <= 0) {
			return;
		}
		if (!processAlpha) {
			// android's own no-alpha path goes through RGB_565 and loses colour bits.
			int[] opaque = new int[width * height];
			// Copies into a packed array: 10x10 taken from scanlength 40 becomes 100 ints, hence
			// offset 0 and scanlength width.
			for (int row = 0; row < height; row++) {
				for (int col = 0; col < width; col++) {
					opaque[row * width + col] = rgbData[offset + row * scanlength + col] | 0xFF000000;
				}
			}
			rgbData = opaque;
			offset = 0;
			scanlength = width;
		}
		// hasAlpha is always true; the opaque copy already carries alpha 0xFF.
		canvas.drawBitmap(rgbData, offset, scanlength, x, y, width, height, true, imagePaint);
	}

	/** A colour as setColor takes it: a zero top byte is opaque, any other is the alpha. */
	private static int argb(int rgb) {
		// The unsigned shift reads the top byte as 0 to 255: 0x00FF0000 becomes 0xFFFF0000, and
		// 0x50000000 is kept as is.
		return (rgb >>> 24) == 0 ? 0xFF000000 | rgb : rgb;
	}

	private static int alignX(int x, int width, int anchor) {
		// Odd widths round toward the left: a width of 5 moves x by 2.
		if ((anchor & HCENTER) != 0) {
			return x - width / 2;
		}
		if ((anchor & RIGHT) != 0) {
			return x - width;
		}
		return x;
	}

	private static int alignY(int y, int height, int anchor) {
		// VCENTER is tested before BOTTOM; BASELINE is not tested and acts as TOP.
		if ((anchor & VCENTER) != 0) {
			return y - height / 2;
		}
		if ((anchor & BOTTOM) != 0) {
			return y - height;
		}
		return y;
	}
}
