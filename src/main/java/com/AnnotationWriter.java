/*
 * Serializes an annotation instance as a JSON object whose keys and values come from a
 * name-to-Method map supplied by a helper class found by reflection. write first checks that the
 * object's class implements exactly one interface and that it is an annotation type. It then
 * lazily resolves the helper class and two of its methods, caching them in static fields shared by
 * all callers. Each call builds a fresh helper for the annotation interface, invokes each mapped
 * method on the object and writes the entries through the serializer. Any failure while resolving
 * or using the helper sets a flag, after which every later call for an annotation throws.
 */
package com;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Map;

public class AnnotationWriter implements ValueWriter {
    @Override
    public void write(JsonSerializer serializer, Object object, Object key, Type type, int beanDepth) throws IOException {
        // object must be non-null, since getClass on null throws NullPointerException.
        Class objectType = object.getClass();

        Class[] interfaces = objectType.getInterfaces();

        // Runtime annotation instances are proxies implementing just their annotation interface;
        // any other object returns here and nothing is written.
        if (interfaces.length != 1 || !interfaces[0].isAnnotation()) {
            return;
        }

        Class annotationInterface = interfaces[0];

        // strings[3] names the helper class. After a failure lookupFailed stays true, so this
        // block is skipped and the null check below throws instead of retrying.
        if (helperClass == null && !lookupFailed) {
            try {
                helperClass = Class.forName(strings[3]);
            } catch (Throwable ex) {
                lookupFailed = true;
                throw new ParseException2(strings[2], ex);
            }
        }

        if (helperClass == null) {
            throw new ParseException2(strings[4]);
        }

        // strings[1] names a public method taking one Class argument; it is invoked below with a
        // null target, so it must be static.
        if (factoryMethod == null && !lookupFailed) {
            try {
                factoryMethod = helperClass.getMethod(strings[1], Class.class);
            } catch (Throwable ex) {
                lookupFailed = true;
                throw new ParseException2(strings[4], ex);
            }
        }

        // strings[0] names a public no-argument method called on the helper instance to obtain the
        // method map.
        if (mapMethod == null && !lookupFailed) {
            try {
                mapMethod = helperClass.getMethod(strings[0]);
            } catch (Throwable ex) {
                lookupFailed = true;
                throw new ParseException2(strings[4], ex);
            }
        }

        if (factoryMethod == null || lookupFailed) {
            throw new ParseException2(strings[4]);
        }

        Object helper;
        try {
            // A new helper is built on every call for the interface found above, while the Method
            // objects stay cached.
            helper = factoryMethod.invoke(null, annotationInterface);
        } catch (Throwable ex) {
            lookupFailed = true;
            throw new ParseException2(strings[4], ex);
        }

        Map<String, Method> staticMethodMap;

        try {
            // The cast checks only that the result is a Map, so a non-Map result throws
            // ClassCastException inside the try and is wrapped like the other failures.
            staticMethodMap = (Map<String, Method>) mapMethod.invoke(helper);
        } catch (Throwable ex) {
            lookupFailed = true;
            throw new ParseException2(strings[4], ex);
        }

        JsonObject jsonObject = new JsonObject(staticMethodMap.size());

        // Declared outside the loop, so it is null if the very first invocation fails.
        Object propertyValue = null;

        for (Map.Entry<String, Method> entry : staticMethodMap.entrySet()) {
            try {
                // Each Method is called on the annotation object with no arguments; exceptions
                // other than the two caught here, such as IllegalArgumentException, propagate.
                propertyValue = entry.getValue().invoke(object);
            } catch (IllegalAccessException ex) {
                // the previous value is kept
            } catch (InvocationTargetException ex) {
                // the previous value is kept
            }

            jsonObject.put(entry.getKey(), CommonStrings.toJson(propertyValue));
        }

        serializer.write(jsonObject);
    }

    /**
     * Entries read by write: indexes 0 and 1 name the helper's methods, 3 names the helper class,
     * and 2 and 4 are exception messages.
     */
    private final static String[] strings;
    static {
        String[] decoded = new String[5];
        int sp = 0;
        String input = "";
        int length = input.length();
        int block = 7;
        int index = -1;
        mainLoop: while (true) {
            int key = 12;
            index++;
            String part = input.substring(index, index + block);
            int mode = -1;

            while (true) {
                char[] chars = part.toCharArray();
                for (int i = 0, len = chars.length; i < len; ++i) {
                    int mask;
                    switch (i % 7) {
                        case 0:
                            mask = 88;
                            break;
                        case 1:
                            mask = 23;
                            break;
                        case 2:
                            mask = 125;
                            break;
                        case 3:
                            mask = 33;
                            break;
                        case 4:
                            mask = 87;
                            break;
                        case 5:
                            mask = 46;
                            break;
                        default:
                            mask = 19;
                            break;
                    }
                    chars[i] = (char) (chars[i] ^ (key ^ mask));
                }
                String value = new String(chars).intern();
                switch (mode) {
                    case 0:
                        decoded[sp++] = value;
                        if ((index += block) < length) {
                            block = input.charAt(index);
                            break;
                        }
                        break mainLoop;
                    default:
                        decoded[sp++] = value;
                        if ((index += block) < length) {
                            block = input.charAt(index);
                            continue mainLoop;
                        }
                        input = "";
                        length = input.length();
                        block = 37;
                        index = -1;
                        break;
                }
                key = 66;
                index++;
                part = input.substring(index, index + block);
                mode = 0;
            }
        }
        strings = decoded;
        // These fields are declared later without initializers, so the values set here are not
        // overwritten.
        helperClass = null;
        lookupFailed = false;
        factoryMethod = null;
        mapMethod = null;
        instance = new AnnotationWriter();
    }

    private static volatile Class helperClass;
    private static volatile Method factoryMethod;
    private static volatile Method mapMethod;
    /**
     * Never reset once set, so one failure disables annotation writing for the life of the class.
     */
    private static volatile boolean lookupFailed;
    public static AnnotationWriter instance;
}
