package com;

/**
 * A function of two float arguments, such as a noise field or a curve applied over one.
 */
public interface FloatFunction {
    float evaluate(float x, float y);
}
