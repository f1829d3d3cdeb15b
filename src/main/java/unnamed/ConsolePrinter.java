/*
 * Static helpers that print an object or a text line to standard output.
 */
package unnamed;

public class ConsolePrinter {

	public static void print(Object object) {
		System.out.println(object);

	}
	public static void print(String text) {
		System.out.println(text);

	}

}
