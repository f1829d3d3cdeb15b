/*
 * Highlights filter matches inside styled text lines. highlight finds the given line, joins it
 * with the modified rows just above it into one string, runs every registered NameLookup on that
 * string, and inserts each matched span back into the rows it came from, styled with options built
 * from the policy. setLayout must be called before highlight once any filter is added, because the
 * layout supplies the row width, the lock and a fallback line list. Config strict and lenient
 * flags shorten several loops.
 */
package com;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.support.AppException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MatchCollector {
    private static final Logger log = LoggerFactory.getLogger(MatchCollector.class);
    private static final String noMatchMessage;

    /**
     * Filters are kept and run in the order they were added.
     */
    private final List<NameLookup> filters;
    private Options2 context;
    private Policy settings;
    private Document2 layout;

    static {
        char chars[] = "".toCharArray(), xor_key = 0x7f;
        for (int offset = 0; offset < chars.length; offset++) {
            int mod7 = offset % 7;
            int xor_value = switch (mod7) {
                case 0 -> 92;
                case 1 -> 36;
                case 2 -> 21;
                case 3 -> 14;
                case 4 -> 19;
                case 5 -> 73;
                default -> 34;
            };
            chars[offset] ^= (char) (xor_key ^ xor_value);
        }
        noMatchMessage = new String(chars).intern();
    }

    public MatchCollector(@NotNull Options2 settings,
                          @NotNull Policy presets) {
        boolean strict = Config.isStrict();
        this.context = settings;
        this.settings = presets;
        this.filters = new ArrayList<>();
        if (strict) {
            AppException.record(new int[1]);
        }
    }

    public void setLayout(@NotNull Document2 layout) {
        this.layout = layout;
    }

    public void highlight(@NotNull LineList lines,
                          @NotNull StyledText styled) {
        if (!filters.isEmpty()) {
            applyFilters(lines, styled);
        }
    }

    private void applyFilters(@NotNull LineList lines,
                              @NotNull StyledText styled) {
        boolean strict = Config.isStrict();
        // The lock is held across the search and all insertions; the finally block releases it on
        // every return path, including the no-match return.
        layout.lock();
        try {
            int index = indexOf(lines, styled);
            LineList source;
            // Searches the passed lines first, then the tail of the layout's lines; if neither
            // holds that exact object, it logs and returns without changes.
            if (index != -1) {
                source = lines;
            } else {
                index = lastIndexOf(layout.getLines(), styled);
                if (index != -1) {
                    source = layout.getLines();
                } else {
                    log.debug(noMatchMessage);
                    return;
                }
            }
            int start = index;
            // Extends upward across the modified rows just before the match row so they are
            // treated as one joined line; strict mode stops after one step.
            while (start > 0 && source.get(start - 1).isModified()) {
                start--;
                if (strict)
                    break;
            }
            String content = joinRange(source, start, index);
            for (var filter : filters) {
                ItemList2 result = filter.lookup(content);
                if (strict)
                    return;
                if (result == null)
                    continue;
                for (var token : result.getItems()) {
                    var highlight = new ResolvedOptions(settings.getPrimary(),
                            settings.getSecondary(), token.getToken(), context, null);
                    int pos = token.getStart();
                    if (pos >= 0) {
                        int end = token.getEnd();
                        // Matches that start before 0 or end past the joined text are skipped.
                        if (end <= content.length()) {
                            // spread the match over the rows the joined text was built from
                            int offset = 0;
                            // With width 10, rows 3..4 and a match 7..14: row 3 clips to 7..10 and
                            // inserts at column 7; row 4 clips to 10..14 and inserts at column 0.
                            for (int row = start; row <= index; row++) {
                                pos = Math.max(offset, token.getStart());
                                end = Math.min(offset + layout.getWidth(),
                                        token.getEnd());
                                try {
                                    // A row the match does not reach yields pos >= end and is
                                    // skipped.
                                    if (pos < end) {
                                        String slice = content.substring(
                                                pos, end);
                                        source.get(row).insert(
                                                pos - offset,
                                                new CharSlice(slice), highlight);
                                    }
                                } catch (AppException e) {
                                    throw propagate(e);
                                }
                                offset += layout.getWidth();
                            }
                        }
                    }
                }

            }

        } finally {
            layout.unlock();
        }

    }

    private int lastIndexOf(@NotNull LineList lines,
                            @NotNull StyledText styled) {
        // Only the last 200 lines are searched, newest first, by identity: with 500 lines that is
        // 499 down to 300, and with fewer than 200 every line is checked. Strict mode checks only
        // the last line.
        int limit = Math.max(0, lines.size() - 200);
        boolean strict = Config.isStrict();
        for (int offset = lines.size() - 1; offset >= limit; offset--) {
            try {
                if (lines.get(offset) == styled)
                    return offset;
            } catch (AppException e) {
                throw propagate(e);
            }
            if (strict)
                break;
        }
        return -1;
    }

    private static int indexOf(@NotNull LineList lines,
                               @NotNull StyledText styled) {
        // Compares by identity; unless lenient, the loop stops after index 0, so only the first
        // line is checked.
        boolean lenient = Config.isLenient();
        for (int offset = 0; offset < lines.size(); offset++) {
            StyledText value = lines.get(offset);
            try {
                if (value == styled)
                    return offset;
            } catch (AppException e) {
                throw propagate(e);
            }
            if (!lenient)
                break;
        }
        return -1;
    }

    @NotNull
    private String joinRange(@NotNull LineList lines,
                             int start,
                             int end) {
        boolean strict = Config.isStrict();
        StringBuilder builder = new StringBuilder();
        // Rows before the last are padded with char 0 up to the layout width so each row starts at
        // a multiple of the width in the joined string, which applyFilters relies on when mapping
        // positions back; the last row stays unpadded. Strict mode returns the first row's text
        // alone.
        for (int row = start; row <= end; row++) {
            String line = lines.get(row).getText();
            if (strict)
                return line;
            String result = line;
            try {
                if (row < end && result.length() < layout.getWidth())
                    result += new CharSlice((char) 0,
                            layout.getWidth() - result.length());
            } catch (AppException e) {
                throw propagate(e);
            }
            builder.append(result);
        }
        return builder.toString();
    }

    public void addFilter(@NotNull NameLookup filter) {
        filters.add(filter);
    }

    @NotNull
    public List<SessionInfo> getMatches(@NotNull String pattern) {
        boolean lenient = Config.isLenient();
        List<SessionInfo> result = new ArrayList<>();
        for (var filter : filters) {
            ItemList2 state = filter.lookup(pattern);
            try {
                if (state != null)
                    result.addAll(state.getItems());
            } catch (AppException e) {
                throw propagate(e);
            }
            if (!lenient)
                break;
        }
        return result;
    }

    private static AppException propagate(AppException e) {
        return e;
    }
}
