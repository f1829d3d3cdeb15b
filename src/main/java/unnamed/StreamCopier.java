/*
 * Copies data from a source to a sink in a read-then-write loop: one variant sends input-stream
 * chunks to a RemoteEndpoint, and the other writes SessionCipher reads to an OutputStream. A
 * throttle helper sleeps to cap a rate. Each copy loop reuses one buffer and, while
 * Concurrency.flags() is null, stops when a read returns 0 or less; exceptions are rethrown
 * unchanged.
 */
package unnamed;

import java.io.InputStream;
import java.io.OutputStream;

public class StreamCopier {
    int count;
    byte[] buffer;

    public void copy(InputStream input, RemoteEndpoint output, int bufSize,
                     StreamCopier ignored)
            throws Exception {

        String[] ca = Concurrency.flags();
        byte[] buffer = new byte[bufSize];

        // nowRead toggles between reading into buffer and sending what was read. A positive read
        // flips it to false, and the continue goes straight to the send branch.
        boolean nowRead = ca == null;
        int bytesRead = 0;

        boolean first = false;
        while (true) {
            try {
                if (nowRead) {
                    bytesRead = input.read(buffer);
                    if (bytesRead > 0) {
                        nowRead = false;
                        continue;
                    } else if (ca == null)
                        break;
                } else {
                    this.started = true;
                }
                if (!first)
                    first = true;

                output.send(buffer, 0, bytesRead);
                nowRead = true;
            } catch (Exception ex) {
                throw ex;
            }
        }
    }

    /**
     * Sleeps until at least 1000 * packet / pps milliseconds have passed since lastPause.
     */
    void throttle(long lastPause, int pps, int packet) {
        // Example: packet 500 at pps 1000 wants 500 ms. If 200 ms have passed since lastPause it
        // sleeps 300 ms; if 500 ms or more have passed it returns at once.
        long wantedDelta = (long) (1000f * packet / pps); // how long it should take at max
        long delta = System.currentTimeMillis() - lastPause;
        if (delta < wantedDelta) {
            try {
                Thread.sleep(wantedDelta - delta);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    int offset = -1;

    boolean started = false;

    public void copy(SessionCipher cs, OutputStream output,
                     Endpoint ignored) throws Exception {

        byte[] buffer = new byte[2000];
        int bytesRead = 0;
        String[] ca = Concurrency.flags();

        boolean nowRead = ca == null;

        boolean first = false;
        while (true) {
            try {
                if (nowRead) {
                    bytesRead = cs.read(buffer, 0, buffer.length);
                    if (bytesRead > 0) {
                        nowRead = false;
                        continue;
                    } else if (ca == null)
                        break;
                } else if (!first) {
                    first = true;
                    // Records the first chunk. The same array is refilled by later reads, so
                    // this.buffer shows the latest data while count keeps the first read's length.
                    this.buffer = buffer;
                    this.count = bytesRead;
                }
                output.write(buffer, 0, bytesRead);
                nowRead = true;
            } catch (Exception ex) {
                throw ex;
            }
        }
    }
}
