/*
 * Interface for a scoring function that compares two strings and returns a double.
 */
package unnamed;

public interface StringSimilarity3 {

	public abstract double similarity(String s, String s1);
}
