/*
 * Trace-route packet with a variable-length body. The header holds type, code, identifier,
 * sequence, offset and a short entry count at 16. Entries follow as ints at 18 + 4i. Hop numbers
 * and round-trip totals taken from a statistics map come after that. The sending constructor
 * builds this buffer, and the datagram constructor parses one and checks its length first.
 */
package unnamed;

import java.net.DatagramPacket;
import java.util.ArrayList;
import java.util.HashMap;

import org.support.AppException;

public class TraceRoutePacket extends IcmpPacket {

	byte[] buffer = null;
	ArrayList<Integer> entries;
	int slot;
	int hopTime;
	int secondTime;
	int thirdTime;
	int fourthTime;
	int offset;

	/**
	 * The currentTimeMillis argument is not written; entries2 must hold Integer values.
	 */
	public TraceRoutePacket(long currentTimeMillis,
			ArrayList entries2, int offset2,
			HashMap<Integer, PingStatistics> statsMap, int hopIndex, int identifier, int sequence) {
		this.sequence = sequence;
		this.identifier = identifier;
		int fieldLength = 4; // bytes per int
		entries = entries2;
		offset = offset2;
		int headerSize = 18;
		int addressSize = fieldLength * entries.size();
		// Adds 33 bytes after the entries. With 2 entries: endIndex 26, total 59, and the last
		// write ends at 58.
		int totalLength = headerSize + addressSize + 24 + 9;
		buffer = new byte[totalLength];
		
		code = Protocol.TRACE_ROUTE;
		boolean debug = IcmpPacket.isInitialized();
		ShortCodec2.writeShort(type, buffer, 0);
		ShortCodec2.writeShort(code, buffer, 2);
		IntCodec.writeIntBigEndian(identifier, buffer, 4);
		IntCodec.writeIntBigEndian(sequence, buffer, 8);
		IntCodec.writeIntBigEndian(offset, buffer, 12);

		int listSize = entries2.size();
		// Narrowed to short, so more than 32767 entries wrap.
		ShortCodec2.writeShort((short) listSize, buffer, 16);

		boolean initialized = false;

		// Both branches below write entry i at 18 + 4i; the static flag only decides whether
		// AppException.register runs first.
		if (debug) {
			initialized = true;
		} else {
			AppException.register(new int[3]);
		}

		if (initialized) {
			for (int i = 0; i < listSize; i++) {
				int value = ((Integer) entries2.get(i)).intValue();
				IntCodec.writeIntBigEndian(value, buffer, 10 + 4 * i + 8);
			}

		} else {

			for (int i = 0; i < ((ArrayList) (entries2)).size(); i++) {
				int addrValue = ((Integer) entries2.get(i)).intValue();
				IntCodec.writeIntBigEndian(addrValue, buffer, 10 + i * 4 + 8);
			}
		}
		// endIndex marks the end of the entries. The hop fields start 8 bytes later, and those 8
		// bytes stay zero.
		int endIndex = headerSize + addressSize;
		int hopIndexDec = hopIndex - 2;
		// Writes three (hop number, round-trip total) pairs at endIndex + 8 through + 28 for
		// hopIndex - 2, - 1 and hopIndex.
		IntCodec.writeIntBigEndian(hopIndexDec, buffer, endIndex + 8);

		PingStatistics stats = (PingStatistics) statsMap.get(Integer
				.valueOf(hopIndexDec));

		int intVal;

		// When the static flag is set, this writes the RTT total of hop hopIndex - 2, or 0 when
		// statsMap has no entry. When the flag is clear, it writes 0.
		if (debug)
			intVal = stats != null ? stats.getRttTotal() : 0;
		else {
			intVal = 0;
		}

		IntCodec.writeIntBigEndian(intVal, buffer, endIndex + 4 + 8);

		int prevHopIndex = hopIndex - 1;
		IntCodec.writeIntBigEndian(prevHopIndex, buffer, endIndex + 8 + 8);
		PingStatistics prevStats = (PingStatistics) statsMap.get(Integer
				.valueOf(prevHopIndex));
		// A missing map entry leaves these four bytes at zero, since a new array is zero-filled.
		if (prevStats != null) {
			int rttTotal = prevStats.getRttTotal();
			IntCodec.writeIntBigEndian(rttTotal, buffer, endIndex + 12 + 8);
		}
		IntCodec.writeIntBigEndian(hopIndex, buffer, endIndex + 16 + 8);
		PingStatistics currentStats = (PingStatistics) statsMap.get(Integer
				.valueOf(hopIndex));
		if (currentStats != null) {
			IntCodec.writeIntBigEndian(currentStats.getRttTotal(), buffer,
					endIndex + 20 + 8);
		}
		packet = new DatagramPacket(buffer, buffer.length);
	}

	public TraceRoutePacket(DatagramPacket datagrampacket) {
		buffer = null;
		packet = datagrampacket;
		buffer = datagrampacket.getData();
		type = ShortCodec2.readShort(buffer, 0);
		code = ShortCodec2.readShort(buffer, 2);
		boolean init = IcmpPacket.isNotInitialized();
		identifier = IntCodec.readIntBigEndian(buffer, 4);
		sequence = IntCodec.readIntBigEndian(buffer, 8);
		offset = IntCodec.readIntBigEndian(buffer, 12);
		short amount = ShortCodec2.readShort(buffer, 16);
		// The last read below ends at 42 + 4 * amount, so this check keeps every read inside the
		// received length; a negative count is rejected too.
		if (amount < 0 || 42 + 4 * amount > datagrampacket.getLength()) {
			throw new IllegalArgumentException("Invalid entry count: " + amount);
		}
		entries = new ArrayList<Integer>();
		for (int j = 0; j < amount; j++) {
			int value = IntCodec.readIntBigEndian(buffer, 10 + j * 4 + 8);
			entries.add(Integer.valueOf(value));
		}
		// With 2 entries, the fields below are read at 26, 30, 34, 38, 42 and 46.
		int rttStatsIndex = 10 + 4 * amount - 4;
		int firstRttValue = IntCodec.readIntBigEndian(buffer, rttStatsIndex + 4
				+ 8);

		slot = firstRttValue;
		int hopNumberRttValue = IntCodec.readIntBigEndian(buffer, rttStatsIndex
				+ 8 + 8);
		secondTime = hopNumberRttValue;
		int pingDuringThrowRttValue = IntCodec.readIntBigEndian(buffer,
				rttStatsIndex + 12 + 8);
		thirdTime = pingDuringThrowRttValue;
		int timeResolveValue = IntCodec.readIntBigEndian(buffer, rttStatsIndex
				+ 16 + 8);
		fourthTime = timeResolveValue;
		int pingTotalRttValue = IntCodec.readIntBigEndian(buffer, rttStatsIndex
				+ 20 + 8);
		hopTime = pingTotalRttValue;
		int hopIndex = IntCodec.readIntBigEndian(buffer, rttStatsIndex + 24 + 8);
		this.hopIndex = hopIndex;
		if (!init) {
			if (AppException.current() == null) {
				return;
			}
			IcmpPacket.setInitialized(!init);
		}
	}

	public ArrayList getEntries() {
		return entries;
	}

	public int getFourthTime() {
		return fourthTime;
	}

	/**
	 * Set only by the datagram constructor; the sending constructor writes hopIndex into the
	 * buffer but leaves this field 0.
	 */
	int hopIndex;

	public int getHopIndex() {
		return hopIndex;
	}

	public int getHopTime() {
		return hopTime;
	}

	public int getOffset() {
		return offset;
	}

	public int getSecondTime() {
		return secondTime;
	}

	public int getSlot() {
		return slot;
	}

	public int getThirdTime() {
		return thirdTime;
	}

}
