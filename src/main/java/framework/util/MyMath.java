/*
 * Gives integer sine and cosine from 32-entry lookup tables, wrapping any step index into the
 * table range.
 */
package framework.util;

public class MyMath {

	/**
	 * 用于sin cos计算的表格,将一周分成32份，数值扩大1000倍，每隔11.25度取一个
	 */
	public final static int[] MySin = { 0, 195, 383, 556, 707, 831, 924, 981,
			1000, 981, 924, 831, 707, 556, 383, 195, 0, -195, -383, -556, -707,
			-831, -924, -981, -1000, -981, -924, -831, -707, -556, -383, -195 };
	public final static int[] MyCos = { 1000, 981, 924, 831, 707, 556, 383,
			195, 0, -195, -383, -556, -707, -831, -924, -981, -1000, -981, -924,
			-831, -707, -556, -383, -195, 0, 195, 383, 556, 707, 831, 924, 981 };

	/**
	 * Wraps angleId by whole turns of 32: -1 gives 31 (-195) and 40 gives 8 (1000). The loops take
	 * longer the further the index is out of range.
	 */
	public static int mySin(int angleId) {
		while (angleId < 0) {
			angleId += MySin.length;
		}
		while (angleId > MySin.length - 1) {
			angleId -= MySin.length;
		}
		return MySin[angleId];
	}

	public static int myCos(int angleId) {
		while (angleId < 0) {
			angleId += MyCos.length;
		}
		while (angleId > MyCos.length - 1) {
			angleId -= MyCos.length;
		}
		return MyCos[angleId];
	}

}
