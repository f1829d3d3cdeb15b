package com;

import java.lang.reflect.Type;

/** Reads a value of a given type from the token stream of a JSON parser. */
public interface j_ {

    <T> T deserialize(dZ parser, Type type, Object fieldName);
}
