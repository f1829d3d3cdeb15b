/*
 * Empty package-private class with no fields or methods.
 */
package com;

class PlaceholderMarker
{
}
