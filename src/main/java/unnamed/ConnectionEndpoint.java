/*
 * Holds a host, name, path and port as plain mutable values, set by the constructor and changed
 * through setters, with no checks on any of them.
 */
package unnamed;

public class ConnectionEndpoint {
	
	String host;
	String name;
	String path;
	int port;

	public ConnectionEndpoint(String host, String name, String path, int port) {
		this.host = host;
		this.name = name;
		this.path = path;
		this.port = port;
	}
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

}
