/*
 * For mode 0, returns the socket's input and output streams as a two-element array in that order;
 * any other mode yields null.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;

public class SocketStreamProvider implements SocketReader {
    
    @Override
    public Object[] readPacket(int mode, Socket socket) throws IOException {
        return mode != 0 ? null : new Object[]{socket.getInputStream(), socket.getOutputStream()};
    }
}
