package com;

/**
 * How the blocks of a block transition appear (random picks one).
 */
public enum Effect {
    random,
    fade,
    fill,
    slide
}
