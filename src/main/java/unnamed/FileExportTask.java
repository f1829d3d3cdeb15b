package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.SwingUtilities;

class FileExportTask implements Runnable {
	final ArrayList files;
	final SessionPanel2 sink;
	final String basePath;
	final String keyPrefix;
	final ArrayList extraFiles;
	final Session3 session;
	private static final String[] labels;

	// decode the labels; each chunk after the first is prefixed by its length
	static {
		String[] decoded = new String[2];
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		char chunkLength = '\u0006';
		int pos = -1;
		while (true) {
			pos++;
			char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
			for (int i = 0; i < chars.length; i++) {
				int key;
				switch (i % 7) {
				case 0:
					key = 74;
					break;
				case 1:
					key = 92;
					break;
				case 2:
					key = 94;
					break;
				case 3:
					key = 35;
					break;
				case 4:
					key = 110;
					break;
				case 5:
					key = 43;
					break;
				default:
					key = 44;
					break;
				}
				chars[i] = (char) (chars[i] ^ (79 ^ key));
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

	FileExportTask(Session3 session, ArrayList files, SessionPanel2 sink, String basePath, String keyPrefix, ArrayList additionalFiles) {
		this.session = session;
		this.files = files;
		this.sink = sink;
		this.basePath = basePath;
		this.keyPrefix = keyPrefix;
		this.extraFiles = additionalFiles;
	}

	@Override
	public void run() {
		int[] transferTypeFlag = TreeView.getFlags();

		String path;
		if (this.files.size() > 0) {
			ProgressDialog progressDialog = new ProgressDialog(SwingUtilities.getWindowAncestor(this.sink));
			Iterator itr = this.files.iterator();

			while (true) {
				if (itr.hasNext()) {
					File file = (File) itr.next();
					path = file.getPath().substring(this.basePath.length());

					if (transferTypeFlag != null) {
						break;
					}

					if (path.contains("")) {
						path = path.replaceAll(labels[1], "");
					}

					String key = ButtonFactory.buildKey(this.keyPrefix + "" + path);
					progressDialog.setStatus(labels[0] + key);

					try {
						this.sink.revealEntry(this.sink, ButtonFactory.findEntry(key), file.getName(), false, false);
					} catch (Exception sinkException) {
						sinkException.printStackTrace();
					}

					if (transferTypeFlag == null) {
						continue;
					}
				}

				progressDialog.setVisible(false);
				break;
			}
		}

		for (File file : (ArrayList<File>) this.extraFiles) {
			this.sink.createTransfer(file, this.basePath, this.keyPrefix);

			if (transferTypeFlag != null) {
				break;
			}
		}

	}
}
