package com;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Wraps text lines to a certain width. When the length of a line exceeds the given width, the line is simply cut;
 * words are not kept together.
 */
class LineWrapper {
    private static final Logger log = LoggerFactory.getLogger(Document2.class);
    private final Document2 source;
    private final int width;
    private final int maxLines;
    /**
     * This map serves as a recognition table for the original screen positions of point marks before the line wrapping
     * algorithm modifies the line list.
     */
    private final Map<CacheKey, IntPoint> entries = new HashMap<>();
    private final List<StyledText> lines = new ArrayList<>();

    private StyledText currentLine;
    private int currentLength;

    LineWrapper(@org.jetbrains.annotations.NotNull Document2 source, int width, int maxLines) {
        this.source = source;
        this.width = width;
        this.maxLines = maxLines;
    }

    void addDefaultEntry(@org.jetbrains.annotations.NotNull IntPoint s) {
        entries.put(new CacheKey(s, false), null);
    }

    /**
     * Registers the position of a mark whose screen location is computed by the next {@link #layout()}.
     *
     * @param s         The position of the point mark
     * @param accurate  True if the position of the mark is exact; the lines of accurate marks are kept on screen
     *                  by the layout
     */
    void putEntry(@org.jetbrains.annotations.NotNull IntPoint s, boolean accurate) {
        entries.put(new CacheKey(s, accurate), null);
    }

    /**
     * Finds the screen location of a mark that was previously added when the document defined the line wrap state.
     *
     * @param s The mark position
     * @return The screen position of the mark
     */
    @org.jetbrains.annotations.NotNull
    IntPoint find(@org.jetbrains.annotations.NotNull IntPoint s) {
        IntPoint rc = entries.get(new CacheKey(s, false));
        if (rc != null) return rc;
        rc = entries.get(new CacheKey(s, true));
        if (rc != null) return rc;
        log.warn(strings[0] + s);
        return s;
    }

    /**
     * Counts the wrapped lines at the end of the line list that follow the last line which has
     * {@link StyledText#isCommitted()}.
     *
     * @return The number of trailing lines that are not committed
     */
    private int findLastLineEnd() {
        int rc = 0;
        while (rc < lines.size()) {
            if (lines.get(lines.size() - rc - 1).isCommitted()) return rc;
            rc++;
        }
        return rc;
    }

    /**
     * Line wrapping algorithm summary:
     *
     * <ol>
     *     <li>Wrap committed lines
     *     <li>Place the marks of open lines and wrap these lines (including the current line)
     *     <li>Place the marks of the remaining open lines
     *     <li>Extract the portions of committed / open lines that would fit onto the screen
     * </ol>
     */
    void layout() {
        LineList committedList = this.source.getCommittedLines();
        for (int i=0; i<committedList.size(); i++) {
            addLine(committedList.get(i));
        }
        int lastCommitedLine = lines.size() - 1;
        if (currentLine == null || currentLength == width) lastCommitedLine++;
        if (lastCommitedLine < 0) {
            throw new IndexOutOfBoundsException(strings[2] + lastCommitedLine);
        }

        LineList uncommitedList = this.source.getOpenLines();
        if (uncommitedList.size() > this.source.getOpenLineCount()) {
            log.warn(strings[1] + this.source.getOpenLineCount() + strings[3] + uncommitedList.size());
        }
        int commonLength = Math.min(uncommitedList.size(), this.source.getOpenLineCount());
        Iterator<CacheKey> it;
        CacheKey k;
        for (int i=0; i<commonLength; i++) {
            it = entriesOnLine(i).iterator();
            while (it.hasNext()) {
                k = it.next();
                int virtualX = currentLength + k.getX();
                int virtualY = lines.size() + virtualX / width;
                if (currentLine != null) virtualY--;
                this.entries.put(k, new IntPoint((currentLength + k.getX()) % width, virtualY));
            }
            addLine(uncommitedList.get(i));
        }

        for (int i2=commonLength; i2<this.source.getOpenLineCount(); i2++) {
            it = entriesOnLine(i2).iterator();
            while (it.hasNext()) {
                k = it.next();
                int virtualX = k.getX() % width;
                int virtualY = i2 - commonLength + lines.size() + k.getX() / width;
                this.entries.put(k, new IntPoint(virtualX, virtualY));
            }
        }
        int lastLineEnd = findLastLineEnd();
        int lastModifiedLineIndex = 0;
        for (Map.Entry<CacheKey, IntPoint> e: this.entries.entrySet()) {
            if (e.getKey().isAccurate()) lastModifiedLineIndex = Math.max(lastModifiedLineIndex, e.getValue().y);
        }
        int cutIndex = Math.max(
                Math.min(Math.max(lastCommitedLine, lines.size() - Math.min(lines.size(), this.maxLines) - lastLineEnd), lines.size() - Math.min(lines.size(), this.maxLines)),
                lastModifiedLineIndex - this.maxLines + 1);
        // cut off committed lines from the front
        committedList.clear();
        committedList.addAll(this.lines.subList(0, cutIndex));
        uncommitedList.clear();
        uncommitedList.addAll(this.lines.subList(cutIndex, Math.min(cutIndex + this.maxLines, lines.size())));
        // fix the mark map as well
        for (Map.Entry<CacheKey, IntPoint> entry: this.entries.entrySet()) {
            IntPoint value = entry.getValue();
            if (value == null) {
                CacheKey key = entry.getKey();
                value = new IntPoint(key.getX(), key.getY());
                entry.setValue(value);
            } else {
                value.y -= cutIndex;
            }
            value.x = Math.min(width, Math.max(0, value.x));
            value.y = Math.min(maxLines, Math.max(0, value.y));
        }
    }

    /**
     * Retrieves a list of all cache keys placed on the given line.
     *
     * @param index The index of the line
     * @return A list of all keys that would be placed on this line
     */
    @org.jetbrains.annotations.NotNull
    private List<CacheKey> entriesOnLine(int index) {
        List<CacheKey> rc = Collections.emptyList();
        for (CacheKey k: this.entries.keySet()) {
            if (k.getY() == index) {
                if (rc.isEmpty()) rc = new ArrayList<>();
                rc.add(k);
            }
        }
        return rc;
    }

    // Used from layout()
    private void addLine(@org.jetbrains.annotations.NotNull StyledText line) {
        if (line.isCommitted()) {
            if (currentLine != null) {
                currentLine = null;
                this.currentLength = 0;
            }
            lines.add(StyledText.create());
        } else {
            line.forEachPiece(segment -> {
                    if (segment.isPayloadEmpty()) return;
                    for (int i = 0; i < segment.payloadLength(); ) {
                        if (currentLine != null && currentLength == this.width) {
                            currentLine.setModified(true);
                            currentLine = null;
                            currentLength = 0;
                        }
                        if (currentLine == null) {
                            currentLine = new StyledText();
                            currentLength = 0;
                            lines.add(currentLine);
                        }
                        int newSegmentLength = Math.min(this.width - currentLength, segment.payloadLength() - i);
                        Binding newPiece = slice(segment, i, newSegmentLength);
                        currentLine.addPiece(newPiece);
                        this.currentLength += newSegmentLength;
                        i += newSegmentLength;
                    }
                }
            );
            if (!line.isModified()) {
                currentLine = null;
                this.currentLength = 0;
            }
        }
    }

    /**
     * Extracts a portion of a binding segment.
     *
     * @param segment   Segment to extract the slice from
     * @param start     Start of the slice
     * @param count     Payload length of the slice
     * @return The segment itself if the slice covers all of it, otherwise a newly created slice
     */
    @org.jetbrains.annotations.NotNull
    private static Binding slice(@org.jetbrains.annotations.NotNull Binding segment, int start, int count) {
        if (start == 0 && count == segment.payloadLength()) {
            return segment;
        }
        return new Binding(segment.getOwner(), segment.getPayload().subRange(start, count));
    }

    private static final String[] strings;

    static {
        String[] decodedStrings = new String[4];
        int stringIndex = 0;
        String stringTable = "";
        int stringTableLength = stringTable.length();

        int currentOffset = -1;
        int chunkSize = 19;
        loop1: while (true) {
            int decodeKey = 109;
            currentOffset++;

            String encodedChunk = stringTable.substring(currentOffset, currentOffset + chunkSize);
            int conditionState = -1;

            while (true) {
                char[] charArray = encodedChunk.toCharArray();
                int charCount = charArray.length;
                int charIndex = 0;

                while (charIndex < charCount) {
                    charArray[charIndex] ^= decodeKey ^ getDecodeKeyForIndex(charIndex);
                    charIndex++;
                }

                String decodedChunk = new String(charArray).intern();

                switch (conditionState) {
                    case 0:
                        decodedStrings[stringIndex++] = decodedChunk;
                        currentOffset += chunkSize;
                        if (currentOffset < stringTableLength) {
                            chunkSize = stringTable.charAt(currentOffset);
                        } else {
                            break loop1;
                        }
                        break;
                    default:
                        decodedStrings[stringIndex++] = decodedChunk;
                        currentOffset += chunkSize;
                        if (currentOffset < stringTableLength) {
                            chunkSize = stringTable.charAt(currentOffset);
                            continue loop1;
                        }
                        // continue with the second table
                        stringTable = "";
                        stringTableLength = stringTable.length();
                        chunkSize = 20;
                        currentOffset = -1;
                        break;
                }
                decodeKey = 111;
                currentOffset++;
                encodedChunk = stringTable.substring(currentOffset, currentOffset + chunkSize);
                conditionState = 0;
            }
        }

        strings = decodedStrings;
    }

    private static int getDecodeKeyForIndex(int index) {
        switch (index % 7) {
            case 0:
                return 1;
            case 1:
                return 75;
            case 2:
                return 123;
            case 3:
                return 33;
            case 4:
                return 6;
            case 5:
                return 93;
            default:
                return 103;
        }
    }
}
