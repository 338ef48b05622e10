package javax.microedition.lcdui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.nortator.canting.CantingActivity;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.game.Sprite;

/** A MIDP image held in an android Bitmap; only images made by createImage(int, int) are mutable. */
public class Image {
	/** The pixels; the host draws the back buffer's to the screen. */
	public Bitmap bitmap;
	private final boolean mutable;
	private Graphics graphics;

	private Image(Bitmap bitmap, boolean mutable) {
		this.bitmap = bitmap;
		this.mutable = mutable;
	}

	/** Reads a PNG asset; a leading "/" is dropped by CantingActivity.getInputStream. */
	public static Image createImage(String name) throws IOException {
		// The stream is closed in the finally even when decoding fails.
		InputStream in = CantingActivity.getInstance().getInputStream(name);
		try {
			Bitmap bitmap = BitmapFactory.decodeStream(in, null, options());
			// decodeStream gives null for data it cannot decode; that becomes an IOException.
			if (bitmap == null) {
				throw new IOException("no image at " + name);
			}
			return new Image(bitmap, false);
		} finally {
			in.close();
		}
	}

	/** A mutable image, white like MIDP's. */
	public static Image createImage(int width, int height) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// A new ARGB_8888 bitmap starts transparent, so it is erased to opaque white.
		bitmap.eraseColor(0xFFFFFFFF);
		return new Image(bitmap, true);
	}

	public static Image createImage(byte[] imageData, int imageOffset, int imageLength) {
		Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, imageOffset, imageLength, options());
		if (bitmap == null) {
			// Undecodable data is an IllegalArgumentException, as in MIDP's createImage(byte[],
			// int, int).
			throw new IllegalArgumentException("not an image");
		}
		return new Image(bitmap, false);
	}

	/** Copies a region of image, turned by a Sprite transform. */
	public static Image createImage(Image image, int x, int y, int width, int height, int transform) {
		// A quarter turn swaps the sides: a 20x10 region with TRANS_ROT90 gives a 10x20 image.
		boolean quarter = transform >= Sprite.TRANS_MIRROR_ROT270;
		Bitmap bitmap = Bitmap.createBitmap(quarter ? height : width, quarter ? width : height,
				Bitmap.Config.ARGB_8888);
		// drawRegion checks the region and transform and throws if either is out of range.
		new Graphics(new android.graphics.Canvas(bitmap)).drawRegion(image, x, y, width, height,
				transform, 0, 0, Graphics.TOP | Graphics.LEFT);
		return new Image(bitmap, false);
	}

	/** Makes an image of 0xAARRGGBB pixels; without processAlpha they are opaque. */
	public static Image createRGBImage(int[] rgb, int width, int height, boolean processAlpha) {
		// With processAlpha the array is used as given; rgb must hold at least width*height ints.
		int[] pixels = rgb;
		if (!processAlpha) {
			pixels = new int[width * height];
			for (int i = 0; i < pixels.length; i++) {
				// Forces alpha 0xFF while keeping the colour bits.
				pixels[i] = rgb[i] | 0xFF000000;
			}
		}
		return new Image(Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888), false);
	}

	/** The same Graphics on every call, so AndroidSystem can reset it after each repaint. */
	public synchronized Graphics getGraphics() {
		if (!mutable) {
			throw new IllegalStateException("immutable image");
		}
		// One Graphics per image, so its clip lasts across calls until it is reset.
		if (graphics == null) {
			graphics = new Graphics(new android.graphics.Canvas(bitmap));
		}
		return graphics;
	}

	public void getRGB(int[] rgbData, int offset, int scanlength, int x, int y, int width, int height) {
		bitmap.getPixels(rgbData, offset, scanlength, x, y, width, height);
	}

	public int getWidth() {
		return bitmap.getWidth();
	}

	public int getHeight() {
		return bitmap.getHeight();
	}

	private static BitmapFactory.Options options() {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// ARGB_8888 keeps full colour and alpha; inScaled false stops density scaling, so sizes
		// match the file.
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		options.inScaled = false;
		return options;
	}
}
