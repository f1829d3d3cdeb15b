package com;

import java.lang.reflect.Field;

/**
 * Turns class and field names as written in configuration, descriptors and service
 * files into the names the runtime loads and looks up.
 */
public final class ClassNameConverter {

	private ClassNameConverter() {
	}

	/**
	 * Converts a written class name ("a/b/C", "a.b.C.class", "La/b/C;") to a binary class name.
	 */
	public static String convert(String name) {
		if (name == null) {
			return null;
		}
		String result = name.trim();
		if (result.startsWith("L") && result.endsWith(";")) {
			result = result.substring(1, result.length() - 1);
		}
		if (result.endsWith(".class")) {
			result = result.substring(0, result.length() - 6);
		}
		return result.replace('/', '.');
	}

	/** Maps a class name to the name to load; same rules as {@link #convert(String)}. */
	public static String mapClassName(String className) {
		return convert(className);
	}

	/**
	 * Maps a field name to the field declared by the class: the exact name when declared,
	 * otherwise a declared field whose name differs only in case, otherwise the name unchanged.
	 */
	public static String mapFieldName(Class<?> type, String fieldName) {
		if (type == null || fieldName == null) {
			return fieldName;
		}
		Field[] fields = type.getDeclaredFields();
		for (Field field : fields) {
			if (field.getName().equals(fieldName)) {
				return fieldName;
			}
		}
		for (Field field : fields) {
			if (field.getName().equalsIgnoreCase(fieldName)) {
				return field.getName();
			}
		}
		return fieldName;
	}
}
