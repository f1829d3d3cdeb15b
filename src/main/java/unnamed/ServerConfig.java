/*
 * A Serializable bean holding a server's port, timeout, host and username, plus a running flag, a
 * socket and a shared static int array.
 */
package unnamed;

import java.io.Serializable;
import java.net.ServerSocket;

public class ServerConfig implements Serializable {

	private static final long serialVersionUID = -1546325943977156647L;
	public int port;
	public int timeout;
	public String host;
	public String username;
	boolean running =false;
	/**
	 * ServerSocket does not implement Serializable, so this field must be null when an instance is
	 * serialized.
	 */
	ServerSocket socket;
	private static int[] buffer;

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public int getTimeout() {
		return timeout;
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public static void setBuffer(int[] buffer) {
		ServerConfig.buffer = buffer;
	}

	public static int[] getBuffer() {
		return buffer;
	}
	static {
		if (ServerConfig.getBuffer() == null)
			setBuffer(new int[5]);
	}
}
