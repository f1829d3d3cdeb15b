/*
 * Empty class with no fields or methods.
 */
package com;

class Marker3 {
}
