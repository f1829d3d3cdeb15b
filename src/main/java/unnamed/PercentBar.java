/*
 * A left-aligned label that paints a fill in proportion to its progress fraction and then its
 * text. setProgress stores the fraction, sets the text to that fraction times 100 with a percent
 * sign, and repaints.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
 * Label that paints a progress bar behind its percentage text.
 */
public class PercentBar extends JLabel {
    private static final long serialVersionUID = 2934359097934158161L;
    float progress;

    public PercentBar() {
        super();
        this.setHorizontalAlignment(SwingConstants.LEFT);
        this.setForeground(new Color(70, 70, 70));
        this.setBorder(new EmptyBorder(0, 3, 0, 0));
    }

    Color overlayColor = new Color(250, 250, 250, 200);
    Color idleColor = new Color(200, 200, 200, 200);
    Color barColor = new Color(50, 200, 80, 150);

    @Override
    public void paint(Graphics g) {
        Graphics2D g2d = (Graphics2D) g;

        float percent = this.progress;

        int x = 0;
        int y = 0;
        // The width is that fraction of the label's width, truncated; for example, 0.5 on a
        // 201-pixel label gives 100 pixels.
        int barWidth = x + (int) (((float) getWidth() - x) * percent);
        // keep a visible sliver for small non-zero progress
        if (percent > 0.006F && barWidth < 1) {
            barWidth = 1;
        }

        g2d.setColor(barColor);
        // When ProgressLabel.shouldDraw is false, a translucent light layer is drawn over the bar
        // and mutes its green.
        boolean doFillBG = ProgressLabel.shouldDraw();
        if (percent > 0) {
            g2d.fillRect(
                (0) + 0,
                y,
                barWidth,
                getHeight() - y * 2);
            if (!doFillBG) {
                g2d.setColor(overlayColor);
                g2d.fillRect(
                    (0) + 0,
                    y,
                    barWidth,
                    getHeight() - y * 2);
            }
        } else {
            g2d.setColor(this.overlayColor);
            g2d.fillRect(0, 0, (int) (((float) getWidth() - x) * percent), getHeight());
        }

        // super.paint runs last, so the percentage text is drawn on top of the bar.
        super.paint(g);
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        this.setText(StringUtil.formatFloat(100 * progress) + "%");
        this.repaint();
    }
}
