/*
 * Puts the java.sql Time, Date and Timestamp classes into a caller-supplied map keyed by their
 * fully qualified names. The result of PropertyMeta.getExceptions decides how far the loop runs,
 * and the method returns null.
 */
package com;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Map;

import org.m.AppException;

class SqlTypeRegistrar implements ConversionContract<Map<String, Class<?>>, Void> {

    @Override
    public Void registerSqlTypes(Map<String, Class<?>> imports) {
        AppException[] exceptions = PropertyMeta.getExceptions();
        for (Class<?> type : new Class[]{Time.class, Date.class, Timestamp.class}) {
            if (type != null || exceptions == null) {
                // Keys come from getName, for example java.sql.Timestamp, so a repeated name
                // replaces the earlier map entry.
                imports.put(type.getName(), type);
            }
            if (exceptions == null) {
                break;
            }
        }
        return null;
    }
}
