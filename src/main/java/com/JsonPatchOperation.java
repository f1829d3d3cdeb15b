/*
 * Plain holder for one JSON Patch operation, annotated to order its fields as op, from, path,
 * value.
 */
package com;

@FieldOrder({"op", "from", "path", "value"})
public class JsonPatchOperation {
    @FieldName("op")
    public OperationType op;
    public String from;
    public String path;
    public Object value;
}
