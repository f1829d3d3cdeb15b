/*
 * Times one blocking read from DebugFlags2.input into ThroughputTest.receiveBuffer, storing the
 * returned count in errorCount; finished is true only while the read is in progress.
 */
package unnamed;

import java.io.IOException;

class StreamReadTask implements Runnable {

	public void run() {
		ThroughputTest.finished = true;
		try {
			ThroughputTest.startTime = System.currentTimeMillis();
			ThroughputTest.errorCount =
				DebugFlags2.input.read(ThroughputTest.receiveBuffer, 0,
					ThroughputTest.receiveBuffer.length);
			ThroughputTest.endTime = System	.currentTimeMillis();
		}
		catch (final IOException e) {
			e.printStackTrace();
		}
		// Reset even after an IOException, in which case endTime keeps its earlier value.
		ThroughputTest.finished = false;
	}
}
