/*
 * Hands an accepted socket to a new TunnelHandler, configured from the ServerConfig registered for
 * the listening port and from the application's root, config and log paths.
 */
package unnamed;

import java.net.Socket;

class SocketForwarder implements Runnable
{
	SocketForwarder(ConnectionAcceptor2 acceptor, Socket socket)
	{
		server = acceptor;
		this.socket = socket;
	}

	public void run()
	{
		int port = server.serverSocket.getLocalPort();
		ServerConfig cfg = server.owner.configs.get(port);
		// When no config exists for this port, the method returns and leaves the socket untouched.
		if (cfg == null)
			return;

		TunnelHandler handler = new TunnelHandler(AppPaths.rootPath,
				AppPaths.configPath, cfg.host, cfg.timeout, null,
				AppPaths.logPath);
		handler.handle(socket);
	}

	final ConnectionAcceptor2 server;
	final Socket socket;
}
