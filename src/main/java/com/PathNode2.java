package com;

/** One level of the object path being parsed: the value, its owner level and the field name or index within it. */
public class PathNode2 {

    public Object value;
    public final PathNode2 parent;
    public final Object fieldName;

    public PathNode2(PathNode2 parent, Object value, Object fieldName) {
        this.parent = parent;
        this.value = value;
        this.fieldName = fieldName;
    }

    /** The path of this level, as "$", "$.name" or "$[index]"; a level without a name shares its owner's path. */
    public String toString() {
        if (parent == null) {
            return "$";
        }
        if (fieldName == null) {
            return parent.toString();
        }
        if (fieldName instanceof Integer) {
            return parent + "[" + fieldName + "]";
        }
        return parent + "." + fieldName;
    }
}
