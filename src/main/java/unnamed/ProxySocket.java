/*
 * A Socket subclass whose streams and options come from a ProxySocket2 connection, not from the
 * superclass. The public constructors work on a copy of the given proxy or
 * ProxySocket2.defaultProxy. If the proxy reports the target as direct, they open a plain socket;
 * otherwise they ask the proxy to connect and take the local host, address and port from its
 * RemoteEndpoint2 reply. Streams and option calls read the connection's fields, so they rely on
 * close() not having cleared it. The protected constructors take an existing ProxySocket2 as is
 * and do not connect.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;

import org.guard.WrappedException;

public class ProxySocket extends Socket {
   protected String localHost;
   protected InetAddress localAddress;
   protected int localPort;
   protected ProxySocket2 connection;
   protected InetAddress remoteAddress;
   protected int remotePort;
   protected String remoteHost;
   private Socket directSocket;
   /**
    * Text fragments used by toString, applyReply and connectSocket, selected by index.
    */
   private static final String[] strings;

   static {
      // decodes the string table, chunk by chunk, from two packed parts
      String[] decoded = new String[7];
      // count is the next free slot in decoded, and index sits one before the current chunk. The
      // first chunk length is fixed; each later length is the char that follows the previous
      // chunk.
      int count = 0;
      String packed = "";
      int packedLength = packed.length();
      char chunkLength = 6;
      int key = 44;
      int index = -1;
      boolean secondPart = false;

      while(true) {
         index++;
         char[] chars = packed.substring(index, index + chunkLength).toCharArray();

         for(int position = 0; position < chars.length; position++) {
            int mask;
            switch(position % 7) {
            case 0:
               mask = 103;
               break;
            case 1:
               mask = 27;
               break;
            case 2:
               mask = 37;
               break;
            case 3:
               mask = 25;
               break;
            case 4:
               mask = 25;
               break;
            case 5:
               mask = 124;
               break;
            default:
               mask = 6;
            }

            // Each character is XORed with key ^ mask, with mask chosen by position mod 7.
            chars[position] = (char)(chars[position] ^ (key ^ mask));
         }

         decoded[count++] = (new String(chars)).intern();
         // index now points at the next chunk's length char, and the index++ at the loop top steps
         // past it.
         index += chunkLength;
         if(index < packedLength) {
            chunkLength = packed.charAt(index);
            continue;
         }

         // The end of the first part switches to the second part, with its own key and first chunk
         // length; the end of the second part stops the loop.
         if(secondPart) {
            break;
         }

         packed = "";
         packedLength = packed.length();
         chunkLength = 22;
         index = -1;
         key = 43;
         secondPart = true;
      }

      strings = decoded;
   }

   public ProxySocket(String host, int port) throws ProtocolException, UnknownHostException {
      this(ProxySocket2.defaultProxy, host, port);
   }

   public ProxySocket(ProxySocket2 proxy, String host, int port) throws ProtocolException, UnknownHostException {
      super();
      // The guard only decides whether the direct branch returns early. When it is non-null, the
      // proxy connect below runs as well.
      WrappedException[] guard = RemoteEndpoint2.guardState();
      this.directSocket = null;

      if(proxy == null) {
         // A null proxy, including a null defaultProxy, raises ProtocolException(65536).
         throw new ProtocolException(65536);
      }

      // Everything after this point, including connectSocket's stream and control-socket
      // assignments, works on the object returned by proxy.copy().
      this.connection = proxy.copy();
      this.remoteHost = host;
      this.remotePort = port;
      if(this.connection.isDirectHost(this.remoteHost)) {
         // Resolved here because connectSocket connects by InetAddress.
         this.remoteAddress = InetAddress.getByName(host);
         this.connectSocket();
         if(guard == null) {
            return;
         }
      }

      // applyReply takes the local-side fields from the proxy's reply.
      RemoteEndpoint2 reply = this.connection.connectHost(host, port);
      this.applyReply(reply);
   }

   public ProxySocket(InetAddress address, int port) throws ProtocolException {
      this(ProxySocket2.defaultProxy, address, port);
   }

   public ProxySocket(ProxySocket2 proxy, InetAddress address, int port) throws ProtocolException {
      super();
      WrappedException[] guard = RemoteEndpoint2.guardState();
      this.directSocket = null;

      if(proxy == null) {
         throw new ProtocolException(65536);
      }

      this.connection = proxy.copy();
      this.remoteAddress = address;
      this.remotePort = port;
      // getHostName may perform a reverse lookup of the given address.
      this.remoteHost = address.getHostName();
      if(this.connection.isDirectAddress(this.remoteAddress)) {
         this.connectSocket();
         if(guard == null) {
            return;
         }
      }

      RemoteEndpoint2 reply = this.connection.connectAddress(address, port);
      this.applyReply(reply);
   }

   /**
    * Takes proxy without copying or connecting; the local address and port are read from its
    * control socket.
    */
   protected ProxySocket(String host, int port, ProxySocket2 proxy) {
      this.directSocket = null;
      this.remotePort = port;
      this.connection = proxy;
      this.localAddress = proxy.controlSocket.getLocalAddress();
      this.localPort = proxy.controlSocket.getLocalPort();
      this.remoteHost = host;
   }

   protected ProxySocket(InetAddress address, int port, ProxySocket2 proxy) {
      this.directSocket = null;
      this.remoteAddress = address;
      this.remotePort = port;
      this.connection = proxy;
      this.localAddress = proxy.controlSocket.getLocalAddress();
      this.localPort = proxy.controlSocket.getLocalPort();
      this.remoteHost = this.remoteAddress.getHostName();
   }

   /**
    * Ends the proxy session at most once: a second call finds connection null and does nothing.
    */
   public void close() throws IOException {
      if(this.connection != null) {
         this.connection.endSession();
      }

      this.connection = null;
   }

   public InputStream getInputStream() {
      return this.connection.input;
   }

   public OutputStream getOutputStream() {
      return this.connection.output;
   }

   public int getPort() {
      return this.remotePort;
   }

   public String getAddress() {
      return this.remoteHost;
   }

   public InetAddress getInetAddress() {
      // Resolved lazily from remoteHost and cached. A failed lookup returns null, and the next
      // call tries again.
      if(this.remoteAddress == null) {
         try {
            this.remoteAddress = InetAddress.getByName(this.remoteHost);
         } catch (UnknownHostException e) {
            return null;
         }
      }

      return this.remoteAddress;
   }

   public int getLocalPort() {
      return this.localPort;
   }

   public InetAddress getLocalAddress() {
      // Resolved lazily from localHost and cached; a failed lookup returns null.
      if(this.localAddress == null) {
         try {
            this.localAddress = InetAddress.getByName(this.localHost);
         } catch (UnknownHostException e) {
            return null;
         }
      }

      return this.localAddress;
   }

   public String getProxy() {
      return this.localHost;
   }

   public void setSoLinger(boolean on, int linger) throws SocketException {
      this.connection.controlSocket.setSoLinger(on, linger);
   }

   public int getLinger(int value) throws SocketException {
      return this.connection.controlSocket.getSoLinger();
   }

   public void setSoTimeout(int timeout) throws SocketException {
      this.connection.controlSocket.setSoTimeout(timeout);
   }

   public int getTimeout(int value) throws SocketException {
      return this.connection.controlSocket.getSoTimeout();
   }

   public void setTcpNoDelay(boolean on) throws SocketException {
      this.connection.controlSocket.setTcpNoDelay(on);
   }

   public boolean getTcpNoDelay() throws SocketException {
      return this.connection.controlSocket.getTcpNoDelay();
   }

   public String toString() {
      // For a direct socket, one fragment plus the plain socket. For a proxied socket, the
      // connection, remote host, remote port and local port, separated by fixed fragments.
      return this.directSocket != null?strings[1] + this.directSocket:strings[3] + this.connection + "" + strings[2] + this.remoteHost + strings[0] + this.remotePort + strings[6] + this.localPort;
   }

   /**
    * If the reply host equals strings[4], the proxy's own address becomes the local address;
    * otherwise the reply's host and address are used. With a non-null guard both branches run, so
    * the reply's values win.
    */
   private void applyReply(RemoteEndpoint2 reply) throws ProtocolException {
      WrappedException[] guard = RemoteEndpoint2.guardState();

      this.localPort = reply.localPort;
      if(reply.host.equals(strings[4])) {
         this.localAddress = this.connection.proxyAddress;
         this.localHost = this.localAddress.getHostName();
         if(guard == null) {
            return;
         }
      }

      this.localHost = reply.host;
      this.localAddress = reply.address;
   }

   private void connectSocket() throws ProtocolException {
      try {
         // On success, the connection's streams and control socket are replaced by this plain
         // socket's, so later option calls act on it.
         this.directSocket = new Socket(this.remoteAddress, this.remotePort);
         this.connection.output = this.directSocket.getOutputStream();
         this.connection.input = this.directSocket.getInputStream();
         this.connection.controlSocket = this.directSocket;
         this.localAddress = this.directSocket.getLocalAddress();
         this.localPort = this.directSocket.getLocalPort();
      } catch (IOException e) {
         // Any I/O failure becomes ProtocolException(458752), with the cause text appended to a
         // fixed fragment.
         throw new ProtocolException(458752, strings[5] + e);
      }
   }
}
