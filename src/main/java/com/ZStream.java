package com;

final class ZStream extends ZStreamBase {

    private boolean streamEnded = false;

    private static final String[] messages;

    // Decodes the packed string table.
    static {
        String[] table = new String[2];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u0002';
        int pos = -1;
        while (true) {
            pos++;
            char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
            int key = 104;
            for (int j = 0; j < chars.length; j++) {
                int mask;
                switch (j % 7) {
                    case 0:
                        mask = 37;
                        break;
                    case 1:
                        mask = 78;
                        break;
                    case 2:
                        mask = 30;
                        break;
                    case 3:
                        mask = 34;
                        break;
                    case 4:
                        mask = 29;
                        break;
                    case 5:
                        mask = 80;
                        break;
                    default:
                        mask = 51;
                        break;
                }
                chars[j] = (char) (chars[j] ^ (key ^ mask));
            }
            table[count++] = new String(chars).intern();
            if ((pos += chunkLength) >= packedLength) {
                break;
            }
            chunkLength = packed.charAt(pos);
        }
        messages = table;
    }

    ZStream() {
    }

    ZStream(int level) throws StreamIOException {
        this(level, 15);
    }

    ZStream(int level, boolean nowrap) throws StreamIOException {
        this(level, 15, nowrap);
    }

    ZStream(int level, int bits) throws StreamIOException {
        this(level, bits, false);
    }

    ZStream(int level, int bits, boolean nowrap) throws StreamIOException {
        int ret = startDeflateWrapState(level, bits, nowrap);
        if (ret != 0)
            throw new StreamIOException(ret + messages[1] + this.message);

    }

    ZStream(int level, int bits, int memLevel, CompressionStrategy s) throws StreamIOException {
        int ret = initDeflateStrategy(level, bits, memLevel, s);
        if (ret != 0)
            throw new StreamIOException(ret + messages[0] + this.message);
    }

    ZStream(int level, int bits, int memLevel) throws StreamIOException {
        int ret = startDeflateState(level, bits, memLevel);
        if (ret != 0)
            throw new StreamIOException(ret + ZStream.messages[1] + this.message);
    }

    int initDeflateChecked(int level) {
        return initDeflateWindowChecked(level, 15);
    }

    int initDeflateWrapChecked(int level, boolean nowrap) {
        return startDeflateWrapState(level, 15, nowrap);
    }

    int initDeflateWindowChecked(int level, int bits) {
        return startDeflateWrapState(level, bits, false);
    }

    int initDeflateStrategy(int level, int bits, int memLevel, CompressionStrategy s) {
        String[] arr = ZlibStreamCodec.getStringTable();
        if (bits < 9 || bits > 15) {
            return -2;
        }
        if (s == DataFormats.RAW) {
            bits *= -1;
            if (arr != null) {
                return startDeflateState(level, bits, memLevel);
            }
        }
        if (s == DataFormats.GZIP) {
            bits += 16;
            if (arr != null) {
                return startDeflateState(level, bits, memLevel);
            }
        }
        if (s == DataFormats.AUTO) {
            return -2;
        }
        if (s == DataFormats.ZLIB) {
        }
        return startDeflateState(level, bits, memLevel);
    }

    int startDeflateState(int level, int bits, int memLevel) {
        streamEnded = false;
        deflateEngine = new ByteWriter(this);
        return deflateEngine.initWithMemLevel(level, bits, memLevel);
    }

    int startDeflateWrapState(int level, int bits, boolean nowrap) {
        streamEnded = false;
        deflateEngine = new ByteWriter(this);
        return deflateEngine.init(level, nowrap ? -bits : bits);
    }

    @Override
    int deflate(int flush) {
        if (deflateEngine == null) {
            return -2;
        }
        int ret = deflateEngine.deflate(flush);
        if (ret == 1) {
            streamEnded = true;
        }
        return ret;
    }

    @Override
    int endStream() {
        streamEnded = true;
        if (deflateEngine == null) {
            return -2;
        }
        int ret = deflateEngine.end();
        deflateEngine = null;
        clearBuffers();
        return ret;
    }

    int setParams(int level, int strategy) {
        if (deflateEngine == null) {
            return -2;
        }
        return deflateEngine.setParams(level, strategy);
    }

    int setDictionary(byte[] dict, int dictLength) {
        if (deflateEngine == null) {
            return -2;
        }
        return deflateEngine.setDictionary(dict, dictLength);
    }

    @Override
    boolean isStreamEnded() {
        return streamEnded;
    }

    int copyStateFrom(ZStream source) {
        this.streamEnded = source.streamEnded;
        return ByteWriter.copy(this, source);
    }
}
