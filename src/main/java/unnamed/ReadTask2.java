package unnamed;

import java.io.IOException;

class ReadTask2 implements Runnable {
	final byte[] data;

	ReadTask2(byte[] data) {
		this.data = data;
	}
	
	@Override
	public void run() {
		NetworkStats.active = true;
		try {
			NetworkStats.bytesRead = DebugFlags2.input.read(data, 0, data.length);
			NetworkStats.lastTime = System.currentTimeMillis();
		} catch(IOException e) {
			e.printStackTrace();
		}
		NetworkStats.active = false;
	}
}
