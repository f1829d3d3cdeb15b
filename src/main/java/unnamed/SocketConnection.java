/*
 * Holds the state of one client connection: a primary socket and a control socket, data and
 * control streams, send and receive queues with sequence counters, and separate lock objects.
 * start() runs a ConfigTask built around this connection on a thread pool shared by all instances.
 * Shutdown goes through closeSockets(), which closes the sockets only once. The status callbacks
 * do nothing here.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SocketConnection implements StatusCallback {
	Socket primarySocket;
	Socket controlSocket;
	public DataInputStream controlIn;
	public DataOutputStream controlOut;
	public DataInputStream dataIn;
	public DataOutputStream dataOut;
	Object sendLock = new Object();
	Object receiveLock = new Object();
	Object stateLock = new Object();
	Object queueLock = new Object();

	ArrayList<byte[]> sendQueue = new ArrayList<byte[]>();
	ArrayList<byte[]> receiveQueue = new ArrayList<byte[]>();
	byte[] pendingBytes = new byte[0];
	int sendSequence = 1;
	int receiveSequence = 1;
	boolean closedFlag = false;
	boolean pausedFlag = false;
	boolean reconnectingFlag = false;
	boolean busyFlag = false;
	boolean idleFlag = false;
	boolean authenticatedFlag = false;
	boolean verboseFlag = false;

	/**
	 * Each instance starts from the shared default decoded in the static block at class load.
	 */
	String key = defaultKey;
	String user = "";
	static int instanceCount = 0;
	Random random = new Random();

	long lastActivity;

	static int totalCount = 0;

	/**
	 * This is the flag that isClosed() reports and closeSockets() checks and sets.
	 */
	boolean closed = false;

	/**
	 * Stamped when the object is constructed; resetStartTime() stamps it again.
	 */
	long startTime = System.currentTimeMillis();

	/**
	 * A cached pool creates threads on demand and reuses idle ones for every instance's start().
	 */
	static ExecutorService executor = Executors.newCachedThreadPool();

	Socket dataSocket;
	Socket socket;
	/**
	 * Stays -1 until setSessionId is called.
	 */
	int sessionId = -1;

	String host = null;

	private static final String defaultKey;

	public void setControlSocket(Socket socket) {
		controlSocket = socket;
	}

	public void setLastActivity(long lastActivity) {
		this.lastActivity = lastActivity;
	}

	public boolean isClosed() {
		return closed;
	}

	public long getStartTime() {
		return startTime;
	}

	void resetStartTime() {
		startTime = System.currentTimeMillis();
	}

	public long getLastActivity() {
		return lastActivity;
	}

	public void close() {
		closeSockets(true);
	}

	/**
	 * The flag is set before anything is closed, so a second call returns at once. Each
	 * IOException is only printed, so a failure on the primary socket still lets the control
	 * socket close. Passing false leaves the control socket open. Both sockets must be set before
	 * this runs, because they are used directly.
	 */
	public void closeSockets(boolean closeControl) {
		if (closed)
			return;

		closed = true;

		try {
			primarySocket.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		if (closeControl) {
			try {
				controlSocket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	void disconnect() {
		close();
	}

	public void start() {
		ConfigTask task = new ConfigTask(this);
		executor.execute(task);
	}

	@Override
	public void onUpdate() {
	}

	public Socket getDataSocket() {
		return dataSocket;
	}

	public void setDataSocket(Socket socket) {
		dataSocket = socket;
	}

	public Socket getSocket() {
		return socket;
	}

	public void setSocket(Socket socket) {
		this.socket = socket;
	}

	public int getSessionId() {
		return sessionId;
	}

	public void setSessionId(int sessionId) {
		this.sessionId = sessionId;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	@Override
	public void onStatus(String status) {
	}

	static {
		// Each char is XOR-ed with a fixed value combined with a pattern that repeats every seven
		// positions.
		final char[] chars = "".toCharArray();
		for (int index = 0; index < chars.length; index++) {
			chars[index] = (char) (chars[index] ^ (24
					^ (index % 7 == 0 ? 51 : index % 7 == 1 ? 112 : index % 7 == 2 ? 45 : index % 7 == 3 ? 88 : index % 7 == 4 ? 29 : index % 7 == 5 ? 113 : 14)));
		}
		defaultKey = new String(chars).intern();
	}
}
