/*
 * Read-only view of one bean property that pairs the bean class it was built for with a
 * PropertyMeta. The descriptor getters read the descriptor's fields on each call. Only the name is
 * captured at construction, so getName does not follow later changes to the descriptor.
 */
package com;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

public final class PropertyInfo {

    private final PropertyMeta descriptor;
    private final Class<?> declaringClass;
    private final String name;

    public PropertyInfo(Class<?> beanClass, PropertyMeta descriptor) {
        this.declaringClass = beanClass;
        this.descriptor = descriptor;
        // Calling getName here means a null descriptor fails with NullPointerException at
        // construction rather than on first access.
        this.name = descriptor.getName();
    }

    public Class<?> getBeanClass() {
        return declaringClass;
    }

    public Method getMethod() {
        return descriptor.method;
    }

    public Field getField() {
        return descriptor.field;
    }

    public String getAccessorName() {
        return descriptor.accessorName;
    }

    public String getMutatorName() {
        return descriptor.mutatorName;
    }

    public Class<?> getFieldType() {
        return descriptor.fieldType;
    }

    public Type getGenericType() {
        return descriptor.genericType;
    }

    public int getOrder() {
        return descriptor.order;
    }

    public boolean isSerializable() {
        return descriptor.serializable;
    }

    public <T extends Annotation> T getAnnotation(Class<T> annotationClass) {
        return descriptor.getAnnotation(annotationClass);
    }

    public String getName() {
        return name;
    }
}
