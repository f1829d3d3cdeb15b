/*
 * Names six fill choices as plain constants, with no fields or behavior of their own.
 */
package com;

public enum FillMode {
    none,
    fillFirst,
    fillMiddle,
    fillLast,
    fillFirstAndLast,
    fillAll
}
