/*
 * Maps a float in 0..1 to an int through a table of 256 entries, and fills ranges of that table
 * with constant values or linear blends made by CaptureSession.blend. clone gives a copy with its
 * own array, while the constructor, setTable and getTable share the caller's array.
 */
package com;

public class ColorLookupTable implements ColorTransform, Cloneable {

    protected int table[];

    public ColorLookupTable()
    {
        table = new int[256];
    }

    public ColorLookupTable(int table[])
    {
        this.table = table;
    }

    @Override
    public Object clone()
    {
        try
        {
            ColorLookupTable clut = (ColorLookupTable)super.clone();
            clut.table = (int[])table.clone();
            return clut;
        }
        catch(CloneNotSupportedException e)
        {
            return null;
        }
    }

    public void setTable(int table[])
    {
        this.table = table;
    }

    public int[] getTable()
    {
        return table;
    }

    @Override
    public int lookup(float v)
    {
        LabelProvider.getLabel();
        // Scales to an index and clamps it: 0.5 gives 127, and 1.2 gives 306, which is clamped to
        // 255. A table shorter than 256 entries can fail here.
        int in = (int)(v * 255F);
        if (in < 0)
        {
            in = 0;
        }
        if (in > 255)
        {
            in = 255;
        }
        return table[in];
    }

    public void interpolateSegments(int midX, int minX, int maxX, int midVal)
    {
        String flag = LabelProvider.getLabel();
        // Both end values are read before any write, so the blends run from the old table[minX]
        // through midVal to the old table[maxX]. With minX 0, midX 10 and maxX 20, entry 5 gets
        // the halfway blend of table[0] and midVal.
        int startPixel = table[minX];
        int endPixel = table[maxX];
        int x = minX;
        do
        {
            if (x > midX)
            {
                // The second segment starts again at the middle entry.
                x = midX;
                break;
            }
            float t = (float)(x - minX) / (float)(midX - minX);
            table[x] = CaptureSession.blend(t, startPixel, midVal);
            x++;
        } while (flag == null);
        // maxX itself is excluded, so its entry keeps its old value.
        for (; x < maxX; x++)
        {
            float t = (float)(x - midX) / (float)(maxX - midX);
            table[x] = CaptureSession.blend(t, midVal, endPixel);
            if (flag != null)
            {
                return;
            }
        }

    }

    /**
     * Writes every entry from minX to maxX inclusive, with t running from 0 at minX to 1 at maxX.
     */
    public void fillRange(int minX, int maxX, int minVal, int maxVal)
    {
        String flag = LabelProvider.getLabel();
        int x = minX;
        do
        {
            if (x > maxX)
            {
                break;
            }
            float t = (float)(x - minX) / (float)(maxX - minX);
            table[x] = CaptureSession.blend(t, minVal, maxVal);
            x++;
        } while (flag == null);
    }

    public void fillValue(int minX, int maxX, int val)
    {
        String flag = LabelProvider.getLabel();
        int x = minX;
        do
        {
            if (x > maxX)
            {
                break;
            }
            table[x] = val;
            x++;
        } while (flag == null);
    }

    public void setEntry(int index, int value)
    {
        table[index] = value;
    }
}
