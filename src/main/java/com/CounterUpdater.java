package com;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import org.support.AppException;

public class CounterUpdater {

    private static final String fileSeparator = File.separator;
    private static final String counterFilePath;
    private static final String statsFilePath;
    private static final String[] strings;

    public static void main(String[] args) throws IOException {
        boolean disabled = LazyResourceHolder.isDisabled();
        LazyResourceHolder.register();
        boolean checkRestart = true;
        if (args.length == 0 || args[0].equals(strings[11]) || args[0].equals(strings[0])) {
            if (args.length == 0 || args[0].equals(strings[7])) {
                updateCounter(1);
            } else {
                updateCounter(-1);
            }
            checkRestart = !disabled;
        }
        if (checkRestart && args[0].equals(strings[12])) {
            updateCounter(-1);
            updateCounter(1);
        }
        if (AppException.current() != null) {
            LazyResourceHolder.setEnabled(!disabled);
        }
    }

    private static void updateCounter(int increment) throws IOException {
        File counterFile = new File(counterFilePath);

        Properties props = new Properties();
        FileInputStream fis = new FileInputStream(counterFile);
        props.load(fis);
        fis.close();

        String key = strings[4];
        String valueKey = strings[5];

        int currentValue = Integer.parseInt(props.getProperty(valueKey));
        props.setProperty(key, "" + (currentValue + increment));

        FileOutputStream fos = new FileOutputStream(counterFile);
        props.store(fos, null);
        fos.close();
        File stateFile = new File(statsFilePath);
        VersionInfo version = (VersionInfo) DescriptorReader.readXml(stateFile);
        version.setMinor(version.getMinor() + increment);
        version.setTimestamp(System.currentTimeMillis());
        DescriptorReader.saveToFile(version, stateFile);
    }

    static {
        String[] decoderTable = new String[16];
        int tableIndex = 0;
        String packedData = "";
        int dataLen = "".length();
        int stringLen = '\u0009';
        int key = 62;
        boolean secondPart = false;
        int readPos = -1;
        outer:
        while (true) {
            readPos++;
            String fragment = packedData.substring(readPos, readPos + stringLen);
            char[] chars = fragment.toCharArray();

            int charPos = 0;
            while (true) {
                if (chars.length <= charPos) {
                    String decodedString = String.valueOf(chars).intern();

                    decoderTable[tableIndex++] = decodedString;

                    readPos += stringLen;
                    if (readPos >= dataLen) {
                        if (secondPart) {
                            break outer;
                        }
                        // the remaining strings are packed separately with another key
                        packedData = "";
                        dataLen = "".length();
                        stringLen = '\u0004';
                        readPos = -1;
                        key = 16;
                        secondPart = true;
                        break;
                    }

                    stringLen = packedData.charAt(readPos);
                    break;
                }

                chars[charPos] = (char) (chars[charPos] ^ (key ^ (charPos % 7 != 0
                        ? charPos % 7 != 1
                        ? charPos % 7 != 2
                        ? charPos % 7 != 3
                        ? charPos % 7 != 4
                        ? charPos % 7 != 5 ? 54 : 27
                        : 18
                        : 75
                        : 9
                        : 73
                        : 25)));
                charPos++;
            }
        }

        strings = decoderTable;

        StringBuilder sb1 = new StringBuilder();
        counterFilePath = sb1.append(strings[3]).
                append(fileSeparator).append(strings[13]).toString();

        statsFilePath = strings[1] + fileSeparator + strings[10] + fileSeparator +
                strings[15] + fileSeparator +
                strings[6] + fileSeparator +
                strings[14] + fileSeparator +
                strings[9] + fileSeparator +
                strings[2] + fileSeparator + strings[8];
    }
}
