/*
 * Builds an Image from a palette file (url.p) and a pixel file (url.i) by writing a PNG byte
 * stream in memory and handing it to Image.createImage. loadPngData fills the instance fields from
 * both files. writePngData then emits the header constants and the IHDR, PLTE, optional tRNS, IDAT
 * and IEND chunks, computing the IHDR, PLTE and IDAT CRCs with CRCUtil. If the palette's first
 * byte cannot be read, sum becomes -1 and the .i path is loaded directly as an image.
 */
package framework.util;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

public class ImageGroup {

	public static final byte[] PNG = new byte[] {
			(byte) 0x89, 0x50, 0x4E, 0x47, 0x0D,
			0x0A, 0x1A, 0x0A };

	public static final byte[] IHDR = new byte[] { 0, 0, 0, 0x0D, 0x49,
			0x48, 0x44, 0x52 };

	public static final byte[] INFO = new byte[] { 0x03, 0x00, 0x00,
			0x00 };

	public byte[] PLTE_HEAD = new byte[] { 0x50,
			0x4C, 0x54, 0x45 };

	/**
	 * Written as-is when withTRNS is set; no CRC is computed for it here.
	 */
	public byte[] tRNS = new byte[] { 0, 0, 0, 0x01, 0x74,
			0x52, 0x4E, 0x53, 0, 0x40, (byte) 0xE6,
			(byte) 0xd8, 0x66 };

	public static final byte[] IEND = new byte[] { 0, 0, 0, 0, 0x49,
			0x45, 0x4E, 0x44, (byte) 0xAE, 0x42,
			0x60, (byte) 0x82 };

	public byte[] IDAT_HEAD = new byte[] { 0x49, 0x44,
			0x41, 0x54 };

	/**
	 * IHDR块数据
	 */
	public byte[] width, height;
	public byte depth;

	/** IDAT块数据 */
	public boolean withTRNS;
	public byte[] IDAT_DATA;
	public int IDAT_LEN;

	/** PLTE块数据 */
	public int pletSum;
	public byte[] PLTE_DATA;
	public int PLTE_LEN;

	/** 校验码 */
	public int IHDR_CHECKSUM;
	public int PLTE_CHECKSUM;
	public int IDAT_CHECKSUM;

	/**
	 * 附属图像数量 若为-1则可能为普通图像
	 */
	public int sum;

	/**
	 * 构建图像
	 * 
	 * @param url
	 *            调色板文件(.p)与像素数据文件(.i)共用的路径前缀
	 * 
	 */
	public static Image createImg(String url) {
		// Uses palette 0; any IOException yields null instead of an exception.
		Image img = null;
		try {
			img = new ImageGroup().createImg(url + ".p", 0, url + ".i");
		} catch (IOException e) {
		}
		return img;
	}

	/**
	 * imgId picks which palette block of the .p file to use; an IOException yields null.
	 */
	protected static Image createImg(String url, int imgId) {
		Image img = null;
		try {
			img = new ImageGroup().createImg(url + ".p", imgId, url + ".i");
		} catch (IOException e) {
		}
		return img;
	}

	/**
	 * 实例对象，再制作PNG图像中使用，固属性均非静态
	 * 
	 * @param palette
	 * @param imgId
	 * @param idat
	 * @return
	 */
	private Image createImg(String palette, int imgId, String idat)
			throws IOException {
		loadPngData(palette, imgId, idat);
		Image img;
		// A sum of -1 means the palette file gave no header byte, so idat is treated as an
		// ordinary image resource path.
		if (sum == -1) {
			/** 普通图像文件 */
			img = Image.createImage(idat);
		} else {
			ByteArrayOutputStream bou = new ByteArrayOutputStream();
			DataOutputStream dou = new DataOutputStream(bou);
			writePngData(dou);
			// Flushes before toByteArray so that no buffered bytes are left out.
			dou.flush();

			byte[] b = bou.toByteArray();
			img = Image.createImage(b, 0, b.length);
		}
		return img;
	}

	private void loadPngData(String palette, String idat) throws IOException {
		loadPngData(palette, 0, idat);
	}

	/**
	 * The palette file holds a count byte, the palette color count (unsigned), the depth byte,
	 * then consecutive palettes of pletSum*3 bytes; imgId whole palettes are skipped. Example: 16
	 * colors gives a PLTE_LEN of 48, and imgId 2 skips 96 bytes. The pixel file holds 4 width
	 * bytes, 4 height bytes and a tRNS flag, and the rest is IDAT data.
	 */
	private void loadPngData(String palette, int imgId, String idat)
			throws IOException {
		DataInputStream paletteIn = Tool.getDataInputStream(palette);
		try {
			sum = paletteIn.readByte();
			/**
			 * 有PLT文件头
			 */
		// 混合型
		} catch (Exception e) {
			/** 只含有IDAT */
			sum = -1;
			// A read failure on the first byte falls back to the plain-image path, and the stream
			// is closed before returning.
			paletteIn.close();
			return;
		}

		/** 混合型PNG文件 */

		// 调色板颜色数量
		pletSum = paletteIn.readUnsignedByte();
		// 获取像素点深度
		depth = paletteIn.readByte();
		// 计算PLT真实长度
		PLTE_LEN = pletSum * 3;
		// 跳过无用部分PLT
		paletteIn.skip(PLTE_LEN * imgId);
		// 读取目标PLT数据
		PLTE_DATA = new byte[PLTE_LEN];
		paletteIn.read(PLTE_DATA);
		paletteIn.close();

		DataInputStream idatIn = Tool.getDataInputStream(idat);
		// 获取png图片的宽度数据及高度数据
		width = new byte[4];
		idatIn.read(width);
		height = new byte[4];
		idatIn.read(height);

		withTRNS = idatIn.readBoolean();

		// available() is taken as the remaining length, so the pixel stream must report its full
		// remaining size.
		IDAT_LEN = idatIn.available();
		IDAT_DATA = new byte[IDAT_LEN];
		idatIn.read(IDAT_DATA);
		idatIn.close();

	}

	/**
	 * The PLTE and IDAT chunks are each written as length, type and data, then a CRC over the type
	 * and data only.
	 */
	private void writePngData(DataOutputStream dou) throws IOException {
		dou.write(PNG);
		dou.write(IHDR);
		dou.write(width);
		dou.write(height);
		dou.writeByte(depth);
		dou.write(INFO);

		// 获取IHDR数据进行CRC校验
		byte[] b = new byte[17];
		// The CRC input takes IHDR from offset 4, leaving out its first four bytes, then adds
		// width, height, depth and INFO: 4+4+4+1+4 = 17 bytes.
		System.arraycopy(IHDR, 4, b, 0, 4);
		System.arraycopy(width, 0, b, 4, 4);
		System.arraycopy(height, 0, b, 8, 4);
		b[12] = depth;
		System.arraycopy(INFO, 0, b, 13, 4);
		IHDR_CHECKSUM = CRCUtil.checksum(b, 0, b.length);
		dou.writeInt(IHDR_CHECKSUM);

		dou.writeInt(PLTE_LEN); // PLTE 块数据长度
		dou.write(PLTE_HEAD); // PLTE块标识符
		dou.write(PLTE_DATA); // PLTE 数据

		// 获取PLTE数据进行CRC校验
		b = new byte[PLTE_DATA.length + 4];
		System.arraycopy(PLTE_HEAD, 0, b, 0, 4);
		System.arraycopy(PLTE_DATA, 0, b, 4, PLTE_DATA.length);
		PLTE_CHECKSUM = CRCUtil.checksum(b, 0, b.length);
		dou.writeInt(PLTE_CHECKSUM);

		if (withTRNS) {
			dou.write(tRNS);
		}

		// 图片像素块数据内容
		dou.writeInt(IDAT_LEN);
		dou.write(IDAT_HEAD);
		dou.write(IDAT_DATA);
		// 获取IDAT数据进行CRC校验
		b = new byte[IDAT_DATA.length + 4];
		System.arraycopy(IDAT_HEAD, 0, b, 0, 4);
		System.arraycopy(IDAT_DATA, 0, b, 4, IDAT_DATA.length);
		IDAT_CHECKSUM = CRCUtil.checksum(b, 0, b.length);

		dou.writeInt(IDAT_CHECKSUM);
		// IEND is a complete constant, written last with nothing computed.
		dou.write(IEND);
	}

}
