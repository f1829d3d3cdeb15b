package com;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class StyledText {
    private final static Logger logger = LoggerFactory.getLogger(StyledText.class);
    private final static String[] messages;
    private ItemList pieces = new ItemList();
    private boolean modified = false;
    private final List<RangeMarker> bindings = new ArrayList<>();
    StyledText parent;

    static {
        final String[] decoded = new String[6];
        final int count = decodeChunks("", '\f', 118, decoded, 0);
        decodeChunks("", '\u0002', 80, decoded, count);
        messages = decoded;
    }

    // Splits the source into length-prefixed chunks and unmasks each one.
    private static int decodeChunks(final String source, char chunkLength, final int seed,
                                    final String[] target, int count) {
        int offset = 0;
        while (true) {
            final char[] buf = source.substring(offset, offset + chunkLength).toCharArray();
            for (int k = 0; k < buf.length; k++) {
                final int salt = switch (k % 7) {
                    case 0 -> 13;
                    case 1 -> 83;
                    case 2 -> 45;
                    case 3 -> 53;
                    case 4 -> 36;
                    case 5 -> 95;
                    default -> 33;
                };
                buf[k] = (char) (buf[k] ^ (seed ^ salt));
            }
            target[count++] = new String(buf).intern();
            offset += chunkLength;
            if (offset >= source.length()) {
                return count;
            }
            chunkLength = source.charAt(offset);
            offset++;
        }
    }

    public StyledText() {
    }

    public StyledText(@NotNull final Binding binding) {
        pieces.add(binding);
    }

    public static StyledText create() {
        return new StyledText();
    }

    @NotNull
    public String getText()  {
        final StringBuilder sb = new StringBuilder(ItemList.totalSizeOf(pieces));
        for (final var piece : pieces) {
            if (piece.getPayload().startsWithNull()) {
                break;
            }
            sb.append(piece.getPayload());
        }
        return sb.toString();
    }

    @NotNull
    public StyledText copy() {
        final StyledText dup = new StyledText();
        for (final Binding item : pieces) {
            dup.pieces.add(item);
        }
        dup.setModified(modified);
        return dup;
    }

    public char charAt2(final int idx) {
        if (parent != null) {
            return parent.charAt2(idx);
        } else {
            final String text = this.getText();
            return idx < text.length() ? text.charAt(idx) : ' ';
        }
    }

    public boolean isModified() {
        return modified;
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }

    public synchronized void append2(@NotNull final Binding style) {
        pieces.clear();
        pieces.add(style);
        setModified(false);
    }

    public void insert(final int position, @NotNull final CharSlice content, @NotNull final Options2 style) {
        insertAt(position, style, content);
    }

    public void insertShifting(final int position, @NotNull final CharSlice content, @NotNull final Options2 style) {
        insertShift(position, style, content);
    }

    private synchronized void insertAt(final int position, @NotNull final Options2 style, @NotNull final CharSlice content) {
        int oldLength = pieces.getTotalSize();
        if (position >= oldLength) {
            if (position - oldLength > 0) {
                pieces.add(new Binding(Options2.NONE, new CharSlice((char) 0, position - oldLength)));
            }
            pieces.add(new Binding(style, content));
            return;
        }
        final int newLength = Math.max(oldLength, position + content.length());
        pieces = rebuild(position, content, style, pieces, newLength);
    }

    private synchronized void insertShift(final int position, @NotNull final Options2 style, @NotNull final CharSlice content) {
        final int oldLength = pieces.getTotalSize();
        if (position > oldLength) {
            insertAt(position, style, content);
            return;
        }
        final Pair<char[], Options2[]> flat = flatten(pieces, oldLength + content.length());
        int read_idx = oldLength - 1;
        while (read_idx >= position) {
            flat.first[read_idx + content.length()] = flat.first[read_idx];
            flat.second[read_idx + content.length()] = flat.second[read_idx];
            read_idx--;
        }
        int write_idx = 0;
        while (write_idx < content.length()) {
            flat.first[write_idx + position] = content.charAt(write_idx);
            flat.second[write_idx + position] = style;
            write_idx += 1;
        }
        pieces = toPieces(flat.first, flat.second);
    }

    private static ItemList rebuild(final int position,
                                    final CharSlice content,
                                    final Options2 style,
                                    final ItemList pieces,
                                    final int newLength) {
        final Pair<char[], Options2[]> flat = flatten(pieces, newLength);
        int write_idx = 0;
        while (write_idx < content.length()) {
            flat.first[write_idx + position] = content.charAt(write_idx);
            flat.second[write_idx + position] = style;
            write_idx++;
        }
        return toPieces(flat.first, flat.second);
    }

    private static Pair<char[], Options2[]> flatten(final ItemList pieces, final int newLength) {
        final Pair<char[], Options2[]> result = Pair.of(new char[newLength], new Options2[newLength]);
        int write_idx = 0;
        for (final Binding item : pieces) {
            int read_idx = 0;
            while (read_idx < item.payloadLength()) {
                result.first[write_idx + read_idx] = item.getPayload().charAt(read_idx);
                result.second[write_idx + read_idx] = item.getOwner();
                read_idx++;
            }
            write_idx += item.payloadLength();
        }
        return result;
    }

    private static ItemList toPieces(final char[] content, @NotNull final Options2[] styleRanges) {
        final var result = new ItemList();
        var current = styleRanges[0];
        int startIndex = 0;
        int idx = 1;
        while (idx < content.length) {
            if (styleRanges[idx] != current) {
                result.add(new Binding(current,
                        new CharSlice(content, startIndex, idx - startIndex)));
                current = styleRanges[idx];
                startIndex = idx;
            }
            idx++;
        }
        result.add(new Binding(current,
                new CharSlice(content, startIndex, content.length - startIndex)));
        return result;
    }

    public synchronized void truncate(final int finalLength) {
        truncateWith(finalLength, Options2.NONE);
    }

    public synchronized void truncateWith(final int finalLength, @NotNull final Options2 truncationStyle) {
        final int delLength = pieces.getTotalSize() - finalLength;
        replace(finalLength, delLength, truncationStyle);
        setModified(false);
    }

    public synchronized void replace(final int position, int delLength, @NotNull final Options2 replacementStyle) {
        ItemList np = new ItemList();
        int pos = 0;
        int remaining = delLength;
        for (final var piece : pieces) {
            if (remaining == 0) {
                np.add(piece);
                continue;
            }
            final int itemLength = piece.payloadLength();
            if (pos + itemLength <= position) {
                pos += itemLength;
                np.add(piece);
                continue;
            }
            final var deletionStart = position - pos;
            if (deletionStart > 0) {
                np.add(new Binding(piece.getOwner(), piece.getPayload().slice(0, deletionStart)));
                pos = position;
            }
            if (deletionStart + remaining < itemLength) {
                np.add(new Binding(piece.getOwner(), piece.getPayload().slice(deletionStart + remaining,
                        itemLength - (deletionStart + remaining))));
                remaining = 0;
            } else {
                remaining -= (itemLength - deletionStart);
                pos = position;
            }
        }
        if (delLength > 0) {
            if (replacementStyle != Options2.NONE) {
                np.add(new Binding(replacementStyle, new CharSlice((char) 0, delLength)));
            }
        }
        pieces = np;
    }

    public synchronized void padRange(final int padStart,
                                      final int padLength,
                                      final int targetLength,
                                      @NotNull final Options2 style) {
        final int newLength = Math.min(pieces.getTotalSize() + padLength, targetLength);
        final char[] chars = new char[newLength];
        final Options2[] styles = new Options2[newLength];
        int pos = 0;
        loop:
        for (final var piece : pieces) {
            int i = 0;
            while (i < piece.payloadLength() && pos < newLength) {
                if (pos == padStart) {
                    for (int c = 0; c < padLength && pos < newLength; c++) {
                        chars[pos] = ' ';
                        styles[pos] = style;
                        pos++;
                    }
                }
                if (pos < newLength) {
                    chars[pos] = piece.getPayload().charAt(i);
                    styles[pos] = piece.getOwner();
                    pos++;
                }
                i++;
            }
            if (pos >= newLength) {
                break loop;
            }
        }
        if (pos < padStart) {
            // The text ended before the padding start - fill the gap with unstyled spaces
            while (pos < padStart && pos < newLength) {
                chars[pos] = ' ';
                styles[pos] = Options2.NONE;
                pos++;
            }
        }
        while (pos < (padStart + padLength) && pos < newLength) {
            // If the original text didn't cover the padding
            chars[pos] = ' ';
            styles[pos] = style;
            pos++;
        }
        pieces = toPieces(chars, styles);
    }

    public synchronized void insertSpaces(final int position, int length, @NotNull final Options2 style) {
        if (length == -1) {
            length = Math.max(pieces.getTotalSize(), position);
        }
        insertAt(position, style, new CharSlice(length >= pieces.getTotalSize() ? (char) 0 : ' ', length - position));
    }

    @Nullable
    public synchronized Options2 attributeAt(final int index) {
        int pos = 0;
        for (final var piece : pieces) {
            if (index >= pos && index < pos + piece.payloadLength()) {
                return piece.getOwner();
            }
            pos += piece.payloadLength();
        }
        return null;
    }

    public synchronized void visit(final int rowIdx, final LayoutListener mapper, int column_idx) {
        int colIdx = 0;
        int lastNull = -1;
        RangeMarker nextBinding = bindings.stream()
                .findFirst()
                .orElse(null);
        final var mergePieces = parent != null ? parent.pieces : pieces;
        for (final var piece : mergePieces) {
            if (piece.getPayload().startsWithNull()) {
                if (lastNull < 0) {
                    lastNull = colIdx;
                }
                mapper.updateRange(colIdx, rowIdx, lastNull, piece.getOwner(), piece.getPayload(), column_idx);
            } else if (nextBinding != null && piece.payloadLength() > 0
                    && nextBinding.overlaps(colIdx, colIdx + piece.payloadLength())) {
                visitBound(colIdx, rowIdx, piece, mapper, column_idx, nextBinding);
            } else {
                mapper.updateCell(colIdx, rowIdx, piece.getOwner(), piece.getPayload(), column_idx);
            }
            colIdx += piece.payloadLength();
        }
        mapper.resizeGrid(colIdx, rowIdx, lastNull < 0 ? colIdx : lastNull, column_idx);
    }

    private void visitBound(int colIdx, int rowIdx, Binding piece, LayoutListener mapper, int column_idx, RangeMarker nextBinding) {
        final CharSlice text = piece.getPayload();
        // Split the piece at its own bounds and at the binding bounds
        final int colEnd = colIdx + text.length();
        final int[] splits = new int[]{colIdx, colEnd, nextBinding.getStart(), nextBinding.getEnd()};
        Arrays.sort(splits); // Ascending order

        final int startSplits = Arrays.binarySearch(splits, colIdx);
        final int endSplits = Arrays.binarySearch(splits, colEnd);
        if (startSplits < 0 || endSplits < 0) {
            // Don't crash at the user, just output the content.
            logger.error(messages[0] +
                    Arrays.toString(new int[]{colIdx, colEnd}) +
                    messages[2] + Arrays.toString(splits) +
                    messages[4] + Arrays.toString(new int[]{startSplits, endSplits}));
            mapper.updateCell(colIdx, rowIdx, piece.getOwner(), text, column_idx);
            return;
        }
        for (int i = startSplits; i < endSplits; i++) {
            final int len = splits[i + 1] - splits[i];
            if (len != 0) {
                final CharSlice item = new ParentSlice(text, splits[i] - colIdx, len);
                if (nextBinding.overlaps(splits[i], splits[i + 1])) {
                    mapper.updateCell(splits[i], rowIdx, nextBinding.mergeAttributes(piece.getOwner()), item, column_idx);
                } else {
                    mapper.updateCell(splits[i], rowIdx, piece.getOwner(), item, column_idx);
                }
            }
        }
    }

    public synchronized boolean isCommitted() {
        for (final var piece : pieces) {
            if (!piece.isPayloadEmpty()) {
                return false;
            }
        }
        return true;
    }

    void forEachPiece(@NotNull final Consumer<Binding> visitor) {
        pieces.forEach(visitor);
    }

    public List<Binding> getPieces() {
        return Collections.unmodifiableList(ItemList.itemListOf(pieces));
    }

    void addPiece(@NotNull final Binding piece) {
        pieces.add(piece);
    }

    @NotNull
    public synchronized RangeMarker bind(final int startIdx, final int endIdx, @NotNull final Options2 style) {
        final var marker = new TrackedRange(this, this, startIdx, endIdx, style);
        bindings.add(marker);
        return marker;
    }

    @Override
    public String toString() {
        return pieces.getTotalSize() +
                messages[3] +
                (modified ? messages[1] : "") +
                ItemList.itemsOf(pieces).size() + messages[5] +
                ItemList.itemsOf(pieces).stream()
                        .map(item -> item.getPayload().toString())
                        .collect(Collectors.joining(""));
    }
}
