/*
 * Timestamp packet in a 16-byte big-endian buffer: type at 0, code2 at 2, identifier at 4,
 * sequence at 8 and time at 12.
 */
package unnamed;

import java.net.DatagramPacket;

public class TimestampPacket extends IcmpPacket {

	byte[] buffer;
	int originateTime;
	/**
	 * Defaults to Protocol.TIMESTAMP and is written at offset 2.
	 */
	public short code2 = Protocol.TIMESTAMP;

	/**
	 * Outgoing packet. The local buffer shadows the field, and the timestamp goes only into bytes
	 * 12 to 15.
	 */
	public TimestampPacket(int ident, int seq, int timestamp) {
		byte buffer[] = new byte[16];
		sequence = seq;
		identifier = ident;

		ShortCodec2.writeShort(type, buffer, 0);
		ShortCodec2.writeShort(code2, buffer, 2);
		IntCodec.writeIntBigEndian(ident, buffer, 4);
		IntCodec.writeIntBigEndian(seq, buffer, 8);
		IntCodec.writeIntBigEndian(timestamp, buffer, 12);
		this.packet = new DatagramPacket(buffer, buffer.length);
	}

	/**
	 * Parses a received datagram with the same layout; originateTime is set only here.
	 */
	public TimestampPacket(DatagramPacket datagrampacket) {
		packet = datagrampacket;
		buffer = datagrampacket.getData();
		type = ShortCodec2.readShort(buffer, 0);
		code2 = ShortCodec2.readShort(buffer, 2);
		identifier = IntCodec.readIntBigEndian(buffer, 4);
		sequence = IntCodec.readIntBigEndian(buffer, 8);
		originateTime = IntCodec.readIntBigEndian(buffer, 12);
	}

	public int getOriginateTime() {
		return originateTime;
	}

}
