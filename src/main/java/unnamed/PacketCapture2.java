package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.pcap4j.core.BpfProgram;
import org.pcap4j.core.NotOpenException;
import org.pcap4j.core.PcapAddress;
import org.pcap4j.core.PcapDumper;
import org.pcap4j.core.PcapHandle;
import org.pcap4j.core.PcapNativeException;
import org.pcap4j.core.PcapNetworkInterface;
import org.pcap4j.core.Pcaps;
import org.pcap4j.util.LinkLayerAddress;

public class PacketCapture2 {
    private static final String[] STRINGS = decodeStrings();
    static final int maxPackets = Integer.getInteger(STRINGS[27], Integer.MAX_VALUE);
    private static final boolean verbose = Boolean.getBoolean(STRINGS[8]);
    private static final String interfaceName = System.getProperty(STRINGS[34], "");
    private static final int captureSeconds = Integer.getInteger(STRINGS[6], 120);
    private static final int readTimeoutMillis = Integer.getInteger(STRINGS[25], 10);
    private static final int snapLength = Integer.getInteger(STRINGS[4], 65536);
    private static final boolean nanoTimestamps = Boolean.getBoolean(STRINGS[52]);
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat(STRINGS[10]);
    static final String outputFile = System.getProperty(STRINGS[46], STRINGS[39] + dateFormat.format(new Date()) + STRINGS[24]);

    private PacketCapture2() {
    }

    /**
     * Builds the string table from two packed blocks. Each block starts with a segment of a fixed
     * length; every following segment is preceded by a char holding its length.
     */
    private static String[] decodeStrings() {
        String[] table = new String[53];
        int count = decodeBlock(table, 0, "", '\u001a', 66);
        decodeBlock(table, count, "", '\u0005', 112);
        return table;
    }

    private static int decodeBlock(String[] table, int count, String packed, int firstLength, int key) {
        int length = firstLength;
        int pos = 0;
        while (true) {
            table[count++] = unscramble(packed.substring(pos, pos + length), key);
            pos += length;
            if (pos >= packed.length()) {
                return count;
            }
            length = packed.charAt(pos);
            pos++;
        }
    }

    private static String unscramble(String segment, int key) {
        int[] masks = {80, 96, 47, 20, 86, 100, 51};
        char[] chars = segment.toCharArray();
        for (int k = 0; k < chars.length; k++) {
            chars[k] = (char) (chars[k] ^ (key ^ masks[k % 7]));
        }
        return new String(chars).intern();
    }

    static void printUsage() {
        System.out.println(STRINGS[5]);
        System.out.println(STRINGS[21]);
        System.out.println(String.format(STRINGS[31], STRINGS[51], STRINGS[28]));
        System.out.println(String.format(STRINGS[47], STRINGS[44], STRINGS[40]));
        System.out.println(String.format(STRINGS[47], STRINGS[17], STRINGS[33]));
        System.out.println(String.format(STRINGS[47], STRINGS[29], STRINGS[0]));
        System.out.println(String.format(STRINGS[47], STRINGS[19], STRINGS[41]));
        System.out.println(String.format(STRINGS[47], STRINGS[43], STRINGS[2]));
        System.out.println(String.format(STRINGS[47], STRINGS[50], STRINGS[15]));
        System.out.println(STRINGS[35]);
    }

    public static void main(String[] args) throws PcapNativeException, NotOpenException, IOException {
        String filter = args.length != 0 ? args[0] : "";
        if (filter.isEmpty()) {
            System.out.println(STRINGS[36]);
            System.out.println(STRINGS[16]);
            printUsage();
        } else if (System.getProperty(STRINGS[8]) == null) {
            System.out.println(STRINGS[49]);
            printUsage();
        } else {
            System.out.println(STRINGS[12] + readTimeoutMillis);
            System.out.println(STRINGS[37] + snapLength);
            System.out.println(STRINGS[26] + nanoTimestamps);
            System.out.println(STRINGS[18] + captureSeconds);
            System.out.println(STRINGS[48] + verbose);
            System.out.println(STRINGS[3] + interfaceName);
            System.out.println(STRINGS[45] + filter);
            System.out.println("\n");
            PcapNetworkInterface nif;
            if (verbose) {
                nif = findInterfaceByName(interfaceName);
            } else if (interfaceName.isEmpty()) {
                try {
                    nif = selectInterface();
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            } else {
                nif = findInterfaceByName(interfaceName);
            }

            if (nif == null) {
                System.out.println(STRINGS[30]);
            } else {
                System.out.println(nif.getName() + "" + nif.getDescription() + "");
                PcapHandle.Builder builder = new PcapHandle.Builder(nif.getName()).snaplen(snapLength).promiscuousMode(PcapNetworkInterface.PromiscuousMode.PROMISCUOUS).timeoutMillis(readTimeoutMillis);
                if (nanoTimestamps) {
                    builder.timestampPrecision(PcapHandle.TimestampPrecision.NANO);
                }

                PcapHandle handle = builder.build();
                handle.setFilter(filter, BpfProgram.BpfCompileMode.OPTIMIZE);
                Runtime.getRuntime().addShutdownHook(new Thread(() -> {
                    File file = new File(outputFile);
                    try {
                        if (file.exists()) {
                            System.out.println(STRINGS[7] + file.getCanonicalPath());
                            return;
                        }
                        System.out.println(STRINGS[42] + file.getCanonicalPath());
                    } catch (IOException e) {
                    }
                }));
                CountDownLatch latch = new CountDownLatch(1);
                AtomicReference reference = new AtomicReference();
                Thread captureThread = new Thread(new PacketDumpTask(handle, latch, reference));
                captureThread.start();

                try {
                    latch.await((long) captureSeconds, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    // cleanup below still runs
                } finally {
                    captureThread.interrupt();
                    PcapDumper dumper = (PcapDumper) reference.get();
                    if (dumper != null) {
                        try {
                            dumper.close();
                        } catch (Exception e) {
                        }
                    }

                    try {
                        handle.close();
                    } catch (Exception e) {
                    }

                }

            }
        }
    }

    private static PcapNetworkInterface selectInterface() throws Exception {
        List interfaces = listInterfaces();
        printInterfaces();
        int index = 0;

        while (true) {
            print(String.format(STRINGS[11], interfaces.size() - 1));
            String input = readInput();
            if (input == null) {
                return null;
            }

            if (input.equals("")) {
                return null;
            }

            try {
                index = Integer.parseInt(input);
            } catch (NumberFormatException e) {
                print(STRINGS[1]);
                continue;
            }

            if (index >= 0 && index < interfaces.size()) {
                break;
            }
            print(STRINGS[38]);
        }

        return (PcapNetworkInterface) interfaces.get(index);
    }

    protected static void print(String text) throws IOException {
        System.out.print(text);
    }

    protected static String readInput() throws IOException {
        return new BufferedReader(new InputStreamReader(System.in)).readLine();
    }

    private static List<PcapNetworkInterface> listInterfaces() throws IOException {
        List<PcapNetworkInterface> interfaces;

        try {
            interfaces = Pcaps.findAllDevs();
        } catch (PcapNativeException e) {
            throw new IOException(e.getMessage());
        }

        if (interfaces == null || interfaces.isEmpty()) {
            throw new IOException(STRINGS[32]);
        } else {
            return interfaces;
        }
    }

    private static PcapNetworkInterface findInterfaceByName(String name) throws IOException {
        StringBuilder names = new StringBuilder();
        for (PcapNetworkInterface nif : listInterfaces()) {
            names.append(nif.getName()).append("");
            if (nif.getName().equals(name)) {
                return nif;
            }
        }

        printInterfaces();
        throw new IllegalArgumentException(STRINGS[13] + name);
    }

    private static void printInterfaces() throws IOException {
        List<PcapNetworkInterface> interfaces = listInterfaces();
        StringBuilder builder = new StringBuilder();
        int index = 0;

        for (PcapNetworkInterface nif : interfaces) {
            builder.append(STRINGS[9]).append(index).append(STRINGS[23]).append(nif.getName()).append("\n");
            if (nif.getDescription() != null) {
                builder.append(STRINGS[22]).append(nif.getDescription()).append("\n");
            }

            for (LinkLayerAddress linkAddress : nif.getLinkLayerAddresses()) {
                builder.append(STRINGS[20]).append(linkAddress).append("\n");
            }

            for (PcapAddress address : nif.getAddresses()) {
                builder.append(STRINGS[14]).append(address.getAddress()).append("\n");
            }

            builder.append("\n").append("\n");
            index++;
        }

        builder.append("\n");
        System.out.println(builder.toString());
    }
}
