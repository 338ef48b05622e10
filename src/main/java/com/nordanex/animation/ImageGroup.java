/*
 * Builds a palette-based PNG image from two resource files: path+".p" holds palettes and path+".i"
 * holds size bytes, a transparency flag and pixel data. loadPngData fills the instance fields from
 * both files, then writePngData assembles signature, IHDR, PLTE, optional tRNS, IDAT and IEND
 * chunks with computed checksums, and createImg hands the bytes to Image.createImage. The fields
 * are the shared state between those two steps, so loading must come first; each static createImg
 * uses a fresh instance.
 */
package com.nordanex.animation;

import framework.util.CRCUtil;

import com.nortator.canting.CantingActivity;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

public class ImageGroup {
	/** 截取png数据用到的常量 **/
	public static final byte PNG[] = { -119, 80, 78, 71, 13, 10, 26, 10 };// png头
	public static final byte IHDR[] = { 0, 0, 0, 13, 73, 72, 68, 82, };
	public static final byte INFO[] = { 3, 0, 0, 0, };
	public static final byte IEND[] = { 0, 0, 0, 0, 73, 69, 78, 68, -82, 66, 96,											-126, };

	public byte PLTE_HEAD[] = { 80, 76, 84, 69, };
	public byte IDAT_HEAD[] = { 73, 68, 65, 84, };// 存在于IDAT数据之前的4个字节

	public byte tRNS[] = { 0, 0, 0, 1, 116, 82, 78, 83, 0, 64, -26,																-40, 102, };

	public int sum;
	public int pletSum;

	public boolean withTRNS;

	public byte[] width;
	public byte[] height;
	public byte depth;

	// Image info
	public byte[] PLTE_DATA;
	public byte[] IDAT_DATA;// IDAT数据

	public int PLTE_LEN;

	public int IDAT_LEN;// IDAT data len

	// Checksums
	public int IHDR_CHECKSUM;
	public int IDAT_CHECKSUM;
	public int PLTE_CHECKSUM;

	/****************************************************************/

	protected static Image createImg(String path) {
		Image image = null;
		try {
			image = new ImageGroup().createImg(path + ".p", 0, path + ".i");
		} catch (IOException e) {
		}
		return image;
	}

	/**
	 * index picks one of several palettes stored back to back in the ".p" file; on IOException
	 * null is returned.
	 */
	protected static Image createImg(String path, int index) {
		Image image = null;
		try {
			image = new ImageGroup().createImg(path + ".p", index, path + ".i");
		} catch (IOException e) {
		}
		return image;
	}

	private Image createImg(String plat, int index, String idat) throws IOException {
		loadPngData(plat, index, idat);
		Image img;
		// sum is -1 when the first byte of the ".p" file could not be read, and the ".i" resource
		// is then opened as an ordinary image file.
		if(sum == -1)img = Image.createImage(idat);
		else{
			ByteArrayOutputStream bou = new ByteArrayOutputStream();
			DataOutputStream dou = new DataOutputStream(bou);
			writePngData(dou);
			dou.flush();
			byte[] b = bou.toByteArray();
			img = Image.createImage(b, 0, b.length);
		}
		return img;
	}

	private void loadPngData(String plat, String idat) throws IOException {
		loadPngData(plat, 0, idat);
	}

	private void loadPngData(String plat, int index, String idat) throws IOException {
		DataInputStream din1 = new DataInputStream(CantingActivity.getInstance().getInputStream(plat));
		try {
			sum = din1.readByte();
		} catch (Exception e) {
			sum = -1;
			din1.close();
			return;
		}

		pletSum = din1.readUnsignedByte();
		depth = din1.readByte();

		// Three bytes per palette entry; e.g. 16 entries give 48 bytes, and index 2 skips 96 bytes
		// to reach the third palette.
		PLTE_LEN = pletSum * 3;
		din1.skip(PLTE_LEN * index);
		
		PLTE_DATA = new byte[PLTE_LEN];
		din1.read(PLTE_DATA);

		din1.close();

		DataInputStream din2 = new DataInputStream(CantingActivity.getInstance().getInputStream(idat));

		width = new byte[4];
		din2.read(width);
		height = new byte[4];
		din2.read(height);

		withTRNS = din2.readBoolean();
		// Everything left after width, height and the flag is taken as the IDAT payload.
		IDAT_LEN = din2.available();
		IDAT_DATA = new byte[IDAT_LEN];// 创建IDAT数据容器
		din2.read(IDAT_DATA);// 读取IDAT数据

		din2.close();
	}

	private void writePngData(DataOutputStream dou) throws IOException {
		dou.write(PNG);
		dou.write(IHDR);
		dou.write(width);
		dou.write(height);
		dou.writeByte(depth);
		dou.write(INFO);
		byte b[] = new byte[17];
		System.arraycopy(IHDR, 4, b, 0, 4);
		System.arraycopy(width, 0, b, 4, 4);
		System.arraycopy(height, 0, b, 8, 4);
		b[12] = depth;
		System.arraycopy(INFO, 0, b, 13, 4);
		// The checksum covers the four IHDR bytes from offset 4, then width, height, depth and
		// INFO: 17 bytes in total, matching the array size.
		IHDR_CHECKSUM = CRCUtil.checksum(b, 0, b.length);
		dou.writeInt(IHDR_CHECKSUM);// due to CRC
		dou.writeInt(PLTE_LEN);
		dou.write(PLTE_HEAD);
		dou.write(PLTE_DATA);
		b = new byte[PLTE_DATA.length + 4];
		System.arraycopy(PLTE_HEAD, 0, b, 0, 4);
		System.arraycopy(PLTE_DATA,0, b, 4,PLTE_DATA.length);
		// As for IHDR, each checksum runs over the chunk's four head bytes followed by its data.
		PLTE_CHECKSUM = CRCUtil.checksum(b, 0, b.length);
		dou.writeInt(PLTE_CHECKSUM);// due to CRC
		if (withTRNS) {
			dou.write(tRNS);
		}
		dou.writeInt(IDAT_LEN);
		dou.write(IDAT_HEAD);
		dou.write(IDAT_DATA);
		b = new byte[IDAT_DATA.length + 4];
		System.arraycopy(IDAT_HEAD, 0, b, 0, 4);
		System.arraycopy(IDAT_DATA, 0, b, 4, IDAT_DATA.length);
		IDAT_CHECKSUM = CRCUtil.checksum(b, 0, b.length);
		dou.writeInt(IDAT_CHECKSUM);// due to CRC
		dou.write(IEND);
	}
}
