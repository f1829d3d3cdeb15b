package unnamed;

import com.google.common.primitives.Longs;

import java.util.zip.CRC32;

import org.common.AppException;

public class ZmodemPositionHeader extends SessionContext {
    private ZmodemSession session;
    private ZmodemFrameType frameType;

    private ZmodemPositionHeader(ZmodemSession session) {
        this.session = session;
    }

    public ZmodemPositionHeader(ZmodemSession session, ZmodemFrameType frameType) {
        this(session);
        this.frameType = frameType;
    }

    public ZmodemPositionHeader(ZmodemSession session, ZmodemFrameType frameType, byte[] data) {
        this(session, frameType);
        this.setData(data);
    }

    public ZmodemPositionHeader(ZmodemSession session, ZmodemFrameType frameType, int position) {
        this(session, frameType);
        this.setPosition(position);
    }

    public ZmodemFrameType getFrameType() {
        return this.frameType;
    }

    public ZmodemSession getSession() {
        return this.session;
    }

    public void setData(byte[] data) {
        this.position = ByteCodec.resize(data, data.length);
    }

    public byte[] getData() {
        return this.position;
    }

    public void setPosition(int position) {
        this.position = ByteCodec.writeInt(position, ByteOrder.Little);
    }

    public int getPosition() {
        return ByteCodec.readInt(this.position, ByteOrder.Little);
    }

    @Override
    public ByteWriter createProtocol() {
        int mode = ZmodemSession.getModeSnapshot();
        ByteWriter output;
        if(this.session.usesEncoding()) {
            output = EncodedByteBuffer.allocate(16);
            if(mode == 0) {
                output = ByteBufferWrapper.allocate(32);
            }
        } else {
            output = ByteBufferWrapper.allocate(32);
        }

        ChecksumCalculator checksum = new ChecksumCalculator(this.session.getChecksumType());
        checksum.update(this.frameType.getCode());
        output.writeByte(this.frameType.getCode());
        checksum.updateAll(this.position);
        EscapingEncoder encoded = new EscapingEncoder(this.position, this.session);
        output.writeSlice(encoded.getOutput(), 0, encoded.getOutIndex());
        checksum.finalize();
        encoded = new EscapingEncoder(checksum.getChecksum(), this.session);

        try {
            output.writeSlice(encoded.getOutput(), 0, encoded.getOutIndex());
            output.finish();
            ByteBufferWrapper result = output.toBuffer();
            if(AppException.getFlags() != null) {
                ZmodemSession.setMode(mode + 1);
            }

            return result;
        } catch (ChecksumException e) {
            throw wrapError(e);
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder().append(this.frameType);
        String[] labels = ZmodemPositionHeader.cvUnits;
        return builder.append(labels[0]).append(this.session).append(labels[2]).append(this.position[0]).append("").append(this.position[1]).append("").append(this.position[2]).append("").append(this.position[3]).append("").toString();
       
    }

    public static ZmodemPositionHeader readFrom(ByteWriter input) {
        int mode = ZmodemSession.getMode();
        ZmodemSession session = null;

        while(true) {
            if(session == null) {
                session = ZmodemSession.fromCode(input.readByte());
                try {
                    if(mode != 0) {
                        break;
                    }

                    if(mode == 0) {
                        continue;
                    }
                } catch (ChecksumException e) {
                    throw wrapError(e);
                }

                AppException.setFlags(new int[5]);
            }

            if(session.usesEncoding()) {
                input = input.getOutput();
            }
            break;
        }

        ChecksumCalculator checksum = new ChecksumCalculator(session.getChecksumType());
        CRC32 crc = new CRC32();
        byte typeCode = input.readByte();
        checksum.update(typeCode);
        crc.update(typeCode);
        ZmodemFrameType frameType = ZmodemFrameType.fromCode(typeCode);
        byte[] data = new byte[4];
        int index = 0;

        while(true) {
            if(index < data.length) {
                byte value = input.readByte();
                try {
                    checksum.update(value);
                    crc.update(value);
                    data[index] = value;
                    index++;
                    if(mode != 0) {
                        break;
                    }

                    if(mode == 0) {
                        continue;
                    }
                } catch (ChecksumException e) {
                    throw wrapError(e);
                }
            }

            checksum.finalize();
            break;
        }

        byte[] received = new byte[checksum.getLength()];
        input.writeBytes(received);
        toBytes(crc.getValue());

        try {
            if(!ByteCodec.bytesEqual(received, checksum.getChecksum())) {
                throw new ChecksumException();
            }
        } catch (ChecksumException e) {
            throw wrapError(e);
        }

        Log.debug(cvUnits[1]);
        return new ZmodemPositionHeader(session, frameType, data);
    }

    public static byte[] toBytes(long value) {
        return Longs.toByteArray(value);
    }
    
	private static ChecksumException wrapError(final ChecksumException e) {
		return e;
	}
	private byte[] position = new byte[]{0, 0, 0, 0};
	private static final String[] cvUnits;

	// Decodes the packed string table.
	static {
		String[] decoded = new String[3];
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		char segmentLength = '\u0002';
		int offset = -1;
		outer:
		while (true) {
			offset++;
			char[] chars = packed.substring(offset, offset + segmentLength).toCharArray();
			int index = 0;
			while (true) {
				if (chars.length <= index) {
					decoded[count++] = new String(chars).intern();
					if ((offset += segmentLength) < packedLength) {
						segmentLength = packed.charAt(offset);
						break;
					}
					cvUnits = decoded;
					break outer;
				}
				int mask;
				switch (index % 7) {
				case 0:
					mask = 8;
					break;
				case 1:
					mask = 104;
					break;
				case 2:
					mask = 37;
					break;
				case 3:
					mask = 118;
					break;
				case 4:
					mask = 81;
					break;
				case 5:
					mask = 25;
					break;
				default:
					mask = 83;
					break;
				}
				chars[index] = (char) (chars[index] ^ (10 ^ mask));
				index++;
			}
		}
	}
}
