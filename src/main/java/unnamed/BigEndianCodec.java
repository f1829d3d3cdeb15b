/*
 * Reads and writes 16-bit values in big-endian order, high byte first, at a given offset of a byte
 * array. The put methods fill two bytes in place and return the same array.
 */
package unnamed;

public final class BigEndianCodec {

	private static String[] strings;

	static{if(getStrings()!=null)setStrings(new String[2]);}

	public static byte[] putShort(short i, byte[] r, int l) {
		byte i1 = (byte) (i);
		byte i2 = (byte) (i >>> 8);

		r[l] = i2;
		r[l + 1] = i1;
		
		return r;
	};

	public static short getShort(byte[] val, int val2) {
		// Only the low byte is masked, so the high byte's sign carries through: bytes 0xFF,0xFE
		// give -2.
		return (short) ((val[val2] << 8) | ((val[val2 + 1] & 0xff)));
	}

	public static byte[] putTruncatedShort(int ix,
			byte[] ptr, int ti2) {

		// Bits above 16 are dropped, so 0x12345 is stored as 0x23,0x45.
		short truncated = (short) ix;

		ptr[ti2] = (byte) (truncated >>> 8);
		ptr[ti2 + 1] = (byte) (truncated);
		
		return ptr;

	}

	public static int getUnsignedShort(byte[] val, int val2) {
		// Both bytes are masked, so 0xFF,0xFE gives 65534 instead of -2.
		int result = val[val2 + 0] & 0xff;
		result = result << 8;
		result |= val[val2 + 1] & 0xff;
		return result;
	}

	public static void setStrings(String[] strings) {
		BigEndianCodec.strings = strings;
	}

	public static String[] getStrings() {
		return strings;
	}
}
