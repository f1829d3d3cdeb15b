/*
 * Turns an object graph into JSON by choosing a ValueWriter per runtime class, caching that choice
 * per serializer, and letting each writer call back into writeValue for nested values. Maps,
 * iterables, object arrays and beans record themselves in seen while their contents are written
 * and remove themselves afterwards, so only a value that encloses itself is cut off, written as
 * null. Bean properties are found once per class and cached in a static map shared by all
 * serializers. Filters act at fixed points: some add members before or after a bean's properties,
 * and others accept, reject or replace each member's value.
 */
package com;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Writes Java values as JSON text to a {@link JsonWriter}: strings, numbers, booleans, enums,
 * maps, collections, arrays and beans (public fields and getters, see {@link FieldName} and
 * {@link FieldOrder}). Values implementing {@link ValueWriter3} write themselves. The filters
 * given to the constructor take part while bean and map members are written.
 */
public class JsonSerializer {

    /**
     * Both fields refer to the same writer object given to the constructor.
     */
    public final JsonWriter out;
    public final JsonWriter writer;

    /** Objects being written, with the name they are written under; an object met again inside itself is a cycle. */
    public final IdentityHashMap<Object, Object> seen = new IdentityHashMap<Object, Object>();
    /**
     * The same map as seen, under another name; changes through either field show in both.
     */
    public final Map<Object, Object> visitedObjects = seen;

    /**
     * Only the filter kinds tested with instanceof below have any effect; other Encoder objects
     * are carried but never consulted.
     */
    private final List<Encoder> filters;
    /**
     * A per-instance cache filled lazily by getWriter, keyed by class identity.
     */
    private final Map<Class<?>, ValueWriter> writers = new IdentityHashMap<Class<?>, ValueWriter>();

    /**
     * Shared by every serializer; each class's property list is built on first use and then
     * reused.
     */
    private static final Map<Class<?>, List<Property>> PROPERTIES = new ConcurrentHashMap<Class<?>, List<Property>>();

    public JsonSerializer(JsonWriter out, Encoder... filters) {
        this.out = out;
        this.writer = out;
        this.filters = Arrays.asList(filters);
    }

    public boolean isVisited(Object value) {
        return seen.containsKey(value);
    }

    public void writeNull() {
        out.writeNull();
    }

    /** Writes the value as JSON. */
    public final void write(Object value) {
        // Null is handled here because there is no class from which to pick a writer.
        if (value == null) {
            out.writeNull();
            return;
        }
        try {
            // A top-level value has no field name or field type, and its features are 0.
            getWriter(value.getClass()).write(this, value, null, null, 0);
        } catch (IOException e) {
            throw new StateGuardException(e.getMessage(), e);
        }
    }

    public final void writeObject(Object value) {
        write(value);
    }

    /** Writes the separator (none when it is 0), the quoted name, ':' and the value. */
    public void writeMember(char separator, String name, Object value) {
        // A zero separator marks the first member of an object, so no comma comes before it.
        if (separator != 0) {
            out.write(separator);
        }
        out.writeFieldName(name);
        writeValue(value, name);
    }

    public void writeEntry(char separator, String name, Object value) {
        writeMember(separator, name, value);
    }

    private void writeValue(Object value, Object fieldName) {
        if (value == null) {
            out.writeNull();
            return;
        }
        try {
            // The field name is passed on so that a nested map, iterable, array or bean can record
            // it in seen.
            getWriter(value.getClass()).write(this, value, fieldName, null, 0);
        } catch (IOException e) {
            throw new StateGuardException(e.getMessage(), e);
        }
    }

    public ValueWriter getObjectWriter(Class<?> type) {
        return getWriter(type);
    }

    /** The writer for values of the class. */
    public ValueWriter getWriter(Class<?> type) {
        // On a miss the writer is created once and stored, so later values of that class skip the
        // chain of type checks.
        ValueWriter found = writers.get(type);
        if (found == null) {
            found = createWriter(type);
            writers.put(type, found);
        }
        return found;
    }

    private static ValueWriter createWriter(Class<?> type) {
        // The checks run in order and the first match wins: a class that writes itself is tested
        // before Map or Iterable, so it keeps its own format. For example, a BigDecimal falls
        // through to the Number branch and is written via toString, and a Date is written as its
        // epoch milliseconds.
        if (ValueWriter3.class.isAssignableFrom(type)) {
            return (s, value, name, fieldType, features) -> ((ValueWriter3) value).write(s, name, fieldType, features);
        }
        if (type == Integer.class || type == Short.class || type == Byte.class) {
            return (s, value, name, fieldType, features) -> s.out.writeInt(((Number) value).intValue());
        }
        if (type == Long.class) {
            return (s, value, name, fieldType, features) -> s.out.writeLong((Long) value);
        }
        if (type == Double.class) {
            return NumberSerializer.defaultInstance;
        }
        if (type == Float.class) {
            return (s, value, name, fieldType, features) -> s.out.writeFloat((Float) value, true);
        }
        if (Number.class.isAssignableFrom(type)) {
            return (s, value, name, fieldType, features) -> s.out.write(value.toString());
        }
        if (type == Boolean.class) {
            return (s, value, name, fieldType, features) -> s.out.writeBoolean((Boolean) value);
        }
        if (CharSequence.class.isAssignableFrom(type) || type == Character.class) {
            return (s, value, name, fieldType, features) -> s.out.writeString(value.toString());
        }
        if (Enum.class.isAssignableFrom(type)) {
            return (s, value, name, fieldType, features) -> s.out.writeString(((Enum<?>) value).name());
        }
        if (Class.class == type) {
            return (s, value, name, fieldType, features) -> s.out.writeString(((Class<?>) value).getName());
        }
        if (Date.class.isAssignableFrom(type)) {
            return (s, value, name, fieldType, features) -> s.out.writeLong(((Date) value).getTime());
        }
        if (LabelProvider2.class.isAssignableFrom(type)) {
            return NullableObjectWriter.INSTANCE;
        }
        if (Map.class.isAssignableFrom(type)) {
            return JsonSerializer::writeMap;
        }
        if (Iterable.class.isAssignableFrom(type)) {
            return JsonSerializer::writeIterable;
        }
        // Primitive arrays go to ArraySerializer; object arrays are written element by element
        // through writeValue.
        if (type.isArray()) {
            if (type.getComponentType().isPrimitive()) {
                return ArraySerializer.instance;
            }
            return JsonSerializer::writeArray;
        }
        // Anything not matched above is written as a bean, from its public fields and getters.
        return JsonSerializer::writeBean;
    }

    /** Starts a nested object or array; false (with null written) when the value already encloses itself. */
    private boolean enter(Object value, Object fieldName) {
        // Because each container removes itself in a finally block once written, only its
        // enclosing chain is in seen. A list that contains itself is written as [null], while one
        // object met twice as siblings is written in full both times.
        if (seen.containsKey(value)) {
            out.writeNull();
            return false;
        }
        seen.put(value, fieldName);
        return true;
    }

    private static void writeMap(JsonSerializer s, Object value, Object fieldName, Type fieldType, int features) {
        if (!s.enter(value, fieldName)) {
            return;
        }
        try {
            s.out.write('{');
            char separator = 0;
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                // Keys become names through String.valueOf, so a null key is written as "null";
                // each entry goes through the same filters as a bean property.
                separator = s.writeFiltered(separator, value, String.valueOf(entry.getKey()), entry.getValue());
            }
            s.out.write('}');
        } finally {
            s.seen.remove(value);
        }
    }

    private static void writeIterable(JsonSerializer s, Object value, Object fieldName, Type fieldType, int features) {
        if (!s.enter(value, fieldName)) {
            return;
        }
        try {
            s.out.write('[');
            int i = 0;
            for (Object item : (Iterable<?>) value) {
                if (i != 0) {
                    s.out.write(',');
                }
                // The element index serves as its field name for the record in seen.
                s.writeValue(item, i++);
            }
            s.out.write(']');
        } finally {
            s.seen.remove(value);
        }
    }

    private static void writeArray(JsonSerializer s, Object value, Object fieldName, Type fieldType, int features) {
        if (!s.enter(value, fieldName)) {
            return;
        }
        try {
            s.out.write('[');
            for (int i = 0, n = Array.getLength(value); i < n; i++) {
                if (i != 0) {
                    s.out.write(',');
                }
                s.writeValue(Array.get(value, i), i);
            }
            s.out.write(']');
        } finally {
            s.seen.remove(value);
        }
    }

    private static void writeBean(JsonSerializer s, Object bean, Object fieldName, Type fieldType, int features) {
        if (!s.enter(bean, fieldName)) {
            return;
        }
        try {
            s.out.write('{');
            char separator = 0;
            // AbstractEncoder filters may write members before the bean's own properties, and they
            // pass on the separator they end with.
            for (Encoder filter : s.filters) {
                if (filter instanceof AbstractEncoder) {
                    separator = ((AbstractEncoder) filter).encodeWith(s, bean, separator);
                }
            }
            for (Property property : propertiesOf(bean.getClass())) {
                // A name rejected by any ValueFilter is skipped before the getter or field is read
                // at all.
                if (!s.accepts(bean, property.name)) {
                    continue;
                }
                separator = s.writeFiltered(separator, bean, property.name, property.get(bean));
            }
            // SeparatedWriter filters may append members after all properties, in filter order.
            for (Encoder filter : s.filters) {
                if (filter instanceof SeparatedWriter) {
                    separator = ((SeparatedWriter) filter).withSeparator(s, bean, separator);
                }
            }
            s.out.write('}');
        } finally {
            s.seen.remove(bean);
        }
    }

    private boolean accepts(Object owner, String name) {
        for (Encoder filter : filters) {
            if (filter instanceof ValueFilter && !((ValueFilter) filter).accept(this, owner, name)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Writes one member of a map or bean after the filters: it is left out when a filter
     * rejects it or its (evaluated) value is null. Returns the separator for the next member.
     */
    private char writeFiltered(char separator, Object owner, String name, Object value) {
        for (Encoder filter : filters) {
            // Validators see the raw value, before any evaluator replaces it; the first one that
            // rejects drops the member and leaves the separator unchanged.
            if (filter instanceof PropertyValidator && !((PropertyValidator) filter).validate(owner, name, value)) {
                return separator;
            }
        }
        for (Encoder filter : filters) {
            // Evaluators are chained: each one receives the value returned by the filter before
            // it.
            if (filter instanceof ValueEvaluator) {
                value = ((ValueEvaluator) filter).evaluate(owner, name, value);
            }
        }
        // A null value, whether original or produced by an evaluator, leaves the member out
        // entirely instead of writing null.
        if (value == null) {
            return separator;
        }
        writeMember(separator, name, value);
        // After any written member, every later member needs a comma first.
        return ',';
    }

    /** The readable properties of a bean class in writing order. */
    static List<Property> propertiesOf(Class<?> type) {
        List<Property> cached = PROPERTIES.get(type);
        // Two threads may both build the list for a new class; the later put replaces the earlier
        // one, and both lists are built from the same class.
        if (cached == null) {
            cached = Collections.unmodifiableList(findProperties(type));
            PROPERTIES.put(type, cached);
        }
        return cached;
    }

    private static List<Property> findProperties(Class<?> type) {
        // A TreeMap keeps names sorted, so properties not placed by FieldOrder come out in
        // alphabetical order.
        Map<String, Property> byName = new TreeMap<String, Property>();
        // getFields returns public fields, inherited ones included; static fields are skipped.
        for (Field field : type.getFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                FieldName renamed = field.getAnnotation(FieldName.class);
                String name = renamed != null ? renamed.value() : field.getName();
                byName.put(name, new Property(name, field, null));
            }
        }
        try {
            // Introspection stops at Object, so getClass does not appear as a property.
            BeanInfo info = Introspector.getBeanInfo(type, Object.class);
            for (PropertyDescriptor descriptor : info.getPropertyDescriptors()) {
                Method getter = descriptor.getReadMethod();
                if (getter == null || !Modifier.isPublic(getter.getModifiers())) {
                    continue;
                }
                FieldName renamed = getter.getAnnotation(FieldName.class);
                String name = renamed != null ? renamed.value() : descriptor.getName();
                // When a public field and a getter share a name, the field is kept and the getter
                // is ignored.
                if (!byName.containsKey(name)) {
                    byName.put(name, new Property(name, null, getter));
                }
            }
        } catch (IntrospectionException e) {
            throw new StateGuardException(e.getMessage(), e);
        }
        List<Property> ordered = new ArrayList<Property>();
        FieldOrder order = type.getAnnotation(FieldOrder.class);
        // Names listed in FieldOrder come first, in the listed order; names that match no property
        // are ignored. For example, FieldOrder {"b"} over properties a, b and c gives b, a, c.
        if (order != null) {
            for (String name : order.value()) {
                Property property = byName.remove(name);
                if (property != null) {
                    ordered.add(property);
                }
            }
        }
        ordered.addAll(byName.values());
        return ordered;
    }

    /** A readable bean property: a public field or a getter. */
    static final class Property {
        final String name;
        private final Field field;
        private final Method getter;

        Property(String name, Field field, Method getter) {
            this.name = name;
            this.field = field;
            this.getter = getter;
            // trySetAccessible reports failure by returning false instead of throwing, so
            // construction goes ahead even when access cannot be widened.
            if (field != null) {
                field.trySetAccessible();
            } else {
                getter.trySetAccessible();
            }
        }

        Object get(Object bean) {
            try {
                // Exactly one of field and getter is non-null, as set by findProperties.
                return field != null ? field.get(bean) : getter.invoke(bean);
            } catch (IllegalAccessException e) {
                throw new StateGuardException(e.getMessage(), e);
            } catch (InvocationTargetException e) {
                // The getter's own exception is passed on as the cause, rather than the reflection
                // wrapper.
                throw new StateGuardException(e.getMessage(), e.getCause());
            }
        }
    }
}
