/*
 * Writes one ZMODEM unit to an output stream and logs each step through Logger2. For a position
 * header it first emits ZPAD padding, then ZDLE and the header type byte. It then copies every
 * byte the context's protocol object yields, and adds a CR LF XON trailer when the header type
 * needs one. A ZCRCW data subpacket gets one extra XON. The stream is flushed once at the end.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public class ZmodemWriter extends AbstractWriter<SessionContext> {
	private OutputStream out;
	private static final String[] labels;

	public ZmodemWriter(OutputStream outputStream) {
		this.out = outputStream;
	}

	/**
	 * No flush here. write() flushes once after all bytes, while writeBytes flushes on each call.
	 */
	public void writeByte(byte value) throws IOException {
		this.out.write(value);
	}

	public void writeBytes(final byte[] array) throws IOException {
		this.out.write(array);
		this.out.flush();
	}

	@Override
	public void write(final SessionContext sessionContext) throws IOException {
		// A non-null state keeps the padding and data loops going. A null state stops each loop
		// after a single byte.
		final int[] guard = FlowState.getState();
		Logger2.log(new StringBuilder().append(ZmodemWriter.labels[1]).append(sessionContext).append(ZmodemWriter.labels[6])
				.append(sessionContext instanceof ZmodemPositionHeader).toString());
		final ByteWriter protocol = sessionContext.createProtocol();
		CrcType crc = null;
		if (sessionContext instanceof ZmodemPositionHeader) {
			crc = ((ZmodemPositionHeader) sessionContext).getSession();
		}
		// With a non-null state, the loop writes crc.padCount() ZPAD bytes, then ZDLE. For
		// padCount 2 the header opens ZPAD ZPAD ZDLE, then the type byte.
		if (crc != null) {
			int padCount = 0;
			do {
				if (padCount < crc.padCount()) {
					try {
						this.writeByte(ZmodemFrameType.ZPAD.toByte());
						Logger2.log(ZmodemWriter.labels[5]);
						padCount++;
						if (guard == null) {
							break;
						}

						if (guard != null)
							continue;
					} catch (IOException obj) {
						throw unwrap(obj);
					}
					org.m.AppException.setToken(new int[1]);
				}
				Logger2.log(ZmodemWriter.labels[2] + (char) ZmodemFrameType.ZDLE.toByte() + ZmodemWriter.labels[3]);
				this.writeByte(ZmodemFrameType.ZDLE.toByte());
				Logger2.log(ZmodemWriter.labels[0] + (char) crc.typeByte() + " " + crc.typeByte());
				break;
			} while (true);
			this.writeByte(crc.typeByte());
		}

		// n counts the bytes copied from the protocol object. If three bytes are available and the
		// state is non-null, the log reports 3 once hasData() turns false.
		int n = 0;
		while (true) {
			if (protocol.hasData()) {
				try {
					++n;
					this.writeByte(protocol.readByte());
					if (guard == null)
						break;

					if (guard != null)
						continue;
				} catch (IOException obj2) {
					throw unwrap(obj2);
				}
			}
			Logger2.log(ZmodemWriter.labels[4] + n);
			break;
		}

		try {
			// The trailer follows the data bytes, and only for headers whose CRC type asks for it.
			if (crc != null && crc.needsTrailer()) {
				this.writeByte(ControlChar.CR.toByte());
				this.writeByte(ControlChar.LF.toByte());
				this.writeByte(ControlChar.XON.toByte());
			}
		} catch (IOException obj3) {
			throw unwrap(obj3);
		}

		if (sessionContext instanceof Crc16DataSubpacket) {
			final Crc16DataSubpacket e;
			// Only the ZCRCW subpacket type gets the extra XON; other subpackets end after their
			// data.
			if ((e = (Crc16DataSubpacket) sessionContext).getType() == ZmodemFrameType.ZCRCW) {
				try {
					this.writeByte(ControlChar.XON.toByte());
				} catch (IOException e2) {
					throw unwrap(e2);
				}
			}
		}

		this.out.flush();
	}

	static {
		// decodes the label table from two length-prefixed blocks
		final String[] result = new String[7];
		int labelIndex = 0;
		String data = "";
		int dataLen = data.length();
		char chunkLength = '\u0014';
		int offset = -1;
		int decodeKey = 113;
		boolean secondPart = false;

		while (true) {
			offset++;
			final char[] decoded = data.substring(offset, offset + chunkLength).toCharArray();
			for (int i = 0; i < decoded.length; i++) {
				decoded[i] = (char) (decoded[i] ^ (decodeKey ^ (i % 7 == 0 ? 37 : i % 7 == 1 ? 84 : i % 7 == 2 ? 6 : i % 7 == 3 ? 84 : i % 7 == 4 ? 18 : i % 7 == 5 ? 118 : 37)));
			}
			result[labelIndex++] = new String(decoded).intern();
			if ((offset += chunkLength) < dataLen) {
				chunkLength = data.charAt(offset);
				continue;
			}
			if (secondPart) {
				break;
			}
			data = "";
			dataLen = data.length();
			chunkLength = '\u001a';
			offset = -1;
			decodeKey = 56;
			secondPart = true;
		}
		labels = result;
	}

	/**
	 * Returns its argument unchanged so that callers can write throw unwrap(e).
	 */
	private static IOException unwrap(final IOException e) {
		return e;
	}
}
