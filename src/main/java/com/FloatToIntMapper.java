/*
 * Maps a float to an int through its one method, so a lambda can implement it.
 */
package com;

public interface FloatToIntMapper {
    int toInt(float f);
}
