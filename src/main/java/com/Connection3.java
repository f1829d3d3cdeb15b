/*
 * Connection contract: open it with a spec, host, port and timeout, then use its streams or
 * socket, then close it.
 */
package com;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public interface Connection3 {
	public void open(ConnectionSpec parameters, String host, int port,
			int timeOut) throws Exception;

	public InputStream getInputStream();

	public OutputStream getOutputStream();

	public Socket getSocket();

	public void close();
}
