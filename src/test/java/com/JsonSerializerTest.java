/*
 * Checks JSON output for a patch operation, once through CommonStrings.format and once through a
 * JsonSerializer with a preceding encoder and a property filter, plus the text of a NamedList.
 */
package com;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class JsonSerializerTest {

    @Test
    void writesPatchOperationWithFiltersAndPaddedCall() {
        JsonPatchOperation op = new JsonPatchOperation();
        op.op = OperationType.replace;
        op.path = "/a/b";
        op.value = Arrays.asList(1, 2.5, "x\"y", null);
        // The embedded quote is escaped and the null list entry is written as null.
        assertEquals("{\"op\":\"replace\",\"path\":\"/a/b\",\"value\":[1,2.5,\"x\\\"y\",null]}",
                CommonStrings.format(op));

        JsonWriter out = new JsonWriter();
        // This encoder writes property n first, so it appears before the operation's own fields.
        AbstractEncoder before = new AbstractEncoder() {
            @Override
            public void writeValue(Object value) {
                writeProperty("n", 7L);
            }
        };
        // Rejects only the property named path, so it is missing from the second output.
        PropertyValidator noPath = (holder, name, value) -> !name.equals("path");
        new JsonSerializer(out, before, noPath).write(op);
        assertEquals("{\"n\":7,\"op\":\"replace\",\"value\":[1,2.5,\"x\\\"y\",null]}", out.toString());

        assertEquals("cb()", new NamedList("cb").toString());
    }
}
