package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;

class ServerConnectionTask implements Runnable {
	final ServerConnection connection;
	private final ServerInfo serverInfo;

	ServerConnectionTask(ServerConnection conn, ServerInfo srvInfo) {
		connection = conn;
		serverInfo = srvInfo;
	}

	@Override
	public void run() {
			String[] s = ClassCheck.loadNames();
			connection.host = serverInfo.getHost();
			try {
				connection.address = InetAddress.getByName(connection.host);
			} catch(UnknownHostException e) {
				e.printStackTrace();
			}
			connection.port = serverInfo.getPort();
			if(!connection.connected) {
				connection.disconnect();
				if(s == null)
				return;
			}
			connection.connect();
	}
}
