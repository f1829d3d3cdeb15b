/*
 * Converts between a long and eight bytes of an array at a given offset, with the most significant
 * byte first.
 */
package unnamed;

public class ByteArrayLongs {
		
	public static long readLong(byte[] data, int offset) {
		long result = 0;

		for(int i = 0; i < 8; i++) {
			result = (result << 8) | (int) (data[i + offset] & 0xFF);
		}
		
		return result;				
	}
	
	public static void writeLong(long value, byte[] output, int offset) {
		
		for(int i = 0; i < 8; i++) {
			output[offset + i] = (byte) ((value >>> (56 - i * 8)));
		}
	}
}
