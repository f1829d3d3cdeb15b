package com;

/**
 * Character set a terminal designates into one of its G0-G3 slots, named by the final character of the
 * designation escape sequence.
 */
public enum KeyValue {
    /** US ASCII, final character 'B'. */
    US_ASCII('B'),
    /** United Kingdom, final character 'A': '#' is the pound sign. */
    UK('A'),
    /** DEC special graphics (line drawing), final character '0'. */
    DEC_SPECIAL_GRAPHICS('0'),
    /** DEC supplemental graphics, final character '<'. */
    DEC_SUPPLEMENTAL('<');

    final char designation;

    KeyValue(char designation) {
        this.designation = designation;
    }

    /** The character set the designation names; unknown designations fall back to US ASCII. */
    public static KeyValue of(char designation) {
        for (KeyValue value : values()) {
            if (value.designation == designation) {
                return value;
            }
        }
        return US_ASCII;
    }
}
