/*
 * Opens a server and a client on a socket file path through ChannelOpener, sends three bytes and
 * reads them on the accepted side. The try block closes all three channels, and finally removes
 * the socket file and then its directory.
 */
package com;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.ByteBuffer;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class UnixChannelsTest {

  @Test
  void serverAndClientExchangeBytesOverSocketPath() throws Exception {
    Path dir = Files.createTempDirectory("chan");
    Path path = dir.resolve("s.sock");
    ChannelFactory factory = new ChannelOpener();
    // The server must be listening before connect, and accept comes after connect, so declaration
    // order matters.
    try (ServerSocketChannel server = factory.openServer(path);
        SocketChannel client = factory.connect(path);
        SocketChannel accepted = server.accept()) {
      client.write(ByteBuffer.wrap(new byte[] {1, 2, 3}));
      ByteBuffer in = ByteBuffer.allocate(3);
      // A single read may return fewer bytes, so it loops until the buffer is full.
      while (in.hasRemaining()) {
        accepted.read(in);
      }
      assertEquals(6, in.get(0) + in.get(1) + in.get(2));
    } finally {
      // The socket file is removed first because a directory must be empty to be deleted.
      Files.deleteIfExists(path);
      Files.deleteIfExists(dir);
    }
  }
}
