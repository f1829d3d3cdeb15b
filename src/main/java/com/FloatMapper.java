/*
 * Single-method callback that maps one float value to another.
 */
package com;

public interface FloatMapper
{
  float scale(float v);
}
