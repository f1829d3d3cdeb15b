/*
 * Compresses and decompresses byte arrays through deflate and inflate stream objects. handle or
 * init chooses the direction: 1 builds the deflater that decode needs, and 0 builds the inflater
 * and the growable output buffer that encode needs. Both methods loop over the shared 4096-byte
 * scratch buffer and copy each chunk into a growing result. Both pass lengths in and out through
 * one-element int arrays. reset ends and drops both streams and the sink.
 */
package com;

import java.io.UncheckedIOException;
import java.util.function.Supplier;

public class ZlibStreamCodec implements ByteCodec
{
    private final int extraCapacity = 52;
    private ZStream deflater;
    private ZStreamCodec inflater;
    /**
     * Scratch space that each deflate or inflate call fills, up to 4096 bytes per pass, before the
     * bytes are copied out.
     */
    private byte[] buffer = new byte[4096];
    /**
     * Collects inflated bytes across passes; init creates it for direction 0, and encode enlarges
     * it when needed.
     */
    private byte[] outputBuffer;
    /**
     * When set, this connection's logger is used; otherwise logging goes to CryptoProvider's
     * logger.
     */
    private Connection2 sink;
    private static String[] stringTable;

    private static final String[] decodedStrings;

    /**
     * Fills decodedStrings, whose entries are used only as prefixes of log messages in init,
     * decode and encode.
     */
    static
    {
        String encoded = "";
        int totalLength = encoded.length();

        String[] intermediate = new String[2];
        setStringTable(intermediate);

        String[] result = new String[3];
        int resultIndex = 0;
        int offset = -1;
        int chunkSize = 26;

        while (true) {
            offset++;
            char[] chunk = encoded.substring(offset, offset + chunkSize).toCharArray();
            int length = chunk.length;
            int keyShift = 76;

            for (int i = 0; length > i; i++) {
                switch (i % 7) {
                case 0:
                    chunk[i] = (char)(chunk[i] ^ (keyShift ^ 51));
                    break;
                case 1:
                    chunk[i] = (char)(chunk[i] ^ (keyShift ^ 33));
                    break;
                case 2:
                    chunk[i] = (char)(chunk[i] ^ (keyShift ^ 123));
                    break;
                case 3:
                    chunk[i] = (char)(chunk[i] ^ (keyShift ^ 104));
                    break;
                case 4:
                    chunk[i] = (char)(chunk[i] ^ (keyShift ^ 43));
                    break;
                case 5:
                    chunk[i] = (char)(chunk[i] ^ (keyShift ^ 85));
                    break;
                default:
                    chunk[i] = (char)(chunk[i] ^ (keyShift ^ 111));
                }
            }

            String decodedChunk = new String(chunk).intern();
            result[resultIndex++] = decodedChunk;

            offset += chunkSize;
            if (offset >= totalLength) {
                break;
            }
            chunkSize = encoded.charAt(offset);
        }

        decodedStrings = result;
    }

    @Override
    public void reset()
    {
        // Each stream that exists is ended and then cleared. The null checks skip streams that are
        // already gone, so calling reset twice does no harm.
        this.outputBuffer = null;

        if (this.inflater != null)
        {
            this.inflater.endStream();
            this.inflater = null;
        }

        if (this.deflater != null)
        {
            this.deflater.endStream();
            this.deflater = null;
        }

        this.sink = null;
    }

    @Override
    public void handle(int direction, int compressionLevel, Connection2 sink)
    {
        this.sink = sink;
        // The sink is stored before init runs, so init's log message already goes to this sink's
        // logger.
        this.init(direction, compressionLevel);
    }

    private void logMessage(int level, Supplier<String> messageSupplier)
    {
        Logger3 logger2 = this.sink == null ? CryptoProvider.getLogger() : this.sink.getLogger();
        // The supplier runs only after the level passes this check, so no message string is built
        // for a suppressed level.
        if (!logger2.isLoggable(level))
        {
            return;
        }

        String message = messageSupplier.get();
        logger2.log(level, message);
    }

    @Override
    public void init(int direction, int compressionLevel) throws UncheckedIOException
    {
        // direction 1 sets up the deflater, direction 0 the inflater
        if (direction == 1)
            try
            {
                this.deflater = new ZStream(compressionLevel);
            }
            catch (StreamIOException e)
            {
                // A failed deflater setup is rethrown unchecked and leaves the deflater field as
                // it was.
                throw new UncheckedIOException(e);
            }
        else if (direction == 0)
        {
            this.inflater = new ZStreamCodec();
            this.outputBuffer = new byte[4096];
        }

        // A direction other than 0 or 1 sets up nothing, but the message is still logged.
        this.logMessage(0, () -> decodedStrings[1] + this.getClass().getCanonicalName());
    }

    @Override
    public byte[] decode(byte[] buffer, int offset, int[] length)
    {
        byte[] out = buffer;
        this.deflater.inBuffer = buffer;
        this.deflater.inOffset = offset;
        // Input runs from offset up to length[0], so length[0] is an end index, not a count:
        // offset 5 and length[0] 105 give 100 input bytes.
        this.deflater.inAvail = length[0] - offset;
        int written = offset;
        int compLen = 0;

        while (true)
        {
            this.deflater.outBuffer = this.buffer;
            this.deflater.outOffset = 0;
            this.deflater.outAvail = 4096;
            int answer = this.deflater.deflate(1);

            boolean failed;
            switch (answer)
            {
                case 0:
                    compLen = 4096 - this.deflater.outAvail;
                    failed = false;
                    break;
                default:
                    failed = true;
            }

            if (failed == false)
            {
                // Growth makes room for twice the needed size: with written 100 and compLen 4096,
                // the new array holds (100+4096+52)*2 = 8496 bytes, and the old contents are
                // copied over.
                if (out.length < written + compLen + this.extraCapacity)
                {
                    byte[] newBig = new byte[(written + compLen + this.extraCapacity) * 2];
                    System.arraycopy(out, 0, newBig, 0, out.length);
                    out = newBig;
                }

                System.arraycopy(this.buffer, 0, out, written, compLen);
                written += compLen;
            }
            else
            {
                // A non-zero deflate result is logged with its code and the chunk is not copied;
                // the outAvail check still decides whether to loop.
                int answerCopy = answer;
                this.logMessage(2, () -> decodedStrings[0] + answerCopy);
            }

            // a completely filled output buffer means more output is pending
            if (this.deflater.outAvail == 0)
            {
                continue;
            }

            // length[0] becomes the end of the data in out, which may be a newly allocated array.
            length[0] = written;
            return out;
        }
    }

    @Override
    public byte[] encode(byte[] data, int dataLength, int[] finalLength)
    {
        int outLength = 0;
        this.inflater.inBuffer = data;
        // Unlike decode, the second argument is the input start and finalLength[0] is the input
        // byte count.
        this.inflater.inOffset = dataLength;
        this.inflater.inAvail = finalLength[0];

        while (true)
        {
            this.inflater.outBuffer = this.buffer;
            this.inflater.outOffset = 0;
            this.inflater.outAvail = 4096;
            int result = this.inflater.inflate(1);

            // Result 0 appends the chunk and keeps inflating, -5 leaves the loop to return what
            // was gathered, and any other result is logged and makes the method return null.
            switch (result)
            {
                case 0:
                    // The buffer must hold outLength plus this pass's bytes. It doubles, or jumps
                    // straight to that size if doubling is too small: 4096 held and 4000 new bytes
                    // need 8096, so the buffer doubles to 8192.
                    if (this.outputBuffer.length < outLength + 4096 - this.inflater.outAvail)
                    {
                        int newSize = this.outputBuffer.length * 2;

                        if (newSize < outLength + 4096 - this.inflater.outAvail)
                        {
                            newSize = outLength + 4096 - this.inflater.outAvail;
                        }

                        byte[] newOutput = new byte[newSize];
                        System.arraycopy(this.outputBuffer, 0, newOutput, 0, outLength);
                        this.outputBuffer = newOutput;
                    }

                    System.arraycopy(this.buffer, 0, this.outputBuffer, outLength, 4096 - this.inflater.outAvail);
                    outLength += 4096 - this.inflater.outAvail;
                    finalLength[0] = outLength;
                    continue;
                case -5:
                    break;
                default:
                    int resultCopy = result;
                    this.logMessage(2, () -> decodedStrings[2] + resultCopy);
                    return null;
            }

            // The inflated bytes go after the first dataLength bytes of data: in place when they
            // fit, otherwise into a new array of exactly dataLength + outLength with that prefix
            // copied over.
            if (outLength > data.length - dataLength)
            {
                byte[] newBuffer = new byte[outLength + dataLength];
                System.arraycopy(data, 0, newBuffer, 0, dataLength);
                System.arraycopy(this.outputBuffer, 0, newBuffer, dataLength, outLength);
                data = newBuffer;
            }
            else
            {
                System.arraycopy(this.outputBuffer, 0, data, dataLength, outLength);
            }

            // finalLength[0] holds only the inflated byte count, not the full length of the
            // returned array.
            finalLength[0] = outLength;
            return data;
        }
    }

    public static void setStringTable(String[] stringTable)
    {
        ZlibStreamCodec.stringTable = stringTable;
    }

    public static String[] getStringTable()
    {
        return stringTable;
    }
}
