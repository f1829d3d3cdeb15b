/*
 * Echo packet held in a 12-byte big-endian buffer: type at 0, checksumField at 2, identifier at 4,
 * sequence at 8.
 */
package unnamed;

import java.net.DatagramPacket;

public class EchoPacket extends IcmpPacket {
	
	public short checksumField = Protocol.ECHO;
	
	byte[] buffer;

	/**
	 * Builds the outgoing buffer; the local array shadows the buffer field, which stays null here.
	 */
	public EchoPacket(int ident, int seq) {
		byte buffer[] = new byte[12];
		
		sequence = seq;
		identifier = ident;
		
		ShortCodec2.writeShort(type, buffer, 0);
		ShortCodec2.writeShort(checksumField, buffer, 2);
		IntCodec.writeIntBigEndian(ident, buffer, 4);
		IntCodec.writeIntBigEndian(seq, buffer, 8);
		this.packet = new DatagramPacket(buffer, buffer.length);
	}

	/**
	 * Parses a received datagram with the same layout, reading from index 0 of its backing array.
	 */
	public EchoPacket(DatagramPacket datagrampacket) {
		packet = datagrampacket;
		buffer = datagrampacket.getData();
		type = ShortCodec2.readShort(buffer, 0);
		checksumField = ShortCodec2.readShort(buffer, 2);
		identifier = IntCodec.readIntBigEndian(buffer, 4);
		sequence = IntCodec.readIntBigEndian(buffer, 8);
	}
}
