/*
 * Reports whether a given class is java.sql.Clob or any subtype of it.
 */
package com;

import java.sql.Clob;

class ClobTypeCheck implements ConversionContract<Class, Boolean> {
    @Override
    public Boolean test(Class clazz) {
        return Clob.class.isAssignableFrom(clazz);
    }
}
