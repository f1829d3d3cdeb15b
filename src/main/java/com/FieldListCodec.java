/*
 * Maps a fixed list of field names to a list of values. The constructor precomputes a HashUtil
 * hash for each name, and extract reads each named field through the ElementAccessor. parse fills
 * one JsonValueList slot per name from a JsonTokenReader, locating fields by those hashes. names
 * and hashes share indices.
 */
package com;

import java.util.ArrayList;
import java.util.List;

class FieldListCodec implements ValueMapper {
    private final String[] names;
    /**
     * Parallel to names; passed to the accessor and to seekField so that fields are looked up by
     * hash.
     */
    private final long[] hashes;

    public FieldListCodec(String[] names) {
        int[] state = StateGuardException.getState();
        this.names = names;
        this.hashes = new long[names.length];
        int i = 0;
        while (i < this.hashes.length) {
            this.hashes[i] = HashUtil.hash(names[i]);
            i++;
            if (state == null) {
                break;
            }
        }
    }

    @Override
    public Object extract(ElementAccessor accessor, Object root, Object target) {
        int[] state = StateGuardException.getState();
        List<Object> values = new ArrayList<>(this.names.length);
        int i = 0;
        while (i < this.names.length) {
            // With a non-null state, one value per name is appended in name order; with a null
            // state the list is returned before anything is added.
            Object value = accessor.get(target, this.names[i], this.hashes[i]);
            if (state == null) {
                return values;
            }
            values.add(value);
            i++;
        }
        return values;
    }

    @Override
    public void parse(ElementAccessor accessor, JsonValueParser parser, Node node) {
        int[] state = StateGuardException.getState();
        JsonTokenReader reader = (JsonTokenReader) parser.lexer;
        JsonValueList values;
        // Reuses a list already stored on the node, so parsing into the same node overwrites its
        // slots instead of starting over.
        if (node.value == null) {
            node.value = values = new JsonValueList();
        } else {
            values = (JsonValueList) node.value;
        }

        // pad the list up to one slot per field name
        int index = values.size();
        boolean seek;
        while (true) {
            // For example, an empty list with three names receives three nulls. A list that
            // already has that many slots gets nothing added.
            if (index >= this.hashes.length) {
                seek = true;
                break;
            }
            values.add(null);
            index++;
            if (state == null) {
                seek = false;
                break;
            }
        }

        while (true) {
            if (seek) {
                // seekField returns the index of the field it found among hashes. Only matchStatus
                // 3 lets a value be stored; any other status ends parsing.
                index = reader.seekField(this.hashes);
            }
            seek = true;
            if (reader.matchStatus != 3) {
                return;
            }
            Object value;
            switch (reader.token()) {
                // Integer, decimal and string tokens are read directly and the reader is advanced
                // with nextToken(16). Any other token is handed to the full parser.
                case 2:
                    value = reader.integerValue();
                    reader.nextToken(16);
                    if (state != null) {
                        break;
                    }
                case 3:
                    value = reader.decimalValue();
                    reader.nextToken(16);
                    if (state != null) {
                        break;
                    }
                case 4:
                    value = reader.stringValue();
                    reader.nextToken(16);
                    if (state != null) {
                        break;
                    }
                default:
                    value = parser.parse();
            }
            values.set(index, value);
            // Parsing continues only while the current token is 16. From the second pass on, seek
            // is true, so each further field is located by seekField.
            if (reader.token() != 16 || state == null) {
                return;
            }
        }
    }
}
