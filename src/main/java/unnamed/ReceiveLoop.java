package unnamed;

import java.io.IOException;
import java.net.DatagramPacket;

class ReceiveLoop implements Runnable {
  final ServerConnection receiver;

  ReceiveLoop(ServerConnection receiver) {
    this.receiver = receiver;
  }

  @Override
  public void run() {
    String[] flags = Concurrency.getFlags();
    try {
      // with flags present the first packet is read before the running check,
      // and the loop never ends once the connection stops running
      boolean skipCheck = flags != null;
      while (true) {
        while (skipCheck || this.receiver.running) {
          skipCheck = false;
          byte[] buf = new byte[1500];
          DatagramPacket recv = new DatagramPacket(buf, buf.length);
          this.receiver.socket.receive(recv);
          this.receiver.handlePacket(recv);
          if (recv.getLength() > ServerConnection.maxPacketLength) {
            ServerConnection.maxPacketLength = recv.getLength();
          }
        }
        if (flags == null) {
          break;
        }
      }
    } catch (IOException ex) {
      return;
    } finally {
      this.receiver.close();
    }
  }
}
