/*
 * Converts dotted IPv4 text to and from four raw bytes, and decodes or re-encodes strings by
 * charset name. The charset methods fall back instead of throwing when a name is unsupported. main
 * parses its first argument and prints each byte followed by the formatted address.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.StringTokenizer;

public class IpAddress {

	public static void main(String[] args) {

		byte[] buf = parseAddress(args[0]);
		for (int i = 0; i < buf.length; i++)
			System.out.println(buf[i]);
		
		System.out.println(formatAddress(buf));
	}

	public static byte[] parseAddress(String src) {

		// Bytes not reached before a failure stay zero. For example, "1.2" gives 1, 2, 0, 0, and
		// the exception message is printed rather than thrown.
		byte[] dst = new byte[4];

		StringTokenizer st = new StringTokenizer(src, ".");

		try {
			// Masking keeps only the low eight bits, so 300 becomes 44 and 256 becomes 0. Tokens
			// after the fourth are ignored.
			dst[0] = (byte) (Integer.parseInt(st.nextToken()) & 0xff);
			dst[1] = (byte) (Integer.parseInt(st.nextToken()) & 0xff);
			dst[2] = (byte) (Integer.parseInt(st.nextToken()) & 0xff);
			dst[3] = (byte) (Integer.parseInt(st.nextToken()) & 0xff);
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		return dst;
	}

	public static String formatAddress(byte[] addr) {

		StringBuffer addrStr = new StringBuffer();

		// Masking prints each byte as unsigned, so the byte -56 appears as 200. The array needs at
		// least four elements.
		addrStr.append(addr[0] & 0xff);
		addrStr.append('.');
		addrStr.append(addr[1] & 0xff);
		addrStr.append('.');
		addrStr.append(addr[2] & 0xff);
		addrStr.append('.');
		addrStr.append(addr[3] & 0xff);

		return addrStr.toString();
	}

	public static String decodeRange(byte[] bs, int offset, int length, String str) {

		try {
			return new String(bs, offset, length, str);
		} catch (UnsupportedEncodingException e) {
			// An unknown charset name falls back to the platform default charset.
			return new String(bs, offset, length);
		}
	}

	public static String decodeString(byte[] bs, String str) {
		try {
			return new String(bs, str);
		} catch (UnsupportedEncodingException e) {
			return new String(bs);
		}
	}
	
	public static String convertCharset(String digest, String srcCharsetName, String dstCharsetName) {
		try {
			byte[] bytes = digest.getBytes(srcCharsetName);
			return new String(bytes, dstCharsetName);
		} catch (UnsupportedEncodingException e) {
			// If either charset name is unsupported, the input is returned unchanged.
			return digest;
		}
	}
}
