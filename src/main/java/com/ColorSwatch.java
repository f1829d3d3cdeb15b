/*
 * A two-band color panel: the upper half shows a start color and the lower half an end color. Each
 * band is labeled with text looked up through ColumnTitles and drawn in black or white for
 * contrast. The setters store a color, derive its ShadeValue and repaint, but they do not notify
 * listeners. ColorTarget listeners hear of changes only when fireStartColor or fireEndColor is
 * called from elsewhere. Both setters must have run before the first paint, since paint reads both
 * shades.
 */
package com;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.colors.ShadeValue;
import org.common.AppException;

public class ColorSwatch extends BasePanel {

    /**
     * Starts with room for one listener; the same listener added twice is kept twice and called
     * twice.
     */
    private List<ColorTarget> listeners;
    private Color startColor;
    private Color endColor;
    /**
     * Kept in step with startColor by setStartColor, and read only by paint to pick the label
     * color.
     */
    private ShadeValue startShade;
    private ShadeValue endShade;
    private String topLabel;
    private String bottomLabel;
    private static final String[] strings;

    static
    {
        // Builds the string table from two encoded blocks, each decoded with its own key.
        String decoded[] = new String[4];
        int count = 0;
        String encoded = "";
        int encodedLength = encoded.length();
        char step = '\003';
        int pos = -1;
        int key = 68;
        boolean secondPart = false;
        while (true)
        {
            char[] chars = encoded.substring(++pos, pos + step).toCharArray();
            for (int i = 0; i < chars.length; i++)
            {
                int mask;
                switch (i % 7)
                {
                    case 0: 
                        mask = 37;
                        break;

                    case 1: 
                        mask = 31;
                        break;

                    case 2: 
                        mask = 73;
                        break;

                    case 3: 
                        mask = 80;
                        break;

                    case 4: 
                        mask = 83;
                        break;

                    case 5: 
                        mask = 71;
                        break;

                    default:
                        mask = 95;
                        break;
                }
                chars[i] = (char)(chars[i] ^ (key ^ mask));
            }
            decoded[count++] = new String(chars).intern();
            // The character right after each chunk gives the next chunk's length. Passing the end
            // of the first block switches to the second, with its own key and initial length, and
            // passing the end of the second stops the loop.
            if ((pos += step) < encodedLength)
            {
                step = encoded.charAt(pos);
                continue;
            }
            if (secondPart)
            {
                break;
            }
            secondPart = true;
            encoded = "";
            encodedLength = encoded.length();
            step = '!';
            pos = -1;
            key = 70;
        }
        strings = decoded;
    }

    public ColorSwatch()
    {
        listeners = new ArrayList<ColorTarget>(1);
        topLabel = strings[0];
        bottomLabel = strings[1];
        addMouseListener(new SwatchMouseHandler(this));
        // Registered on ColumnTitles, whose lookup supplies the label text drawn in paint.
        ColumnTitles.addChangeListener(new RepaintListener(this));
    }

    @Override
    public void paint(Graphics g)
    {
        String flag = EditorHost.getMode();
        super.paint(g);
        Graphics2D g2d = (Graphics2D)g;
        FontMetrics fontMetrics = g2d.getFontMetrics();
        Map hints = WindowUtil.applyQualityHints(g2d);
        g2d.setPaint(Color.GRAY);
        // An outer gray frame, then a white frame one pixel inside it; the color bands fill inside
        // both, starting 2 pixels in.
        g2d.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
        g2d.setPaint(Color.WHITE);
        g2d.drawRect(1, 1, getWidth() - 3, getHeight() - 3);
        g2d.setPaint(startColor);
        // For a height of 100, the start band covers rows 2 to 49 and the end band below it covers
        // rows 50 to 97.
        g2d.fillRect(2, 2, getWidth() - 4, getHeight() / 2 - 2);
        String strStartColor = ColumnTitles.lookup(strings[3]);
        Point strPosStartColor = BorderShapes.centerOffset(fontMetrics, strStartColor);
        // Dark text only on bright, weakly saturated colors.
        g2d.setPaint(startShade.getBrightness() >= 0.7F && startShade.getSaturation() < 0.7F ? Color.BLACK : Color.WHITE);
        // Each label is centered horizontally and placed a quarter of the way down the inner
        // height (26 for a height of 100), shifted by the centering offset from BorderShapes.
        g2d.drawString(strStartColor, getWidth() / 2 + strPosStartColor.x, 2 + (getHeight() - 4) / 4 + strPosStartColor.y);
        g2d.setPaint(endColor);
        g2d.fillRect(2, getHeight() / 2, getWidth() - 4, (getHeight() - getHeight() / 2) - 2);
        String strEndColor = ColumnTitles.lookup(strings[2]);
        Point strPosEndColor = BorderShapes.centerOffset(fontMetrics, strEndColor);
        g2d.setPaint(endShade.getBrightness() >= 0.7F && endShade.getSaturation() < 0.7F ? Color.BLACK : Color.WHITE);
        // The end label sits three quarters of the way down the inner height, which is 74 for a
        // height of 100.
        g2d.drawString(strEndColor, getWidth() / 2 + strPosEndColor.x, 2 + ((getHeight() - 4) * 3) / 4 + strPosEndColor.y);
        // Restores the rendering hints saved by applyQualityHints, so later painting on g is
        // unaffected.
        WindowUtil.restoreHints(g2d, hints);
        if (flag != null)
        {
            AppException.setFlags(new int[4]);
        }
    }

    public Color getStartColor()
    {
        return startColor;
    }

    public void setStartColor(Color startColor)
    {
        this.startColor = startColor;
        startShade = new ShadeValue(startColor);
        repaint();
    }

    public Color getEndColor()
    {
        return endColor;
    }

    public void setEndColor(Color endColor)
    {
        this.endColor = endColor;
        endShade = new ShadeValue(endColor);
        repaint();
    }

    public void addListener(ColorTarget listener)
    {
        listeners.add(listener);
    }

    public void removeListener(ColorTarget listener)
    {
        listeners.remove(listener);
    }

    private void notifyStartColor()
    {
        String flag = EditorHost.getMode();
        Iterator iterator = CollectionUtil.copy((Collection)listeners).iterator();
        do
        {
            if (!iterator.hasNext())
            {
                break;
            }
            ColorTarget listener = (ColorTarget)iterator.next();
            listener.startColorChanged(startColor);
        } while (flag == null);
    }

    private void notifyEndColor()
    {
        String flag = EditorHost.getMode();
        Iterator iterator = CollectionUtil.copy((Collection)listeners).iterator();
        do
        {
            if (!iterator.hasNext())
            {
                break;
            }
            ColorTarget listener = (ColorTarget)iterator.next();
            listener.endColorChanged(endColor);
        } while (flag == null);
    }

    /**
     * Static entry points that let other classes trigger the private listener notifications.
     */
    static void fireStartColor(ColorSwatch xColorSwatch)
    {
        xColorSwatch.notifyStartColor();
    }

    static void fireEndColor(ColorSwatch xColorSwatch)
    {
        xColorSwatch.notifyEndColor();
    }
}
