/*
 * Base class for deserializers that implements the three-argument deserialize by forwarding to an
 * abstract five-argument form with a null member name and zero flags, so subclasses only implement
 * the wider call.
 */
package com;

import java.lang.reflect.Type;

public abstract class AbstractJsonDeserializer implements j_ {

    private static int[] initState;

    static {
        if (getInitState() != null) {
            setInitState(new int[1]);
        }
    }

    @Override
    public <T> T deserialize(dZ parser, Type type, Object arg) {
        return deserialize(parser, type, arg, null, 0);
    }

    public abstract <T> T deserialize(dZ parser, Type type, Object arg, String memberName, int flags);

    public static void setInitState(int[] initState) {
        AbstractJsonDeserializer.initState = initState;
    }

    public static int[] getInitState() {
        return initState;
    }
}
