package com;

import java.util.Locale;
import java.util.TimeZone;

/**
 * Token stream of JSON text. Token codes: 1 error, 2 integer, 3 decimal, 4 string, 6 true, 7 false, 8 null,
 * 10 '(', 11 ')', 12 '{', 13 '}', 14 '[', 15 ']', 16 ',', 17 ':', 18 identifier, 20 end of input, 24 ';', 25 '.'.
 */
public interface JsonLexer {

    int token();

    String tokenName();

    void nextToken();

    /** Reads the next token; {@code expect} names the token most likely to come. */
    void nextToken(int expect);

    /** Skips the ':' after a field name, then reads the value token. */
    void nextTokenWithColon(int expect);

    void consumeToken(int expect);

    void nextFieldToken(int expect);

    /** Reads a field name (quoted or plain); at '}' or ',' or the end returns null with that token set. */
    String scanSymbol(StringInterner symbols);

    String stringVal();

    String stringValue();

    String numberString();

    int intValue();

    long longValue();

    float floatValue();

    boolean isEnabled(Attribute2 feature);

    int getFeatures();

    Locale getLocale();

    TimeZone getTimeZone();

    void close();
}
