/*
 * Swing component that draws a line chart of either the query history or the sharing history of
 * the Item3 passed to setData. On each paint it fills a translucent gradient and finds a scale
 * from the newest values that fit the width. It then draws dashed gridlines, the polyline of all
 * values, and value labels with a shadow. A static initializer sets barCount and unpacks the regex
 * strings used to tidy labels.
 */
package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.geom.QuadCurve2D;
import java.util.ArrayList;

import javax.swing.JComponent;

import org.guard.WrappedException;

public class HistoryChartPanel extends JComponent
{
    private static final long serialVersionUID = -3394177604292567566L;
    Color gridColor = new Color(210, 210, 210);
    Stroke dashedStroke = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 0.0f, new float[]{1.0f, 3.0f}, 0.0f);
    Stroke solidStroke = new BasicStroke();

    int barSpacing = 20;
    /**
     * Shared by every panel and set to 15 in the static initializer, before any constructor reads
     * it. With 20-pixel spacing that gives a minimum and preferred width of 300 pixels.
     */
    public static int barCount;
    int panelHeight = 90;
    Item3 data;
    GradientPaint backgroundGradient;


    boolean showAll; // plot the query history instead of the sharing history
    Font labelFont;

    HistoryChartPanel(boolean showAll)
    {
        this.showAll = showAll;
        setMinimumSize(new Dimension(barSpacing * barCount, panelHeight));
        setPreferredSize(new Dimension(barSpacing * barCount, panelHeight));
        labelFont = new Font(AppSetup.themeName, Font.PLAIN, 12);
    }

    public void setData(Item3 data)
    {
        this.data = data;
        repaint();
    }

    @Override
    public void paint(Graphics g)
    {
        // Captured before drawing. At the end of paint, when WrappedException.ls() is non-null,
        // the dialog-suppression flag is set to its negation.
        final boolean pref = MainWindow3.RTD();

        final Color queryBarOverlay = new Color(205, 245, 245, 0);
        final Color queryBar = new Color(225, 255, 250, 70);
        // The background fades from fully transparent at the top to a translucent pale cyan at the
        // bottom.
        backgroundGradient = new GradientPaint(0, 0, queryBarOverlay, 0, getHeight(), queryBar);


        int largest = 0;
        final int bottomMargin = 2;
        // Gridlines and labels sit one third of the height apart, for example 30 pixels on a
        // 90-pixel panel.
        final int step = (int)(getHeight() / 3.0f);
        final Color yAxisTick = new Color(150, 150, 150);
        final int originX = 50;

        BasicStroke lineStroke = new BasicStroke(2f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 0, new float[] {1f, 0f}, 0);

        Graphics2D g2 = (Graphics2D)g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setPaint(backgroundGradient);

        g2.fillRect(0, 0, getWidth(), getHeight());

        // no data, so don't draw anything
        if(data == null)
        {
            return;
        }

        ArrayList queries = data.getQueryHistory();
        ArrayList sharing = data.getSharingHistory();

        // Starting at 10 keeps the scale from collapsing when all counts are small or the list is
        // empty.
        long max = 10;

        if(showAll)
        {
            // Scans only the newest entries, walking back from the end up to index (width - 50) /
            // 20 inclusive. At 300 pixels that is indexes 0 to 12, the 13 most recent values.
            for(int i = 0; i < queries.size(); i++)
            {
                if(i > (getWidth() - originX) / barSpacing) break;

                long count = ((Long)queries.get(queries.size() - i - 1)).longValue();
                if(count > max)
                {
                    max = count;
                }
            }
        }
        else
        {
            for(int i = 0; i < sharing.size(); i++)
            {
                if(i > (getWidth() - originX) / barSpacing) break;

                long count = ((Long)sharing.get(sharing.size() - i - 1)).longValue();
                if(count > max)
                {
                    max = count;
                }
            }
        }
        // Adds 4 percent headroom so the peak sits just below the top: a max of 100 gives 104.
        long yAxisMax = (long)(max * 1.04f);

        // draw axis
        int axisY = getHeight() - step + bottomMargin;
        g2.setStroke(dashedStroke);
        while(true)
        {
            g2.setColor(yAxisTick);
            g2.drawLine(getWidth(), axisY, originX - 5, axisY);

            g2.setFont(labelFont);
            g2.setColor(Color.white);

            axisY -= step;
            if(axisY < 0) break;
        }

        Color sharePlotColor = new Color(20, 100, 20, 150);
        Color queryPlotColor = new Color(255, 50, 0, 170);

        ArrayList<Long> dataToDraw = new ArrayList<Long>();
        int currentBarIndex = 0;
        int xAxisMax = getWidth();

        // decide which plot we're going to draw
        if(showAll)
        {
            dataToDraw = queries;
        }
        else
        {
            dataToDraw = sharing;
        }
        g2.setStroke(lineStroke);

        // get all our line coordinates from sharing or query data
        for (int i = 0; i <= dataToDraw.size() - 1; i++)
        {
            // draw x axis/points for queries or sharing

            long currentValue = ((Long)dataToDraw.get(i)).longValue();

            // Points run left to right from the oldest entry at index 0, so index i lands at x =
            // 50 + (i + 1) * 20. Unlike the max scan, this loop is not limited to the newest
            // entries.
            int targetX = originX + (currentBarIndex + 1) * barSpacing;
            // Scales the value to the drawable height and flips it, because screen y grows
            // downward. With height 90, value 52 and yAxisMax 104 the scaled height is 88 * 0.5 =
            // 44, and y = 90 - 44 - 2 = 44.
            int targetY = (int)((getHeight() - bottomMargin) * ((float)currentValue / yAxisMax));
            targetY = getHeight() - targetY - bottomMargin;

            // The query history (showAll) is drawn in the translucent green and the sharing
            // history in the translucent orange-red.
            if(showAll)
            {
                g2.setColor(sharePlotColor);
            }
            else
            {
                g2.setColor(queryPlotColor);
            }

            int endX = originX + (dataToDraw.size() + 2) * barSpacing;
            int startY = 0; // whether an edge extends to the bottom

            // Each later point is joined to the previous one, 20 pixels to its left, which is
            // computed with the same scaling.
            if(i > 0)
            {
                long previousValue = ((Long)dataToDraw.get(i - 1)).longValue();
                int x1 = originX + currentBarIndex * barSpacing;
                int y1 = (int)((getHeight() - bottomMargin) * ((float)previousValue / yAxisMax));
                y1 = getHeight() - y1 - bottomMargin;

                QuadCurve2D q = new QuadCurve2D.Float();
                g2.drawLine(targetX, targetY, x1, y1);
                g2.draw(q);
            }
            else
            {
                // The first point is joined to the baseline at originX, so the line rises from the
                // bottom left.
                g2.drawLine(targetX, targetY, originX, getHeight() - startY - bottomMargin);
            }

            if(targetX < originX) break;

            currentBarIndex++;
        }
        g2.setStroke(solidStroke); // reset stroke

        // Labels start one step up from the bottom, at 58 on a 90-pixel panel, and are drawn with
        // their baseline 5 pixels lower, next to a gridline.
        int labelY = getHeight() - step - bottomMargin;
        Color labelShadowColor = new Color(0, 0, 0, 180);
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB);

        while(true)
        {
            // Turns a y position back into a value with the inverse of the plot scale, where
            // largest stays 0. At y = 58 with yAxisMax 104 this is 32 * 104 / 88, truncated to 37.
            int labelValue = (int)((getHeight() - labelY) * ((float)yAxisMax / (getHeight() - bottomMargin - largest)));

            g2.setFont(labelFont);
            g2.setColor(new Color(255, 255, 255, 100));
            String strLabel = ButtonFactory.formatNumber((long)labelValue);
            // The formatted number gets two regex replacements: matches of labelStrings[1] are
            // removed and matches of labelStrings[2] become labelStrings[0].
            strLabel = strLabel.replaceAll(labelStrings[1], "").replaceAll(labelStrings[2], labelStrings[0]);
            // Each label is drawn twice: a faint white copy, then a dark copy one pixel up and
            // left on top of it.
            g2.drawString(strLabel, 4, labelY + 5);

            g2.setColor(labelShadowColor);
            g2.drawString(strLabel, 3, labelY + 4);

            labelY -= step;
            // Near the top edge a label is nudged down 7 pixels to stay visible. On a 90-pixel
            // panel labels land at 58, 28 and 5 (the last reads 100), and the next pass reaches
            // -18 and stops.
            if(labelY <= 10) labelY += 7;
            if(labelY < 0) break;
        }

        g2.setStroke(solidStroke);
        Color bottomAxisColor = new Color(70, 130, 150, 100);
        g2.setColor(bottomAxisColor);
        // A translucent line marks the bottom edge across the full width.
        g2.drawLine(0, getHeight()-1, getWidth()-1, getHeight()-1);

        if(WrappedException.ls() != null) MainWindow3.setSuppressDialogs(!pref);
    }
    private static final String[] labelStrings;
    static
    {
        // Unpacks three strings. The first piece is 2 characters, and each later piece is preceded
        // by one character whose code gives its length. Every character is XORed with 22 XOR a key
        // picked by its index within the piece modulo 7.
        String[] strings = new String[3];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        int partLength = 2;
        int pos = -1;

        while(true)
        {
            pos++;
            char[] chars = packed.substring(pos, pos + partLength).toCharArray();

            for(int i = 0; i < chars.length; i++)
            {
                int key;

                switch(i % 7)
                {
                    case 0:
                        key = 48;
                        break;
                    case 1:
                        key = 66;
                        break;
                    case 2:
                        key = 47;
                        break;
                    case 3:
                        key = 64;
                        break;
                    case 4:
                        key = 91;
                        break;
                    case 5:
                        key = 31;
                        break;
                    default:
                        key = 116;
                        break;
                }

                chars[i] = (char) (chars[i] ^ (22 ^ key));
            }

            strings[count++] = (new String(chars)).intern();

            if((pos += partLength) >= packedLength) break;
            partLength = packed.charAt(pos);
        }
        labelStrings = strings;
        barCount = 15;
    }
}
