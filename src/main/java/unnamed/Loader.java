/*
 * Base for typed loaders whose load may throw IOException, plus a class-wide string value reached
 * through static accessors.
 */
package unnamed;

import java.io.IOException;

public abstract class Loader<T> {

	private static String value;
	
	public static void setValue(String value) {
		Loader.value = value;
	}
	
	public static String getValue() {
		return value;
	}
	
	public abstract T load() throws IOException;
	
	static {
		// Guarantees value is non-null once the class is initialised.
		if (getValue() == null) {
			setValue("");
		}
	}
}
