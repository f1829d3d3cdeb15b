package unnamed;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Receives files over ZMODEM into a directory.
 */
public class ZModemSender {
    StreamSession session;
    private ResourceEntry file;
    private int offset = 0;
    private String fileName;
    private OutputStream fileOutput = null;
    private InputStream protocolInput;
    private OutputStream protocolOutput;

    public ZModemSender(StreamSession session, ResourceEntry file, InputStream inputStream, OutputStream outputStream) throws IOException {
        this.session = session;
        if (!file.isDirectory() || !file.exists()) {
            throw new FileNotFoundException(file.getName());
        }
        this.file = file;
        this.protocolInput = inputStream;
        this.protocolOutput = outputStream;
    }

    private ResourceEntry lookupFile() {
        return this.file.resolve(this.fileName);
    }

    private int getFileSize() {
        ResourceEntry file = this.lookupFile();
        return file.exists() ? (int) file.getLength() : 0;
    }

    // resumes an existing file only when its length matches the requested offset
    private void setOffset(int offset) throws IOException {
        ResourceEntry file = this.lookupFile();
        boolean append = false;
        if (offset != 0) {
            if (file.exists() && file.getLength() == offset) {
                append = true;
            } else {
                offset = 0;
            }
        }
        this.fileOutput = file.openAppendStream(append);
        this.offset = offset;
    }

    private void parseFileName(Crc16DataSubpacket subpacket) {
        StringBuilder buffer = new StringBuilder(128);
        byte[] payload = subpacket.getPayload();
        // the name ends at the first zero byte
        for (byte b : payload) {
            if (b == 0) {
                break;
            }
            buffer.append((char) b);
        }

        // only the last component of a sent path names the file in the directory
        this.fileName = baseName(buffer.toString());
    }

    private static String baseName(String name) {
        String result = "";
        for (String part : name.split("[/\\\\]")) {
            if (!part.isEmpty() && !part.equals(".") && !part.equals("..")) {
                result = part;
            }
        }
        return result;
    }

    private void writeData(Crc16DataSubpacket subpacket) throws IOException {
        this.fileOutput.write(subpacket.getPayload());
        this.offset += subpacket.getPayload().length;
    }

    private static final String[] messages;

    static {
        String[] decoded = new String[5];
        int count = 0;
        String source = "";
        int sourceLength = "".length();
        char partLength = '\u0006';
        int pos = -1;
        blocks:
        while (true) {
            int key = 46;
            pos++;
            String part = source.substring(pos, pos + partLength);
            int stage = -1;
            while (true) {
                char[] chars = part.toCharArray();
                for (int k = 0; k < chars.length; k++) {
                    int mask;
                    switch (k % 7) {
                        case 0:
                            mask = 48;
                            break;
                        case 1:
                            mask = 27;
                            break;
                        case 2:
                            mask = 14;
                            break;
                        case 3:
                            mask = 104;
                            break;
                        case 4:
                            mask = 82;
                            break;
                        case 5:
                            mask = 6;
                            break;
                        default:
                            mask = 27;
                            break;
                    }
                    chars[k] = (char) (chars[k] ^ (key ^ mask));
                }
                String value = new String(chars).intern();
                switch (stage) {
                    case 0:
                        decoded[count++] = value;
                        if ((pos += partLength) < sourceLength) {
                            partLength = source.charAt(pos);
                            break;
                        }
                        messages = decoded;
                        break blocks;
                    default:
                        decoded[count++] = value;
                        if ((pos += partLength) < sourceLength) {
                            partLength = source.charAt(pos);
                            continue blocks;
                        }
                        source = "";
                        sourceLength = "".length();
                        partLength = '\u000f';
                        pos = -1;
                        break;
                }
                key = 6;
                pos++;
                part = source.substring(pos, pos + partLength);
                stage = 0;
            }
        }
    }

    public void receive() {
        PacketReader reader = new PacketReader(this.protocolInput);
        ZmodemWriter writer = new ZmodemWriter(this.protocolOutput);
        TransferState state = TransferState.NOTHING;
        byte[] zrinitFlags = new byte[]{'\u0000', '\u0004', '\u0000', Escape.combine(Escape.ESCCTL, Escape.ESC8)};

        try {
            writer.write((messages[2]).getBytes());
            ZmodemPositionHeader tmpHeader = new ZmodemPositionHeader(ZmodemSession.HEX, ZmodemFrameType.ZRINIT, new byte[0]);
            writer.write(tmpHeader);
            Logger2.log(messages[1] + tmpHeader);
            ZmodemPositionHeader zrposHeader = new ZmodemPositionHeader(ZmodemSession.HEX, ZmodemFrameType.ZRPOS);
            writer.write(zrposHeader);
            Logger2.log(messages[0] + zrposHeader);
            int done = 0;
            int failures = 0;
            SessionContext packetHeader = null;

            while (done == 0) {
                if (this.session.isCancelled()) {
                    break;
                }
                try {
                    packetHeader = reader.readFrame();
                } catch (Exception e) {
                    e.printStackTrace();
                    ++failures;
                    if (failures >= 3) {
                        done = 1;
                        writer.write(new CancelBackspaceSequence());
                    }
                }
                if (packetHeader instanceof CancelBackspaceSequence) {
                    done = 1;
                }
                if (packetHeader instanceof EndOfSessionFrame) {
                    done = 1;
                }
                if (packetHeader instanceof ZmodemPositionHeader) {
                    ZmodemPositionHeader tmpDataHeader = (ZmodemPositionHeader) packetHeader;
                    Logger2.log(messages[3] + tmpDataHeader.getFrameType() + " " + packetHeader);
                    switch (SwitchMaps.frameTypeMap[tmpDataHeader.getFrameType().ordinal()]) {
                        case 1:
                            break;
                        case 2:
                            state = TransferState.FILENAME;
                            break;
                        case 3:
                            writer.write(new ZmodemPositionHeader(ZmodemSession.HEX, ZmodemFrameType.ZRINIT, zrinitFlags));
                            state = TransferState.NOTHING;
                            this.fileOutput.flush();
                            this.fileOutput.close();
                            this.fileName = null;
                            this.fileOutput = null;
                            break;
                        case 4:
                            this.setOffset(tmpDataHeader.getPosition());
                            state = TransferState.DATA;
                            break;
                        case 5:
                            writer.write(new ZmodemPositionHeader(ZmodemSession.HEX, ZmodemFrameType.ZFIN));
                            done = 1;
                            break;
                        default:
                            done = 1;
                            writer.write(new CancelBackspaceSequence());
                            break;
                    }
                }

                if (packetHeader instanceof Crc16DataSubpacket) {
                    Crc16DataSubpacket dataSubpacket = (Crc16DataSubpacket) packetHeader;
                    switch (SwitchMaps.transferStateMap[state.ordinal()]) {
                        case 1:
                            writer.write(new ZmodemPositionHeader(ZmodemSession.HEX, ZmodemFrameType.ZRINIT, zrinitFlags));
                            break;
                        case 2:
                            this.parseFileName(dataSubpacket);
                            writer.write(new ZmodemPositionHeader(ZmodemSession.HEX, ZmodemFrameType.ZRPOS, this.getFileSize()));
                            state = TransferState.NOTHING;
                            break;
                        case 3:
                            this.writeData(dataSubpacket);
                            switch (SwitchMaps.frameTypeMap[dataSubpacket.getType().ordinal()]) {
                                case 6:
                                    state = TransferState.NOTHING;
                                    writer.write(new ZmodemPositionHeader(ZmodemSession.HEX, ZmodemFrameType.ZACK, this.offset));
                                    break;
                                case 7:
                                    writer.write(new ZmodemPositionHeader(ZmodemSession.HEX, ZmodemFrameType.ZACK, this.offset));
                                    break;
                                case 8:
                                    state = TransferState.NOTHING;
                                    break;
                                default:
                                    break;
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        } catch (IOException e) {
            System.out.println(messages[4] + e.getMessage());
        }

    }
}
