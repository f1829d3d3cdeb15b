/*
 * Parses a block of text into total, free and reserved space and block size, once from the
 * constructor. Lines are split into fields. If the first line contains layoutMarker, free space is
 * the total minus a used column; otherwise the numbers are read from lines two to four.
 */
package unnamed;

public class StorageInfo {
	public String text;
	long totalSpace;
	long freeSpace;
	long reservedSpace;
	long blockSize;

	// the first line of the alternative layout contains this marker
	private final static String layoutMarker;


	static {
		char[] chars = "".toCharArray();
		for (int k = 0; k < chars.length; k++) {
			int mask;
			switch (k % 7) {
				case 0:
					mask = 18;
					break;
				case 1:
					mask = 43;
					break;
				case 2:
					mask = 61;
					break;
				case 3:
					mask = 26;
					break;
				case 4:
					mask = 32;
					break;
				case 5:
					mask = 27;
					break;
				default:
					mask = 66;
					break;
			}
			chars[k] = (char) (chars[k] ^ (93 ^ mask));
		}
		layoutMarker = new String(chars).intern();
    }

	public StorageInfo(String text) {
		this.text = text;
		this.parse();
	}

	public void parse() {
        int $i=TaskBase.checkInitState();
		this.text = this.text.trim();
        // Text that is empty after trimming leaves every number at zero.
        if (this.text.equals("")) {
			return;
		}
		String[] lines = StringUtil.splitLines(this.text);
		if (lines[0].contains(layoutMarker)) {
			String[] data = StringUtil.splitFields(lines[1]);
			this.totalSpace = Long.parseLong(data[1]);
			long used = Long.parseLong(data[6]);

			this.freeSpace = this.totalSpace-used;

			data = StringUtil.splitFields(lines[2]);
			this.reservedSpace = Long.parseLong(data[1]);
			this.blockSize = Long.parseLong(data[2]);
            if ($i!=0) {
            return;
        }
		}

		this.totalSpace = Long.parseLong(StringUtil.splitFields(lines[1])[1]);
		this.freeSpace = Long.parseLong(StringUtil.splitFields(lines[2])[2]);
		String[] data = StringUtil.splitFields(lines[3]);
		this.reservedSpace = Long.parseLong(data[1]);
		this.blockSize = Long.parseLong(data[2]);
	}

	public long getReservedSpace() {
		return this.reservedSpace;
	}

	public void setTotalSpace(long totalSpace) {
		this.totalSpace = totalSpace;
	}

	public long getFreeSpace() {
		return this.freeSpace;
	}

	public void setFreeSpace(long freeSpace) {
		this.freeSpace = freeSpace;
	}

	public long getTotalSpace() {
		return this.totalSpace;
	}

	public void setReservedSpace(long reservedSpace) {
		this.reservedSpace = reservedSpace;
	}

	public long getBlockSize() {
		return this.blockSize;
	}

	public void setBlockSize(long blockSize) {
		this.blockSize = blockSize;
	}
}
