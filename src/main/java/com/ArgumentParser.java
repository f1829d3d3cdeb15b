/*
 * Builds the argument array for a method resolved through a MethodLookup from a JSON text. The
 * first token decides the shape. An object (token 12) names the method through a symbol field and
 * carries the arguments under another field. An array (token 14) starts with the method's symbols
 * and then either ends or holds a nested argument array. Static decoded tables supply the field
 * names and the character lookups the token reader matches against, and one StringInterner is
 * shared by all symbol reads. When the streaming path cannot resolve the method, the whole text is
 * reparsed as a JsonObject and each value is converted against the method's generic parameter
 * types.
 */
package com;

import java.lang.reflect.Method;
import java.lang.reflect.Type;

import org.runtime.FlowException;
import org.runtime.GuardException;

public class ArgumentParser {
    static final StringInterner buffer;
    static final char[] lookupA;
    static final char[] lookupC;
    static final char[] lookupD;
    private static final String[] strings;

    static {
        // Decodes the string table: the first pass uses one key, the second pass another.
        String[] decoded = new String[7];
        int idx = 0;
        String data = "";
        int dataLen = "".length();
        // This is the first chunk length of the first pass. Later lengths come from the data
        // itself.
        char chunkLen = 6;
        int pos = -1;
      l1:
        while (true) {
            // This key is reset at the start of each first-pass chunk. The second pass uses its
            // own key, set after the switch.
            int key = '$';
            pos++;
            String chunk = data.substring(pos, pos + chunkLen);
            int mode = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int len = chars.length;
                char[] buf = chars;
                int i = 0;
                while (i < len) {
                    char c = buf[i];
                    int k;
                    switch (i % 7) {
                        case 0:
                            k = 118;
                            break;
                        case 1:
                            k = '`';
                            break;
                        case 2:
                            k = '/';
                            break;
                        case 3:
                            k = '9';
                            break;
                        case 4:
                            k = 'M';
                            break;
                        case 5:
                            k = 1;
                            break;
                        default:
                            k = '1';
                            break;
                    }
                    buf[i] = (char) (c ^ (key ^ k));
                    i++;
                }
                String tok = new String(buf).intern();
                // A mode of -1 means the first data set is being read, and 0 means the second.
                // When the first set runs out, the loop switches to the second set with a fresh
                // position and chunk length.
                switch (mode) {
                    case 0:
                        decoded[idx++] = tok;
                        pos += chunkLen;
                        if (pos < dataLen) {
                            chunkLen = data.charAt(pos);
                        } else {
                            strings = decoded;
                            break l1;
                        }
                        break;
                    default:
                        decoded[idx++] = tok;
                        pos += chunkLen;
                        if (pos < dataLen) {
                            chunkLen = data.charAt(pos);
                            // Returning to the outer label restarts with the first-pass key for
                            // the next chunk.
                            continue l1;
                        }
                        data = "";
                        dataLen = "".length();
                        chunkLen = 11;
                        pos = -1;
                        break;
                }
                key = 'M';
                pos++;
                chunk = data.substring(pos, pos + chunkLen);
                mode = 0;
            }
        }
        // The lookups are built only after strings has been assigned. Their contents are fixed for
        // the life of the class.
        buffer = new StringInterner(1024);
        lookupA = strings[5].toCharArray();
        lookupC = strings[1].toCharArray();
        lookupD = strings[2].toCharArray();
    }

    public static Object[] parseArguments(String json, MethodLookup methodFinder) {
        dZ parser = new dZ(json);
        JsonTokenReader tokens = (JsonTokenReader) parser.c();
        // Whenever this returns non-null, several branches below return early, stop their loops
        // after one item, or drop the result to null.
        String[] sentinels = FlowException.flags();
        PathNode2 root = parser.a((Object) null, (Object) null);
        int token = tokens.token();
        Object[] result;
        if (token == 12) {
            String[] methodName = tokens.readSymbols(lookupA, -1, buffer);
            // A null read with matchState -2 is handled by consuming one field name. Only if that
            // name equals the first table entry is the symbol read retried; otherwise methodName
            // stays null and findMethod receives null.
            if (methodName == null && tokens.matchState == -2) {
                String field = tokens.readFieldString(lookupD);
                if (strings[0].equals(field)) {
                    methodName = tokens.readSymbols(lookupA, -1, buffer);
                }
            }
            Method m = methodFinder.findMethod(methodName);
          parsed:
            {
                if (m == null) {
                    // The streaming reader is closed before the fallback full parse, so the rest
                    // of this block works only from the JsonObject.
                    tokens.close();
                    JsonObject o = JsonSupport.parseObject(json);
                    m = methodFinder.findMethod(o.getValue(strings[3], String[].class));
                    JsonArray pvs = o.getArray(strings[6]);
                  filled:
                    {
                        // If the argument array is absent, the result is null. This null
                        // propagates out of the labelled blocks and is returned.
                        if (pvs == null) {
                            result = null;
                            if (sentinels == null) {
                                break filled;
                            }
                            GuardException.record(new int[5]);
                        }
                        Type[] ts = m.getGenericParameterTypes();
                        result = new Object[ts.length];
                        for (int i = 0; i < ts.length; i++) {
                            // Each item is converted to the declared generic type at the same
                            // index. For parameters (int, List<String>), item 0 is read as int and
                            // item 1 as List<String>.
                            result[i] = pvs.getItem(i, ts[i]);
                            if (sentinels != null) {
                                break parsed;
                            }
                        }
                    }
                    if (sentinels == null) {
                        break parsed;
                    }
                }
                Type[] paramTypes = m.getGenericParameterTypes();
                tokens.skipWhitespace();
                // One separating comma before the argument field is optional.
                if (tokens.current() == ',') {
                    tokens.next();
                }
                if (tokens.matchField(lookupC)) {
                    tokens.nextToken();
                    PathNode2 args = parser.a(root, null, strings[4]);
                    // Values are read against paramTypes and also stored on a path node named by
                    // the fifth table entry under root, before the parser is closed.
                    result = parser.a(paramTypes);
                    args.value = result;
                    parser.b(13);
                    parser.b((Object) null);
                    if (sentinels != null) {
                        result = null;
                    }
                } else {
                    // If no argument field follows the method name, the result is null.
                    result = null;
                }
                parser.close();
            }
            if (sentinels == null) {
                return result;
            }
        }
        // Any first token other than an object or array start yields null.
        if (token != 14) {
            return null;
        }
        String[] args = tokens.readSymbols(null, -1, buffer);
        tokens.skipWhitespace();
        char ch = tokens.current();
        if (ch == ']') {
            // When the array closes right after the symbols, the method is looked up with null
            // rather than with args, and each symbol is taken as one argument. args must not be
            // longer than the parameter list, or the indexing throws
            // ArrayIndexOutOfBoundsException.
            Type[] paramTypes = methodFinder.findMethod(null).getGenericParameterTypes();
            Object[] values = new Object[args.length];
            for (int i = 0; i < args.length; i++) {
                Type param = paramTypes[i];
                if (sentinels != null) {
                    return args;
                }
                String arg = args[i];
                // String parameters take the raw text; any other type is converted by kX.a using
                // the parser's n() value.
                if (param == String.class) {
                    values[i] = arg;
                } else {
                    values[i] = kX.a(arg, param, parser.n());
                }
                if (sentinels != null) {
                    break;
                }
            }
            return values;
        }
        if (ch == ',') {
            tokens.next();
            tokens.skipWhitespace();
        }
        // Otherwise a nested array must follow. It is parsed against the method that the symbols
        // resolve to.
        tokens.expectToken(14);
        result = parser.a(methodFinder.findMethod(args).getGenericParameterTypes());
        tokens.close();
        if (sentinels == null) {
            return result;
        }
        return null;
    }
}
