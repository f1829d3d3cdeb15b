/*
 * Turns an in-memory copy of JSON text into tokens one at a time. nextToken skips whitespace,
 * records the start in pos and sets token to a code whose name sits at that index of TOKEN_NAMES;
 * string and identifier text goes to strVal and number text to numStr for the value getters. Most
 * steps move the cursor bp through next(), which keeps ch equal to the char at bp. The field
 * shortcuts (matchName, readSymbols, readFieldString, seekField) read raw characters directly and
 * report their outcome through matchState and matchStatus, which readers check after each call.
 */
package com;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/** Tokenizer of JSON text held in memory, with the field matching shortcuts used by the readers. */
public class JsonTokenReader implements JsonLexer {

    /**
     * Returned by charAt for any index at or past the end, so scanning loops see it instead of
     * indexing out of range; nextToken tells the real end apart by checking bp against length.
     */
    static final char EOI = 0x1A;

    /** Match states: field name differs, value is not of the kind asked, value read, object ended. */
    static final int NOT_MATCH_NAME = -2;
    /**
     * setMatch is only called with one of these four values, so after any match matchState is
     * never 0, 1 or 2; before the first match both fields keep the int default 0.
     */
    static final int NOT_MATCH = -1;
    static final int VALUE = 3;
    static final int END = 4;

    /**
     * Indexed by token code: '{' sets token 12, and tokenName then gives "{"; end of input sets
     * 20, named "EOF". Some named codes, such as 5 and 19, are never set by this class.
     */
    private static final String[] TOKEN_NAMES = {
        "", "error", "int", "float", "string", "iso8601", "true", "false", "null", "new", "(", ")", "{", "}",
        "[", "]", ",", ":", "ident", "fieldName", "EOF", "Set", "TreeSet", "undefined", ";", ".", "hex"
    };

    /**
     * Char copy of the input; close replaces it with an empty array.
     */
    private char[] text;
    private int length;
    /**
     * Index of ch in text; it may reach or pass length, where ch reads as EOI.
     */
    private int bp;
    private char ch;
    private int token;
    /**
     * Start index of the last token read by nextToken, used in the unclosed-string message.
     */
    private int pos;
    /**
     * nextToken clears this first, so after a non-string token it is null.
     */
    private String strVal;
    /**
     * Not cleared by nextToken, so it keeps the last number's text after other tokens.
     */
    private String numStr;
    private final int features;
    /**
     * Locale and time zone are captured once, when the reader is built.
     */
    private final Locale locale = Locale.getDefault();
    private final TimeZone timeZone = TimeZone.getDefault();

    /** Result of the last field match; both names are read by the readers. */
    public int matchState;
    /**
     * setMatch writes the same value to both names.
     */
    public int matchStatus;

    /**
     * Loads the first char, and a leading byte order mark U+FEFF is stepped over so the first
     * token starts after it. An empty string gives ch EOI at once; a null input throws
     * NullPointerException from toCharArray.
     */
    public JsonTokenReader(String input, int features) {
        this.text = input.toCharArray();
        this.length = text.length;
        this.features = features;
        this.bp = 0;
        this.ch = charAt(0);
        if (ch == '\uFEFF') {
            next();
        }
    }

    private char charAt(int index) {
        return index < length ? text[index] : EOI;
    }

    public char current() {
        return ch;
    }

    /**
     * Pre-increments bp, so calling it at the end keeps moving bp past length while ch stays EOI.
     */
    public char next() {
        ch = charAt(++bp);
        return ch;
    }

    public int position() {
        return pos;
    }

    public int token() {
        return token;
    }

    public String tokenName() {
        // Codes outside the table fall back to their number as text, so 30 gives "30".
        return token >= 0 && token < TOKEN_NAMES.length ? TOKEN_NAMES[token] : String.valueOf(token);
    }

    public void skipWhitespace() {
        // Backspace and form feed also count as whitespace; the loop stops at EOI, which is not in
        // the set.
        while (ch == ' ' || ch == '\n' || ch == '\r' || ch == '\t' || ch == '\f' || ch == '\b') {
            next();
        }
    }

    private void setMatch(int state) {
        matchState = state;
        matchStatus = state;
    }

    private StateGuardException syntaxError(String expected) {
        // Builds the exception without throwing it; callers throw it. The message uses the current
        // cursor bp, not the token start pos.
        return new StateGuardException("syntax error, expect " + expected + ", pos " + bp + ", token " + tokenName());
    }

    /**
     * Quoted strings, numbers and identifiers return right after scanning, since their scanners
     * already stand on the char after the token; single-char punctuation and unknown chars break
     * out to the final next(), which steps over them.
     */
    public void nextToken() {
        strVal = null;
        skipWhitespace();
        pos = bp;
        switch (ch) {
            case '"':
            case '\'':
                strVal = scanString(ch);
                token = 4;
                return;
            case '{':
                token = 12;
                break;
            case '}':
                token = 13;
                break;
            case '[':
                token = 14;
                break;
            case ']':
                token = 15;
                break;
            case ',':
                token = 16;
                break;
            case ':':
                token = 17;
                break;
            case '(':
                token = 10;
                break;
            case ')':
                token = 11;
                break;
            case ';':
                token = 24;
                break;
            case '.':
                token = 25;
                break;
            default:
                // Checked only in the default branch because EOI never matches the cases above; at
                // the end of "[1]" token becomes 20 and bp does not move.
                if (bp >= length) {
                    token = 20;
                    return;
                }
                if (ch == '-' || (ch >= '0' && ch <= '9')) {
                    scanNumber();
                    return;
                }
                // readSymbol takes all Java identifier parts, so "true1" becomes identifier token
                // 18, not true.
                if (Character.isJavaIdentifierStart(ch)) {
                    String ident = readSymbol(null);
                    switch (ident) {
                        case "true":
                            token = 6;
                            break;
                        case "false":
                            token = 7;
                            break;
                        case "null":
                            token = 8;
                            break;
                        case "new":
                            token = 9;
                            break;
                        default:
                            token = 18;
                            strVal = ident;
                            break;
                    }
                    return;
                }
                token = 1;
                break;
        }
        next();
    }

    public void nextToken(int expect) {
        nextToken();
    }

    public void nextTokenWithColon(int expect) {
        // Requires a ':' after optional whitespace, steps over it and reads the value's first
        // token.
        skipWhitespace();
        if (ch != ':') {
            throw syntaxError("':'");
        }
        next();
        nextToken(expect);
    }

    public void consumeToken(int expect) {
        nextTokenWithColon(expect);
    }

    public void nextFieldToken(int expect) {
        nextTokenWithColon(expect);
    }

    /** Reads the next token and fails unless it is the one expected. */
    public void expectToken(int expect) {
        nextToken(expect);
        if (token != expect) {
            // expect is also used as an index into TOKEN_NAMES for the message, so it must be a
            // code within the table.
            throw syntaxError(TOKEN_NAMES[expect]);
        }
    }

    /**
     * Called with ch on the opening quote. Both that quote and the matching closing quote are
     * stepped over, so the other quote kind may appear inside: 'a"b' gives a"b.
     */
    private String scanString(char quote) {
        StringBuilder sb = new StringBuilder();
        next();
        while (ch != quote) {
            // Checked before each char, so running past the end throws instead of looping on EOI;
            // pos is the token start.
            if (bp >= length) {
                throw new StateGuardException("unclosed string, pos " + pos);
            }
            if (ch == '\\') {
                next();
                switch (ch) {
                    case 'b':
                        sb.append('\b');
                        break;
                    case 'f':
                        sb.append('\f');
                        break;
                    case 'n':
                        sb.append('\n');
                        break;
                    case 'r':
                        sb.append('\r');
                        break;
                    case 't':
                        sb.append('\t');
                        break;
                    case 'u':
                        // Parses the four hex digits after 'u' and moves bp onto the last of them;
                        // the next() below then loads the char after the escape, so digits 0041
                        // add 'A'.
                        sb.append((char) Integer.parseInt(new String(text, bp + 1, 4), 16));
                        bp += 4;
                        break;
                    case 'x':
                        // Same as the 'u' case but with two hex digits.
                        sb.append((char) Integer.parseInt(new String(text, bp + 1, 2), 16));
                        bp += 2;
                        break;
                    default:
                        // Any other escaped char stands for itself, so a backslash before a quote,
                        // slash or backslash gives that char.
                        sb.append(ch);
                        break;
                }
            } else {
                sb.append(ch);
            }
            next();
        }
        next();
        return sb.toString();
    }

    /**
     * Takes an optional '-', digits, an optional fraction and an optional signed exponent; a
     * fraction or exponent makes it float token 3, otherwise int token 2. "-12.5e3" gives numStr
     * "-12.5e3" and token 3, and "42" gives token 2. The text is only sliced here; the getters
     * parse it later.
     */
    private void scanNumber() {
        int start = bp;
        boolean decimal = false;
        if (ch == '-') {
            next();
        }
        while (ch >= '0' && ch <= '9') {
            next();
        }
        if (ch == '.') {
            decimal = true;
            next();
            while (ch >= '0' && ch <= '9') {
                next();
            }
        }
        if (ch == 'e' || ch == 'E') {
            decimal = true;
            next();
            if (ch == '+' || ch == '-') {
                next();
            }
            while (ch >= '0' && ch <= '9') {
                next();
            }
        }
        numStr = new String(text, start, bp - start);
        token = decimal ? 3 : 2;
    }

    /**
     * Reads a quoted or plain field name after whitespace. '}' and ',' are stepped over and
     * reported through token with a null result, as is end of input, which sets token 20 without
     * stepping. Quoted names are interned through symbols when one is given.
     */
    public String scanSymbol(StringInterner symbols) {
        skipWhitespace();
        if (ch == '"' || ch == '\'') {
            String name = scanString(ch);
            return symbols == null ? name : symbols.addSymbol(name.toCharArray(), 0, name.length());
        }
        if (ch == '}') {
            next();
            token = 13;
            return null;
        }
        if (ch == ',') {
            next();
            token = 16;
            return null;
        }
        if (bp >= length) {
            token = 20;
            return null;
        }
        if (Character.isJavaIdentifierStart(ch)) {
            return readSymbol(symbols);
        }
        throw syntaxError("field name");
    }

    /** Reads a plain (unquoted) name. */
    public String readSymbol(StringInterner symbols) {
        // Collects Java identifier parts from bp, so if ch is not one the result is empty; with
        // symbols, the text array and range are passed to addSymbol directly.
        skipWhitespace();
        int start = bp;
        while (bp < length && Character.isJavaIdentifierPart(ch)) {
            next();
        }
        int count = bp - start;
        return symbols == null ? new String(text, start, count) : symbols.addSymbol(text, start, count);
    }

    /** Steps over the given field name (and its ':' when the name does not hold it) if the text has it here. */
    private boolean matchName(char[] fieldName) {
        skipWhitespace();
        // The name is compared char by char with the raw text, so it must hold exactly the chars
        // there, quotes included. On a mismatch, bp has moved only over skipped whitespace.
        if (bp + fieldName.length > length) {
            return false;
        }
        for (int i = 0; i < fieldName.length; i++) {
            if (text[bp + i] != fieldName[i]) {
                return false;
            }
        }
        bp += fieldName.length;
        // ch is set by hand because bp moved without next().
        ch = charAt(bp);
        skipWhitespace();
        if (ch == ':') {
            next();
        }
        skipWhitespace();
        return true;
    }

    public boolean matchField(char[] fieldName) {
        return matchName(fieldName);
    }

    /** Reads a field holding a string array (or one string, or null), leaving the text after the value. */
    public String[] readSymbols(char[] fieldName, int expectedCount, StringInterner symbols) {
        // A null fieldName skips the name match and reads the value at the cursor. On success the
        // cursor is left right after the closing bracket, quote or null, and no token is read.
        if (fieldName != null && !matchName(fieldName)) {
            setMatch(NOT_MATCH_NAME);
            return null;
        }
        skipWhitespace();
        String[] values;
        if (ch == 'n' && bp + 4 <= length && new String(text, bp, 4).equals("null")) {
            bp += 4;
            ch = charAt(bp);
            values = null;
        } else if (ch == '"') {
            values = new String[] {intern(scanString('"'), symbols)};
        } else if (ch == '[') {
            List<String> list = new ArrayList<>();
            next();
            skipWhitespace();
            if (ch == ']') {
                next();
            } else {
                while (true) {
                    skipWhitespace();
                    // Inside the array only double-quoted strings are taken; anything else, such
                    // as a number, gives NOT_MATCH with the cursor left inside the array.
                    if (ch != '"') {
                        setMatch(NOT_MATCH);
                        return null;
                    }
                    list.add(intern(scanString('"'), symbols));
                    skipWhitespace();
                    if (ch == ',') {
                        next();
                    } else if (ch == ']') {
                        next();
                        break;
                    } else {
                        setMatch(NOT_MATCH);
                        return null;
                    }
                }
            }
            // An empty "[]" gives a zero-length array, not null.
            values = list.toArray(new String[0]);
        } else {
            setMatch(NOT_MATCH);
            return null;
        }
        // A negative expectedCount allows any length, and a null value skips the check; ["a","b"]
        // with expectedCount 1 gives NOT_MATCH after the text was already read.
        if (values != null && expectedCount >= 0 && values.length != expectedCount) {
            setMatch(NOT_MATCH);
            return null;
        }
        setMatch(VALUE);
        return values;
    }

    private static String intern(String value, StringInterner symbols) {
        // Without a symbol table the scanned string is returned as is.
        return symbols == null ? value : symbols.addSymbol(value.toCharArray(), 0, value.length());
    }

    /** Reads a field holding a string, then steps over the ',' or '}' after it. */
    public String readFieldString(char[] fieldName) {
        if (!matchName(fieldName)) {
            setMatch(NOT_MATCH_NAME);
            return null;
        }
        String value;
        // Either quote kind is accepted here, unlike readSymbols.
        if (ch == '"' || ch == '\'') {
            value = scanString(ch);
        } else if (ch == 'n' && bp + 4 <= length && new String(text, bp, 4).equals("null")) {
            bp += 4;
            ch = charAt(bp);
            value = null;
        } else {
            setMatch(NOT_MATCH);
            return null;
        }
        skipWhitespace();
        // After ',' only the comma is stepped over and token is set to 16 by hand. After '}' the
        // next token is read, so the caller sees what follows the object, and the state is END.
        // Any other char gives NOT_MATCH and null.
        if (ch == ',') {
            next();
            token = 16;
            setMatch(VALUE);
        } else if (ch == '}') {
            next();
            nextToken();
            setMatch(END);
        } else {
            setMatch(NOT_MATCH);
            return null;
        }
        return value;
    }

    /**
     * Moves through the current object to the next field whose name hash is one of {@code hashes}; the value
     * token is then read and its index returned. At the end of the object returns -1 with match state END.
     */
    public int seekField(long[] hashes) {
        while (true) {
            String name = scanSymbol(null);
            if (name == null) {
                // A ',' already stepped over by scanSymbol just starts another try, so separators
                // between fields are passed over.
                if (token == 16) {
                    continue;
                }
                // End of input (token 20) also ends with END, without reading further.
                if (token == 13) {
                    nextToken();
                }
                setMatch(END);
                return -1;
            }
            nextTokenWithColon(0);
            // Names are compared only by their HashUtil.hash, and the first index whose hash
            // equals it is returned.
            long hash = HashUtil.hash(name);
            for (int i = 0; i < hashes.length; i++) {
                if (hashes[i] == hash) {
                    setMatch(VALUE);
                    return i;
                }
            }
            // The value of an unwanted field is skipped, and the token after it must be '}' or
            // ','.
            skipValue();
            if (token == 13) {
                nextToken();
                setMatch(END);
                return -1;
            }
            // After ',' the loop's scanSymbol reads the next name straight from the chars, because
            // the comma token is already consumed.
            if (token != 16) {
                throw syntaxError("','");
            }
        }
    }

    /** Steps over the value whose first token is current, reading the token after it. */
    private void skipValue() {
        // For an object or array, depth counts brackets of either kind: "{[]}" goes 1, 2, 1, 0.
        // Any other value is a single token. The final nextToken reads the token after the value.
        if (token == 12 || token == 14) {
            int depth = 1;
            while (depth > 0) {
                nextToken();
                if (token == 12 || token == 14) {
                    depth++;
                } else if (token == 13 || token == 15) {
                    depth--;
                } else if (token == 20) {
                    // End of input inside the value throws instead of looping on token 20.
                    throw syntaxError("end of value");
                }
            }
        }
        nextToken();
    }

    public String stringVal() {
        return strVal;
    }

    public String stringValue() {
        return strVal;
    }

    public String numberString() {
        return numStr;
    }

    /**
     * Parses numStr as a decimal int, so text such as "3000000000" or "1.5" throws
     * StateGuardException carrying that text.
     */
    public int intValue() {
        try {
            return Integer.parseInt(numStr);
        } catch (NumberFormatException e) {
            throw new StateGuardException("int value overflow, " + numStr, e);
        }
    }

    public long longValue() {
        try {
            return Long.parseLong(numStr);
        } catch (NumberFormatException e) {
            throw new StateGuardException("long value overflow, " + numStr, e);
        }
    }

    public float floatValue() {
        return Float.parseFloat(numStr);
    }

    /** The integer token as Integer, Long or BigInteger, whichever holds it. */
    public Number integerValue() {
        try {
            // "5" gives Integer 5, "3000000000" a Long and "99999999999999999999" a BigInteger;
            // text that BigInteger cannot parse throws NumberFormatException.
            long value = Long.parseLong(numStr);
            if (value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE) {
                return (int) value;
            }
            return value;
        } catch (NumberFormatException e) {
            return new BigInteger(numStr);
        }
    }

    public Number decimalValue() {
        // BigDecimal keeps the exact digits, so "0.1" stays 0.1, and it accepts the exponent form
        // too.
        return new BigDecimal(numStr);
    }

    public boolean isEnabled(Attribute2 feature) {
        // True when any bit of the feature's mask is set in features.
        return (features & feature.mask) != 0;
    }

    public int getFeatures() {
        return features;
    }

    public Locale getLocale() {
        return locale;
    }

    public TimeZone getTimeZone() {
        return timeZone;
    }

    public void close() {
        // Later reads see EOI at once; token, strVal, numStr and the match state are kept.
        text = new char[0];
        length = 0;
        bp = 0;
        ch = EOI;
    }
}
