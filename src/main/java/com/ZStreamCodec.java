package com;

final class ZStreamCodec extends ZStreamBase {
    private int level;
    private CompressionStrategy strategy;
    private boolean nowrap;

    ZStreamCodec() {
        super();
        this.level = -1;
        this.strategy = null;
        this.nowrap = false;
        this.initDefault();
    }

    ZStreamCodec(final CompressionStrategy strategy) throws StreamIOException {
        this(15, strategy);
    }

    ZStreamCodec(final int level, final CompressionStrategy strategy) throws StreamIOException {
        super();
        this.level = -1;
        this.strategy = null;
        this.nowrap = false;
        this.level = level;
        this.strategy = strategy;
        final int initWithStrategy = this.initWithStrategy(level, strategy);
        if (initWithStrategy != 0) {
            final ZStreamCodec zStreamCodec = this;
            throw zStreamCodec.asException(new StreamIOException(initWithStrategy + ZStreamCodec.errorMessages[0] + zStreamCodec.message));
        }
    }

    ZStreamCodec(final int n) throws StreamIOException {
        this(n, false);
    }

    ZStreamCodec(final boolean b) throws StreamIOException {
        this(15, b);
    }

    ZStreamCodec(final int level, final boolean nowrap) throws StreamIOException {
        super();
        this.level = -1;
        this.strategy = null;
        this.nowrap = false;
        this.level = level;
        this.nowrap = nowrap;
        final int initStream = this.initStream(level, nowrap);
        if (initStream != 0) {
            final ZStreamCodec zStreamCodec = this;
            throw zStreamCodec.asException(new StreamIOException(initStream + ZStreamCodec.errorMessages[1] + zStreamCodec.message));
        }
    }

    void reset() {
        final String[] stringTable = ZlibStreamCodec.getStringTable();
        this.finished = false;
        final String[] array = stringTable;
        if (this.strategy != null) {
            this.initWithStrategy(this.level, this.strategy);
            if (array != null) {
                return;
            }
        }
        this.initStream(this.level, this.nowrap);
    }

    int initDefault() {
        return this.initWithLevel(15);
    }

    int setStrategy(final CompressionStrategy compressionStrategy) {
        return this.initWithStrategy(15, compressionStrategy);
    }

    int initWithStrategy(final int n, final CompressionStrategy compressionStrategy) {
        final String[] stringTable = ZlibStreamCodec.getStringTable();
        boolean b = false;
        final String[] array = stringTable;
        if (compressionStrategy == DataFormats.RAW) {
            b = true;
            if (array != null) {
                return this.initStream(n, b);
            }
        }
        if (compressionStrategy == DataFormats.GZIP) {
            return this.initStream(n + 16, b);
        }
        if (compressionStrategy == DataFormats.ANY) {
            return this.initStream(n | 0x40000000, b);
        }
        if (compressionStrategy == DataFormats.DEFAULT) {}
        return this.initStream(n, b);
    }

    int initRaw(final boolean b) {
        return this.initStream(15, b);
    }

    int initWithLevel(final int n) {
        return this.initStream(n, false);
    }

    int initStream(final int n, final boolean b) {
        this.finished = false;
        this.inflateEngine = new DeflateStream(this);
        return this.inflateEngine.start(b ? (-n) : n);
    }

    @Override
    int inflate(final int i) {
        if (this.inflateEngine == null) {
            return -2;
        }
        final int inflate = this.inflateEngine.run(i);
        if (inflate == 1) {
            this.finished = true;
        }
        return inflate;
    }

    @Override
    int endStream() {
        this.finished = true;
        if (this.inflateEngine == null) {
            return -2;
        }
        return this.inflateEngine.finish();
    }

    int getTotalIn2() {
        if (this.inflateEngine == null) {
            return -2;
        }
        return this.inflateEngine.totalIn();
    }

    int getTotalOut2() {
        if (this.inflateEngine == null) {
            return -2;
        }
        return this.inflateEngine.totalOut();
    }

    int setInput(final byte[] array, final int n) {
        if (this.inflateEngine == null) {
            return -2;
        }
        return this.inflateEngine.feed(array, n);
    }

    @Override
    boolean isStreamEnded() {
        return this.inflateEngine.status == 12;
    }

    private static StreamIOException asException(final StreamIOException ex) {
        return ex;
    }

    private boolean finished = false;

    private static final String[] errorMessages;

    static {
        // Decodes the error message table.
        final String[] array = new String[2];
        int index = 0;
        final String encoded = "";
        final int length = encoded.length();
        char partLength = '\u0002';
        int position = -1;
        while (true) {
            position++;
            final char[] chars = encoded.substring(position, position + partLength).toCharArray();
            for (int j = 0; j < chars.length; j++) {
                final int key;
                switch (j % 7) {
                    case 0:
                        key = 72;
                        break;
                    case 1:
                        key = 110;
                        break;
                    case 2:
                        key = 76;
                        break;
                    case 3:
                        key = 62;
                        break;
                    case 4:
                        key = 119;
                        break;
                    case 5:
                        key = 101;
                        break;
                    default:
                        key = 7;
                        break;
                }
                chars[j] = (char) (chars[j] ^ (46 ^ key));
            }
            array[index++] = new String(chars).intern();
            if ((position += partLength) < length) {
                partLength = encoded.charAt(position);
                continue;
            }
            break;
        }
        errorMessages = array;
    }
}
