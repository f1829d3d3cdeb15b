package com;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Byte, text, path and socket helpers used by the connection and key classes.
 */
public final class ByteUtil {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private ByteUtil() {
    }

    /** Replaces a leading "~" with the user's home directory. */
    public static String resolvePath(String path) {
        if (path != null && path.startsWith("~")) {
            return System.getProperty("user.home") + path.substring(1);
        }
        return path;
    }

    /** Copies {@code length} bytes of {@code data} starting at {@code offset}. */
    public static byte[] extract(byte[] data, int offset, int length) {
        byte[] part = new byte[length];
        System.arraycopy(data, offset, part, 0, length);
        return part;
    }

    /** Lower-case hexadecimal form of the bytes, two digits each. */
    public static String toHex(byte[] data) {
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            sb.append(HEX[(b >> 4) & 15]).append(HEX[b & 15]);
        }
        return sb.toString();
    }

    /** Opens a TCP socket to host:port; a positive timeout bounds the connect in milliseconds. */
    public static Socket openSocket(String host, int port, int timeout) throws IOException {
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(host, port), Math.max(timeout, 0));
        } catch (IOException e) {
            socket.close();
            throw e;
        }
        return socket;
    }

    /** UTF-8 bytes of the text. */
    public static byte[] toBytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    /** Base64 form of part of the bytes, with or without '=' padding. */
    public static byte[] encode(byte[] data, int offset, int length, boolean padding) {
        byte[] part = extract(data, offset, length);
        Base64.Encoder encoder = padding ? Base64.getEncoder() : Base64.getEncoder().withoutPadding();
        return encoder.encode(part);
    }
}
