/*
 * Scans the task's text line by line for entry lines and pulls from each a numeric id and an
 * optional trailing value. It stores the value in the model's entry-text map under that id, then
 * asks the model for the entry with that id. The markers and prefixes it tests come from a string
 * table unmasked at class load. When checkInitState returns zero, the loop breaks after the first
 * line, so only that line is examined.
 */
package unnamed;

public class EntryParser extends TaskBase {
	@Override
	public void execute() {
		boolean feedNext = TaskBase.checkInitState() != 0;
		String[] fullContent = ButtonFactory.splitLines(this.text);
		for (String seg : fullContent) {
			seg = seg.trim();
			if (seg.contains(nv[5]) && !seg.contains(nv[0])) {
				if (seg.startsWith(nv[1])) {
					// startIdx points just past the id marker.
					int startIdx = seg.indexOf(nv[3]) + nv[3].length();
					int endIdx = seg.indexOf("", startIdx + 1);
					String idValue = seg.substring(startIdx, endIdx + 1 - 1);
					if (!idValue.equals(nv[4])) {
						String valuePart = null;
						int markerPos = seg.indexOf(nv[2]);
						if (markerPos > 0) {
							// The value starts three characters past the value marker. A marker at
							// index 0 is ignored like a missing one, so valuePart stays null and
							// only the entry lookup runs.
							valuePart = seg.substring(markerPos + 3);
						}
						// A non-numeric id makes parseInt throw, and the empty catch skips that
						// line without any record.
						try {
							int key = Integer.parseInt(idValue);
							if (valuePart != null) {
								if (valuePart.contains(nv[6])) {
								}
								model.getEntryTexts().put(key, valuePart);
							}
							model.getEntry(key);
						} catch (Exception ex) {
						}
					}
				}
			}
			if (!feedNext)
				break;
		}
	}

	public EntryParser() {
		setName(nv[7]);
	}

	private static final String nv[] = decodeStrings();

	// Rebuilds the string table from two XOR-masked blobs of length-prefixed segments.
	private static String[] decodeStrings() {
		String[] decoded = new String[8];
		int count = 0;
		String blob = "";
		int blobLength = blob.length();
		int segmentLength = 6;
		int pos = -1;
		int key = 97;
		boolean secondBlob = false;
		while (true) {
			pos++;
			decoded[count++] = decode(blob.substring(pos, pos + segmentLength), key);
			pos += segmentLength;
			if (pos < blobLength) {
				segmentLength = blob.charAt(pos);
				continue;
			}
			if (secondBlob)
				return decoded;
			blob = "";
			blobLength = blob.length();
			segmentLength = 4;
			pos = -1;
			key = 16;
			secondBlob = true;
		}
	}

	private static String decode(String segment, int key) {
		char[] chars = segment.toCharArray();
		for (int j = 0; j < chars.length; j++) {
			int mask;
			switch (j % 7) {
			case 0:
				mask = 98;
				break;
			case 1:
				mask = 38;
				break;
			case 2:
				mask = 1;
				break;
			case 3:
				mask = 15;
				break;
			case 4:
				mask = 107;
				break;
			case 5:
				mask = 87;
				break;
			default:
				mask = 84;
				break;
			}
			chars[j] = (char) (chars[j] ^ (key ^ mask));
		}
		return new String(chars).intern();
	}
}
