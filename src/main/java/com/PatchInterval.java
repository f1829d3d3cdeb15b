/*
 * Interval of ints with an inclusive flag and a display label, mapped for XStream as
 * NinePatchInterval with its fields written as attributes. Every constructor funnels into the
 * three-argument one, which fills the label from ResourceLookup before storing the flag and
 * bounds. Overlap and length use only start and end, equality adds the flag, and the transient
 * label is compared only by hasSameLabel.
 */
package com;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

import java.awt.Rectangle;
import java.io.Serializable;

@XStreamAlias("NinePatchInterval")
public final class PatchInterval implements Serializable, Cloneable
{
    @XStreamAsAttribute
    private transient String label;
    @XStreamAsAttribute
    private boolean inclusive;
    @XStreamAsAttribute
    private int start;
    @XStreamAsAttribute
    private int end;
    private static final String defaultLabel;

    static {
        // XOR-decoded at class load
        final char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            final int key;
            switch (i % 7) {
                case 0: {
                    key = 18;
                    break;
                }
                case 1: {
                    key = 122;
                    break;
                }
                case 2: {
                    key = 61;
                    break;
                }
                case 3: {
                    key = 92;
                    break;
                }
                case 4: {
                    key = 11;
                    break;
                }
                case 5: {
                    key = 2;
                    break;
                }
                default: {
                    key = 106;
                    break;
                }
            }
            // Each character is XORed with 36 combined with a position-modulo-7 key; the interned
            // result is the key handed to ResourceLookup.
            chars[i] = (char)(chars[i] ^ (36 ^ key));
        }
        defaultLabel = new String(chars).intern();
    }
    
    public PatchInterval() {
        // Chains to (0), then (0, 0), then (0, 0, true), giving a zero-length inclusive interval
        // at zero.
        this(0);
    }
    
    public PatchInterval(final int n) {
        this(n, n);
    }
    
    public PatchInterval(final int n, final boolean b) {
        // Both bounds take n, so (4, false) gives start 4, end 4, not inclusive.
        this(n, n, b);
    }
    
    public PatchInterval(final int n, final int n2) {
        this(n, n2, true);
    }
    
    public PatchInterval(final int start, final int end, final boolean inclusive) {
        this.initLabel();
        this.setInclusive(inclusive);
        this.setStart(start);
        this.setEnd(end);
    }
    
    public String getLabel() {
        return this.label;
    }
    
    public void setLabel(final String label) {
        this.label = label;
    }
    
    public void initLabel() {
        this.label = ResourceLookup.getString(PatchInterval.defaultLabel);
    }
    
    public boolean isInclusive() {
        return this.inclusive;
    }
    
    public void setInclusive(final boolean inclusive) {
        this.inclusive = inclusive;
    }
    
    public int getStart() {
        return this.start;
    }
    
    public void setStart(final int start) {
        this.start = start;
    }
    
    public int getEnd() {
        return this.end;
    }
    
    public void setEnd(final int end) {
        this.end = end;
    }
    
    public boolean overlaps(final PatchInterval patchInterval) {
        // Each interval becomes a one-high Rectangle whose width is end minus start, and
        // Rectangle.intersects needs a positive-width overlap. Thus 2..6 against 5..9 is true,
        // 2..5 against 5..9 is false, and a zero or negative length never overlaps. The inclusive
        // flag plays no part.
        return new Rectangle(this.getStart(), 0, this.getEnd() - this.getStart(), 1).intersects(new Rectangle(patchInterval.getStart(), 0, patchInterval.getEnd() - patchInterval.getStart(), 1));
    }
    
    @Override
    public PatchInterval clone() {
        // Built through the no-argument constructor, which runs a ResourceLookup before the copied
        // label overwrites its result.
        final PatchInterval patchInterval = new PatchInterval();
        patchInterval.setLabel(this.getLabel());
        patchInterval.setInclusive(this.isInclusive());
        patchInterval.setStart(this.getStart());
        patchInterval.setEnd(this.getEnd());
        return patchInterval;
    }
    
    public int length() {
        // Plain difference that ignores the inclusive flag: start 3, end 7 gives 4, and an end
        // before the start gives a negative value.
        return this.getEnd() - this.getStart();
    }
    
    public boolean hasSameLabel(final PatchInterval patchInterval) {
        // A null argument gives false; this interval's own label must be non-null, since equals is
        // called on it.
        return patchInterval != null && this.getLabel().equals(patchInterval.getLabel());
    }
    
    @Override
    public boolean equals(final Object o) {
        if (o == null || !(o instanceof PatchInterval)) {
            return false;
        }
        final PatchInterval patchInterval = (PatchInterval)o;
        // Labels are ignored, so intervals with equal bounds and flag but different labels are
        // equal.
        return this.isInclusive() == patchInterval.isInclusive() && this.getStart() == patchInterval.getStart() && this.getEnd() == patchInterval.getEnd();
    }
}
