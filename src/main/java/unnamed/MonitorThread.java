package unnamed;

class MonitorThread extends Thread {
	final CaptureContext monitor;
	private static final String[] labels;

	// decode the log labels; each chunk after the first is prefixed by its length
	static {
		String[] decoded = new String[2];
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		char chunkLength = '\u0007';
		int pos = -1;
		while (true) {
			pos++;
			char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
			for (int i = 0; i < chars.length; i++) {
				int key;
				switch (i % 7) {
				case 0:
					key = 23;
					break;
				case 1:
					key = 89;
					break;
				case 2:
					key = 77;
					break;
				case 3:
					key = 60;
					break;
				case 4:
					key = 83;
					break;
				case 5:
					key = 65;
					break;
				default:
					key = 98;
					break;
				}
				chars[i] = (char) (chars[i] ^ (46 ^ key));
			}
			decoded[count++] = new String(chars).intern();
			if ((pos += chunkLength) < packedLength) {
				chunkLength = packed.charAt(pos);
			} else {
				break;
			}
		}
		labels = decoded;
	}

	MonitorThread(CaptureContext monitor) {
		this.monitor = monitor;
	}

	@Override
	public void run() {
		int mode = CaptureContext.getMode();
		long lastTick = System.currentTimeMillis();

		while (true) {
			// a gap much longer than the one second sleep means the thread was suspended
			if (System.currentTimeMillis() - lastTick > 5000L) {
				if (mode == 0) {
					continue;
				}

				for (int attempt = 0; attempt < 10; ++attempt) {
					Console.print((Object) (labels[1] + (attempt + 1)));

					try {
						if (this.monitor.attemptRecovery()) {
							Console.print((Object) (labels[0] + (attempt + 1)));
							break;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					try {
						Thread.sleep(5000L);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}

			lastTick = System.currentTimeMillis();

			try {
				Thread.sleep(1000L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
