/*
 * Supplies a fixed spacing value of 8 through a static getter.
 */
package com;

final class Defaults3 {

    static int getSpacing() {
        return 8;
    }
}
