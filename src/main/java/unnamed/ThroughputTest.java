/*
 * Measures throughput on the shared connection. It opens the connection, sets the receive timeout
 * and threshold to 100, starts a reader thread twice, then writes 10-byte slices of sendBuffer at
 * 50 ms intervals. Afterwards it checks the volatile statics finished, errorCount, startTime and
 * endTime, which are read across threads, and reports the first broken limit through fail. The
 * message table is filled by the static initializer before any method runs.
 */
package unnamed;

public class ThroughputTest extends DebugFlags2 {

    private static final String[] messages;

    static volatile boolean finished;

    static volatile int errorCount = 0;

    static volatile long startTime;

    static volatile long endTime;

    static byte[] sendBuffer = new byte[1000];

    static byte[] receiveBuffer = new byte[sendBuffer.length];

    static void startWorker() throws Exception {
        Thread thread = new Thread(new StreamReadTask());
        boolean printing = !isSilent();
        // Reset before start so the wait loop below cannot see a true left from an earlier run.
        finished = false;
        thread.setPriority(Thread.MAX_PRIORITY);
        thread.start();

        // Polls every 10 ms until finished turns true; when isSilent() is true it returns after
        // one poll without waiting.
        while (!finished) {
            Thread.sleep(10L);

            if (!printing) {
                break;
            }
        }
    }

    static void measureThroughput() throws Exception {
        boolean printing = !isVerbose();

        try {
            final int interval = 50;
            final int packetSize = 10;
            final int numPackets = 100;
            final int numIterations = 1000;

            printHeader(messages[6]);

            connect();
            output = connection.getOutputStream();
            input = connection.getInputStream();
            connection.setReceiveTimeout(numPackets);
            connection.setReceiveThreshold(numPackets);

            startWorker();
            sleep(500);

            // After the first worker and a 500 ms pause, finished must still be false.
            if (finished) {
                fail(messages[2]);
            }

            startWorker();

            int counter = 0;
            boolean printingDisabled;

            // Up to 1000 writes; the loop leaves after the first write when isVerbose() is false,
            // and otherwise keeps going only while finished reads true.
            while (true) {
                if (counter >= numIterations) {
                    printingDisabled = finished;
                    break;
                }

                output.write(sendBuffer, 0, packetSize);

                sleep(interval);

                printingDisabled = finished;

                if (printing) {
                    break;
                }

                if (!printingDisabled) {
                    printingDisabled = finished;
                    break;
                }

                counter = counter + 1;
            }

            if (printingDisabled) {
                fail(messages[4]);
            }

            // errorCount must have reached at least numPackets (100).
            if (errorCount < numPackets) {
                fail(messages[0] + errorCount);
            }

            if (finished) {
                fail(messages[7]);
            }

            int elapsed = (int) (endTime - startTime);
            // With these constants the limit is (100 / 10 + 2) * 50 = 600 ms.
            int maxTime = (numPackets / packetSize + 2) * interval;

            if (elapsed > maxTime) {
                fail(messages[3] + maxTime + messages[1] + elapsed + messages[5]);
            }

            newline();
        }
        finally {
            // Runs on every exit, including fail, so the connection is always released.
            disconnect();
        }
    }

    static {
        // Decodes the message table from its two encoded parts.
        String[] arrStr = new String[8];
        int offset = 0;
        String lenBytes = "";
        int len = "".length();
        int n = '&';
        int byteIndex = -1;
        int key = 4;
        boolean lastPart = false;
        while (true) {
            byteIndex++;
            final char[] src = lenBytes.substring(byteIndex, byteIndex + n).toCharArray();
            for (int ii = 0; ii < src.length; ii++) {
                // Each char is XORed with key and one of seven constants chosen by position modulo
                // 7.
                src[ii] ^= key ^ ((ii % 7) == 0 ? 43
                        : (ii % 7) == 1 ? 85
                        : (ii % 7) == 2 ? 90
                        : (ii % 7) == 3 ? 26
                        : (ii % 7) == 4 ? 49
                        : (ii % 7) == 5 ? 82 : 85);
            }
            arrStr[offset++] = new String(src).intern();
            // Each next char gives the following segment's length; after the first part, one
            // switch to the second part's length and key follows, then the loop stops.
            if ((byteIndex += n) < len) {
                n = lenBytes.charAt(byteIndex);
                continue;
            }
            if (lastPart) {
                break;
            }
            lenBytes = "";
            len = "".length();
            n = '"';
            byteIndex = -1;
            key = 70;
            lastPart = true;
        }
        messages = arrStr;
    }
}
