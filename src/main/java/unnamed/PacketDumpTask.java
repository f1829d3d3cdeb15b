package unnamed;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import org.pcap4j.core.PcapDumper;
import org.pcap4j.core.PcapHandle;
import org.pcap4j.packet.Packet;

class PacketDumpTask implements Runnable {

	private final PcapHandle handle;
	private final CountDownLatch doneLatch;
	private final AtomicReference dumperRef;

	PacketDumpTask(final PcapHandle commonHandle, final CountDownLatch parLatch,
			final AtomicReference parDumperRef) {
		this.handle = commonHandle;
		this.doneLatch = parLatch;
		this.dumperRef = parDumperRef;
	}

	@Override
	public void run() {
		final String[] excludedInit=CaptureManager.getStrings ();

		PcapDumper dumper = null;
		int packetLimit = 0;

		try {
			dumper = handle.dumpOpen(PacketCapture2.outputFile);
			dumperRef.set(dumper);

			boolean readNext = excludedInit!=null;

			while (true) {
				if (readNext) {
					try {
						Packet packet = handle.getNextPacket();

						if (packet == null && excludedInit==null) {
							readNext=false;
							continue;
						}

						// record it, without any
						// interpretation
						dumper.dump(packet, handle.getTimestamp());
						packetLimit++;

						// Stop once PacketCapture2.maxPackets packets are written
						if (packetLimit >= PacketCapture2.maxPackets && excludedInit==null) {
							return;
						}

						readNext=false;
						continue;

					} catch (Exception ex) {
						throw passThrough(ex);
					}
				}

				if (Thread.interrupted()) {
					if (excludedInit==null) {
						return;
					}
					readNext=false;
					continue;
				}
				readNext=true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Cleanly close the dumper if open
			if (dumper != null) {
				try 
				{dumper.close();}catch (Exception ignored) { 
					//ignored
				}
			}
			// Cleanly close the handle
			try {
				handle.close();
			} catch (Exception ignored) {
				// ignored
			}
			this.doneLatch.countDown();
		}
	}

	private static Exception passThrough(Exception ex) {
		return ex;
	}
}
