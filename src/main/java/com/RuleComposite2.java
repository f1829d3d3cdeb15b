/*
 * Describes a compositing rule, numbered 0 to 24, with a constant alpha from 0 to 1. The factory
 * create returns an AlphaComposite for rules 0, 23 and 24 and a dedicated composite class for
 * rules 1 to 22. It therefore calls the private constructor only for out-of-range numbers, which
 * that constructor rejects. For an instance, createContext passes the rule and alpha on to
 * RuleCompositeContext.
 */
package com;

import java.awt.AlphaComposite;
import java.awt.Composite;
import java.awt.CompositeContext;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;

public final class RuleComposite2
        implements Composite {

    /**
     * One name per rule, taken from the decoded strings.
     */
    public static String[] names;

    private static final String[] messages;

    static {
        final String[] decoded = new String[27];
        int count = 0;
        String packed = "";
        int chunkLength = 10;
        int key = 50;
        int index = -1;
        boolean lastPart = false;
        // The 27-entry table is filled chunk by chunk. Each char is XORed with the key and a
        // seven-step position value, and the char after a chunk gives the next chunk's length. A
        // second part follows with its own key and starting length.
        while (true) {
            index++;
            final char[] value = packed.substring(index, index + chunkLength).toCharArray();
            for (int i = 0; i < value.length; ++i) {
                value[i] ^= key ^ (i % 7 == 0
                    ? 87
                    : i % 7 == 1 ? 91
                    : i % 7 == 2 ? 39
                    : i % 7 == 3 ? 67
                    : i % 7 == 4 ? 4
                    : i % 7 == 5 ? 123
                    : 61);
            }
            decoded[count++] = new String(value).intern();
            index += chunkLength;
            if (index < packed.length()) {
                // each chunk is preceded by its length
                chunkLength = packed.charAt(index);
                continue;
            }
            if (lastPart) {
                break;
            }
            // continue with the second packed part
            packed = "";
            chunkLength = 9;
            key = 109;
            index = -1;
            lastPart = true;
        }
        messages = decoded;
        // The names table takes 25 decoded entries in rule order. Entries 2 and 17 are left out
        // because they are the constructor's error messages.
        names = new String[]{messages[6], messages[14],
            messages[24], messages[19], messages[1], messages[13],
            messages[5], messages[0], messages[3], messages[22], messages[18],
            messages[8], messages[12], messages[15], messages[26],
            messages[21], messages[16], messages[7], messages[9], messages[10],
            messages[25], messages[20], messages[23], messages[11],
            messages[4]};
    }


    protected float alpha;
    protected int rule;

    private RuleComposite2(final int rule) {
        this(rule, 1.0f);
    }

    private RuleComposite2(final int rule, final float alpha) {
        // Alpha is checked before the rule, so a call with both values out of range fails with the
        // alpha message.
        if (alpha < 0.0f || alpha > 1.0f) {
            throw new IllegalArgumentException(messages[17]);
        }
        if (rule < 0 || rule > 24) {
            throw new IllegalArgumentException(messages[2]);
        }
        this.rule = rule;
        this.alpha = alpha;
    }

    public static Composite create(final int rule, final float alpha) {
        return switch (rule) {
            // For rules 0, 23 and 24, AlphaComposite.getInstance enforces the alpha range itself
            // and throws IllegalArgumentException outside 0 to 1.
            case 0 -> AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha);
            case 1 -> new Rule1Composite(alpha);
            case 2 -> new Rule2Composite(alpha);
            case 3 -> new Rule3Composite(alpha);
            case 4 -> new Rule4Composite(alpha);
            case 5 -> new Rule5Composite(alpha);
            case 6 -> new Rule6Composite(alpha);
            case 7 -> new Rule7Composite(alpha);
            case 8 -> new Rule8Composite(alpha);
            case 9 -> new Rule9Composite(alpha);
            case 10 -> new Rule10Composite(alpha);
            case 11 -> new Rule11Composite(alpha);
            case 12 -> new Rule12Composite(alpha);
            case 13 -> new Rule13Composite(alpha);
            case 14 -> new Rule14Composite(alpha);
            case 15 -> new Rule15Composite(alpha);
            case 16 -> new Rule16Composite(alpha);
            case 17 -> new Rule17Composite(alpha);
            case 18 -> new Rule18Composite(alpha);
            case 19 -> new Rule19Composite(alpha);
            case 20 -> new Rule20Composite(alpha);
            case 21 -> new Rule21Composite(alpha);
            case 22 -> new Rule22Composite(alpha);
            case 23 -> AlphaComposite.getInstance(AlphaComposite.DST_IN, alpha);
            case 24 -> AlphaComposite.getInstance(AlphaComposite.DST_OUT, alpha);
            // Only numbers outside 0 to 24 reach this branch, and the constructor throws
            // IllegalArgumentException instead of returning an instance.
            default -> new RuleComposite2(rule, alpha);
        };
    }

    @Override

    public CompositeContext createContext(
            final ColorModel srcColorModel,
            final ColorModel dstColorModel,
            final RenderingHints hints) {
        // The rendering hints are not passed on; only the rule, alpha and the two colour models
        // reach the context.
        return new RuleCompositeContext(rule, alpha, srcColorModel, dstColorModel);
    }

    public float getAlpha() {
        return alpha;
    }

    public int getRule() {
        return rule;
    }

    @Override

    public int hashCode() {
        // The multiplication wraps on overflow. Alpha 1.0 has bits 1065353216, which times 31
        // wraps to -1333788672, and adding rule 3 gives -1333788669.
        return Float.floatToIntBits(alpha) * 31 + rule;
    }

    @Override

    public boolean equals(final Object obj) {
        if (!(obj instanceof RuleComposite2)) {
            return false;
        }
        final RuleComposite2 that = (RuleComposite2) obj;
        // Two composites are equal only when rule and alpha both match. The AlphaComposite
        // instances that create returns never equal a RuleComposite2, because they fail the
        // instanceof test.
        return (this.rule == that.rule) && (this.alpha
                == that.alpha);
    }
}
