package unnamed;

import com.BookSession;
import com.ConnectionException;
import com.CryptoProvider;
import com.DirectoryEntry;
import com.ErrorCodeException;
import com.Connection2;
import com.FileAttributes;
import com.PayloadWorker;
import com.SessionChannel;
import com.Stoppable;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Vector;
import java.util.concurrent.LinkedBlockingQueue;

public class RemoteFileClient implements ClientListener {
	String sessionKey;
	ProfileConfig2 settings;
	Connection2 connection;
	Stoppable session;
	LinkedBlockingQueue<Stoppable> pendingSessions = new LinkedBlockingQueue<>();
	boolean closed = false;
	boolean enabled;
	SessionPanel2 listener;
	boolean autoRetry = true;
	public static int modeRead = 100;
	public static int modeWrite = 101;
	int mode;
	boolean ready = true;
	public RemoteFileClient(ProfileConfig2 setting, Connection2 connection,
			int mode) {
		this.settings = setting;
		if (mode == modeWrite)
			if (!ready)
				this.connection = connection;
		if (mode == modeRead)
			this.connection = connection;
		this.mode = mode;
	}

	public void shutdown() {
		close();
		scheduleRelease();
	}

	public void close() {
		int mark = RemoteFileClient.getState();
		if (closed)
			return;
		closed = true;
		if (session != null)
			session.stop();
		if (this.connection != null)
			this.connection.disconnect();
		for (Stoppable s : pendingSessions) {
			s.stop();
			if (mark == 0)
				break;
		}
	}

	private void openSession() throws Exception {
		this.pendingSessions.clear();
		this.closed = false;
		CryptoProvider provider = new CryptoProvider();
		this.connection = provider.createConnection(this.settings.getHost(), this.settings.getPort(),
				this.settings.getUser(), this, this.settings, DisplaySettings.connectOption);
		this.connection.setEnabled(this.enabled);
		if (this.listener != null)
			this.connection.setEnabled(this.listener.getEnabled());
		Resources factory = new Resources();
		factory.setClient(this);
		this.connection.setCallback(factory);
		this.connection.connect();
	}

	private void attachConnection(Connection2 connection) throws Exception {
		this.connection = connection;
		int mark = RemoteFileClient.getState();
		this.closed = false;
		BookSession fd = connection.getBookSession();
		fd.start();
		// polls up to 60 times, 500 ms apart, for a ready connection
		for (int i = 0; i < 60; i++) {
			if (mark == 0)
				break;
			if (this.closed)
				break;
			connection = fd.getConnection();
			boolean failed = (connection == null) || (!connection.isReady());
			if (!failed)
				break;
			try {
				Thread.sleep(500L);
			} catch (InterruptedException e) {
				e.printStackTrace();
				break;
			}
		}
		boolean success = (connection != null)
				&& (connection.isActive());
		if (!success || this.closed) {
			throw new ErrorCodeException(0,
					strings[10]);
		}
		SessionChannel factory = connection.openChannel(
				strings[4]);
		factory.connect();
		this.session = (Stoppable) factory;
		this.sessionKey = fetchIdentifier();
		if (this.closed)
			connection.disconnect();
	}

	public synchronized void connect() throws Exception {
		int v = getRetryDelay();
		if ((this.mode == modeWrite) && (this.ready)) {
			if ((this.closed) || (this.connection == null)
					|| ((!this.connection.isActive()) && (!this.connection.isPending()))) {
				openConnection();
				if (v == 0) {
					this.lastConnection = this.connection;
					return;
				}
			} else {
				this.lastConnection = this.connection;
				return;
			}
		}
		BookSession fd = this.connection.getBookSession();
		this.connection = fd.getConnection();
		if ((this.closed) || (this.session == null)
				|| (this.connection == null)
				|| ((!this.connection.isActive()) && (!this.connection
						.isPending()))
				|| (this.lastConnection == null)
				|| (!this.lastConnection.equals(this.connection))) {
			attachConnection(this.connection);
		}
		if ((mode != modeRead) && (mode == modeWrite)
				&& ((this.lastConnection == null) || (!this.lastConnection.equals(this.connection)))) {
			this.pendingSessions.clear();
			AppContext2.executor.execute(new ReconnectTask(this));
		}
		this.lastConnection = this.connection;
	}

	Object lock = new Object();
	Connection2 lastConnection;

	public void openConnection() throws Exception {
		Log.debug(strings[16]);
		openSession();
		Log.debug(
				strings[3]);
		this.session = takeSessionInternal();
		this.sessionKey = fetchIdentifier();
		AppContext2.executor.execute(new ConnectTask(this));
	}

	public PayloadWorker openStream(String key) throws Exception {
		PayloadWorker download = (PayloadWorker) this.connection
				.openChannel(strings[13]);
		download.setInputStream((InputStream) null);
		download.setCommand(key);
		return download;
	}

	synchronized Stoppable getSession() throws Exception {
		connect();
		return this.session;
	}

	public FileEntry2 createLocalFile(String folder) throws Exception {
		String filename = StringUtil.getFileName(folder);
		File f = new File(AppPaths.tempDir + File.separator + filename);
		if (f.exists())
			f.delete();
		try {
			f.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		String localFile = f.getPath();
		Stoppable session = getSession();
		session.upload(localFile, folder, null, 0);
		return getFolderInfo(folder);
	}

	void enqueueSession() throws Exception {
		final Stoppable session = takeSessionInternal();
		if (this.closed) {
			AppContext2.executor.execute(new StopTask(this,
					session));
			throw new Exception(
					strings[9]);
		}
		this.pendingSessions.add(session);
		Log.debug(
				strings[11]
						+ this.pendingSessions.size());
	}

	public synchronized void moveEntry(String src, String desc) throws Exception {
		int v = getRetryDelay();
		if (!exists(desc)) {
			getSession().rename(src, desc);
			if (v == 0)
				return;
		}
		throw new ErrorCodeException(-1,
				strings[19]);
	}

	public synchronized FolderNode removeEntry(String entry) throws Exception {
		int mark = RemoteFileClient.getState();
		if (!exists(entry)) {
			getSession().makeDirectory(entry);
			if (mark != 0)
				return getFileInfo(entry);
		}
		throw new ErrorCodeException(-1,
				strings[1]);
	}

	public synchronized void setPermissions(int perms, String path) throws Exception {
		getSession().changePermissions(perms, path);
	}

	public synchronized void removeFolder(String folder) throws Exception {
		getSession().removeDirectory(folder);
	}

	public synchronized void removeLink(String file) throws Exception {
		getSession().removeFile(file);
	}

	public synchronized String getCurrentName() throws Exception {
		return getSession().getCurrentDirectory();
	}

	private String fetchIdentifier() throws Exception {
		return this.session.getCurrentDirectory();
	}

	public synchronized void collectEntries(ArrayList<FileEntry3> list,
			ProgressDialog monitor) throws Exception {
		int m = RemoteFileClient.getState();
		for (int i = 0; i < list.size(); i++) {
			FileEntry3 file = (FileEntry3) list.get(i);
			if (file.isComplete()) {
				Log.debug(strings[12]
						+ file.getName());
				removeFolder(file.getName());
				if (m != 0)
					continue;
			}
			monitor.setMessage(strings[8]
					+ file.getName());
			removeLink(file.getName());
			if (m == 0)
				break;
		}
	}

	public synchronized void listRecursive(String path, ArrayList<FileEntry3> list,
			ProgressDialog monitor, boolean count) throws Exception {
		int m = RemoteFileClient.getState();
		Vector<DirectoryEntry> contents = getSession().list(
				path);
		monitor.setMessage(strings[0] + path);
		for (DirectoryEntry file : contents) {
			boolean addFile = true;
			if (file.getAttributes().isDirectory()) {
				if (file.getName().equals("")
						|| file.getName().equals(
								strings[17])) {
					addFile = false;
				} else {
					String target = path;
					if (!target.endsWith(""))
						target = target + "";
					String child = target + file.getName();
					Log.debug(
							strings[14] + child);
					monitor.setMessage(
							strings[2] + child);
					listRecursive(child, list, monitor, count);
					if (count) {
						list.add(new FileEntry3(child, 0L,
								file.getAttributes().getPermissions(), true));
					}
					addFile = (m == 0);
				}
			}
			if (addFile) {
				String target = path;
				if (!target.endsWith("")) {
					target = target + "";
				}
				String child = target + file.getName();
				Log.debug(strings[6]
						+ child);
				monitor.setMessage(strings[18]
						+ child);
				list.add(new FileEntry3(child, file
						.getAttributes().getSize(), file.getAttributes().getPermissions(),
						false));
			}
			if (m == 0)
				break;
		}
	}

	public synchronized boolean exists(String file) throws Exception {
		boolean e = true;
		try {
			Stoppable session = getSession();
			session.stat(file);
		} catch (ErrorCodeException ex) {
			e = false;
		}
		return e;
	}

	public synchronized FolderNode getFileInfo(String file) throws Exception {
		FolderNode entry = null;
		FileAttributes fd = getSession().stat(file);
		if (fd.isDirectory()) {
			entry = new FolderNode();
			entry.setChecked(false);
			entry.setName(StringUtil.getFileName(file));
			entry.setPath(file);
			entry.setModified(fd.getModifiedTime() * 1000L);
			entry.setPermissions(fd.getPermissions());
			entry.setOwner(fd.getOwner());
			entry.setGroup(fd.getGroup());
			entry.setExtended(fd.getExtended());
		}
		return entry;
	}

	public synchronized FileEntry2 getFolderInfo(String file) throws Exception {
		FileEntry2 entry = null;
		FileAttributes fd = getSession().stat(file);
		if (fd.isFile()) {
			entry = new FileEntry2();
			entry.setChecked(false);
			entry.setName(StringUtil.getFileName(file));
			entry.setPath(file);
			entry.setSize(fd.getSize());
			entry.setModified(fd.getModifiedTime() * 1000L);
			entry.setPermissions(fd.getPermissions());
			entry.setOwner(fd.getOwner());
			entry.setGroup(fd.getGroup());
		}
		return entry;
	}

	public synchronized FolderNode listDirectory(String dir) throws Exception {
		int mark = RemoteFileClient.getState();
		if (!dir.equals("")) {
		}

		Stoppable session = getSession();
		Vector<DirectoryEntry> listEntries = session.list(dir);
		List<FileEntry2> files = new Vector<FileEntry2>();
		List<FolderNode> localFiles = new Vector<FolderNode>();
		FolderNode root = new FolderNode();
		root.setChecked(false);
		root.setPath(dir);
		ArrayList<String> remote = new ArrayList<String>();
		for (DirectoryEntry f : listEntries) {
			if (!f.getName().equals("")
					&& !f.getName().equals(strings[20])
					&& f.getAttributes().isLink()) {
				String target = dir;
				if (!target.endsWith(""))
					target = target + "";
				remote.add(target + f.getName());
			}
			if (mark == 0) {
				org.support.AppException.setFlags(new int[3]);
				break;
			}
		}
		HashMap entries = getSession()
				.statAll(remote);
		for (DirectoryEntry entry : listEntries) {
			FileAttributes fd = entry.getAttributes();
			if (fd.isDirectory()) {
				if (entry.getName().equals("")
						|| entry.getName()
								.equals(strings[20])) {
					if (mark == 0)
						break;
					continue;
				}
				FolderNode d = new FolderNode();
				d.setChecked(false);
				d.setName(entry.getName());
				String target = dir;
				if (!target.endsWith(""))
					target = target + "";
				String path = target + entry.getName();
				d.setPath(path);
				d.setModified(entry.getAttributes().getModifiedTime() * 1000L);
				d.setPermissions(entry.getAttributes().getPermissions());
				d.setOwner(entry.getAttributes().getOwner());
				d.setGroup(entry.getAttributes().getGroup());
				d.setExtended(entry.getAttributes().getExtended());
				localFiles.add(d);
				if (mark != 0)
					continue;
			}
			if (entry.getAttributes().isFile()) {
				FileEntry2 f = new FileEntry2();
				f.setChecked(false);
				f.setName(entry.getName());
				String target = dir;
				if (!target.endsWith(""))
					target = target + "";
				String path = target + entry.getName();
				f.setPath(path);
				f.setSize(entry.getAttributes().getSize());
				f.setModified(entry.getAttributes().getModifiedTime() * 1000L);
				f.setPermissions(entry.getAttributes().getPermissions());
				f.setOwner(entry.getAttributes().getOwner());
				f.setGroup(entry.getAttributes().getGroup());
				f.setExtended(fd.getExtended());
				files.add(f);
				if (mark != 0)
					continue;
			}
			if (entry.getAttributes().isLink()) {
				String target = dir;
				if (!target.endsWith(""))
					target = target + "";
				String path = target + entry.getName();
				FileAttributes ad = (FileAttributes) entries.get(path);
				if ((ad != null) && (ad.isDirectory())) {
					FolderNode d = new FolderNode();
					d.setLink(true);
					d.setChecked(false);
					d.setName(entry.getName());
					d.setPath(path);
					d.setModified(ad.getModifiedTime() * 1000L);
					d.setPermissions(ad.getPermissions());
					d.setOwner(ad.getOwner());
					d.setGroup(entry.getAttributes().getGroup());
					d.setExtended(fd.getExtended());
					localFiles.add(d);
					if (mark != 0)
						continue;
				}
				if ((ad != null) && (ad.isFile())) {
					FileEntry2 f = new FileEntry2();
					f.setLink(true);
					f.setChecked(false);
					f.setName(entry.getName());
					f.setPath(path);
					f.setSize(ad.getSize());
					f.setModified(ad.getModifiedTime() * 1000L);
					f.setPermissions(ad.getPermissions());
					f.setOwner(ad.getOwner());
					f.setGroup(entry.getAttributes().getGroup());
					f.setExtended(fd.getExtended());
					files.add(f);
					if (mark != 0)
						continue;
				}
				if (mark != 0)
					continue;
			}
			FolderNode d = new FolderNode();
			d.setChecked(false);
			d.setName(entry.getName());
			String target = dir;
			if (!target.endsWith(""))
				target = target + "";
			d.setPath(target + entry.getName());
			d.setModified(entry.getAttributes().getModifiedTime() * 1000L);
			localFiles.add(d);
			if (mark == 0)
				break;
		}
		Collator collator = Collator.getInstance(Locale.CHINA);
		Collections.sort(localFiles, new CollatorComparator6(
				this, collator));
		Collections.sort(files, new CollatorComparator(this,
				collator));
		root.setFiles(files);
		root.setFolders(localFiles);
		return root;
	}

	Stoppable takeSessionInternal() throws ConnectionException {
		SessionChannel factory = this.connection.openChannel(
				strings[7]);
		factory.connect();
		return (Stoppable) factory;
	}

	@Override
	public void onEvent(ConfigHolder2 profile) {
	}

	public String getSessionKey() {
		return this.sessionKey;
	}

	public Stoppable takeSession() throws Exception {
		hashCode();
		connect();
		Stoppable entry = this.pendingSessions.take();
		Log.debug(
				strings[15]
						+ this.pendingSessions.size());
		return entry;
	}

	public void putSession(Stoppable stoppable) throws Exception {
		connect();
		this.pendingSessions.put(stoppable);
		Log.debug(
				strings[5]
						+ this.pendingSessions.size());
	}

	public boolean isConnected() {
		if (this.connection == null)
			return false;
		if (this.connection.isActive())
			return false;
		if (this.connection.isPending()) {
			return false;
		}
		return true;
	}

	public Connection2 getConnection() {
		return this.connection;
	}

	public void setConnection(Connection2 connection) {
		this.connection = connection;
	}

	public boolean getEnabled() {
		return this.enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public SessionPanel2 getListener() {
		return this.listener;
	}

	public void setListener(SessionPanel2 listener) {
		this.listener = listener;
	}

	public ProfileConfig2 getSettings() {
		return this.settings;
	}

	public void setSettings(ProfileConfig2 settings) {
		this.settings = settings;
	}

	public void reset() {
		this.sessionKey = null;
		this.settings = null;
		this.connection = null;
		this.session = null;
		this.pendingSessions = null;
		this.listener = null;
		this.lock = null;
		this.lastConnection = null;
	}

	public void scheduleRelease() {
		AppContext2.executor.schedule(new ReleaseTask(this),
				AppPaths.releaseDelay);
	}

	private static int state = 15;
	private static final String[] strings;

	// builds the string table from two length-prefixed, XOR-encoded blocks
	static {
		String[] data = new String[21];
		int iterator = 0;
		String input = "";
		int length = input.length();
		char block = '\u0006';
		int position = -1;
		do {
			position++;
			data[iterator++] = decode(input.substring(position, position + block), 5);
			position += block;
			if (position < length)
				block = input.charAt(position);
		} while (position < length);
		input = "";
		length = input.length();
		block = '\u0005';
		position = -1;
		do {
			position++;
			data[iterator++] = decode(input.substring(position, position + block), 78);
			position += block;
			if (position < length)
				block = input.charAt(position);
		} while (position < length);

		strings = data;
	}

	private static String decode(String chunk, int key) {
		char[] chars = chunk.toCharArray();
		for (int j = 0; j < chars.length; j++) {
			int mask;
			switch (j % 7) {
			case 0:
				mask = 90;
				break;
			case 1:
				mask = 97;
				break;
			case 2:
				mask = 122;
				break;
			case 3:
				mask = 26;
				break;
			case 4:
				mask = 124;
				break;
			case 5:
				mask = 10;
				break;
			default:
				mask = 53;
				break;
			}
			chars[j] = (char) (chars[j] ^ (key ^ mask));
		}
		return new String(chars).intern();
	}

	public static void setState(int s) {
		state = s;
	}

	public static int getState() {
		return state;
	}

	public static int getRetryDelay() {
		int m = RemoteFileClient.getState();
		if (m == 0)
			return 30;
		return 0;
	}
}
