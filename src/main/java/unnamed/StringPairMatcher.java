/*
 * Predicate deciding whether two path strings match each other.
 */
package unnamed;

public interface StringPairMatcher
{
    public boolean matches(String leftPath, String rightPath);
}
