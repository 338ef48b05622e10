/*
 * Holds small static helpers: shifting an x or y coordinate by a mode code, rounding a time to a
 * whole number of loops, and parsing comma-separated integers.
 */
package framework.util;

public class GPTool {
	
    /**
     * Modes 0x03, 0x11 and 0x21 move x left by half the width, and 0x0A, 0x18 and 0x28 by the full
     * width; any other mode keeps x. Example: x 50, width 10, mode 0x0A gives 40. Half widths
     * round toward zero, so width 7 shifts by 3.
     */
    public static final int mathModeX(int x, int width, int mode) {
        switch (mode) {
            case 0x03:
                x -= width / 2;
                break;
            case 0x0A:
                x -= width;
                break;
            case 0x11:
                x -= width / 2;
                break;
            case 0x18:
                x -= width;
                break;
            case 0x21:
                x -= width / 2;
                break;
            case 0x28:
                x -= width;
                break;
            default:
        }
        return x;
    }

    /**
     * Modes 0x03, 0x06 and 0x0A move y up by half the height, and 0x21, 0x24 and 0x28 by the full
     * height; any other mode keeps y.
     */
    public static final int mathModeY(int y, int height, int mode) {
        switch (mode) {
            case 0x03:
                y -= height / 2;
                break;
            case 0x06:
                y -= height / 2;
                break;
            case 0x0A:
                y -= height / 2;
                break;
            case 0x21:
                y -= height;
                break;
            case 0x24:
                y -= height;
                break;
            case 0x28:
                y -= height;
                break;
            default:
        }
        return y;
    }  
    
    /**
	 * 获得循环了几次
	 * @param time
	 * @param loop_time
	 * @return
	 */
	public static final int getTime(int time, int loop_time) {
		// Rounds time/loop_time to the nearest whole number: 25/10 gives 3 and 24/10 gives 2. The
		// half is floored, so 10/7 gives 2. A loop_time of 0 throws ArithmeticException.
		int num = time / loop_time;
		if (time % loop_time >= loop_time>>1) {
			num++;
		}
		return num;
	}
	
	/**
	 * Splits on commas with Tool.split and parses each piece; a piece that is not an integer
	 * throws NumberFormatException.
	 */
	public static int[] getIntFromStr(String str)
	{
		String[] temp=Tool.split(str,",");
		int[] ints=new int[temp.length];
		for (int i = 0; i < ints.length; i++) {
			ints[i]=Integer.parseInt(temp[i]);
		}
		return ints;
	}
}
