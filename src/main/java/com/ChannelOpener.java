/*
 * Opens blocking Unix-domain socket channels for a filesystem path, both as client connections and
 * as bound server channels. The constructor first checks that such a channel can be opened at all,
 * so a missing library or unsupported platform shows up as a ChannelException when the factory is
 * built rather than on first use.
 */
package com;

import java.io.IOException;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.nio.file.Path;

import org.newsclub.net.unix.AFUNIXServerSocketChannel;
import org.newsclub.net.unix.AFUNIXSocketAddress;
import org.newsclub.net.unix.AFUNIXSocketChannel;

public class ChannelOpener implements ChannelFactory {
  
  /**
   * NoClassDefFoundError is caught along with IOException, so AFUNIX classes that cannot be loaded
   * also become a ChannelException; try-with-resources closes the test channel.
   */
  public ChannelOpener() throws ChannelException {
    // only checks that a unix socket channel can be opened
    try (AFUNIXSocketChannel test = AFUNIXSocketChannel.open()) {
    } catch (IOException | NoClassDefFoundError e) {
      throw new ChannelException(errorMessage, e);
    }
  }
  
  @Override
  public SocketChannel connect(final Path path) throws IOException {
    final AFUNIXSocketAddress addr = AFUNIXSocketAddress.of(path);
    final AFUNIXSocketChannel conn = AFUNIXSocketChannel.open();
    // Blocking mode is set before connect, so connect returns only once the connection is
    // established instead of leaving it pending.
    conn.configureBlocking(true);
    conn.connect(addr);
    return conn;
  }
      
  @Override
  public ServerSocketChannel openServer(Path path) throws IOException {
    final AFUNIXSocketAddress addr = AFUNIXSocketAddress.of(path);
    final AFUNIXServerSocketChannel server = AFUNIXServerSocketChannel.open();
    server.configureBlocking(true);
    server.bind(addr);
    return server;
  }
  
  private static final String errorMessage;
  // decodes the error message
  static {
    // Each character is XORed with r and with a key picked by its position modulo 7, so the key
    // sequence repeats every seven characters.
    final char[] cs = "".toCharArray();
    final int r = 43;
    for (int k = 0; k < cs.length; k++) {
      int rk;
      switch (k%7) {
        case 0: rk=71;break;
        case 1: rk=67;break;
        case 2: rk=31;break;
        case 3: rk=29;break;
        case 4: rk=88;break;
        case 5: rk=6;break;
        default: rk=98;break;
      }
      cs[k] = (char)(cs[k] ^ r ^ rk);
    }
    errorMessage = new String(cs).intern();
  }
}
