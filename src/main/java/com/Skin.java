/*
 * Named skin preset serialized with XStream through SkinConverter. It groups font, color and
 * border names, a token string, an optional class name and a list of PropertyDef entries.
 * getTokenList and setTokenList convert the token string to and from a list through
 * ResourceLookup. A transient variants map, set only through setVariants, lets findEntry pick a
 * PropertyDef for a component under a BorderStyle. When the derived key is missing, findEntry logs
 * a warning and falls back to a fixed key.
 */
package com;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamConverter;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;

/**
 * Skin preset — bundles font, color, border, and optional custom class selections.
 */
@XStreamAlias("skin")
@XStreamConverter(SkinConverter.class)
public final class Skin implements Serializable {

    private String fontName;
    private String colorName;
    private String borderName;
    /**
     * Holds the token list in joined form; getTokenList and setTokenList pass the same separator
     * argument to split and join.
     */
    private String tokens;

    /**
     * XStream alias class sets the XML name for this field.
     */
    @XStreamAlias("class")
    private String className;

    @XStreamImplicit
    private List<PropertyDef> entries;

    /**
     * Keyed first by border style, then by the key that style derives for a component. Java
     * serialization skips it as transient, and it stays null until setVariants is called.
     */
    private transient Map<BorderStyle, Map<String, PropertyDef>> variants;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String name;

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public String getColorName() {
        return colorName;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public String getBorderName() {
        return borderName;
    }

    public void setBorderName(String borderName) {
        this.borderName = borderName;
    }

    public String getTokens() {
        return tokens;
    }

    public List<String> getTokenList() {
        return ResourceLookup.split(tokens, "");
    }

    public void setTokens(String tokens) {
        this.tokens = tokens;
    }

    public void setTokenList(List<String> list) {
        this.tokens = ResourceLookup.join(list, "");
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public List<PropertyDef> getEntries() {
        return entries;
    }

    public void setEntries(List<PropertyDef> entries) {
        this.entries = entries;
    }

    public Map<BorderStyle, Map<String, PropertyDef>> getVariants() {
        return variants;
    }

    public void setVariants(Map<BorderStyle, Map<String, PropertyDef>> variants) {
        this.variants = variants;
    }

    public PropertyDef findEntry(JComponent jc, BorderStyle border) {
        // variants must be non-null here; a border style with no map yields null.
        Map<String, PropertyDef> m = variants.get(border);
        if (m == null) return null;
        // The border style derives the key, so one component can resolve to different entries
        // under different styles.
        String key = border.keyFor(jc);
        PropertyDef n = m.get(key);
        if (n != null) return n;
        // A miss logs the key and the component before the fallback lookup.
        ErrorLog.warn(this, ss[2] + key + ss[0] + jc);
        // The fallback uses the fixed key ss[1] in the same map and still returns null if that key
        // is absent.
        return m.get(ss[1]);
    }

    private static final String[] ss;

    // Decodes the obfuscated strings; each chunk's length is stored before it
    static {
        String[] decoded = new String[3];
        int index = 0;
        String data = "";
        int dataLength = "".length();
        char chunkLength = '\u0011';
        int pos = -1;
        while (true) {
            pos++;
            char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
            for (int k = 0; k < chars.length; k++) {
                int mask;
                switch (k % 7) {
                    case 0:
                        mask = 110;
                        break;
                    case 1:
                        mask = 103;
                        break;
                    case 2:
                        mask = 40;
                        break;
                    case 3:
                        mask = 8;
                        break;
                    case 4:
                        mask = 64;
                        break;
                    case 5:
                        mask = 121;
                        break;
                    default:
                        mask = 92;
                        break;
                }
                // Each character is XORed with a mask picked by its index modulo 7 and combined
                // with a fixed constant.
                chars[k] = (char) (chars[k] ^ (74 ^ mask));
            }
            decoded[index++] = new String(chars).intern();
            if ((pos += chunkLength) >= dataLength) {
                break;
            }
            // The character at pos gives the length of the next chunk.
            chunkLength = data.charAt(pos);
        }
        ss = decoded;
    }
}
