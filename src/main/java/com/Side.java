package com;

/**
 * Side the blocks of a block transition slide in from (random picks one).
 */
public enum Side {
    random,
    left,
    right
}
