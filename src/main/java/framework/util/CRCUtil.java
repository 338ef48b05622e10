package framework.util;

import java.util.zip.CRC32;

/** The standard CRC-32, as a PNG chunk's CRC needs it. */
public class CRCUtil {
	public static int checksum(byte[] b, int off, int len) {
		CRC32 crc = new CRC32();
		crc.update(b, off, len);
		// The cast keeps the low 32 bits, so sums above 0x7FFFFFFF come out negative.
		return (int) crc.getValue();
	}
}
