/*
 * Abstract base for java.awt.Composite implementations that store one alpha value and leave
 * createContext to subclasses. The constructors check the value against the closed range 0 to 1
 * before storing it, and equality and hashing look at that value alone. A static AppException
 * array sits behind public accessors, and an error message string is built once when the class
 * loads.
 */
package com;

import java.awt.Composite;

import org.m.AppException;

public abstract class BaseAlphaComposite implements Composite
{
    protected float alpha;
    private static AppException[] cache;
    private static final String rangeError;
    
    static {
        if (getCache() != null) {
            setCache(new AppException[3]);
        }
        // XOR-decoded at class load
        final char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            final int key;
            switch (i % 7) {
                case 0: {
                    key = 39;
                    break;
                }
                case 1: {
                    key = 28;
                    break;
                }
                case 2: {
                    key = 57;
                    break;
                }
                case 3: {
                    key = 11;
                    break;
                }
                case 4: {
                    key = 84;
                    break;
                }
                case 5: {
                    key = 58;
                    break;
                }
                default: {
                    key = 39;
                    break;
                }
            }
            // Each character is XORed with 66 combined with a key picked by its position modulo 7,
            // so positions 0, 7 and 14 share a key; the result is interned.
            chars[i] = (char)(chars[i] ^ (66 ^ key));
        }
        rangeError = new String(chars).intern();
    }
    
    public BaseAlphaComposite() {
        // Delegates with 1.0, the upper end of the accepted range, so the no-argument form always
        // passes the check.
        this(1.0f);
    }
    
    public BaseAlphaComposite(final float alpha) {
        // Rejects values below 0 or above 1, such as 1.5 or -0.1; both bounds themselves are
        // accepted.
        if (alpha < 0.0f || alpha > 1.0f) {
            // The helper returns the exception it is given, so this throws the range error.
            throw rethrow(new IllegalArgumentException(BaseAlphaComposite.rangeError));
        }
        this.alpha = alpha;
    }
    
    public float getAlpha() {
        return this.alpha;
    }
    
    @Override
    public int hashCode() {
        return Float.floatToIntBits(this.alpha);
    }
    
    @Override
    public boolean equals(final Object o) {
        // Only the alpha is compared, so instances of two different subclasses holding the same
        // alpha compare equal.
        if (!(o instanceof BaseAlphaComposite)) {
            return false;
        }
        final BaseAlphaComposite baseAlphaComposite = (BaseAlphaComposite)o;
        if (this.alpha != baseAlphaComposite.alpha) {
            return false;
        }
        return true;
    }
    
    public static void setCache(final AppException[] cache) {
        BaseAlphaComposite.cache = cache;
    }
    
    public static AppException[] getCache() {
        return BaseAlphaComposite.cache;
    }
    
    private static IllegalArgumentException rethrow(final IllegalArgumentException ex) {
        return ex;
    }
}
