package unnamed;

import java.io.IOException;
import java.net.DatagramPacket;

import org.guard.WrappedException;

class UdpSignalReceiver extends Thread {
    private static final String token = decrypt2("");
    final AppContext owner;

    UdpSignalReceiver(AppContext n) {
        super();
        owner = n;
    }

    public void run() {
        byte[] buf = new byte[1024];

        WrappedException[] loaders = UserPreferences.getGuardArray();
        DatagramPacket packet = new DatagramPacket(buf, buf.length);
        while (true) {

            System.currentTimeMillis();
            try {
                owner.socket.receive(packet);
            } catch (IOException e) {
               
                if (loaders != null) {
                    break;
                }
            }
            buf = packet.getData();
            String data = new String(buf, 0, packet.getLength());

            if (data.equals(token)) {
                owner.signalReceived = true;
            }
        }
    }

    // Restores the encoded string constant
    private static String decrypt2(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 28;
                    break;
                case 1:
                    mask = 91;
                    break;
                case 2:
                    mask = 27;
                    break;
                case 3:
                    mask = 17;
                    break;
                case 4:
                    mask = 113;
                    break;
                case 5:
                    mask = 50;
                    break;
                default:
                    mask = 83;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (53 ^ mask));
        }
        return new String(chars).intern();
    }
}
