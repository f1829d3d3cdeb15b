/*
 * Encodes and decodes a datagram carrying a list of integer ids. The first constructor writes a
 * fixed header and a count-prefixed id list into a new buffer and wraps it in a DatagramPacket.
 * The second reads the same offsets back from a received packet and rejects a count that the
 * received bytes cannot hold. Both use type at 0, flags at 2, sequence number at 4, length at 8,
 * message code at 12, id count at 16 and ids from 18, four bytes each.
 */
package unnamed;

import java.net.DatagramPacket;
import java.util.ArrayList;

public class Packet3 extends PacketBase
{
        ArrayList<Integer> ids;
        byte[] buffer = null;
        int sequence;

        public ArrayList getIds()
        {
                return this.ids;
        }

        public Packet3(long id, ArrayList ids, int messageCode, int t3, int sequenceNumber, int length)
        {
                super.length = length;
                super.sequenceNumber = sequenceNumber;

                this.ids = ids;
                // The message code, not the sequence number, is kept here and returned by
                // getSequence.
                this.sequence = messageCode;

                buffer = new byte[2 + 2 + 4 + 4 + 4 + 2 + (ids.size() * 4) + 24 + 9];

                super.flags = StatusCodes.code60;

                // Primary header
                ShortCodec.writeShort(super.messageType, buffer, 0);
                ShortCodec.writeShort(super.flags, buffer, 2);

                // Secondary header
                ByteCodec2.writeInt(super.sequenceNumber, buffer, 4);
                ByteCodec2.writeInt(super.length, buffer, 8);
                ByteCodec2.writeInt((int) messageCode, buffer, 12);

                // Data header
                ShortCodec.writeShort((short)ids.size(), buffer, 16);

                // Data
                for(int x=0;x<ids.size();x++)
                {
                        // Id x starts at byte 18 + 4x, so with two ids the second fills bytes 22
                        // to 25.
                        ByteCodec2.writeInt((int)ids.get(x), buffer, 18 + 4*x);
                }

                super.packet = new DatagramPacket(buffer, buffer.length);
        }

        public Packet3(DatagramPacket packet)
        {
                super.packet = packet;
                buffer = packet.getData();

                super.messageType = ShortCodec.readShort(buffer, 0);
                super.flags = ShortCodec.readShort(buffer, 2);
                super.sequenceNumber = ByteCodec2.readInt(buffer, 4);
                super.length = ByteCodec2.readInt(buffer, 8);
                this.sequence = ByteCodec2.readInt(buffer, 12);

                short idCount = ShortCodec.readShort(buffer, 16);

                int available = Math.min(buffer.length, packet.getLength());
                // The count is a signed short and may be negative; 4L keeps the product in long
                // arithmetic, and three ids need 18 + 12 = 30 bytes within the reported length.
                if (idCount < 0 || 18 + 4L * idCount > available)
                {
                        throw new IllegalArgumentException("Id count " + idCount + " exceeds packet length " + available);
                }

                ids = new ArrayList<Integer>();

                for(int x=0;x<idCount;x++)
                {
                        int id = ByteCodec2.readInt(buffer, 18 + 4*x);
                        ids.add(id);
                }
        }

        public int getSequence()
        {
                return this.sequence;
        }

}
