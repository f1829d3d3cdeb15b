/*
 * A CharsetDecoder whose charset name is XOR-decoded at class load; it turns one- to four-byte
 * sequences into chars by indexing the buffers' backing arrays directly. decodeLoop hands off to
 * decodeArrayLoop. That method copies a leading ASCII run, then decodes one sequence at a time and
 * writes supplementary code points as surrogate pairs. On short input or full output it stores the
 * positions and returns UNDERFLOW or OVERFLOW. On a bad sequence, malformedLength reads ahead to
 * size the malformed result, and the positions are then reset. Several paths branch on whether
 * PropertyMeta.getExceptions returns null.
 */
package com;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CoderResult;

import org.common.AppException;

public class Utf8Decoder extends CharsetDecoder {
    private static final Charset charset;

    static {
        char[] chars = "".toCharArray();
        int mask = 88;
        for (int j = 0; j < chars.length; j++) {
            int pad;
            switch (j % 7) {
                case 0:
                    pad = 119;
                    break;
                case 1:
                    pad = 113;
                    break;
                case 2:
                    pad = 97;
                    break;
                case 3:
                    pad = 125;
                    break;
                case 4:
                    pad = 86;
                    break;
                case 5:
                    pad = 106;
                    break;
                default:
                    pad = 21;
                    break;
            }
            chars[j] = (char) (chars[j] ^ (mask ^ pad));
        }
        // The name is XOR-decoded with mask 88 and a seven-entry pad cycle; the interned result
        // selects one Charset shared by all instances.
        charset = Charset.forName(new String(chars).intern());
    }

    public Utf8Decoder() {
        // One char per byte is both the average and the maximum, because a four-byte sequence
        // yields only two chars.
        super(charset, 1.0f, 1.0f);
    }

    /**
     * A continuation byte has the pattern 10xxxxxx; for example, 0x41 & 0xC0 is 0x40, so 0x41 is
     * not one.
     */
    private static boolean isNotTrail(int b) {
        return (b & 0xC0) != 0x80;
    }

    /**
     * Flags a lead of C0 or C1, whose bits 1 to 4 are zero and which would encode an ASCII value
     * in two bytes, or a second byte that is not a continuation.
     */
    private static boolean isMalformed2Or4(int b1, int b2) {
        return (b1 & 0x1E) == 0 || (b2 & 0xC0) != 0x80;
    }

    /**
     * Flags E0 followed by 80 to 9F, an overlong three-byte form, or either trailing byte not
     * being a continuation.
     */
    private static boolean isMalformed3(int b1, int b2, int b3) {
        return ((b1 == (byte) 0xE0) && ((b2 & 0xE0) == 0x80)) ||
                ((b2 & 0xC0) != 0x80) || ((b3 & 0xC0) != 0x80);
    }

    /**
     * Checks only that all three trailing bytes are continuations; the caller's
     * supplementary-code-point test handles the range.
     */
    private static boolean isMalformed4(int b1, int b2, int b3) {
        return ((b1 & 0xC0) != 0x80) || ((b2 & 0xC0) != 0x80) ||
                ((b3 & 0xC0) != 0x80);
    }

    private static CoderResult malformedInvalidTail(ByteBuffer buffer, int originalLength) {
        AppException[] exceptions = PropertyMeta.getExceptions();
        // Counts the continuation bytes after the lead. For example, a lead, two continuations and
        // then 0x41 give a malformed length of 3; if every byte is a continuation, the whole
        // originalLength is malformed.
        for (int i = 1; i < originalLength; i++) {
            boolean notTrail = isNotTrail(buffer.get());
            if (exceptions == null)
                return CoderResult.malformedForLength(notTrail ? 1 : 0);
            if (notTrail)
                return CoderResult.malformedForLength(i);
        }
        return CoderResult.malformedForLength(originalLength);
    }

    /**
     * Expects the buffer to be positioned at the lead byte, with output holding the sequence
     * length the loop attempted; each read advances the position.
     */
    public static CoderResult malformedLength(ByteBuffer buffer, int output) {
        switch (output) {
            case 1: {
                int b1 = buffer.get();
                // b1 is sign-extended, so b1 >> 2 == -2 matches leads F8 to FB and b1 >> 1 == -2
                // matches FC to FD. Each needs its full tail before it can be sized, and until
                // then UNDERFLOW asks for more input.
                if (b1 >> 2 == -2) {
                    // 5 bytes 111110xx 10xxxxxx ...
                    if (buffer.remaining() < 4)
                        return CoderResult.UNDERFLOW;
                    return malformedInvalidTail(buffer, 5);
                }
                if (b1 >> 1 == -2) {
                    // 6 bytes 1111110x 10xxxxxx ...
                    if (buffer.remaining() < 5)
                        return CoderResult.UNDERFLOW;
                    return malformedInvalidTail(buffer, 6);
                }
                return CoderResult.malformedForLength(1);
            }
            // Either the lead is C0 or C1 or its single trailing byte is bad, so only the lead is
            // reported.
            case 2: { // invalid two byte char
                return CoderResult.malformedForLength(1);
            }
            case 3: {
                // 1110xxxx 10xxxxxx 10xxxxxx
                // malformed at 1 if b2 is not a valid trail, else at 2
                int b1 = buffer.get();
                int b2 = buffer.get();
                // An overlong E0 start or a non-continuation second byte marks only the lead as
                // malformed; otherwise two bytes are, for example E2 82 41 gives 2.
                return CoderResult.malformedForLength((b1 == (byte) 0xE0 &&
                        (b2 & 0xE0) == 0x80)
                        ||
                        isNotTrail(b2)
                        ? 1 : 2);
            }
            case 4: {
                // 11110xxx 10xxxxxx 10xxxxxx 10xxxxxx
                // malformed at 1 if b1/b2 are invalid, at 2 if b3 is not a trail, else at 3
                int b1 = buffer.get() & 0xff;
                int b2 = buffer.get() & 0xff;
                // Bytes are masked to 0 to 255 here. A lead above F4, F0 with a second byte
                // outside 90 to BF, or F4 with a second byte outside 80 to 8F each stops at one
                // byte.
                if (b1 > 0xf4 ||
                        b1 == 0xf0 && (b2 < 0x90 || b2 > 0xbf) ||
                        b1 == 0xf4 && (b2 & 0xf0) != 0x80 ||
                        isNotTrail(b2))
                    return CoderResult.malformedForLength(1);
                // A bad third byte makes two bytes malformed; otherwise the fourth byte is the bad
                // one, which gives three.
                if (isNotTrail(buffer.get()))
                    return CoderResult.malformedForLength(2);
                return CoderResult.malformedForLength(3);
            }
            default:
                // The decode loop only passes lengths 1 to 4.
                throw new IllegalStateException();
        }
    }

    private static CoderResult decodeAndResetPositions(ByteBuffer buffer, int inPosition, CharBuffer charBuffer, int outPosition, int length) {
        // malformedLength reads by buffer position, so the array offset is subtracted from the
        // array index first; afterwards both positions are set from the passed indices.
        buffer.position(inPosition - buffer.arrayOffset());
        CoderResult coderResult = malformedLength(buffer, length);
        buffer.position(inPosition);
        charBuffer.position(outPosition);
        return coderResult;
    }

    private static CoderResult underflowOrOverflow(final Buffer buffer, final int newPos, final int limit, final Buffer out, final int outPos, final int required) {
        buffer.position(newPos);
        out.position(outPos);
        // required is the length of the unfinished sequence, and 0 means the input is exhausted.
        // For example, a three-byte lead with 5 bytes left but no output room gives OVERFLOW,
        // while 2 bytes left gives UNDERFLOW.
        if (required == 0 || (limit - newPos < required)) {
            return CoderResult.UNDERFLOW;
        }
        return CoderResult.OVERFLOW;
    }

    private CoderResult decodeArrayLoop(ByteBuffer buffer, CharBuffer charBuffer) {
        byte[] input = buffer.array();
        // Buffer positions are converted to backing-array indices so both arrays can be indexed
        // directly.
        int inPos = buffer.arrayOffset() + buffer.position();
        AppException[] exceptions = PropertyMeta.getExceptions();
        int inLimit = buffer.arrayOffset() + buffer.limit();
        char[] output = charBuffer.array();

        int outPos = charBuffer.arrayOffset() + charBuffer.position();
        int outLimit = charBuffer.arrayOffset() + charBuffer.limit();
        int ch = 0;
        // when set, the value already in ch is compared with the input limit instead of the position
        boolean pending = false;
        // Decode ASCII
        int outputSize = outPos + Math.min(inLimit - inPos, outLimit - outPos);
        while (true) {
            if (outPos < outputSize)
                ch = input[inPos];
            else
                break;
            // In this case the copy stops before writing anything, leaving the first byte in ch
            // with pending set.
            if (exceptions == null) {
                pending = true;
                break;
            } else if (ch < 0) {
                // A negative byte is a non-ASCII lead, so it is left for the general loop.
                break;
            }
            output[outPos++] = (char) input[inPos++];
        }

        while (true) {
            if (!pending)
                ch = inPos;
            pending = false;
            // Once all input is consumed, the positions are saved and UNDERFLOW is returned.
            if (ch >= inLimit)
                return underflowOrOverflow(buffer, inPos, inLimit, charBuffer, outPos, 0);
            ch = input[inPos];
            if (ch >= 0) {
                if (outPos >= outLimit)
                    return underflowOrOverflow(buffer, inPos, inLimit, charBuffer, outPos, 1);
                output[outPos++] = (char) ch;
                inPos++;
            } else if (ch >> 5 == -2) {
                // ch >> 5 == -2 matches leads C0 to DF; a missing second byte gives UNDERFLOW, and
                // a missing output slot gives OVERFLOW.
                if (inLimit - (inPos) < 2 || outPos >= (outLimit))
                    return underflowOrOverflow(buffer, inPos, inLimit, charBuffer, outPos, 2);
                byte b1 = input[inPos + 1];
                if (isMalformed2Or4(ch, b1)) {
                    return decodeAndResetPositions(buffer, inPos, charBuffer, outPos, 2);
                }

                // XOR with 0xF80 cancels the 110 marker and the sign-extended bits; for example,
                // C3 A9 gives 0xFFFFF0C0 ^ 0xFFFFFFA9 ^ 0xF80 = 0xE9.
                output[outPos++] = (char) ((ch << 6) ^ b1 ^ 0xF80);
                inPos += 2;
            } else if ((ch >> 4 == -2)) {
                // ch >> 4 == -2 matches leads E0 to EF.
                if (inLimit - (inPos) < 3 || outPos >= (outLimit))
                    return underflowOrOverflow(buffer, inPos, inLimit, charBuffer, outPos, 3);

                byte b1 = input[inPos + 1];
                byte b2 = input[inPos + 2];
                if (isMalformed3(ch, b1, b2)) {
                    return decodeAndResetPositions(buffer, inPos, charBuffer, outPos, 3);
                }

                // After truncation to a char, 0x1F80 removes the 1110 marker and the sign bits of
                // both trailing bytes; for example, E2 82 AC becomes 0x20AC.
                output[outPos++] = (char) ((ch << 12) ^ (b1 << 6) ^ b2 ^ 0x1F80);
                inPos += 3;
            } else if ((ch >> 3 == -2)) {
                // ch >> 3 == -2 matches leads F0 to F7, and a surrogate pair needs two output
                // slots.
                if (inLimit - (inPos) < 4 ||
                        outLimit - (outPos) < 2) {
                    return underflowOrOverflow(buffer, inPos, inLimit, charBuffer, outPos, 4);
                }

                byte b1 = input[inPos + 1];
                byte b2 = input[inPos + 2];
                byte b3 = input[inPos + 3];
                // Each byte is masked to its payload bits so sign extension cannot leak in; for
                // example, F0 9F 98 80 gives 0x1F600.
                int uc = ((ch & 0x07) << 18) |
                        ((b1 & 0x3f) << 12) |
                        ((b2 & 0x3f) << 6) |
                        (b3 & 0x3f);
                // Values below 0x10000, which are overlong, or above 0x10FFFF fail the
                // supplementary test.
                if (isMalformed4(b1, b2, b3) ||
                        !Character.isSupplementaryCodePoint(uc)) { // shortest form check
                    return decodeAndResetPositions(buffer, inPos, charBuffer, outPos, 4);
                } else {
                    output[outPos++] = Character.highSurrogate(uc);
                    output[outPos++] = Character.lowSurrogate(uc);
                    inPos += 4;
                }
            } else {
                // Any other lead, such as a continuation byte 80 to BF or F8 to FF, is sized by
                // malformedLength as length 1.
                return decodeAndResetPositions(buffer, inPos, charBuffer, outPos, 1);
            }
            // In this case the loop ends after a single decoded sequence, passing the next
            // position to decodeAndResetPositions with length 1.
            if (exceptions == null) {
                return decodeAndResetPositions(buffer, inPos, charBuffer, outPos, 1);
            }
        }
    }

    @Override
    protected CoderResult decodeLoop(ByteBuffer in, CharBuffer out) {
        // Both buffers must have accessible backing arrays, because decodeArrayLoop calls array()
        // on each.
        return decodeArrayLoop(in, out);
    }
}
