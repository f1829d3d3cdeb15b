/*
 * A JTree that supports drag-and-drop autoscroll: getAutoscrollInsets marks a band margin pixels
 * wide inside the parent's visible area, autoscroll scrolls one row while the cursor is in it, and
 * paintComponent outlines the band's inner edge in red.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.dnd.Autoscroll;

import javax.swing.JTree;

public class AutoscrollTree extends JTree implements Autoscroll {
    private int margin = 12;
    final MainWindow owner;
    public AutoscrollTree (MainWindow owner) {
        super();
        this.owner = owner;
    }

    public void autoscroll(Point cursorLocn) {
        int x = cursorLocn.x;
        int y = cursorLocn.y;

        int row = getRowForLocation(x, y);
        Rectangle r = getBounds();

        // r.y is the tree's offset in its parent, so r.y + y is the cursor's height below the
        // visible top; inside the margin it steps one row up, elsewhere one row down, clamped to
        // the first and last row.
        if (r.y + y <= margin) {
            row = row < 1 ? 0 : row - 1;
        } else {
            row = row < getRowCount() - 1 ? row + 1 : row;
        }
        scrollRowToVisible(row);
    }

    public Insets getAutoscrollInsets() {
        Rectangle r = getBounds();
        Rectangle tr = getParent().getBounds();
        return new Insets(tr.y - r.y + margin, tr.x - r.x + margin, r.height - tr.height - tr.y + r.y + margin, r.width - tr.width - tr.x + r.x + margin);
    }

    @Override
    public void paintComponent(Graphics g) {
        super.paintComponent(g);

        Rectangle r = this.getBounds();
        Rectangle tr = this.getParent().getBounds();
        g.setColor(Color.red);
        g.drawRect(-r.x+margin, -r.y+margin,  tr.width-margin*2, tr.height-margin*2);
    }
}
