/*
 * Mutable token record with name, text, type, start and end; the constructor sets the strings to
 * null and both ints to -1.
 */
package com;

class TokenInfo
{
    String name;
    int start;
    String text;
    int end;
    String type;

    TokenInfo() {
        this.name = null;
        this.start = -1;
        this.text = null;
        this.end = -1;
        this.type = null;
    }
}
