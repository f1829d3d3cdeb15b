package unnamed;

public class SerialLoopbackTest extends DebugFlags2 {

    private static final String[] messages;

    private static final int[] dataBitCounts;
    private static final int[] parityCodes;
    private static final int[] flowControlCodes;

    private static final int[] altDataBitCounts;
    private static final int[] altParityCodes;
    private static final int[] altFlowControlCodes;

    private static final int[] altBitMasks;
    private static final int[] bitMasks;

    static void runFull() throws Exception {
        runSuite(true);
    }

    static void runSuite(boolean extended) throws Exception {
        boolean printing = !isSilent();

        try {
            printHeader(messages[3]);
            connect();

            int[] flowTable;
            int[] parityTable;
            int[] bitsTable;
            int[] maskTable;

            if (extended && printing) {
                flowTable = altFlowControlCodes;
                parityTable = altParityCodes;
                bitsTable = altDataBitCounts;
                maskTable = altBitMasks;
            }
            else {
                flowTable = flowControlCodes;
                parityTable = parityCodes;
                bitsTable = dataBitCounts;
                maskTable = bitMasks;
            }

            System.out.println();

            int counter = 0;

            for (int flowIndex = 0; flowIndex < flowTable.length; flowIndex++) {

                // Leaves without disconnecting.
                if (!printing) {
                    return;
                }

                for (int parityIndex = 0; parityIndex < parityTable.length; parityIndex++) {

                    for (int bitsIndex = 0; bitsIndex < bitsTable.length; bitsIndex++) {

                        connection.setReceiveTimeout(10000);
                        connection.setReceiveThreshold(256);

                        try {
                            String dataDesc = "";
                            switch (bitsTable[bitsIndex]) {
                            case 5: dataDesc = ""; break;
                            case 6: dataDesc = ""; break;
                            case 7: dataDesc = ""; break;
                            case 8: dataDesc = ""; break;
                            }

                            String parityDesc = "";
                            switch (parityTable[parityIndex]) {
                            case 1 : parityDesc = "";
                            break;
                            case 2 : parityDesc = "";
                            break;
                            case 3 : parityDesc = messages[7];
                            break;
                            }

                            String flowDesc = "";
                            switch (flowTable[flowIndex]) {
                            case 0 : flowDesc = "";
                            break;
                            case 1 : flowDesc = "";
                            break;
                            case 2 : flowDesc = "";
                            break;
                            case 3 : flowDesc = "";
                            break;
                            case 4 : flowDesc = "";
                            break;
                            }

                            counter++;

                            printHeader(messages[0]
                                    + counter
                                    + messages[5]
                                    + dataDesc
                                    + messages[8]
                                    + parityDesc
                                    + messages[1]
                                    + flowDesc);

                            connection.setPortParams(
                                    19200, bitsTable[bitsIndex], parityTable[parityIndex], flowTable[flowIndex]);

                            sleep(100);

                            byte[] writeBuffer = new byte[256];
                            byte[] readBuffer = new byte[writeBuffer.length];

                            for (int i = 0; i < writeBuffer.length; i++) {
                                writeBuffer[i] = (byte) i;
                            }

                            output = connection.getOutputStream();
                            input = connection.getInputStream();

                            System.currentTimeMillis();
                            output.write(writeBuffer);

                            int count = 0;

                            do {
                                count += input.read(
                                        readBuffer, count, readBuffer.length - count);
                            } while (count < readBuffer.length);

                            if (count != writeBuffer.length) {
                                fail(messages[4], writeBuffer.length, count);
                            }

                            int written = writeBuffer.length;

                            // Positions up to the mask must match exactly; beyond it only
                            // 7- and 8-bit settings are checked against the masked value.
                            for (int i = 0; i < writeBuffer.length; i++) {
                                if (i <= maskTable[bitsIndex]) {
                                    if (readBuffer[i] != writeBuffer[i]) {
                                        fail(messages[10], writeBuffer[i], readBuffer[i]);
                                    }
                                    continue;
                                }

                                if (bitsTable[bitsIndex] >= 7) {
                                    int expected = writeBuffer[i] & maskTable[bitsIndex];

                                    if (readBuffer[i] != expected) {
                                        fail(messages[9], expected, readBuffer[i]);
                                    }
                                }
                            }

                            if (count < written) {
                                fail(messages[6], count);
                            }
                            newline();
                        }
                        catch (LoopbackException e) {
                            printLine(messages[2] + e.getMessage());
                        }
                    }
                }
            }

        }
        catch (Throwable e) {
            disconnect();
            throw e;
        }
        disconnect();
    }

    static {
        // Decodes the message table from its two encoded parts.
        String[] arrStr = new String[11];
        int offset = 0;
        String lenBytes = "";
        int len = "".length();
        int n = '\u0006';
        int byteIndex = -1;
        int key = 48;
        boolean lastPart = false;
        while (true) {
            byteIndex++;
            final char[] src = lenBytes.substring(byteIndex, byteIndex + n).toCharArray();
            for (int ii = 0; ii < src.length; ii++) {
                src[ii] ^= key ^ ((ii % 7) == 0 ? 49
                        : (ii % 7) == 1 ? 31
                        : (ii % 7) == 2 ? 13
                        : (ii % 7) == 3 ? 64
                        : (ii % 7) == 4 ? 72
                        : (ii % 7) == 5 ? 121 : 98);
            }
            arrStr[offset++] = new String(src).intern();
            if ((byteIndex += n) < len) {
                n = lenBytes.charAt(byteIndex);
                continue;
            }
            if (lastPart) {
                break;
            }
            lenBytes = "";
            len = "".length();
            n = ':';
            byteIndex = -1;
            key = 122;
            lastPart = true;
        }
        messages = arrStr;

        flowControlCodes = new int[] {
            0, 1, 2
        };

        parityCodes = new int[] {
            1
        };

        dataBitCounts = new int[] {
            8
        };

        bitMasks = new int[] {
                0xff,
        };

        altFlowControlCodes = new int[] {
            0, 1, 2, 3, 4
        };

        altParityCodes = new int[] {
            1, 3, 2
        };

        altDataBitCounts = new int[] {
        };

        altBitMasks = new int[] {
        };
    }
}
