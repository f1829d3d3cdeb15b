package unnamed;

public class ByteShortConverter2 {

    public static void main(String[] args) {
        toShort(toByte((short) 8));
    }

    // Low byte of a short
    public static byte toByte(short s) {
        return (byte) ((s >> 0) & 0xFF);
    }

    // Unsigned value of a byte as a short
    public static short toShort(byte b) {
        return (short) (0 + (( b & 0xFF) << 0));
    }
}
