/*
 * Checks a remote index for a version newer than the built-in currentVersion, downloads the
 * platform's package with a checksum check, and installs it. Installation works in one of three
 * ways: relaunching through a launcher, opening the file with the desktop, or running a
 * password-prompted command whose result is judged by file size. runUpdate is the main path: it
 * calls checkVersion to fill remoteVersion and ready, then downloadFile, then a per-OS branch.
 * Status fields such as checking, busy, ready, progress and statusMessage are written here and
 * read through getters, and onProgress receives byte counts during downloads. All paths, URLs and
 * file names are static and come from a string table in the static initializer.
 */
package unnamed;

import java.awt.Component;
import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.nio.channels.FileChannel;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

import org.apache.commons.io.FileUtils;
import org.apache.hc.client5.http.classic.HttpClient;

import com.SecureRandomSource;

/**
 * Implementing ProgressListener lets this object be passed to ButtonFactory.download, so progress
 * can be shown against expectedSize.
 */
public class UpdateManager implements ProgressListener {

	/**
	 * Assigned only in the static initializer; fileName and altFileName stay null when no OS flag
	 * matches.
	 */
	static String installPath, fileName, altFileName, launcherPath, tempFileName, stagingName;
	public static int currentVersion;
	public static String serverHost, serverUrl;
	boolean checking = false, installing = false;
	static String downloadUrl;
	/**
	 * Null until checkVersion parses an index; fetchProtectedUpdate and downloadFile dereference
	 * it without a check, so a version check must succeed first.
	 */
	IndexFile remoteVersion;

	SecureRandomSource lock = new SecureRandomSource();
	/**
	 * expectedSize is taken from the content length before each download attempt; progress is
	 * overwritten by onProgress.
	 */
	long expectedSize, progress;

	boolean ready = false;
	String currentFile, statusMessage;
	boolean downloadOk = false;
	boolean busy = false;
	/**
	 * Chooses altFileName over fileName when the update file is opened; runUpdate and
	 * fetchProtectedUpdate set it from the version-versus-count comparison.
	 */
	boolean useAltFile = false;
	boolean versionLoaded;
	HttpFetcher http = new HttpFetcher();

	public static String baseDir;

	Component parentComponent;

	/**
	 * The client is created by the fetcher and handed back to it, so later fetchBytes calls in
	 * checkVersion go through it.
	 */
	public UpdateManager() {
		HttpClient c = http.createClient();
		http.setClient(c);
	}

	/**
	 * prepareRelaunch runs before the launcher starts; exit(0) follows even when exec throws, so
	 * the app closes either way.
	 */
	public static void relaunchAndExit() {

		AppContext.getInstance().prepareRelaunch();

		File f = new File(launcherPath);
		try {
			// Only the file name is passed because the working directory is set to the launcher's
			// folder.
			Process p = Runtime.getRuntime().exec(new String[] { strings[37], strings[42], f.getName() }, null,
					f.getParentFile());
			ButtonFactory.drainProcess(p, false);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		System.exit(0);
	}

	/**
	 * Deletes any old staging copy, copies tempFileName (resolved against the working directory)
	 * into the update directory, and runs a command whose last argument joins the staging name, a
	 * table entry and a system property. It then clears the flag file and closes the app, even if
	 * the process failed to start.
	 */
	public static void installUpdate() {
		String propertyValue = System.getProperty(strings[67]);
		File probe = new File(strings[6]);
		if (probe.exists()) {
		}
		File stagingFile = new File(AppPaths.updateDir + File.separator + tempFileName);
		stagingFile.delete();

		copyFile(new File(tempFileName), stagingFile);

		try {

			ProcessBuilder pb = new ProcessBuilder(
					strings[15], strings[65],
					"" + stagingFile.getName() + strings[35] + propertyValue + "");
			pb.directory(stagingFile.getParentFile());
			Logger2.log(strings[2] + stagingFile.getAbsolutePath());
			Logger2.log(strings[27] + propertyValue);
			Process pc = pb.start();
			ButtonFactory.drainProcess(pc, false);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		createOrDeleteFlag(false);
		AppContext.getInstance().closeAfterUpdate();
	}

	/**
	 * Same launch as relaunchAndExit but with different command entries and no exit; failures are
	 * only printed.
	 */
	static void launchInstaller() {
		File launcher = new File(launcherPath);
		try {
			Process proc = Runtime.getRuntime().exec(new String[] { strings[15], strings[65], launcher.getName() },
					null, launcher.getParentFile());
			ButtonFactory.drainProcess(proc, false);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * ready is set true and versionLoaded false before any fetch, so a renderer polling during the
	 * check sees it running and nothing loaded.
	 */
	public void checkVersion() {
		this.statusMessage = null; // Reset message
		this.ready = true;
		checking = true;
		versionLoaded = false;

		StatusFrame renderer = MainWindow4.updateHandler;

		if (renderer != null)
			renderer.updateState();

		int attempts = 0;

		// Up to three attempts; each failure records the attempt number in statusMessage and
		// sleeps 3 seconds, including after the third, so a dead server costs about 9 seconds.
		while (attempts < 3) {
			try {
				// A random 5-character token is appended so each request URL differs.
				String indexUrl = downloadUrl + strings[12] + ButtonFactory.randomToken(5);
				Logger2.log(strings[60] + indexUrl);
				byte[] bytes = http.fetchBytes(indexUrl);
				String indexText = new String(bytes, strings[5]);

				remoteVersion = new IndexFile(indexText);
				versionLoaded = true; // Mark as loaded
				// With currentVersion 283, a remote version of 284 makes ready true; 283 makes it
				// false.
				this.ready = currentVersion < remoteVersion.getVersion();

				if (renderer != null)
					renderer.updateState();
				break; // Exit loop on success
			} catch (Exception e) {
				if (renderer != null)
					renderer.updateState();
				this.statusMessage = strings[0] + (++attempts);
				try {
					Thread.sleep(3000);
				} catch (InterruptedException ignored) {
				}
			}
		}
		this.checking = false;

		if (renderer != null)
			renderer.updateState();

	}

	/**
	 * Deletes each direct entry of updateDir; File.delete does not remove non-empty
	 * subdirectories, and a missing directory yields a null listing that is skipped.
	 */
	public static void deleteTempFiles() {
		File f = new File(AppPaths.updateDir);
		File[] files = f.listFiles();
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
	}

	public void openUpdateFile() { // Opens the downloaded update file using the OS's default program
		busy = true;
		String targetPath = AppPaths.updateDir + File.separator + fileName;;

		if (useAltFile)
			targetPath = AppPaths.updateDir + File.separator + altFileName;

		try {
			Desktop.getDesktop().open(new File(targetPath));
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		AppContext.getInstance().closeAfterUpdate();
	}

	/**
	 * Same file choice as openUpdateFile, but logs whether the file exists and leaves the app
	 * running.
	 */
	public void openUpdateFileLogged() {
		busy = true;
		String targetPath = AppPaths.updateDir + File.separator + fileName;

		if (useAltFile)
			targetPath = AppPaths.updateDir + File.separator + altFileName;

		Logger2.log(strings[54] + new File(targetPath).exists() + " " + targetPath);

		try {
			Desktop.getDesktop().open(new File(targetPath));
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * When currentVersion is at or above the index count, one package entry is used and useAltFile
	 * becomes false; below it, the other entry is used and useAltFile becomes true. Download
	 * errors are only printed; whether the file now exists decides between the password prompt and
	 * an error message.
	 */
	public void fetchProtectedUpdate(StatusSink handler, Component parent) {
		busy = true;
		String inputFileName = "";
		if (currentVersion >= remoteVersion.getCount()) {
			inputFileName = strings[59];
			Logger2.log(strings[52] + currentVersion + " " + remoteVersion.getCount());
			useAltFile = false;
		} else {
			inputFileName = strings[26];
			Logger2.log(strings[11] + currentVersion + " " + remoteVersion.getCount());
			useAltFile = true;
		}

		File encryptedPackage = new File(AppPaths.packageDir + File.separator + inputFileName);
		String raw = strings[38] + inputFileName;
		try {
			ButtonFactory.download(raw, encryptedPackage.getAbsolutePath(), null);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		if (encryptedPackage.exists()) {
			// ask for the package password and extract it
			JPanel panel = new JPanel();
			JLabel label = new JLabel(strings[45]);
			JPasswordField passwordField = new JPasswordField(10);
			panel.add(label);
			panel.add(passwordField);
			String[] options = new String[] { strings[68], strings[74] };
			// The handler is queued before the modal dialog blocks this thread, so it can act on
			// the password field while the dialog is shown.
			AppContext.uiQueue.post(new FieldPasswordHandler(this, passwordField));
			int option = JOptionPane.showConfirmDialog(null, panel, strings[3], JOptionPane.YES_NO_OPTION,
					JOptionPane.PLAIN_MESSAGE);
			// 0 is the YES button of YES_NO_OPTION; any other answer skips extraction.
			if (option == 0) {
				// pressing ok
				char[] password = passwordField.getPassword();
				String passwordStr = new String(password);
				ButtonFactory.extractArchive(encryptedPackage.getAbsolutePath(), passwordStr, handler);
			}
		} else {
			// package missing: report it
			handler.showMessage(strings[1] + inputFileName + strings[53]);
		}
		busy = false;
	}

	/**
	 * Resets progress fields, runs a version check, downloads only when a newer version exists,
	 * then asks the user to install. The install step depends on the OS and on whether the
	 * alternate file was chosen.
	 */
	public void runUpdate(StatusSink handler, Component parent) {
		parentComponent = parent;
		busy = true;
		expectedSize = 0;
		progress = 0;
		currentFile = "";
		statusMessage = null;

		checkVersion();
		boolean updateOk = false;

		if (versionLoaded) {
			// Recomputes the same comparison checkVersion made, so ready reflects the index just
			// loaded.
			this.ready = currentVersion < remoteVersion.getVersion();

			updateOk = false;

			File file = null;

			if (ready) {
				installing = true;
				updateOk = true;
				// For example, an index count of 300 with currentVersion 283 selects the alternate
				// file and its index entry.
				if (currentVersion < remoteVersion.getCount()) {
					file = new File(AppPaths.updateDir + File.separator + altFileName);
					downloadOk = downloadFile(strings[21], file);
					Logger2.log(strings[47]);
					useAltFile = true;
				} else {
					file = new File(AppPaths.updateDir + File.separator + fileName);
					downloadOk = downloadFile(strings[13], file);
					Logger2.log(strings[46]);
					useAltFile = false;
				}
			}
			if (updateOk) {
				if (downloadOk) {

					ready = false;
					String ask = strings[30];
					int c = JOptionPane.showConfirmDialog(null, ask, strings[29], JOptionPane.YES_NO_OPTION);
					if (c == 0) {
						// For the alternate file, Windows sets the flag file and relaunches (which
						// exits); macOS and Linux open the file with the desktop instead.
						if (useAltFile) {

							if (FeatureFlags.isWindows()) {
								createOrDeleteFlag(true);
								relaunchAndExit();
							} else if (FeatureFlags.isMac()) {
								openUpdateFile();
							} else if (FeatureFlags.isLinux()) {
								openUpdateFileLogged();
							}
							AppContext.getInstance().closeAfterUpdate();
						} else if (FeatureFlags.isWindows()) {
							createOrDeleteFlag(true);
							relaunchAndExit();
						} else if (FeatureFlags.isMac()) {
							// Runs a password-fed command that places the archive at a target
							// path, then compares file lengths. Equal sizes, for example 1048576
							// and 1048576, mean success and the app exits. A missing target leaves
							// existingSize at 0, so a non-empty archive never matches.
							AppContext.getInstance().prepareExtraction();
							String userPassword = askPassword();
							if (userPassword != null) {
								String targetPath = strings[51];
								String raw = strings[17] + file.getAbsolutePath() + " " + targetPath;
								ButtonFactory.runWithPassword(raw, userPassword, handler);
								Logger2.log(strings[70]);

								long archiveSize = file.length();
								long existingSize = 0;
								File targetFile = new File(targetPath);

								if (targetFile.exists()) {
									existingSize = targetFile.length();
								}

								boolean canInstall = archiveSize == existingSize;
								Logger2.log(strings[20] + canInstall + " " + archiveSize + " " + existingSize);
								if (canInstall) {
									Logger2.log(strings[55]);
									System.exit(0);
								}
							}
						} else if (FeatureFlags.isLinux()) {
							AppContext.getInstance().prepareExtraction();
							String userPassword = askPassword();
							if (userPassword != null) {
								String targetPath = strings[14];
								String raw = strings[44] + file.getAbsolutePath() + " " + targetPath;
								ButtonFactory.runWithPassword(raw, userPassword, handler);
								Logger2.log(strings[22]);
								long archiveSize = file.length();
								long existingSize = 0;
								File targetFile = new File(targetPath);
								if (targetFile.exists()) {
									existingSize = targetFile.length();
								}
								boolean canInstall = archiveSize == existingSize;
								Logger2.log(strings[31] + canInstall + " " + archiveSize + " " + existingSize);
								if (canInstall) {
									Logger2.log(strings[57]);
									System.exit(0);
								}
							}
						}

					}
				}

			}
			installing = false;
		} else {
			installing = false;
			statusMessage = strings[33];
		}
		// ready is set true at the end whatever the outcome of the run.
		checking = false;
		busy = false;
		this.ready = true;
	}

	/**
	 * Returns the typed password on the first option and null on the second option or when the
	 * dialog is closed; the second option is the default.
	 */
	String askPassword() {
		String res = null;
		JPanel panel = new JPanel();
		JLabel label = new JLabel(strings[71]);
		JPasswordField passwordField = new JPasswordField(10);
		panel.add(label);
		panel.add(passwordField);
		String[] options = new String[] { strings[66], strings[18] };
		AppContext.uiQueue.post(new PasswordDialogHandler(this, passwordField));
		int option = JOptionPane.showOptionDialog(parentComponent, panel, strings[32],
				JOptionPane.YES_NO_CANCEL_OPTION, -1, null, options, options[1]);
		if (option == 0) {
			// pressing ok
			char[] password = passwordField.getPassword();
			res = new String(password);
		}
		return res;
	}

	void copyFileByPath(String f1, String f2) {
		copyFile(new File(f1), new File(f2));
	}

	public void resetState() {
		if (useAltFile) {
			// do nothing
		}
	}

	/**
	 * Makes up to two attempts. Each looks up the index entry for relPath, builds a URL with a
	 * separator entry and a random token, records the expected size, downloads with this object as
	 * listener, and compares the file's MD5 with the entry title. Only a matching checksum returns
	 * true. A missing or empty file, or a mismatch, records the attempt number in statusMessage.
	 * Exceptions, including a missing entry, sleep 500 ms before the next attempt.
	 */
	private boolean downloadFile(String relPath, File f) {
		boolean res = false;
		try {
			for (int i = 0; i < 2; i++) {
				try {
					TextRecord dlt = remoteVersion.getEntry(relPath);
					String downUrl = dlt.getContent() + strings[43] + ButtonFactory.randomToken(5);
					expectedSize = ButtonFactory.contentLength(downUrl);
					currentFile = relPath;
					ButtonFactory.download(downUrl, f.getAbsolutePath(), this);
					boolean exists = f.exists();
					if (exists && f.length() > 0) {
						// compare the local checksum with the one listed in the index
						String localMD5 = ButtonFactory.md5(f);
						if (dlt.getTitle().equals(localMD5)) {
							Logger2.log(strings[73] + f.getAbsolutePath());
							res = true;
							break;
						}
						statusMessage = strings[16] + relPath + " " + (i + 1);
						Logger2.log(strings[24] + f.getAbsolutePath() + " " + localMD5 + strings[40]
								+ dlt.getTitle());
					} else {
						statusMessage = strings[28] + relPath + " " + (i + 1);
						Logger2.log(strings[61] + f.getAbsolutePath() + " " + f.exists() + "" + f.length());
					}
				} catch (Exception ex) {
					statusMessage = strings[63] + relPath + " " + (i + 1);
					try {
						Thread.sleep(500);
					} catch (InterruptedException ex1) {
						ex1.printStackTrace();
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return res;
	}

	/**
	 * installPath acts as a flag file whose presence is all that is tested.
	 */
	public static boolean localFileExists() {
		File flag = new File(installPath);
		return flag.exists();
	}

	/**
	 * Returns the argument, not whether the create or delete succeeded; an existing flag is left
	 * as is.
	 */
	public static boolean createOrDeleteFlag(boolean create) {
		File flag = new File(installPath);
		if (create) {
			if (!flag.exists()) {
				try {
					flag.createNewFile();
				} catch (IOException ex) {
					ex.printStackTrace();
				}
			}
		} else {
			flag.delete();
		}
		return create;
	}

	public static void reserved() {
	}

	public boolean getInstalling() {
		return installing;
	}

	public void setInstalling(boolean installing) {
		this.installing = installing;
	}

	public boolean getReady() {
		return ready;
	}

	public void setReady(boolean ready) {
		this.ready = ready;
	}

	public boolean getChecking() {
		return checking;
	}

	public void setChecking(boolean checking) {
		this.checking = checking;
	}

	public IndexFile getRemoteVersion() {
		return remoteVersion;
	}

	public void setRemoteVersion(IndexFile remoteVersion) {
		this.remoteVersion = remoteVersion;
	}

	/**
	 * Called by ButtonFactory.download with the cumulative byte count.
	 */
	@Override
	public void onProgress(long bytesDone) {
		progress = bytesDone;
	}

	public String getCurrentFile() {
		return currentFile;
	}

	public void setCurrentFile(String currentFile) {
		this.currentFile = currentFile;
	}

	public long getExpectedSize() {
		return expectedSize;
	}

	public void setExpectedSize(long expectedSize) {
		this.expectedSize = expectedSize;
	}

	public long getProgress() {
		return progress;
	}

	public void setProgress(long progress) {
		this.progress = progress;
	}

	public String getStatusMessage() {
		return statusMessage;
	}

	public void setStatusMessage(String statusMessage) {
		this.statusMessage = statusMessage;
	}

	public boolean getBusy() {
		return busy;
	}

	public void setBusy(boolean busy) {
		this.busy = busy;
	}

	public boolean getDownloadOk() {
		return downloadOk;
	}

	public void setDownloadOk(boolean downloadOk) {
		this.downloadOk = downloadOk;
	}

	public boolean getVersionLoaded() {
		return versionLoaded;
	}

	public void setVersionLoaded(boolean versionLoaded) {
		this.versionLoaded = versionLoaded;
	}

	/**
	 * FileUtils.copyFile overwrites the destination; IOExceptions are printed, not thrown, so
	 * callers such as installUpdate carry on after a failed copy.
	 */
	public static void copyFile(File sourceFile, File destFile) {

		try {
			FileUtils.copyFile(sourceFile, destFile);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Copies from position 0 for channel.size() bytes in one call; returns true only when the
	 * transfer and both closes finish without an IOException.
	 */
	public static boolean transferChannel(FileChannel channel, FileChannel channel2) {
		boolean res = false;
		try {
			channel2.transferFrom(channel, 0, channel.size());
			channel.close();
			channel2.close();
			res = true;
		} catch (IOException ex) {

		}
		return res;
	}

	/**
	 * Returns true when the path already exists, even as a regular file, or when mkdirs creates
	 * it.
	 */
	public static boolean ensureDirectory(File f) {
		if (!f.exists()) {
			return f.mkdirs();
		}
		return true;
	}

	public HttpFetcher getHttp() {
		return http;
	}

	public void setHttp(HttpFetcher http) {
		this.http = http;
	}

	/**
	 * Table of 75 entries filled by the static initializer below; every path, URL part, command
	 * and message in this class indexes into it.
	 */
	private static final String[] strings;
	static {
		// Each block is a run of entries. The first entry's length comes from firstLengths, and
		// each later length is the character right after the previous entry. Every character is
		// XORed with the block key XOR a mask chosen by position mod 7; for example, position 8
		// gives 8 % 7 = 1, mask 112, and with key 18 an XOR value of 98.
		String[] s = new String[75];
		int i = 0;
		// two encoded blocks, each a run of length-prefixed entries with its own key
		String[] blocks = { "", "" };
		int[] firstLengths = { 7, 5 };
		int[] keys = { 18, 19 };
		for (int part = 0; part < 2; part++) {
			String k = blocks[part];
			int l = k.length();
			int j = firstLengths[part];
			int key = keys[part];
			int ix = -1;
			while (true) {
				ix++;
				char[] n = k.substring(ix, ix + j).toCharArray();
				for (int p = 0; p < n.length; p++) {
					int mask;
					switch (p % 7) {
					case 0:
						mask = 34;
						break;
					case 1:
						mask = 112;
						break;
					case 2:
						mask = 55;
						break;
					case 3:
						mask = 3;
						break;
					case 4:
						mask = 25;
						break;
					case 5:
						mask = 7;
						break;
					default:
						mask = 27;
					}
					n[p] = (char) (n[p] ^ (key ^ mask));
				}
				s[i++] = new String(n).intern();
				ix += j;
				// ix now sits on the next length character; reaching the block's end ends that
				// block.
				if (ix >= l)
					break;
				j = k.charAt(ix);
			}
		}
		strings = s;
		installPath = strings[72];
		launcherPath = strings[69];
		tempFileName = strings[58];
		stagingName = strings[41];
		// Built-in version compared against both the index version and its count.
		currentVersion = 283;

		serverHost = strings[62];
		serverUrl = strings[25] + serverHost;
		baseDir = ButtonFactory.resolve(strings[48]);

		String versionPath = "";
		// ARM is tested first, then 64-bit, then 32-bit; if none match, the architecture segment
		// of the URL stays empty.
		if (FeatureFlags.isArm()) {
			versionPath = strings[34];
		} else if (FeatureFlags.is64Bit()) {
			versionPath = strings[56];
		} else if (FeatureFlags.is32Bit()) {
			versionPath = strings[49];
		}

		// The OS decides the index URL and both file names; if no OS flag matches, these fields
		// stay null.
		if (FeatureFlags.isWindows()) {
			downloadUrl = baseDir + strings[4] + versionPath
					+ strings[36];
			altFileName = strings[10];
			fileName = strings[7];
		} else if (FeatureFlags.isMac()) {
			downloadUrl = baseDir + strings[23] + versionPath
					+ strings[9];
			altFileName = strings[64];
			fileName = strings[19];
		} else if (FeatureFlags.isLinux()) {
			downloadUrl = baseDir + strings[39]
					+ versionPath + strings[9];
			altFileName = strings[8];
			fileName = strings[50];
		}

	}
}
