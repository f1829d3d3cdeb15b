package unnamed;

import java.util.ArrayList;

public class DiskUsageParser {
	private static final String[] strings;

	// decodes the packed string table
	static {
		String[] table = new String[2];
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		char chunkLength = '\u0003';
		int pos = -1;
		while (true) {
			pos++;
			char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
			for (int k = 0; k < chars.length; k++) {
				int mask;
				switch (k % 7) {
				case 0:
					mask = 54;
					break;
				case 1:
					mask = 96;
					break;
				case 2:
					mask = 43;
					break;
				case 3:
					mask = 81;
					break;
				case 4:
					mask = 76;
					break;
				case 5:
					mask = 126;
					break;
				default:
					mask = 31;
					break;
				}
				chars[k] = (char) (chars[k] ^ (30 ^ mask));
			}
			table[count++] = new String(chars).intern();
			pos += chunkLength;
			if (pos >= packedLength) {
				break;
			}
			chunkLength = packed.charAt(pos);
		}
		strings = table;
	}

	public DiskUsageParser(String rawText) {
		this.rawText = rawText;
		this.parse();
	}

	ArrayList<FileEntry4> volumes = new ArrayList<FileEntry4>();
	long totalBytes;
	long usedBytes;
	public String rawText;
	public void parse() {
		rawText = rawText.trim();
		rawText = rawText.replaceAll(strings[1]," ");
		String[] words = StringUtil.splitLines(rawText);
		int state = Environment.getState();
		if(words[0].contains(strings[0])) {
			// the first line is the header, values start at the second one
			int i =1;
			do {
				if(i>=words.length) break;
				String line;
				try {
					line = words[i].trim();
	
					if(line.contains("")) {
						String[] parts = StringUtil.splitFields(line);
						FileEntry4 volume = new FileEntry4();
						volume.setName(parts[0]);
						volume.setTotalBytes(1024 * Long.parseLong(parts[1]));
						volume.setUsedBytes(1024 * Long.parseLong(parts[2]));
						volume.setAvailableBytes(1024 * Long.parseLong(parts[3]));
						volume.setUsage((float)volume.getUsedBytes()/ (float)volume.getTotalBytes());
						volume.setMountPoint(parts[5]);
						volumes.add(volume);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				i++; } while (state==0);
		}
		
	}
	public long getTotalBytes() {
		return totalBytes;
	}
	public void setTotalBytes(long totalbytes) {
		this.totalBytes = totalbytes;
	}
	public long getUsedBytes() {
		return usedBytes;
	}
	public void setUsedBytes(long usedbytes) {
		this.usedBytes = usedbytes;
	}
	public ArrayList<FileEntry4> getVolumes() {
		return volumes;
	}
	public void setVolumes(ArrayList<FileEntry4> volumes) {
		this.volumes = volumes;
	}
}
