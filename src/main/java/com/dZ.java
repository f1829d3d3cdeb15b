/*
 * Parses JSON text into LinkedHashMap, ArrayList, String, number, Boolean and null values by
 * walking the tokens of a JsonTokenReader, and converts parsed values to requested reflective
 * types, filling beans through setters or fields. While parsing, each object and array opens a
 * PathNode2 below the current context, and these nodes are kept in order so that "$ref" strings
 * can be matched against their paths. References whose target cannot be found when they are met
 * are queued and filled in later by b(Object), which belongs after the whole text is parsed. The
 * constructor reads the first token, so parse or a(Type[]) can start at once.
 */
package com;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * JSON parser: builds maps, lists, strings, numbers and booleans from the tokens of a {@link JsonLexer},
 * converts them to requested types, keeps the path of the value being read and resolves "$ref" references.
 */
public class dZ {

    /**
     * When an object has this key with a string value, parseObject returns the referenced value in
     * place of the map, and the closing brace must follow that string directly.
     */
    private static final String REF_KEY = "$ref";

    public final JsonLexer lexer;
    private final JsonTypeResolver config;
    private final StringInterner symbols = new StringInterner(256);
    /**
     * Every path node opened, in opening order; nothing here removes them, so find can match
     * references to any object or array read so far, closed ones included.
     */
    private final List<PathNode2> contexts = new ArrayList<>();
    /**
     * References met before their target was found; b(Object) works through them and clears the
     * list.
     */
    private final List<RefTask> tasks = new ArrayList<>();
    /**
     * Innermost path level; new objects and arrays open below it, and parseObject and parseList
     * set it back to the parent when they finish, even on an error.
     */
    private PathNode2 context;
    private int state;

    /** A reference whose target was not read yet: set into its owner once resolved. */
    private static final class RefTask {
        /**
         * The level that was current when the "$ref" object was met, i.e. the object or array
         * holding it; its value receives the target.
         */
        final PathNode2 owner;
        /**
         * The key (String) or list index (Integer) under which the reference sits in the owner.
         */
        final Object fieldName;
        final String ref;

        RefTask(PathNode2 owner, Object fieldName, String ref) {
            this.owner = owner;
            this.fieldName = fieldName;
            this.ref = ref;
        }
    }

    public dZ(String text) {
        // With arbitrary commas on, extra commas are skipped, so [1,,2] reads as a list of 1 and
        // 2.
        JsonTokenReader reader = new JsonTokenReader(text, Attribute2.AllowArbitraryCommas.mask);
        this.lexer = reader;
        this.config = JsonTypeResolver.DEFAULT;
        // Reads the first token so parseValue can switch on lexer.token() without a separate start
        // call.
        reader.nextToken();
    }

    public JsonLexer c() {
        return lexer;
    }

    public JsonTypeResolver getConfig() {
        return config;
    }

    public JsonTypeResolver n() {
        return config;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Consumes the current token only when it has the expected code; otherwise throws, naming the
     * expected code and the actual token.
     */
    public void accept(int token) {
        if (lexer.token() != token) {
            throw new StateGuardException("syntax error, expect token " + token + ", actual " + lexer.tokenName());
        }
        lexer.nextToken();
    }

    public void b(int token) {
        accept(token);
    }

    /** Opens a path level below the current one. */
    public PathNode2 a(Object value, Object fieldName) {
        return push(context, value, fieldName);
    }

    /** Opens a path level below {@code parent}. */
    public PathNode2 a(PathNode2 parent, Object value, String fieldName) {
        return push(parent, value, fieldName);
    }

    /**
     * The new node becomes the current context and stays so until something sets context again; in
     * this class only parseObject and parseList restore it.
     */
    private PathNode2 push(PathNode2 parent, Object value, Object fieldName) {
        PathNode2 node = new PathNode2(parent, value, fieldName);
        context = node;
        contexts.add(node);
        return node;
    }

    public Object parse() {
        return parseValue(null);
    }

    /**
     * Token 12 starts an object, 14 an array, 2 and 3 are integer and decimal literals, 4 a
     * string, 6, 7 and 8 true, false and null, and 20 the end of input; each scalar branch
     * advances expecting 16, the comma.
     */
    private Object parseValue(Object fieldName) {
        switch (lexer.token()) {
            case 12:
                return parseObject(fieldName);
            case 14:
                return parseList(fieldName);
            case 2: {
                Object value = ((JsonTokenReader) lexer).integerValue();
                lexer.nextToken(16);
                return value;
            }
            case 3: {
                Object value = ((JsonTokenReader) lexer).decimalValue();
                lexer.nextToken(16);
                return value;
            }
            case 4: {
                String value = lexer.stringVal();
                lexer.nextToken(16);
                return value;
            }
            case 6:
                lexer.nextToken(16);
                return Boolean.TRUE;
            case 7:
                lexer.nextToken(16);
                return Boolean.FALSE;
            case 8:
                lexer.nextToken(16);
                return null;
            case 20:
                throw new StateGuardException("unterminated json");
            default:
                throw new StateGuardException("syntax error, unexpected " + lexer.tokenName());
        }
    }

    private Object parseObject(Object fieldName) {
        // Taken before the push: this is the level enclosing the object, and it becomes the owner
        // of any "$ref" found inside.
        PathNode2 owner = context;
        Map<String, Object> map = new LinkedHashMap<>();
        PathNode2 node = push(owner, map, fieldName);
        try {
            while (true) {
                // Null means no key is there, which is accepted only before a closing brace or,
                // with arbitrary commas on, at a comma.
                String key = lexer.scanSymbol(symbols);
                if (key == null) {
                    if (lexer.token() == 13) {
                        lexer.nextToken(16);
                        return map;
                    }
                    if (lexer.token() == 16 && lexer.isEnabled(Attribute2.AllowArbitraryCommas)) {
                        continue;
                    }
                    throw new StateGuardException("syntax error, unexpected " + lexer.tokenName());
                }
                // Steps over the colon to the first token of the value.
                lexer.nextTokenWithColon(0);
                if (REF_KEY.equals(key) && lexer.token() == 4) {
                    String ref = lexer.stringVal();
                    // Advances expecting 13 ('}') and accept then demands it, so "$ref" must be
                    // the last entry; the result is the referenced value, not the map.
                    lexer.nextToken(13);
                    accept(13);
                    return reference(owner, fieldName, ref);
                }
                // The key is passed as fieldName, so nested levels are named by it; a duplicate
                // key replaces the earlier value but keeps its first position.
                map.put(key, parseValue(key));
                if (lexer.token() == 13) {
                    lexer.nextToken(16);
                    return map;
                }
                if (lexer.token() != 16) {
                    throw new StateGuardException("syntax error, expect ',' or '}', actual " + lexer.tokenName());
                }
            }
        } finally {
            // Restores the enclosing level on both return and exception, so the next sibling opens
            // under the right parent.
            context = node.parent;
        }
    }

    private Object parseList(Object fieldName) {
        List<Object> list = new ArrayList<>();
        PathNode2 node = push(context, list, fieldName);
        try {
            lexer.nextToken();
            while (true) {
                while (lexer.token() == 16 && lexer.isEnabled(Attribute2.AllowArbitraryCommas)) {
                    lexer.nextToken();
                }
                if (lexer.token() == 15) {
                    lexer.nextToken(16);
                    return list;
                }
                // The index about to be filled is the fieldName: the third item, for example,
                // opens its levels under 2.
                list.add(parseValue(list.size()));
                // A comma is consumed here; a ']' is left for the loop head, which closes the
                // list; anything else is an error.
                if (lexer.token() == 16) {
                    lexer.nextToken();
                } else if (lexer.token() != 15) {
                    throw new StateGuardException("syntax error, expect ',' or ']', actual " + lexer.tokenName());
                }
            }
        } finally {
            context = node.parent;
        }
    }

    /** The value a reference points at, or null with a task to set it once all of the text is read. */
    private Object reference(PathNode2 owner, Object fieldName, String ref) {
        Object target = null;
        // "@" stands for the owner's value and ".." for the owner's parent's value; with no owner
        // both give null. Any other string is looked up as a path.
        if ("@".equals(ref)) {
            target = owner == null ? null : owner.value;
        } else if ("..".equals(ref)) {
            target = owner == null || owner.parent == null ? null : owner.parent.value;
        } else {
            PathNode2 found = find(ref);
            if (found != null) {
                target = found.value;
            }
        }
        // An unresolved reference leaves null in the container for now; b(Object) may fill it
        // later.
        if (target == null) {
            tasks.add(new RefTask(owner, fieldName, ref));
        }
        return target;
    }

    private PathNode2 find(String path) {
        // Linear scan in opening order, matching each node's string form; the first equal node
        // wins.
        for (PathNode2 node : contexts) {
            if (node.toString().equals(path)) {
                return node;
            }
        }
        return null;
    }

    /** Resolves the pending references; {@code root} stands for "$" when given. */
    @SuppressWarnings("unchecked")
    public void b(Object root) {
        // Meant to run after parsing ends, so that every target path has been opened.
        for (RefTask task : tasks) {
            Object target;
            // "$" maps to the given root only here; without a root it is looked up like any other
            // path.
            if ("$".equals(task.ref) && root != null) {
                target = root;
            } else {
                PathNode2 found = find(task.ref);
                target = found == null ? null : found.value;
            }
            Object container = task.owner == null ? null : task.owner.value;
            // A target still not found, or an owner without a value, leaves the null in place.
            if (target == null || container == null) {
                continue;
            }
            // A map owner takes the target under the key; a list or array owner takes it only when
            // the field name is an index.
            if (container instanceof Map) {
                ((Map<Object, Object>) container).put(task.fieldName, target);
            } else if (container instanceof List && task.fieldName instanceof Integer) {
                ((List<Object>) container).set((Integer) task.fieldName, target);
            } else if (container.getClass().isArray() && task.fieldName instanceof Integer) {
                Array.set(container, (Integer) task.fieldName, target);
            }
        }
        // After clearing, a second call does nothing until more references are queued.
        tasks.clear();
    }

    /** Reads a JSON array whose items have the given types, one item per type. */
    public Object[] a(Type[] types) {
        // A JSON null in place of the whole array gives a null result.
        if (lexer.token() == 8) {
            lexer.nextToken(16);
            return null;
        }
        if (lexer.token() != 14) {
            throw new StateGuardException("syntax error, expect '[', actual " + lexer.tokenName());
        }
        lexer.nextToken();
        Object[] values = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            // Fewer items than types leaves the rest null: types {Integer, String} with [1] gives
            // {1, null}. More items than types fails at accept(15), since the token after the last
            // used item is not ']'.
            if (lexer.token() == 15) {
                break;
            }
            values[i] = convert(parseValue(i), types[i]);
            if (lexer.token() == 16) {
                lexer.nextToken();
            } else if (lexer.token() != 15) {
                throw new StateGuardException("syntax error, expect ',' or ']', actual " + lexer.tokenName());
            }
        }
        accept(15);
        return values;
    }

    /** Converts a parsed value (map, list, string, number, boolean) to the given type. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private Object convert(Object value, Type type) {
        // A type variable is treated as its first bound, or Object when it has none.
        if (type instanceof TypeVariable) {
            Type[] bounds = ((TypeVariable<?>) type).getBounds();
            return convert(value, bounds.length > 0 ? bounds[0] : Object.class);
        }
        if (type instanceof WildcardType) {
            // Wildcards use their first upper bound; for "? super X" that bound is Object.
            return convert(value, ((WildcardType) type).getUpperBounds()[0]);
        }
        if (type instanceof GenericArrayType) {
            Type component = ((GenericArrayType) type).getGenericComponentType();
            Class<?> raw = rawClass(component);
            // Only a parsed list can become an array; anything else is returned unchanged.
            if (!(value instanceof List)) {
                return value;
            }
            List<?> list = (List<?>) value;
            Object array = Array.newInstance(raw, list.size());
            for (int i = 0; i < list.size(); i++) {
                Array.set(array, i, convert(list.get(i), component));
            }
            return array;
        }
        if (type instanceof ParameterizedType) {
            ParameterizedType pt = (ParameterizedType) type;
            Class<?> raw = (Class<?>) pt.getRawType();
            Type[] args = pt.getActualTypeArguments();
            // Elements are converted by the type arguments: List<Integer> from ["1", 2] gives an
            // ArrayList of 1 and 2.
            if (value instanceof List && Collection.class.isAssignableFrom(raw)) {
                Collection collection = newCollection(raw);
                for (Object item : (List<?>) value) {
                    collection.add(convert(item, args[0]));
                }
                return collection;
            }
            if (value instanceof Map && Map.class.isAssignableFrom(raw)) {
                // Interfaces and abstract map types get a LinkedHashMap; concrete ones are built
                // by their no-argument constructor.
                Map map = raw.isInterface() || Modifier.isAbstract(raw.getModifiers())
                        ? new LinkedHashMap() : (Map) newInstance(raw);
                for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                    map.put(convert(e.getKey(), args[0]), convert(e.getValue(), args[1]));
                }
                return map;
            }
            // Any other pairing falls back to the raw class and drops the type arguments.
            return convert(value, raw);
        }
        Class<?> cls = (Class<?>) type;
        if (value == null) {
            // Null for a primitive becomes its default, read as element 0 of a new one-element
            // array: int gives Integer 0, boolean gives false.
            return cls.isPrimitive() ? Array.get(Array.newInstance(cls, 1), 0) : null;
        }
        if (cls.isPrimitive()) {
            // Swaps the primitive for its wrapper the same way, so int.class becomes Integer.class
            // for the checks below.
            cls = Array.get(Array.newInstance(cls, 1), 0).getClass();
        }
        // A value already of the target type is returned as is, except that a map goes on to bean
        // conversion unless the target is Object or a Map type.
        if (cls.isInstance(value) && !(value instanceof Map && cls != Object.class && !Map.class.isAssignableFrom(cls))) {
            return value;
        }
        if (cls == String.class) {
            return value.toString();
        }
        if (cls == Boolean.class) {
            // Numbers are true when their int value is not 0; other values go through
            // parseBoolean, so only "true" in any letter case gives true.
            if (value instanceof Number) {
                return ((Number) value).intValue() != 0;
            }
            return Boolean.parseBoolean(value.toString());
        }
        if (cls == Character.class) {
            String s = value.toString();
            // First character of the string form; an empty string gives null.
            return s.isEmpty() ? null : s.charAt(0);
        }
        if (Number.class.isAssignableFrom(cls)) {
            // Every number target goes through a BigDecimal of the trimmed string form, booleans
            // as 1 or 0; narrowing then truncates, so "12.7" to Integer gives 12, and a
            // non-numeric string throws NumberFormatException.
            BigDecimal number = value instanceof Boolean ? (((Boolean) value) ? BigDecimal.ONE : BigDecimal.ZERO)
                    : new BigDecimal(value.toString().trim());
            if (cls == Integer.class) {
                return number.intValue();
            }
            if (cls == Long.class) {
                return number.longValue();
            }
            if (cls == Short.class) {
                return number.shortValue();
            }
            if (cls == Byte.class) {
                return number.byteValue();
            }
            if (cls == Double.class) {
                return number.doubleValue();
            }
            if (cls == Float.class) {
                return number.floatValue();
            }
            if (cls == BigInteger.class) {
                return number.toBigInteger();
            }
            // Other Number classes, BigDecimal included, get the BigDecimal itself.
            return number;
        }
        if (cls.isEnum()) {
            Object[] constants = cls.getEnumConstants();
            if (value instanceof Number) {
                // A number picks a constant by declaration index, 0 being the first; a string must
                // equal a constant's name, or valueOf throws.
                return constants[((Number) value).intValue()];
            }
            return Enum.valueOf((Class<Enum>) cls, value.toString());
        }
        // Dates come from epoch milliseconds, given as a number or as a string of digits.
        if (Date.class.isAssignableFrom(cls) && (value instanceof Number || value instanceof String)) {
            long millis = value instanceof Number ? ((Number) value).longValue() : Long.parseLong(value.toString().trim());
            if (cls == Date.class) {
                return new Date(millis);
            }
            try {
                // Date subclasses need a public constructor taking a long, as java.sql.Timestamp
                // has; a reflective failure is wrapped.
                return cls.getConstructor(long.class).newInstance(millis);
            } catch (ReflectiveOperationException e) {
                throw new StateGuardException("can not create " + cls.getName(), e);
            }
        }
        if (cls.isArray() && value instanceof List) {
            List<?> list = (List<?>) value;
            Object array = Array.newInstance(cls.getComponentType(), list.size());
            for (int i = 0; i < list.size(); i++) {
                Array.set(array, i, convert(list.get(i), cls.getComponentType()));
            }
            return array;
        }
        if (Collection.class.isAssignableFrom(cls) && value instanceof List) {
            Collection collection = newCollection(cls);
            // Raw collection targets get the items as parsed, with no conversion.
            collection.addAll((List<?>) value);
            return collection;
        }
        if (value instanceof Map) {
            return toBean((Map<String, Object>) value, cls);
        }
        throw new StateGuardException("can not cast " + value.getClass().getName() + " to " + cls.getName());
    }

    private static Class<?> rawClass(Type type) {
        // Type variables, wildcards and generic arrays all fall back to Object.
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        return Object.class;
    }

    @SuppressWarnings("rawtypes")
    private static Collection newCollection(Class<?> raw) {
        // For interfaces and abstract types, a SortedSet gets a TreeSet, other Sets a HashSet and
        // anything else an ArrayList.
        if (!raw.isInterface() && !Modifier.isAbstract(raw.getModifiers())) {
            return (Collection) newInstance(raw);
        }
        if (SortedSet.class.isAssignableFrom(raw)) {
            return new TreeSet();
        }
        if (Set.class.isAssignableFrom(raw)) {
            return new HashSet();
        }
        return new ArrayList();
    }

    private static Object newInstance(Class<?> cls) {
        try {
            java.lang.reflect.Constructor<?> constructor = cls.getDeclaredConstructor();
            // Lets private and package-private constructors be used; reflective failures come back
            // as StateGuardException naming the class.
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new StateGuardException("can not create " + cls.getName(), e);
        }
    }

    /** Fills a new object of {@code cls} from a map, by its one-argument setters or else its fields. */
    private Object toBean(Map<String, Object> map, Class<?> cls) {
        Object bean = newInstance(cls);
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            String name = entry.getKey();
            // An empty key has no first letter to build a setter name from, so it is skipped.
            if (name.isEmpty()) {
                continue;
            }
            // "name" gives "setName".
            String setter = "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
            try {
                // A setter wins over a field; keys with neither a setter nor a writable field are
                // ignored.
                Method method = findSetter(cls, setter);
                if (method != null) {
                    method.setAccessible(true);
                    method.invoke(bean, convert(entry.getValue(), method.getGenericParameterTypes()[0]));
                    continue;
                }
                Field field = findField(cls, name);
                if (field != null && !Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                    field.setAccessible(true);
                    field.set(bean, convert(entry.getValue(), field.getGenericType()));
                }
            } catch (ReflectiveOperationException e) {
                throw new StateGuardException("can not set " + name + " of " + cls.getName(), e);
            }
        }
        return bean;
    }

    private static Method findSetter(Class<?> cls, String name) {
        // Walks from cls up to, but not into, Object; the first declared method with that name and
        // one parameter is taken, whatever its parameter type.
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.getName().equals(name) && method.getParameterCount() == 1) {
                    return method;
                }
            }
        }
        return null;
    }

    private static Field findField(Class<?> cls, String name) {
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                // The nearest class declaring the name wins, so a subclass field hides a
                // same-named one in a superclass.
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        return null;
    }

    public void close() {
        lexer.close();
    }
}
