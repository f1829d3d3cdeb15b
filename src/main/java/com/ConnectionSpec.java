package com;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * Makes the socket (and its streams) that a connection is opened over.
 */
public interface ConnectionSpec {

	Socket openSocket(String host, int port) throws IOException;

	InputStream openInput(Socket socket) throws IOException;

	OutputStream openOutput(Socket socket) throws IOException;
}
