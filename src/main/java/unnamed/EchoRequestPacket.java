/*
 * Echo request held in a 16-byte buffer: messageType at 0, checksum at 2, then sequence number,
 * length and timestamp as ints at 4, 8 and 12.
 */
package unnamed;

import java.net.DatagramPacket;

public class EchoRequestPacket extends PacketBase {
	
	public short checksum = ChecksumCalculator.code75;
	
	byte[] buffer;
	int timestamp;
		
	/**
	 * Outgoing packet; messageType comes from PacketBase. The timestamp parameter is written only
	 * into the buffer.
	 */
	public EchoRequestPacket(int sequenceNumber, int length, int timestamp) {		
		byte[] buffer = new byte[16];
		this.length = length;
		this.sequenceNumber = sequenceNumber;
		ShortCodec.writeShort(messageType, buffer, 0);
		ShortCodec.writeShort(checksum, buffer, 2);
		ByteCodec2.writeInt(sequenceNumber, buffer, 4);
		ByteCodec2.writeInt(length, buffer, 8);
		ByteCodec2.writeInt(timestamp, buffer, 12);
		this.packet = new DatagramPacket(buffer, buffer.length);
	}
	
	/**
	 * Parses a received datagram with the same offsets.
	 */
	public EchoRequestPacket(DatagramPacket packet) {
		this.packet = packet;			
		buffer = packet.getData();
		messageType = ShortCodec.readShort(buffer, 0);
		checksum = ShortCodec.readShort(buffer, 2);
		sequenceNumber = ByteCodec2.readInt(buffer, 4);
		length = ByteCodec2.readInt(buffer, 8);
		timestamp = ByteCodec2.readInt(buffer, 12);
	}

	/**
	 * Filled only by the datagram constructor; otherwise 0.
	 */
	public int getTimestamp() {
		return timestamp;
	}
}
