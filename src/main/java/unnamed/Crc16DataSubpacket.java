/*
 * Holds one data subpacket: a frame type plus raw payload bytes. createProtocol serializes it as
 * escaped payload, a ZDLE byte, the unescaped type code, and an escaped CRC16 computed over the
 * payload and then the type code. readFrom parses the same layout back from a ByteWriter of known
 * size and compares the trailing bytes against the supplied calculator. The static block fills the
 * messages table used by the debug log and by toString.
 */
package unnamed;

public class Crc16DataSubpacket extends SessionContext {
   
    private ZmodemFrameType type;
    
    public Crc16DataSubpacket(ZmodemFrameType type) {
        this.type = type;
    }

    public Crc16DataSubpacket(ZmodemFrameType type, byte[] payload) {
        this(type);
        this.payload = payload;
    }

    public ZmodemFrameType getType() {
        return this.type;
    }

    public byte[] getPayload() {
        return this.payload;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    public void setEncodedPayload(byte[] data) {
        this.payload = ByteCodec.resize(data, data.length);
    }

    @Override
    public ByteWriter createProtocol() {
        // Capacity is twice the payload length plus 64; for example, a 100-byte payload gets a
        // 264-byte buffer.
        ByteBufferWrapper buffer = ByteBufferWrapper.allocateDirect(this.payload.length * 2 + 64);
        ChecksumCalculator checksum = new ChecksumCalculator(ChecksumType.CRC16);
        EscapingEncoder encodedPayload = new EscapingEncoder(this.payload);
        // The CRC covers the raw payload, not its escaped form, followed by the type code;
        // reordering these updates changes the checksum.
        checksum.updateAll(this.payload);
        buffer.writeSlice(encodedPayload.getOutput(), 0, encodedPayload.getOutIndex());
        // ZDLE and the type code are written directly and do not pass through EscapingEncoder.
        buffer.writeByte(ZmodemFrameType.ZDLE.getCode());
        checksum.update(this.type.getCode());
        buffer.writeByte(this.type.getCode());
        // Finalized only after the type code is included, so the checksum spans both payload and
        // type.
        checksum.finalize();
        EscapingEncoder encodedChecksum = new EscapingEncoder(checksum.getChecksum());
        buffer.writeSlice(encodedChecksum.getOutput(), 0, encodedChecksum.getOutIndex());
        buffer.finish();
        return buffer;
    }

    public static Crc16DataSubpacket readFrom(ByteWriter input, ChecksumCalculator checksum) {
        // Everything except the last checksum-length-plus-one bytes is payload; for example, size
        // 20 with a 2-byte checksum gives 17 payload bytes, then 1 type byte and 2 checksum bytes.
        byte[] payload = new byte[input.size() - checksum.getLength() - 1];
        input.writeBytes(payload);
        ZmodemFrameType type = ZmodemFrameType.fromCode(input.readByte());
        byte[] received = new byte[checksum.getLength()];

        try {
            input.writeBytes(received);
            // This method never feeds the calculator, so the expected value is whatever the caller
            // already put into it.
            if(!ByteCodec.bytesEqual(received, checksum.getChecksum())) {
                throw new ChecksumException();
            }
        } catch (ChecksumException e) {
            throw wrapError(e);
        }

        Log.debug(messages[0]);
        return new Crc16DataSubpacket(type, payload);
    }

    @Override
    public String toString() {
        return this.type + "" + this.payload.length + messages[1];
    }
    /**
     * Starts as an empty array; the one-argument constructor leaves it that way, and the
     * two-argument constructor overwrites it after this initializer runs.
     */
    private byte[] payload = new byte[0];
    
	/**
	 * Returns the same exception unchanged, so callers can write throw wrapError(e).
	 */
	private static ChecksumException wrapError(final ChecksumException e) {
		return e;
	}
	private static final String[] messages;

	// Decodes the packed string table.
	static {
		String[] decoded = new String[2];
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		char segmentLength = '(';
		int offset = -1;
		outer:
		while (true) {
			offset++;
			// Each segment's length is the character just after the previous segment; the offset++
			// at the loop head steps over that length character.
			char[] chars = packed.substring(offset, offset + segmentLength).toCharArray();
			int index = 0;
			while (true) {
				if (chars.length <= index) {
					decoded[count++] = new String(chars).intern();
					if ((offset += segmentLength) < packedLength) {
						segmentLength = packed.charAt(offset);
						break;
					}
					messages = decoded;
					break outer;
				}
				int mask;
				switch (index % 7) {
				case 0:
					mask = 44;
					break;
				case 1:
					mask = 55;
					break;
				case 2:
					mask = 49;
					break;
				case 3:
					mask = 76;
					break;
				case 4:
					mask = 17;
					break;
				case 5:
					mask = 107;
					break;
				default:
					mask = 35;
					break;
				}
				// Each character is XORed with 113 combined with a mask chosen by index % 7, so
				// the key pattern repeats every seven characters.
				chars[index] = (char) (chars[index] ^ (113 ^ mask));
				index++;
			}
		}
	}
}
