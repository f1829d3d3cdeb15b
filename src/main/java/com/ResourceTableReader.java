/*
 * Parses a Java class file held wholly in memory and reports its methods to a MethodMatcher. The
 * constructor reads the stream to the end, records where each constant pool entry starts and the
 * size of the largest string entry, and notes where the pool ends. visit then skips the interfaces
 * and fields, optionally first finding a class attribute named names[1], and hands each method to
 * readEntry. If the matcher answers with a RangeJoiner, readEntry feeds it string and number pairs
 * from 10-byte records in a nested attribute. Strings are decoded on first use, cached per pool
 * index, and share one scratch buffer per visit.
 */
package com;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ResourceTableReader {
    /**
     * Four strings fixed by the static block; visit compares class attribute names with names[1],
     * and readEntry compares attribute names with names[3], names[0] and names[2].
     */
    private static final String[] names;
    public final byte[] data;
    /**
     * Lazily filled by readString, so each string entry is decoded at most once per reader.
     */
    private final String[] strings;
    /**
     * Per pool index, the position just after the entry's tag byte; index 0 and the second slot of
     * a two-slot entry stay 0.
     */
    private final int[] offsets;
    /**
     * Largest string entry size, 3 plus its byte length; a decoded string never has more chars
     * than bytes, so a buffer this long fits any of them.
     */
    private final int maxLength;
    /**
     * First byte after the constant pool, where the access flags start; visit and
     * findSectionOffset count from here.
     */
    public final int tableEnd;
    private boolean hasIndex;

    static {
        // decodes the packed string constants, part by part, from two packed sources
        String[] decoded = new String[4];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        char partLength = '\u0012';
        int key = 105;
        boolean secondPass = false;
        int position = -1;

        while (true) {
            ++position;
            char[] chars = packed.substring(position, position + partLength).toCharArray();

            for (int i = 0; i < chars.length; ++i) {
                int mask;
                switch (i % 7) {
                    case 0:
                        mask = 123;
                        break;
                    case 1:
                        mask = 48;
                        break;
                    case 2:
                        mask = 84;
                        break;
                    case 3:
                        mask = 58;
                        break;
                    case 4:
                        mask = 71;
                        break;
                    case 5:
                        mask = 25;
                        break;
                    default:
                        mask = 85;
                        break;
                }

                chars[i] = (char) (chars[i] ^ (key ^ mask));
            }

            decoded[count++] = new String(chars).intern();
            position += partLength;
            if (position < packedLength) {
                partLength = packed.charAt(position);
                continue;
            }

            if (secondPass) {
                break;
            }

            packed = "";
            packedLength = packed.length();
            partLength = '\u0016';
            position = -1;
            key = 73;
            secondPass = true;
        }

        names = decoded;
    }

    /**
     * The whole stream is loaded first because later reads jump to arbitrary offsets.
     */
    public ResourceTableReader(InputStream stream, boolean hasIndex) throws IOException {
        this.hasIndex = hasIndex;

        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] chunk = new byte[1024];

        while (true) {
            int read = stream.read(chunk);
            if (read == -1) {
                break;
            }

            if (read > 0) {
                output.write(chunk, 0, read);
            }
        }

        stream.close();
        this.data = output.toByteArray();
        // Bytes 8 and 9 hold the pool count, one more than the usable entries, since index 0 is
        // never assigned.
        this.offsets = new int[this.readU16(8)];
        int entryCount = this.offsets.length;
        this.strings = new String[entryCount];
        int longest = 0;
        // The first tag byte follows the 4-byte magic, two 2-byte version numbers and the count.
        int offset = 10;

        for (int index = 1; index < entryCount; ++index) {
            // Skipping the tag byte here lets readString find the 2-byte length at this position
            // and the text two bytes later.
            this.offsets[index] = offset + 1;
            int size;
            switch (this.data[offset]) {
                case 1:
                    // Tag, 2-byte length and the bytes; a length of 4 at offset 10 gives size 7,
                    // so the next tag is at 17.
                    size = 3 + this.readU16(offset + 1);
                    if (size > longest) {
                        longest = size;
                    }
                    break;
                case 3:
                case 4:
                case 9:
                case 10:
                case 11:
                case 12:
                case 18:
                    size = 5;
                    break;
                case 5:
                case 6:
                    // these entries take two slots
                    size = 9;
                    // The skipped second slot keeps 0 in offsets and null in strings.
                    ++index;
                    break;
                case 15:
                    size = 4;
                    break;
                default:
                    // Any tag not listed is taken as the tag plus a 2-byte index; a wider entry
                    // would shift every later offset.
                    size = 3;
                    break;
            }

            offset += size;
        }

        this.maxLength = longest;
        this.tableEnd = offset;
    }

    public void visit(MethodMatcher matcher) {
        // One buffer sized to the longest string entry serves every readString call in this visit.
        char[] buffer = new char[this.maxLength];
        int sectionStart = 0;
        int offset;
        if (this.hasIndex) {
            offset = this.findSectionOffset();

            // offset stays two bytes before the current attribute, so the name index is at +2, the
            // length at +4 and the data at +8, and each step is 6 plus the length.
            for (int count = this.readU16(offset); count > 0; --count) {
                String name = this.readString(offset + 2, buffer);
                if (names[1].equals(name)) {
                    sectionStart = offset + 8;
                    break;
                }

                offset += 6 + this.readInt32(offset + 4);
            }
        }

        // After access flags, this class and super class comes the interface count at +6; the
        // 2-byte interface indexes start at +8.
        offset = this.tableEnd;
        int indexCount = this.readU16(offset + 6);
        offset += 8;

        for (int i = 0; i < indexCount; ++i) {
            offset += 2;
        }

        // walks over both member tables and the trailing attributes once
        int position = offset;
        int count = this.readU16(position);
        position += 2;

        for (; count > 0; --count) {
            // A field or method header is 8 bytes: flags, name, descriptor and the attribute count
            // read at +6.
            int attributeCount = this.readU16(position + 6);
            position += 8;

            for (; attributeCount > 0; --attributeCount) {
                // An attribute is a 2-byte name index, a 4-byte length and that many bytes, hence
                // 6 plus the length.
                position += 6 + this.readInt32(position + 2);
            }
        }

        count = this.readU16(position);
        position += 2;

        for (; count > 0; --count) {
            int attributeCount = this.readU16(position + 6);
            position += 8;

            for (; attributeCount > 0; --attributeCount) {
                position += 6 + this.readInt32(position + 2);
            }
        }

        count = this.readU16(position);
        position += 2;

        for (; count > 0; --count) {
            position += 6 + this.readInt32(position + 2);
        }

        // sectionStart stays 0 when hasIndex is false or no attribute matched, so markIfNamed runs
        // only when one was found.
        if (sectionStart != 0) {
            count = this.readU16(sectionStart);
            int entryOffset = sectionStart + 2;

            for (; count > 0; --count) {
                String entry = this.readString(entryOffset, buffer);
                matcher.markIfNamed(entry);
            }
        }

        // offset still points at the field count left by the interface skip, so the fields are
        // passed here and the method count follows.
        count = this.readU16(offset);
        offset += 2;

        for (; count > 0; --count) {
            int attributeCount = this.readU16(offset + 6);
            offset += 8;

            for (; attributeCount > 0; --attributeCount) {
                offset += 6 + this.readInt32(offset + 2);
            }
        }

        count = this.readU16(offset);
        offset += 2;

        for (; count > 0; --count) {
            // Each call consumes one method and returns the offset just after it, chaining the
            // calls.
            offset = this.readEntry(matcher, buffer, offset);
        }
    }

    /**
     * Returns the position of the class attribute count. In each member loop offset lags two bytes
     * behind the member, so the attribute count is at +8 and each attribute length at +12, and the
     * final +8 passes the header; with no fields and no methods the result is the field count
     * position plus 4.
     */
    private int findSectionOffset() {
        int offset = this.tableEnd + 8 + this.readU16(this.tableEnd + 6) * 2;

        for (int count = this.readU16(offset); count > 0; --count) {
            for (int attributeCount = this.readU16(offset + 8); attributeCount > 0; --attributeCount) {
                offset += 6 + this.readInt32(offset + 12);
            }

            offset += 8;
        }

        // After the fields offset sits two bytes before the method count, so this lands on it.
        offset += 2;

        for (int count = this.readU16(offset); count > 0; --count) {
            for (int attributeCount = this.readU16(offset + 8); attributeCount > 0; --attributeCount) {
                offset += 6 + this.readInt32(offset + 12);
            }

            offset += 8;
        }

        return offset + 2;
    }

    /**
     * Consumes one method at offset and returns the offset after it; matchMethod decides whether
     * the joiner is fed.
     */
    private int readEntry(MethodMatcher matcher, char[] buffer, int offset) {
        int flags = this.readU16(offset);
        String name = this.readString(offset + 2, buffer);
        String descriptor = this.readString(offset + 4, buffer);
        int attributeOffset = 0;
        int listOffset = 0;
        int attributeCount = this.readU16(offset + 6);
        offset += 8;

        for (; attributeCount > 0; --attributeCount) {
            String attributeName = this.readString(offset, buffer);
            int attributeLength = this.readInt32(offset + 2);
            offset += 6;
            // If several attributes carry this name, the last one is used.
            if (attributeName.equals(names[3])) {
                attributeOffset = offset;
            }

            offset += attributeLength;
        }

        if (listOffset != 0) {
            listOffset += 2;

            for (int i = 0; i < this.readU16(listOffset); ++i) {
                listOffset += 2;
            }
        }

        // matchMethod is called for every method, even one without the attribute; null means the
        // method is skipped.
        RangeJoiner joiner = matcher.matchMethod(flags, name, descriptor);
        if (joiner != null && attributeOffset != 0) {
            // The attribute data opens with two 16-bit fields, then the body length at +4 and the
            // body at +8.
            int bodyLength = this.readInt32(attributeOffset + 4);
            attributeOffset += 8;
            int position = attributeOffset + bodyLength;
            int blockCount = this.readU16(position);
            position += 2;

            for (; blockCount > 0; --blockCount) {
                // The records after the body are 8 bytes each and are only skipped.
                position += 8;
            }

            int primaryTable = 0;
            int secondaryTable = 0;
            int innerCount = this.readU16(position);
            position += 2;

            for (; innerCount > 0; --innerCount) {
                String innerName = this.readString(position, buffer);
                if (innerName.equals(names[0])) {
                    // The data start, six bytes past the attribute header, is kept; the last match
                    // of each name wins.
                    primaryTable = position + 6;
                } else if (innerName.equals(names[2])) {
                    secondaryTable = position + 6;
                }

                position += 6 + this.readInt32(position + 2);
            }

            if (primaryTable != 0) {
                if (secondaryTable != 0) {
                    int size = this.readU16(secondaryTable) * 3;
                    int secondaryEntry = secondaryTable + 2;
                    int[] entries = new int[size];

                    while (size > 0) {
                        entries[--size] = secondaryEntry + 6;
                        entries[--size] = this.readU16(secondaryEntry + 8);
                        entries[--size] = this.readU16(secondaryEntry);
                        secondaryEntry += 10;
                    }
                }

                // Each record is 10 bytes; for a record at p the joiner gets readString(p + 4) and
                // readU16(p + 8), in table order.
                int entryCount = this.readU16(primaryTable);
                int primaryEntry = primaryTable + 2;

                for (; entryCount > 0; --entryCount) {
                    int index = this.readU16(primaryEntry + 8);
                    joiner.append(this.readString(primaryEntry + 4, buffer), index);
                    primaryEntry += 10;
                }
            }
        }

        return offset;
    }

    /**
     * Big-endian unsigned read; the 255 masks stop sign extension, so bytes 0x01 0xFF give 511.
     */
    private int readU16(int offset) {
        return (255 & this.data[offset]) << 8 | 255 & this.data[offset + 1];
    }

    /**
     * Big-endian read into a signed int; a length of 2^31 or more comes back negative.
     */
    private int readInt32(int offset) {
        return ((255 & this.data[offset]) << 24 | (255 & this.data[offset + 1]) << 16 | (255 & this.data[offset + 2]) << 8 | 255 & this.data[offset + 3]) + 0;
    }

    /**
     * offsets[index] points at the entry's 2-byte length; new String copies from the buffer, so
     * later calls may overwrite it.
     */
    private String readString(int offset, char[] buffer) {
        int index = this.readU16(offset);
        String value = this.strings[index];
        if (value == null) {
            offset = this.offsets[index];
            this.strings[index] = value = this.decodeUtf8(offset + 2, this.readU16(offset), buffer);
        }

        return value;
    }

    /**
     * state counts the continuation bytes still expected and pending holds the bits gathered.
     * Bytes 0xC0 to 0xDF open a two-byte sequence keeping 5 bits, any other byte of 128 or more
     * opens a three-byte one keeping 4 bits; 0xC3 0xA9 gives (3 << 6) | 41 = 233, and 0xE2 0x82
     * 0xAC gives 8364.
     */
    private String decodeUtf8(int offset, int length, char[] buffer) {
        int end = offset + length;
        byte[] bytes = this.data;
        int count = 0;
        int state = 0;
        char pending = 0;

        while (offset < end) {
            int current = bytes[offset++];
            switch (state) {
                case 0:
                    current &= 255;
                    if (current < 128) {
                        buffer[count++] = (char) current;
                    } else if (current < 224 && current > 191) {
                        pending = (char) (current & 31);
                        state = 1;
                    } else {
                        pending = (char) (current & 15);
                        state = 2;
                    }
                    break;
                case 1:
                    // The 63 mask keeps a continuation byte's low 6 bits and drops the sign
                    // extension from the byte read.
                    buffer[count++] = (char) (pending << 6 | current & 63);
                    state = 0;
                    break;
                case 2:
                    pending = (char) (pending << 6 | current & 63);
                    state = 1;
                    break;
            }
        }

        return new String(buffer, 0, count);
    }
}
