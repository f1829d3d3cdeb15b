/*
 * Declares a package-private class with no fields or methods and only the default constructor.
 */
package unnamed;

class EmptyHolder
{
}
