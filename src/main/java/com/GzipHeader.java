/*
 * Holds the fields of a gzip member header and writes them in gzip layout through a ByteWriter.
 * writeTo writes the magic number and the deflate method, then a flag byte built from the optional
 * fields that are set. It follows with four crc bytes (low byte first), an extra-flags byte taken
 * from the writer's level, and the OS byte. Then come the optional extra block, the
 * zero-terminated name and the zero-terminated comment. clone makes a deep copy of the three byte
 * arrays so a copy can be changed on its own.
 */
package com;

import java.nio.charset.StandardCharsets;
import java.util.zip.Deflater;

final class GzipHeader implements Cloneable {

	/**
	 * Sets bit 1 (FTEXT) of the flag byte.
	 */
	boolean text = false;

	private boolean headerCrc = false;

	int extraFlags;

	/**
	 * In gzip, 255 means the OS is unknown.
	 */
	int os = 255;

	byte[] extra;

	byte[] name;

	byte[] comment;

	long modificationTime;

	int flags;

	boolean hasCrc = false;

	long crc = 0;

	void setCrc(long crc) {
		this.crc = crc;
	}

	long getCrc() {
		return this.crc;
	}

	/**
	 * Accepts 0 to 13 or 255; 14 or -1 throws, with the rejected value added to errorPrefix.
	 */
	void setOs(int os) {
		
		boolean unsupported = (os < 0 || os > 13) && (os != 255);
		
		if(unsupported) {
			throw new IllegalArgumentException(errorPrefix + os);
		}
		
		this.os = os;
	}

	int getOs() {
		return os;
	}

	/**
	 * Stored as ISO-8859-1 bytes, as gzip requires; characters outside that set become '?'.
	 */
	void setName(String value) {
		name = value.getBytes(StandardCharsets.ISO_8859_1);
	}

	/**
	 * An unset name reads back as an empty string, so callers cannot tell unset from empty here.
	 */
	String getName() {
		return ((name == null) ? "" : new String(name, StandardCharsets.ISO_8859_1));
	}

	void setComment(String value) {
		comment = value.getBytes(StandardCharsets.ISO_8859_1);
	}

	String getComment() {
		return ((comment == null) ? "" : new String(comment, StandardCharsets.ISO_8859_1));
	}

	void setModificationTime(long time) {
		modificationTime = time;
	}

	long getModificationTime() {
		return modificationTime;
	}

	void writeTo(ByteWriter w) {
		
		// Local bits: 1 text, 2 header crc, 4 extra, 8 name, 16 comment; with only name and
		// comment set the byte is 8 | 16 = 24.
		int flags = 0;

		if(text) flags |= 1;
		if(headerCrc) flags |= 2;
		if(extra != null) flags |= 4;
		if(name != null) flags |= 8;
		if(comment != null) flags |= 16;

		int extraFlags = 0;

		// Level 1 gives XFL 4 (fastest) and level 9 gives XFL 2 (maximum compression); any other
		// level writes 0.
		if(w.level == 1) extraFlags |= 4;
		else if(w.level == 9) extraFlags |= 2;
		
		// -29921 is 0x8B1F as a 16-bit value.
		w.putShort(-29921); // gzip magic number
		w.putByte((byte) Deflater.DEFLATED);
		w.putByte((byte) flags);
		// The crc is written low byte first, four bytes, in the slot that comes after the flag
		// byte.
		w.putByte((byte) crc);
		w.putByte((byte) (crc >> 8));
		w.putByte((byte) (crc >> 16));
		w.putByte((byte) (crc >> 24));
		w.putByte((byte) extraFlags);
		w.putByte((byte) os);

		// The extra block's length comes first as two bytes, low byte first.
		if(extra != null) {
			w.putByte((byte) extra.length);
			w.putByte((byte) (extra.length >> 8));
			w.putBytes(extra, 0, extra.length);
		}

		// The name is zero-terminated, so it must not contain a zero byte or readers will cut it
		// short.
		if(name != null) {
			w.putBytes(name, 0, name.length);
			w.putByte((byte) 0);
		}

		if(comment != null) {
			w.putBytes(comment, 0, comment.length);
			w.putByte((byte) 0);
		}
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		
		// super.clone copies the primitive fields; only the arrays need new copies here.
		GzipHeader copy = (GzipHeader) super.clone();

		if(copy.extra != null) {
			byte[] temp = new byte[copy.extra.length];
			System.arraycopy(copy.extra, 0, temp, 0, temp.length);
			copy.extra = temp;
		}

		if(copy.name != null) {
			byte[] temp = new byte[copy.name.length];
			System.arraycopy(copy.name, 0, temp, 0, temp.length);
			copy.name = temp;
		}

		if(copy.comment != null) {
			byte[] temp = new byte[copy.comment.length];
			System.arraycopy(copy.comment, 0, temp, 0, temp.length);
			copy.comment = temp;
		}
		
		return copy;
	}
	
	/**
	 * Message prefix for setOs, built once at class load.
	 */
	private static final String errorPrefix;
	static {
		// decode the string constant
		char temp[] = "".toCharArray();
		for(int j = 0; j < temp.length; j++) {
			int key;
			switch(j % 7) {
			case 0:
				key = 64;
				break;
			case 1:
				key = 76;
				break;
			case 2:
				key = 105;
				break;
			case 3:
				key = 117;
				break;
			case 4:
				key = 119;
				break;
			case 5:
				key = 41;
				break;
			default:
				key = 6;
				break;
			}
			// Each character is XORed with 105 ^ a key that cycles through seven values by
			// position.
			temp[j] = (char) (temp[j] ^ (105 ^ key));
		}
		errorPrefix = new String(temp).intern();
	}
}
