/*
 * Holds the state of a zlib-style stream (input window, output window, running totals, message and
 * checksum) and hands it to a ByteWriter for compression or a DeflateStream for decompression. The
 * start methods build the engine with this object passed in, so the engine shares these fields.
 * readInput and drainPending move bytes between the windows and the deflate engine's buffers,
 * advancing offsets and totals as they go. Deflate or inflate work needs a started engine; while
 * none exists, most engine calls return -2.
 */
package com;

class ZStreamBase {

    /**
     * The unread input is inBuffer from inOffset for inAvail bytes; totalIn grows by each amount
     * readInput consumes.
     */
    byte[] inBuffer;
    int inOffset;
    int inAvail;
    long totalIn;

    /**
     * Free output space starts at outOffset and runs for outAvail bytes; totalOut grows by each
     * amount drainPending copies.
     */
    byte[] outBuffer;
    int outOffset;
    int outAvail;
    long totalOut;

    String message;

    /**
     * Both engines are created by the start methods; deflateEngine goes back to null in
     * deflateEnd.
     */
    ByteWriter deflateEngine;
    DeflateStream inflateEngine;

    int flushMode;

    /**
     * Updated by readInput over consumed input only when the deflate engine's wrap is non-zero.
     */
    Checksum checksum;

    ZStreamBase() {
        this(new Adler32Checksum());
    }

    ZStreamBase(Checksum checksum) {
        this.checksum = checksum;
    }

    int initInflate() {
        return initInflateWindow(15);
    }

    int initInflateWrap(boolean wrapFlag) {
        return startInflate(15, wrapFlag);
    }

    int initInflateWindow(int windowBits) {
        return startInflate(windowBits, false);
    }

    int initInflateStrategy(CompressionStrategy strategy) {
        return initInflateWithStrategy(15, strategy);
    }

    /**
     * With 15 bits, GZIP starts at 31, RAW starts at 15 with wrapMode set so init gets -15, AUTO
     * sets bit 0x40000000, and ZLIB or any other strategy uses 15 unchanged.
     */
    int initInflateWithStrategy(int windowBits, CompressionStrategy strategy) {
        String[] arr = ZlibStreamCodec.getStringTable();
        boolean wrapMode = false;
        if (strategy == DataFormats.RAW) {
            wrapMode = true;
            if (arr != null) {
                return startInflate(windowBits, wrapMode);
            }
        }
        if (strategy == DataFormats.GZIP) {
            windowBits += 16;
            if (arr != null) {
                return startInflate(windowBits, wrapMode);
            }
        }
        if (strategy == DataFormats.AUTO) {
            windowBits |= 0x40000000;
            if (arr != null) {
                return startInflate(windowBits, wrapMode);
            }
        }
        if (strategy == DataFormats.ZLIB) {
        }
        return startInflate(windowBits, wrapMode);
    }

    /**
     * A true wrapMode negates the window bits before init, so 15 becomes -15.
     */
    int startInflate(int windowBits, boolean wrapMode) {
        inflateEngine = new DeflateStream(this);
        return inflateEngine.init(wrapMode ? -windowBits : windowBits);
    }

    int inflate(int flushMode) {
        if (inflateEngine == null) {
            return -2;
        }
        return inflateEngine.inflate(flushMode);
    }

    int getInflateMode() {
        if (inflateEngine == null) {
            return -2;
        }
        return inflateEngine.getState();
    }

    int getInflateBytes() {
        if (inflateEngine == null) {
            return -2;
        }
        return inflateEngine.getByteCount();
    }

    int inflateFlush() {
        if (inflateEngine == null) {
            return -2;
        }
        return inflateEngine.flush();
    }

    int setInflateDictionary(byte[] dictionary, int dictLen) {
        if (inflateEngine == null) {
            return -2;
        }
        return inflateEngine.setDictionary(dictionary, dictLen);
    }

    /**
     * Unlike the other inflate calls this has no null check, so a started inflate engine is
     * required.
     */
    boolean isInflateDone() {
        return (inflateEngine.mode == 12);
    }

    int initDeflateLevel(int levelArg) {
        return initDeflateWindow(levelArg, 15);
    }

    int initDeflateWrap(int levelArg, boolean wrapMode) {
        return startDeflateWrap(levelArg, 15, wrapMode);
    }

    int initDeflateWindow(int levelArg, int windowBits) {
        return startDeflateWrap(levelArg, windowBits, false);
    }

    /**
     * Window bits outside 9 to 15, or the AUTO strategy, give -2 with no engine built; with 15
     * bits RAW passes -15, GZIP passes 31 and ZLIB passes 15.
     */
    int initDeflateFull(int levelArg, int windowBits, int memLevelArg, CompressionStrategy strategy) {
        String[] arr = ZlibStreamCodec.getStringTable();
        if (windowBits >= 9 && windowBits <= 15) {
            if (strategy == DataFormats.RAW) {
                windowBits *= -1;
                if (arr != null) {
                    return startDeflate(levelArg, windowBits, memLevelArg);
                }
            }
            if (strategy == DataFormats.GZIP) {
                windowBits += 16;
                if (arr != null) {
                    return startDeflate(levelArg, windowBits, memLevelArg);
                }
            }
            if (strategy == DataFormats.AUTO) {
                return -2;
            }
            if (strategy == DataFormats.ZLIB) {
            }
            return startDeflate(levelArg, windowBits, memLevelArg);
        }
        return -2;
    }

    int startDeflate(int levelArg, int windowBits, int memLevelArg) {
        deflateEngine = new ByteWriter(this);
        return deflateEngine.initWithMemLevel(levelArg, windowBits, memLevelArg);
    }

    int startDeflateWrap(int levelArg, int windowBits, boolean wrapMode) {
        deflateEngine = new ByteWriter(this);
        return deflateEngine.init(levelArg, wrapMode ? -windowBits : windowBits);
    }

    int deflate(int flushMode) {
        if (deflateEngine == null) {
            return -2;
        }
        return deflateEngine.deflate(flushMode);
    }

    /**
     * Dropping the engine makes later deflate calls return -2 until a start method runs again.
     */
    int deflateEnd() {
        if (deflateEngine == null) {
            return -2;
        }
        int result = deflateEngine.end();
        deflateEngine = null;
        return result;
    }

    int setDeflateParams(int levelArg, int strategyArg) {
        if (deflateEngine == null) {
            return -2;
        }
        return deflateEngine.setParams(levelArg, strategyArg);
    }

    int setDeflateDictionary(byte[] dictionary, int dictLen) {
        if (deflateEngine == null) {
            return -2;
        }
        return deflateEngine.setDictionary(dictionary, dictLen);
    }

    /**
     * Copies at most outAvail of the pending bytes: with 100 pending and 40 free it copies 40,
     * leaving 60 pending and outAvail at 0.
     */
    void drainPending() {
        int len = deflateEngine.pendingCount;
        if (len > outAvail) {
            len = outAvail;
        }
        if (len == 0) {
            return;
        }
        if (deflateEngine.pendingBuffer.length > deflateEngine.pendingOffset && outBuffer.length > outOffset
                && deflateEngine.pendingBuffer.length >= deflateEngine.pendingOffset + len
                && outBuffer.length < outOffset + len) {
        }
        // Moves the source and destination positions, totalOut and both counts by the same len, so
        // they stay in step.
        System.arraycopy(deflateEngine.pendingBuffer, deflateEngine.pendingOffset, outBuffer, outOffset, len);
        outOffset += len;
        deflateEngine.pendingOffset += len;
        totalOut += len;
        outAvail -= len;
        deflateEngine.pendingCount -= len;
        // Once everything pending has been sent, the read position goes back to the start of the
        // pending buffer.
        if (deflateEngine.pendingCount == 0) {
            deflateEngine.pendingOffset = 0;
        }
    }

    /**
     * Copies min(inAvail, reqLen) bytes into dest: with 10 available and 4 requested it copies 4
     * and leaves 6. It reads deflateEngine.wrap, so a deflate engine must exist.
     */
    int readInput(byte[] dest, int destOffset, int reqLen) {
        int len = inAvail;
        if (len > reqLen) {
            len = reqLen;
        }
        if (len == 0) {
            return 0;
        }
        inAvail -= len;
        // The checksum covers exactly the bytes being consumed, before inOffset advances past
        // them.
        if (deflateEngine.wrap != 0) {
            checksum.update(inBuffer, inOffset, len);
        }
        System.arraycopy(inBuffer, inOffset, dest, destOffset, len);
        inOffset += len;
        totalIn += len;
        return len;
    }

    long getChecksum() {
        return checksum.getValue();
    }

    /**
     * Drops the references to both arrays and the message; offsets, counts and totals keep their
     * values.
     */
    void clearBuffers() {
        inBuffer = null;
        outBuffer = null;
        message = null;
    }

    void setOutput(byte[] data) {
        setOutput(data, 0, data.length);
    }

    void setOutput(byte[] buf, int offset, int len) {
        outBuffer = buf;
        outOffset = offset;
        outAvail = len;
    }

    /**
     * Replaces the input window with the whole array, kept by reference.
     */
    void setInputNoCopy(byte[] data) {
        appendInput(data, 0, data.length, false);
    }

    void setInputAppend(byte[] data, boolean append) {
        appendInput(data, 0, data.length, append);
    }

    /**
     * An append with no new bytes returns early when input is already set, leaving the current
     * window as it is.
     */
    void appendInput(byte[] data, int offset, int len, boolean append) {
        String[] arr = ZlibStreamCodec.getStringTable();
        if (len <= 0 && append) {
            if (this.inBuffer != null) {
                return;
            }
        }
        // With 3 unread bytes and 5 new ones, this builds an 8-byte array holding the unread bytes
        // followed by the new ones, starting at offset 0.
        if (this.inAvail > 0 && append) {
            byte[] combined = new byte[this.inAvail + len];
            System.arraycopy(this.inBuffer, this.inOffset, combined, 0, this.inAvail);
            System.arraycopy(data, offset, combined, this.inAvail, len);
            this.inBuffer = combined;
            this.inOffset = 0;
            this.inAvail += len;
            if (arr != null) {
                return;
            }
        }
        // The caller's array becomes the input window directly, with no copy made.
        this.inBuffer = data;
        this.inOffset = offset;
        this.inAvail = len;
    }

    byte[] getInputBuffer() {
        return inBuffer;
    }

    void setInputBuffer(byte[] data) {
        inBuffer = data;
    }

    int getInputOffset() {
        return inOffset;
    }

    void setInputOffset(int offset) {
        inOffset = offset;
    }

    int getInputAvail() {
        return inAvail;
    }

    void setInputAvail(int avail) {
        inAvail = avail;
    }

    byte[] getOutputBuffer() {
        return outBuffer;
    }

    void setOutputBuffer(byte[] buf) {
        outBuffer = buf;
    }

    int getOutputOffset() {
        return outOffset;
    }

    void setOutputOffset(int offset) {
        outOffset = offset;
    }

    int getOutputAvail() {
        return outAvail;
    }

    void setOutputAvail(int avail) {
        outAvail = avail;
    }

    long getTotalOut() {
        return totalOut;
    }

    long getTotalIn() {
        return totalIn;
    }

    String getMessage() {
        return message;
    }

    /**
     * The base class defaults to 0 here and to false for isStreamEnded; ZStream overrides both to
     * track when its deflate stream ends.
     */
    int endStream() {
        return 0;
    }

    boolean isStreamEnded() {
        return false;
    }

}
