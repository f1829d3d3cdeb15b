/*
 * Filter stream that feeds written bytes into a ZStream engine, calls deflate on it and writes
 * whatever each call produces to the wrapped stream. write appends input and repeats processBlock
 * until the engine's input is used up or the status is 1. flush, in finishing mode, pushes
 * sync-flush blocks. close runs finish-mode blocks until the engine reports its stream ended, then
 * ends the engine if this object created it and closes the wrapped stream. Every block goes
 * through the one shared buffer, which each processBlock call overwrites from offset 0.
 */
package com;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

final class EncryptingOutputStream
extends FilterOutputStream
{
    protected final ZStream engine;
    protected byte[] buffer;
    private boolean closed = false;
    private boolean finishing = false;
    private final byte [] singleByte = new byte[1];
    protected boolean ownsEngine = false;
    private boolean closeUnderlying = true;

    EncryptingOutputStream(OutputStream out)
    throws IOException
    {
        this(out, new ZStream(-1), 512, true);
        // Set after delegating because only this constructor creates the engine; close ends the
        // engine only when this flag is true.
        this.ownsEngine = true;
    }

    EncryptingOutputStream(OutputStream out, ZStream engine)
    throws IOException
    {
        this(out, engine, 512, true);
    }

    EncryptingOutputStream(OutputStream out, ZStream engine, int bufferSize)
    throws IOException
    {
        this(out, engine, bufferSize, true);
    }

    /**
     * The other constructors pass a 512-byte buffer and closeUnderlying true; null out or engine,
     * or a size of zero or less, is rejected here.
     */
    EncryptingOutputStream(OutputStream out, ZStream engine, int bufferSize, boolean closeUnderlying)
    throws IOException
    {
        super(out);
        if (out == null || engine == null) {
            throw new NullPointerException();
        } else if(bufferSize <= 0) {
            throw new IllegalArgumentException(messages[0]);
        }
        this.engine = engine;
        buffer = new byte[bufferSize];
        this.closeUnderlying = closeUnderlying;
    }

    @Override
    public void write(int b) throws IOException {
        // Keeps the low 8 bits and reuses one shared array, so each call overwrites the last
        // single byte.
        singleByte[0] = (byte) (b & 0xff);
        write(singleByte, 0, 1);
    }

    @Override
    public void write(byte[] data, int off, int len)
    throws IOException
    {
        String[] flags = ZlibStreamCodec.getFlags();
        // Writing once the engine's stream has ended raises IOException before any bounds check.
        if (engine.isStreamEnded()) {
            throw new IOException(messages[2]);
        }
        if (off < 0 || len < 0 || off + len > data.length) {
            throw new IndexOutOfBoundsException();
        } else if(len == 0) {
            return;
        }

        // 2 = sync flush, 0 = no flush
        int mode = finishing ? 2 : 0;
        engine.appendInput(data, off, len, true);
        // Each pass refills the buffer and writes its output on, so input larger than one buffer's
        // worth of output takes several passes; status 1 ends the loop early.
        while (engine.inAvail > 0) {
            int status = processBlock(mode);
            if (status == 1 || flags == null) {
                break;
            }
        }
    }

    /**
     * Repeats finish-mode blocks until the engine says its stream has ended; close calls this
     * before closing the wrapped stream.
     */
    void finishBlocks()
    throws IOException
    {
        String[] flags = ZlibStreamCodec.getFlags();
        while(!engine.isStreamEnded()) {
            // 4 = finish
            processBlock(4);
            if(flags == null) {
                break;
            }
        }
    }

    @Override
    public void close()
    throws IOException
    {
        // A second close returns at once without touching the engine or the wrapped stream.
        if (closed) {
            return;
        }

        finishBlocks();
        if (ownsEngine) {
            engine.endStream();
        }

        if(closeUnderlying) {
            out.close();
        }

        // Set only after every step succeeds, so if finishBlocks or out.close throws, a later
        // close runs the whole sequence again.
        closed = true;
    }

    /**
     * Points the engine's output at the whole buffer from offset 0, so outOffset afterwards counts
     * the bytes made by this call; for example, with a 512-byte buffer and 300 bytes produced, 300
     * bytes go to out. Returns the raw status so callers can stop on 1.
     */
    protected int processBlock(int mode)
    throws IOException
    {
        String[] flags = ZlibStreamCodec.getFlags();
        engine.setOutput(buffer, 0, buffer.length);
        int err = engine.deflate(mode);
        boolean failed;
        switch(err) {
        case -5:
            // buffer error is only acceptable when all input is consumed and the stream is not finishing
            failed = engine.inAvail > 0 || mode == 4 || flags == null;
            break;
        case 0:
        case 1:
            failed = flags == null;
            break;
        default:
            failed = true;
            break;
        }
        if (failed) {
            // The message carries the status code and the engine's remaining output space.
            throw new IOException(messages[1] + err + messages[3] + engine.outAvail);
        }

        int len = engine.outOffset;

        if (len > 0) {
            out.write(buffer, 0, len);
        }

        return err;
    }

    @Override
    public void flush()
    throws IOException
    {
        String[] flags = ZlibStreamCodec.getFlags();

        // Outside finishing mode, or once the stream has ended, flush only flushes the wrapped
        // stream.
        if (finishing && !engine.isStreamEnded()) {
            do {
                int err = processBlock(2);
                // A block that does not fill the buffer means nothing more is pending; with a
                // 512-byte buffer, 512 bytes produced loops again, while 200 stops.
                if (engine.outOffset < buffer.length || err == 1) {
                    break;
                }
            } while (flags != null);
        }

        out.flush();
    }

    long getBytesIn() {
        return engine.getTotalIn();
    }

    long getBytesOut() {
        return engine.getTotalOut();
    }

    /**
     * Changes the mode used by later write and flush calls; bytes already handed to the engine are
     * not affected.
     */
    void setFinishing(boolean finishing) {
        this.finishing = finishing;
    }

    boolean isFinishing() {
        return finishing;
    }

    ZStream getEngine() {
        return engine;
    }

    /**
     * Exception texts: index 0 for a bad buffer size, 1 and 3 around the failing status, 2 for
     * writing after the stream ended.
     */
    private static final String[] messages;
    static {
        String[] decoded = new String[4];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '"';
        int pos = -1;
        int seed = 105;
        boolean lastBlock = false;
        while (true) {
            pos++;
            char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
            for (int j = 0; j < chars.length; j++) {
                int key;
                switch (j % 7) {
                case 0:
                    key = 57;
                    break;
                case 1:
                    key = 45;
                    break;
                case 2:
                    key = 19;
                    break;
                case 3:
                    key = 104;
                    break;
                case 4:
                    key = 95;
                    break;
                case 5:
                    key = 95;
                    break;
                default:
                    key = 21;
                    break;
                }
                chars[j] = (char) (chars[j] ^ (seed ^ key));
            }
            decoded[count++] = new String(chars).intern();
            if ((pos += chunkLength) < packedLength) {
                chunkLength = packed.charAt(pos);
                continue;
            }
            if (lastBlock) {
                break;
            }
            packed = "";
            packedLength = "".length();
            chunkLength = '\b';
            pos = -1;
            seed = 19;
            lastBlock = true;
        }
        messages = decoded;
    }
}
