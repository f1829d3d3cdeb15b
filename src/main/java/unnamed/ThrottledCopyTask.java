package unnamed;

import java.io.IOException;

class ThrottledCopyTask implements Runnable {
	final TunnelHandler transfer;

	ThrottledCopyTask(TunnelHandler transfer) {
		this.transfer = transfer;
	}

	public void run() {
		int[] transferBuffer = ServerConfig.getBuffer();

		try {
			byte[] chunkBuffer = new byte[0x10000];
			int n;
			while ((n = transfer.input.read(chunkBuffer)) > 0) {
				// time one chunk should take at the configured rate; no limit when the rate is not positive
				long chunkMillis = transfer.bytesPerSecond > 0 ? (1000L * n) / transfer.bytesPerSecond : 0;
				long start = System.currentTimeMillis();
				transfer.output.write(chunkBuffer, 0, n);
				long elapsed = System.currentTimeMillis() - start;
				if (transferBuffer == null) {
					break;
				}
				if (transfer.bytesPerSecond > 0 && elapsed < chunkMillis) {
					try {
						Thread.sleep(chunkMillis - elapsed);
					} catch (InterruptedException ex) {
						ex.printStackTrace();
					}
				}
			}
		} catch (IOException e) {
			// a failed stream ends the copy
		} finally {
			transfer.onCopyFinished();
		}
	}
}
