/*
 * Serializes any Collection as a JSON array and reads JSON arrays back into collections, serving
 * as both writer and deserializer for collection types. Writing pushes a serialization context for
 * the collection and emits the items in iteration order. Integer and Long items are written
 * directly. Every other item goes to the writer the serializer looks up for its class, with the
 * item's index as its field name. Reading lets the parser fill a collection built from the target
 * type, taking the item type from that type's type argument.
 */
package com;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.TreeSet;

public class CollectionCodec implements ValueWriter, ObjectDeserializer {
    public static final CollectionCodec INSTANCE = new CollectionCodec();

    /**
     * Two strings that go before the opening bracket when WriteClassName is on: index 0 for
     * HashSet and its subclasses, index 1 for exactly TreeSet.
     */
    private static final String[] s;

    static {
        String[] strings = new String[2];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        int chunkLength = 3;
        int pos = -1;
        while (true) {
            pos++;
            char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
            for (int m = 0; m < chars.length; m++) {
                int mix = m % 7 == 0 ? 76 : m % 7 == 1 ? 36 : m % 7 == 2 ? 33 : m % 7 == 3 ? 29
                        : m % 7 == 4 ? 80 : m % 7 == 5 ? 83 : 4;
                chars[m] = (char) (chars[m] ^ (94 ^ mix));
            }
            strings[count++] = new String(chars).intern();
            // each further chunk is prefixed by its length
            if ((pos += chunkLength) < dataLength) {
                chunkLength = data.charAt(pos);
            } else {
                break;
            }
        }
        s = strings;
    }

    @Override
    public void write(JsonSerializer serializer, Object object, Object fieldName, Type fieldType, int features) throws IOException {
        int flag = Flags.get();
        JsonWriter out = serializer.out;
        try {
            // A null collection is written as null, and the writer is handed WriteNullListAsEmpty
            // so that feature decides the output.
            if (object == null) {
                out.writeNull(SerializerFeature.WriteNullListAsEmpty);
                return;
            }

            // The declared item type is resolved only when class names are to be written, by
            // either the writer or the per-field features; otherwise items get a null type.
            Type itemType = null;
            if (out.isEnabled(SerializerFeature.WriteClassName)
                    || SerializerFeature.isEnabled(features, SerializerFeature.WriteClassName)) {
                itemType = TypeUtils.getItemType(fieldType);
            }

            Collection collection = (Collection) object;
            SerialContext currentPathOld = serializer.path;
            // The context pushed here becomes the parent of each item's context. The finally below
            // restores the saved path so later siblings are not nested under this collection.
            serializer.pushContext(currentPathOld, object, fieldName, 0);

            if (out.isEnabled(SerializerFeature.WriteClassName)) {
                // HashSet matches together with its subclasses, while TreeSet must match exactly;
                // any other collection gets no prefix.
                if (HashSet.class.isAssignableFrom(collection.getClass())) {
                    out.append(s[0]);
                } else if (collection.getClass() == TreeSet.class) {
                    out.append(s[1]);
                }
            }

            try {
                int i = 0;
                out.append('[');
                for (Iterator it = collection.iterator(); it.hasNext(); ) {
                    Object item = it.next();
                    if (flag != 0) {
                        return;
                    }

                    // The counter rises on every item, so a comma goes before all but the first,
                    // and i - 1 below is the current item's zero-based index.
                    if (i++ != 0) {
                        out.append(',');
                    }

                    // A null item becomes a JSON null, so later items keep their positions.
                    if (item == null) {
                        out.writeNull();
                        continue;
                    }

                    Class<?> clazz = item.getClass();
                    if (clazz == Integer.class) {
                        out.writeInt(((Integer) item).intValue());
                        continue;
                    }

                    if (clazz == Long.class) {
                        out.writeLong(((Long) item).longValue());
                        // With class names on, a trailing L marks the number as a long, so 5 is
                        // written as 5L.
                        if (out.isEnabled(SerializerFeature.WriteClassName)) {
                            out.write(76); // 'L'
                        }
                        continue;
                    }

                    ValueWriter itemSerializer = serializer.getObjectWriter(clazz);
                    // Only the per-field features, not the writer's own setting, choose the
                    // context-aware path, which gets the index boxed as an Integer.
                    if (SerializerFeature.isEnabled(features, SerializerFeature.WriteClassName)
                            && itemSerializer instanceof ContextObjectSerializer) {
                        ContextObjectSerializer contextSerializer = (ContextObjectSerializer) itemSerializer;
                        contextSerializer.writeWithContext(serializer, item, Integer.valueOf(i - 1), itemType, features);
                    } else {
                        itemSerializer.write(serializer, item, i - 1, itemType, features);
                    }
                }

                out.append(']');
            } finally {
                serializer.path = currentPathOld;
            }
        } catch (IOException ex) {
            // passThrough returns its argument, so the same IOException propagates unchanged.
            throw passThrough(ex);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T deserialize(DefaultJSONParser parser, Type type, Object fieldName) {
        int flag = Flags.get();
        Collection list;
        // null literal
        if (parser.lexer.token() == 8) {
            parser.lexer.nextToken(16);
            return null;
        }
        // A JsonArray target is filled directly by parseArray and skips the generic collection
        // path.
        if (type == JsonArray.class) {
            JsonArray array = new JsonArray();
            parser.parseArray(array);
            return (T) array;
        }
        // Token 21 is consumed first, and the collection then comes from createCollection, or from
        // newCollection when the flag is nonzero; any other token goes straight to newCollection.
        if (parser.lexer.token() == 21) {
            parser.lexer.nextToken();
            list = TypeUtils.createCollection(type);
            if (flag != 0) {
                list = TypeUtils.newCollection(type);
            }
        } else {
            list = TypeUtils.newCollection(type);
        }
        // The item type taken from the target type's argument guides the conversion of each
        // element, and fieldName is passed along to the parser.
        parser.parseCollection(TypeUtils.getItemType(type), list, fieldName);
        return (T) list;
    }

    @Override
    public int getSize() {
        return 14;
    }

    private static IOException passThrough(IOException ex) {
        return ex;
    }
}
