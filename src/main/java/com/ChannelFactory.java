package com;

import java.io.IOException;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.nio.file.Path;

/**
 * Opens socket channels bound to a file-system path (client and server side).
 */
public interface ChannelFactory {

  SocketChannel connect(Path path) throws IOException;

  ServerSocketChannel openServer(Path path) throws IOException;
}
