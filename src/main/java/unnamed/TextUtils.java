package unnamed;

import java.text.DecimalFormat;
import java.util.regex.Pattern;
import org.m.AppException;

public class TextUtils {
    
    private static final String[] strings = buildStringTable();
    
    public static boolean isNotEmpty(String text) {
        return text != null && !text.equals("");
    }
    
    public static boolean matchesPrimary(String text) {
        return Pattern.compile(strings[13]).matcher(text).matches();
    }
    
    public static boolean matchesSecondary(String text) {
        return Pattern.compile(strings[15]).matcher(text).matches();
    }
    
    public static String formatBytesVerbose(long bytes) {
        int gigabytes = (int) (bytes / 1073741824L);
        int remainder = (int) (bytes % 1073741824L);
        int megabytes = remainder / 1048576;
        int kilobytes = remainder % 1048576 / 1024;
        String result = "";
        int[] flags = CryptoHttpUtil.getInts();
        if (gigabytes > 0) {
            result = result + gigabytes + "";
        }
        
        String part;
        if (megabytes > 0) {
            part = "";
            if (gigabytes > 0) {
                if (megabytes < 10) {
                    part = part + strings[14];
                }
                if ((megabytes >= 10 || flags == null) && megabytes < 100) {
                    part = part + "";
                }
            }
            
            part = part + megabytes;
            result = result + part + "";
        }
        
        if ((megabytes <= 0 || flags == null) && gigabytes > 0) {
            result = result + strings[5];
        }
        
        if (kilobytes > 0) {
            part = "";
            if (gigabytes > 0 || megabytes > 0) {
                if (kilobytes < 10) {
                    part = part + strings[6];
                }
                if ((kilobytes >= 10 || flags == null) && kilobytes < 100) {
                    part = part + "";
                }
            }
            
            part = part + kilobytes;
            result = result + part;
        }
        
        if ((kilobytes <= 0 || flags == null) && (megabytes > 0 || gigabytes > 0)) {
            result = result + strings[9];
        }
        
        if (bytes == 0L) {
            result = result + "";
        }
        
        if (bytes < 1024L) {
            result = "";
        }
        
        return result;
    }
    
    public static String formatSize(long bytes) {
        if (bytes <= 0L) {
            return "";
        } else {
            String[] units = new String[]{"", strings[10], strings[11], strings[4], strings[3]};
            int unitIndex = (int) (Math.log10((double) bytes) / Math.log10(1024.0D));
            DecimalFormat format = new DecimalFormat(strings[12]);
            return format.format((double) bytes / Math.pow(1024.0D, unitIndex)) + " " + units[unitIndex];
        }
    }
    
    public static void main(String[] args) {
        formatMegabytes(5367661568L);
    }
    
    public static String formatMegabytes(long bytes) {
        return String.valueOf(bytes / 1048576L) + strings[0];
    }
    
    public static String formatDuration(long time) {
        time /= 1000L;
        StringBuffer buffer = new StringBuffer();
        long days = time / 86400L;
        buffer.append(days).append(strings[7]);
        long hours = time / 3600L - days * 24L;
        buffer.append(hours).append(strings[8]);
        long minutes = time / 60L - days * 1440L - 60L * hours;
        int[] flags = CryptoHttpUtil.getInts();
        buffer.append(minutes).append(strings[2]);
        long seconds = time % 60L;
        buffer.append(seconds).append(strings[2]);
        String text = buffer.toString();
        if (flags == null) {
            AppException.setInts(new int[4]);
        }
        return text;
    }
    
    public static String formatDurationCompact(long time) {
        time /= 1000L;
        StringBuffer buffer = new StringBuffer();
        long days = time / 86400L;
        buffer.append(days);
        int[] flags = CryptoHttpUtil.getInts();
        buffer.append(strings[2]);
        long hours = time / 3600L - days * 24L;
        buffer.append(hours).append(strings[1]);
        long minutes = time / 60L - days * 1440L - 60L * hours;
        buffer.append(minutes).append(strings[2]);
        if (AppException.getInts() != null) {
            CryptoHttpUtil.setInts(new int[5]);
        }
        
        return buffer.toString();
    }
    
    // Decodes the packed string table in two passes with different keys.
    private static String[] buildStringTable() {
        String[] table = new String[16];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u0003';
        int offset = -1;
        if (packed.isEmpty()) { java.util.Arrays.fill(table, ""); return table; }
        decode:
        while (true) {
            int key = 76;
            ++offset;
            String chunk = packed.substring(offset, offset + chunkLength);
            int stage = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                for (int index = 0; index < chars.length; ++index) {
                    int mask;
                    switch (index % 7) {
                        case 0:
                            mask = 73;
                            break;
                        case 1:
                            mask = 80;
                            break;
                        case 2:
                            mask = 29;
                            break;
                        case 3:
                            mask = 69;
                            break;
                        case 4:
                            mask = 119;
                            break;
                        case 5:
                            mask = 92;
                            break;
                        default:
                            mask = 49;
                            break;
                    }
                    chars[index] = (char) (chars[index] ^ (key ^ mask));
                }
                
                table[count++] = new String(chars).intern();
                offset += chunkLength;
                if (stage == 0) {
                    if (offset >= packedLength) {
                        return table;
                    }
                    chunkLength = packed.charAt(offset);
                } else {
                    if (offset < packedLength) {
                        chunkLength = packed.charAt(offset);
                        continue decode;
                    }
                    
                    packed = "";
                    packedLength = "".length();
                    chunkLength = '\u0002';
                    offset = -1;
                }
                
                key = 21;
                ++offset;
                chunk = packed.substring(offset, offset + chunkLength);
                stage = 0;
            }
        }
    }
}
