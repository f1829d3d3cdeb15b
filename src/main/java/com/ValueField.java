/*
 * Maps one named field between an Accessor and parsed input, either as a single value or, when
 * multiple is set, as a list of values. read, write and has delegate to the accessor with the name
 * and its precomputed hash, picking the list or single variant by multiple. readInto drives the
 * Lexer token by token: it handles a sequence opened by token 14, asks matchField whether the
 * current field matches, and stores parsed values in the ValueHolder, recursing for nested
 * matches. In multiple mode values accumulate in the holder's list; otherwise the holder gets one
 * value, or a list built from one sequence.
 */
package com;

import java.util.ArrayList;
import java.util.List;

class ValueField implements ValueMapper {
    private final String name;
    /**
     * Computed once here so matching and lookups need not rehash the name on each call.
     */
    private final long nameHash;
    private final boolean multiple;

    public ValueField(String name, boolean multiple) {
        this.name = name;
        this.nameHash = Hasher.hash(name);
        this.multiple = multiple;
    }

    @Override
    public Object read(Accessor accessor, Object o, Object from) {
        // In multiple mode every value for the name is gathered into a new list; otherwise a
        // single lookup by name and hash is returned.
        if (multiple) {
            List<Object> values = new ArrayList<Object>();
            accessor.collectValues(from, name, values);

            return values;
        } else {
            return accessor.getValue(from, name, nameHash);
        }
    }

    @Override
    public void readInto(Accessor accessor, ParseContext context, ValueHolder holder) {
        // The context's lexer must be a Lexer, or this cast throws ClassCastException.
        Lexer lexer = (Lexer) context.lexer;

        if (multiple) {
            // Guarantees a ValueList for the sequence path below; a non-null holder value of
            // another type makes the cast there fail.
            if (holder.value == null) {
                holder.value = new ValueList();
            }
        }

        // token 14 opens a sequence of values, closed by 15 and separated by 16
        if (lexer.token() == 14) {
            // An empty name returns at once, leaving the opening token unconsumed.
            if ("".equals(name)) {
                return;
            } else {
                lexer.nextToken();

                ValueList list;
                if (multiple) {
                    list = (ValueList) holder.value;
                } else {
                    // Single mode collects into a local list and stores it only when the sequence
                    // closes with at least one item.
                    list = new ValueList();
                }

                while (true) {
                    switch (lexer.token()) {
                        // Tokens 2 through 8 are bare values inside the sequence and are stepped
                        // over without being stored.
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                            lexer.nextToken();
                            break;
                        case 12: {
                            // In multiple mode the element is read by a recursive call that
                            // appends into the holder's list.
                            if (multiple) {
                                readInto(accessor, context, holder);
                                break;
                            }

                            int index = lexer.matchField(nameHash, multiple);

                            // 3: the field was found and its value follows
                            if (index == 3) {
                                Object item;
                                // Tokens 2 and 4 carry integer and string values read straight
                                // from the lexer; anything else is parsed as a full value by the
                                // context.
                                switch (lexer.token()) {
                                    case 2:
                                        item = lexer.integerValue();
                                        lexer.nextToken();
                                        break;
                                    case 4:
                                        item = lexer.stringValue();
                                        lexer.nextToken();
                                        break;
                                    default:
                                        item = context.parse();
                                        break;
                                }

                                list.add(item);

                                // Token 13 sends the loop back to the current token without the
                                // separator check; otherwise the rest of the element is skipped.
                                if (lexer.token() == 13) {
                                    lexer.nextToken();
                                    continue;
                                }

                                lexer.skipValue(false);
                                break;
                            }

                            // -1 means no match here, so the loop re-examines the current token.
                            if (index == -1) {
                                continue;
                            }

                            if (multiple) {
                                throw new UnsupportedOperationException(lexer.info());
                            }

                            lexer.skipValue(false);
                            break;
                        }

                        // A nested sequence is read recursively into the holder in multiple mode
                        // and skipped otherwise.
                        case 14:
                            if (multiple) {
                                readInto(accessor, context, holder);
                            } else {
                                lexer.skipValue(false);
                            }
                            break;

                        default:
                            break;
                    }

                    // Token 15 ends the sequence. Multiple mode has already appended into the
                    // holder's list; single mode stores its local list only when non-empty, so an
                    // empty sequence leaves the holder's prior value in place.
                    if (lexer.token() == 15) {
                        lexer.nextToken();

                        if (multiple) {
                            return;
                        } else if (list.size() <= 0) {
                            return;
                        }
                        holder.value = list;
                        return;
                    }

                    // Token 16 separates elements, so reading goes on with the next one.
                    if (lexer.token() == 16) {
                        lexer.nextToken();
                        continue;
                    }

                    // Any other token after an element is rejected.
                    throw new ParseException2(error + lexer.info());
                }
            }
        }

        // Outside a sequence, single mode tries one match and stores a value only when the field
        // matches and the holder is tracked; otherwise the holder is left unchanged.
        if (!multiple) {
            int index = lexer.matchField(nameHash, multiple);
            Object item;

            if (index == 3 && holder.tracked) {
                switch (lexer.token()) {
                    case 2:
                        item = lexer.integerValue();
                        // After a scalar the lexer is advanced with 16 as the expected next token.
                        lexer.nextTokenExpecting(16);
                        break;
                    case 3:
                        item = lexer.decimalValue();
                        lexer.nextTokenExpecting(16);
                        break;
                    case 4:
                        item = lexer.stringValue();
                        lexer.nextTokenExpecting(16);
                        break;
                    default:
                        item = context.parse();
                        break;
                }
                if (holder.tracked) {
                    holder.value = item;
                }
            }

            return;
        }

        // Multiple mode keeps matching until matchField returns -1; codes 1 and 2 recurse so the
        // nested value is read through readInto, and 3 adds the value that follows.
        for (;;) {
            int index = lexer.matchField(nameHash, multiple);
            switch (index) {
                case 1:
                case 2:
                    readInto(accessor, context, holder);
                    continue;

                case 3: {
                    if (holder.tracked) {
                        Object item;
                        switch (lexer.token()) {
                            case 2:
                                item = lexer.integerValue();
                                lexer.nextTokenExpecting(16);
                                break;
                            case 3:
                                item = lexer.decimalValue();
                                lexer.nextTokenExpecting(16);
                                break;
                            case 4:
                                item = lexer.stringValue();
                                lexer.nextTokenExpecting(16);
                                break;
                            default:
                                item = context.parse();
                                break;
                        }

                        if (holder.tracked) {
                            if (holder.value instanceof List) {
                                List<Object> values = (List<Object>) holder.value;

                                // A first value that is itself a List replaces the empty holder
                                // list instead of nesting in it; for example a first value [a, b]
                                // becomes the holder's value and a later c is appended to give [a,
                                // b, c].
                                if (values.size() == 0 && item instanceof List) {
                                    holder.value = item;
                                } else {
                                    values.add(item);
                                }
                            } else {
                                // A holder value that is not a List is replaced by each new value.
                                holder.value = item;
                            }
                        }
                    }
                    continue;
                }

                case -1:
                    return;
            }
        }
    }

    /**
     * Uses the accessor's list setter in multiple mode and its single setter otherwise, both keyed
     * by name and hash.
     */
    public void write(Accessor accessor, Object o, Object value) {
        if (multiple) {
            accessor.setValues(o, name, nameHash, value);
        } else {
            accessor.setValue(o, name, nameHash, value);
        }
    }

    public boolean has(Accessor accessor, Object o) {
        return accessor.hasValue(o, name, multiple);
    }

    /**
     * Package-level static accessors for the field's private state.
     */
    static boolean isMultiple(ValueField field) {
        return field.multiple;
    }

    static String nameOf(ValueField field) {
        return field.name;
    }

    /**
     * Message prefix for the sequence error, built once at class initialization.
     */
    private final static String error;
    static {
        char[] chars = "".toCharArray();

        for (int i = 0; i < chars.length; ++i) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 18;
                    break;
                case 1:
                    mask = 114;
                    break;
                case 2:
                    mask = 123;
                    break;
                case 3:
                    mask = 81;
                    break;
                case 4:
                    mask = 16;
                    break;
                case 5:
                    mask = 19;
                    break;
                default:
                    mask = 111;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (24 ^ mask));
        }
        error = new String(chars).intern();
    }
}
