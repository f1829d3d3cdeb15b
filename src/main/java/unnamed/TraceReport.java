package unnamed;

import java.util.HashMap;

public class TraceReport {

	public String previousFile;
	public String currentFile;

	HashMap<Integer, String> labels=new HashMap<>(); 
	
	int intervalSeconds;

	public TraceReport(int intervalSeconds, String currentFile, String previousFile) {
		this.intervalSeconds = intervalSeconds;
		this.currentFile = currentFile;
		this.previousFile = previousFile;

	}	 
	
	public void parseTrace(Session2 session) {

		int mode = RuntimeFlags.getMode();
 
		HashMap<String, ItemData> items = new HashMap<>();	
	 
		String[] elements = ButtonFactory.splitLines(currentFile);

		// a non-zero mode stops parsing early
		int start = 1;
		boolean readPrevious = true;

		for (int i=1; i < elements.length; i++) {

			String line = elements[i].trim();

			String[] parts = line.split(lookupStrings[10]);

			boolean covList = line.startsWith(lookupStrings[5]);

			if (mode!=0) {
				start = covList ? 1 : 0;
				readPrevious = false;
				break;
			}

			if (!covList) {

				if (line.contains(lookupStrings[4])) {

					int startIndex = 3;
					if(line.startsWith(lookupStrings[2])) {
						startIndex = 4;
					}

					String fileNameUri1 = parts[startIndex];
					String fileNameUri2 = parts[startIndex + 1];

					if(fileNameUri1.startsWith(lookupStrings[13])) {
						fileNameUri1 = fileNameUri1.substring(lookupStrings[3].length());
					}
					if(fileNameUri2.startsWith(lookupStrings[3])) {
						fileNameUri2 = fileNameUri2.substring(lookupStrings[3].length());
					}
					String fileNameUri = fileNameUri1+""+fileNameUri2;

					line = elements[i + 1].trim();

					String createAtStr = ButtonFactory.extractValue(line, lookupStrings[1]);
					String accessedAtStr = ButtonFactory.extractValue(line, lookupStrings[11]);

					long createdAt=0L;
					long accessedAt=0L;

					if (createAtStr != null && accessedAtStr != null) {
						createdAt = Long.parseLong(createAtStr);
						accessedAt = Long.parseLong(accessedAtStr);
					}

					ItemData data=new ItemData();

					data.setLastUpdated(createdAt);
					data.setCreatedAt(accessedAt);

					items.put(fileNameUri, data);
					i++;
				}
			}
		}

		if (readPrevious) {
			elements = ButtonFactory.splitLines(previousFile);
		}

		for (int i=start; i < elements.length; i++) {

			String line = elements[i].trim();

			String[] parts = line.split(lookupStrings[12]);

			if (mode!=0) {
				return;
			}

			if (!line.startsWith(lookupStrings[8])) {
				if (line.contains(lookupStrings[7])) {

					int startIndex = 3;
					if(line.startsWith(lookupStrings[0])) {
						startIndex = 4;
					}

					String fileNameUri1 = parts[startIndex];
					String fileNameUri2 = parts[startIndex + 1];

					if(fileNameUri1.startsWith(lookupStrings[3])) {
						fileNameUri1 = fileNameUri1.substring(lookupStrings[3].length());
					}
					if(fileNameUri2.startsWith(lookupStrings[3])) {
						fileNameUri2 = fileNameUri2.substring(lookupStrings[3].length());
					}
					String fileNameUri = fileNameUri1+""+fileNameUri2;

					line = elements[i + 1].trim();

					String lastModifiStr = ButtonFactory.extractValue(line, lookupStrings[6]);
					String accessedAtStr = ButtonFactory.extractValue(line, lookupStrings[9]);

					long lastModifiedAt=0L;
					long accessedAt=0L;

					if (lastModifiStr != null && accessedAtStr != null) {
						lastModifiedAt = Long.parseLong(lastModifiStr);
						accessedAt = Long.parseLong(accessedAtStr);
					}

					ItemData data=items.get(fileNameUri);

					if (data !=null) {
						data.setModifiedAt(lastModifiedAt);
						data.setAccessedAt(accessedAt);

						long timeDiff=lastModifiedAt-data.getLastUpdated();

						data.setFileSize(timeDiff/intervalSeconds);

						timeDiff=accessedAt - data.getCreatedAt();

						data.setVersion(timeDiff/intervalSeconds);

						if (data.getFileSize()>0) {

						}
					}
					i++;	
				}
			}
		}

		session.setItems(items);
	}

	public HashMap<Integer, String> getLabels() {
		return labels;
	}

	public void setLabels(HashMap<Integer, String> labels) {
		this.labels = labels;
	}

	private static final String[] lookupStrings;

	static {
		// The lookup strings are stored encoded and are decoded chunk by chunk.
		String[] texts = new String[14];
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		int chunkLength = '\u0004';
		int position = -1;
		int key = 92;
		boolean lastPart = false;
		while (true) {
			position++;
			char[] chars = packed.substring(position, position + chunkLength).toCharArray();
			for (int k = 0; k < chars.length; k++) {
				int mask;
				switch (k % 7) {
					case 0:
						mask = 5;
						break;
					case 1:
						mask = 78;
						break;
					case 2:
						mask = 43;
						break;
					case 3:
						mask = 59;
						break;
					case 4:
						mask = 66;
						break;
					case 5:
						mask = 85;
						break;
					default:
						mask = 103;
						break;
				}
				chars[k] = (char) (chars[k] ^ (key ^ mask));
			}
			texts[count++] = new String(chars).intern();
			if ((position += chunkLength) < packedLength) {
				chunkLength = packed.charAt(position);
				continue;
			}
			if (lastPart) {
				break;
			}
			lastPart = true;
			packed = "";
			packedLength = "".length();
			chunkLength = '\u0003';
			position = -1;
			key = 46;
		}
		lookupStrings = texts;
	}

}
