/*
 * Parses a header line and the rows after it from the task's text, turning each row into group
 * data on the model's entry for the row's leading number. The header fixes the column where the
 * value part starts in every row. That part is split into pieces: a piece matching the header
 * pattern starts a new group, and any other piece is appended to the current group. The first
 * collected group becomes the model's group name for that id. When getInitState returns nonzero,
 * at most the first row is examined and no group name is stored. The class also carries start and
 * end offsets and a PeerInfo list with plain accessors.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LineGroupParser extends TaskBase {
	public LineGroupParser() {
		setName(nv[3]);
	}

	@Override
	public void execute() {
		String[] fullContent = ButtonFactory.splitLines(this.text);
		final boolean feedNext = TaskBase.getInitState() != 0;
		// fullContent[0] is read without a length check, so the text must yield at least one line.
		final String headerLine = fullContent[0];
		if (headerLine.contains(nv[5]) || headerLine.endsWith("")) {
		}
		// The same offset is applied to every row, so a shorter row makes substring throw.
		final int valueStart = headerLine.indexOf(nv[4]);
		for (int i = 1; i < fullContent.length; i++) {
			String seg = fullContent[i].trim();
			final int posOfFirstEmpty = seg.indexOf(" ");
			if (!seg.contains(nv[0]) && !seg.endsWith("")) {
				String groupId = seg.substring(0, posOfFirstEmpty).trim();
				// The id is the text before the first space. A row with no space gives -1 and
				// substring throws, a non-numeric id makes parseInt throw, and neither is caught
				// here.
				int value = Integer.parseInt(groupId);
				ConfigEntry entryForId = model.getEntry(value);

				String valuePart = seg.substring(valueStart).trim();
				String[] groupings = valuePart.split(nv[1]);
				entryForId.setPriority(value);
				ArrayList<String> headeredGroupings = new ArrayList<String>();
				HashMap groupAttributes = new HashMap();
				entryForId.setAttributes(groupAttributes);

				String questGroup = "";
				Pattern headerPattern = Pattern.compile(nv[6]);
				for (int idx = 0; idx < groupings.length; idx++) {
					String grp = groupings[idx];

					boolean match = false;
					Matcher headerMatcher = headerPattern.matcher(grp);
					while (headerMatcher.find()) {
						match = true;
						if (feedNext)
							break;
					}
					if (match || feedNext) {
						// A new header pushes the group built so far before replacing it, so the
						// first element is whatever came before any header, which is empty if the
						// first piece is itself a header.
						headeredGroupings.add(questGroup.trim());
						questGroup = grp.trim();
						String mark = questGroup;

						int separatorPos = mark.indexOf("");
						if (separatorPos > 0) {
							String attribName = mark.substring(0, separatorPos);
							String attribVal = mark.substring(separatorPos + 1);

							groupAttributes.put(attribName, attribVal);
						}
					} else {
						questGroup = questGroup + " " + grp;
					}
					if (feedNext) {
						break;

					}
				}
				if (valuePart.startsWith(nv[2])) {
					// Finds the second space, so the value part's first two words are kept as an
					// extra group; with fewer than two spaces, nothing is added.
					int posOfNextEmpty = valuePart.indexOf(" ", valuePart.indexOf(" ") + 1);
					if (posOfNextEmpty > -1) {
						String subStr = valuePart.substring(0, posOfNextEmpty).trim();
						headeredGroupings.add(subStr);
					}
				}
				for (String grp : headeredGroupings) {
					if (feedNext)
						return;
				}

				if (headeredGroupings.size() > 0) {
					String groupId2 = headeredGroupings.get(0);
					model.getGroupNames().put(value, groupId2);
				}
			}
			if (feedNext) {
				break;

			}

		}

	}

	private static final String[] nv = decodeStrings();
	long startOffset;
	long endOffset;
	ArrayList<PeerInfo> entries = new ArrayList<PeerInfo>();

	// Rebuilds the string table from two XOR-masked blobs of length-prefixed segments.
	private static String[] decodeStrings() {
		String[] decoded = new String[7];
		int count = 0;
		String blob = "";
		int blobLength = blob.length();
		int segmentLength = 2;
		int pos = -1;
		int key = 82;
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
			segmentLength = 2;
			pos = -1;
			key = 107;
			secondBlob = true;
		}
	}

	private static String decode(String segment, int key) {
		char[] chars = segment.toCharArray();
		for (int j = 0; j < chars.length; j++) {
			int mask;
			switch (j % 7) {
			case 0:
				mask = 63;
				break;
			case 1:
				mask = 18;
				break;
			case 2:
				mask = 31;
				break;
			case 3:
				mask = 57;
				break;
			case 4:
				mask = 71;
				break;
			case 5:
				mask = 41;
				break;
			default:
				mask = 123;
				break;
			}
			chars[j] = (char) (chars[j] ^ (key ^ mask));
		}
		return new String(chars).intern();
	}

	public long getStartOffset() {
		return startOffset;
	}

	public void setStartOffset(long startOffset) {
		this.startOffset = startOffset;
	}

	public long getEndOffset() {
		return endOffset;
	}

	public void setEndOffset(long endOffset) {
		this.endOffset = endOffset;
	}

	public ArrayList<PeerInfo> getEntries() {
		return entries;
	}

	public void setEntries(ArrayList<PeerInfo> entries) {
		this.entries = entries;
	}
}
