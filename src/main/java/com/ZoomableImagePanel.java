/*
 * Shows an image magnified by an integer zoom and lets column and row intervals and four insets be
 * edited over it, painting shaded bands, guide lines, black marker bars, size labels and optional
 * rulers. The current state lives in an Item (image, column intervals, row intervals, insets).
 * setImage and setModel replace that Item and restart an undo history of ModelSnapshot copies,
 * while applyState, undo and redo move through it. Intervals whose isInclusive is false are the
 * marked ones: they are shaded on screen, turned into per-pixel boolean masks, and written as
 * black pixels into the top and left edge of a rendered copy that is one pixel larger on every
 * side, with the inset span marked on the bottom and right edges. Package-private static accessors
 * give other classes in the package access to private state, and the GridLayoutAccess methods
 * forward to ComponentSizeCache.
 */
package com;

import java.awt.Color;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.m.AppException;

public class ZoomableImagePanel extends JComponent implements GridLayoutAccess<ZoomableImagePanel> {
    /**
     * Colours used by paintComponent and drawRulers; selection, edge and fill carry an alpha below
     * 255 so the image shows through them.
     */
    public static final Color lineColor = new Color(60, 150, 0);
    public static final Color selectionColor = new Color(80, 150, 0, 100);
    public static final Color edgeColor = new Color(80, 80, 80, 200);
    public static final Color fillColor = new Color(90, 90, 255, 100);
    public static final Color gridColor = new Color(0xbf, 0xbf, 0xbf);
    public static final Color backgroundColor = Color.WHITE;
    public static final Color rulerColor = new Color(0xe5, 0xe9, 0xee);
    /**
     * Within this class, change listeners are fired when the model is replaced or restored by undo
     * or redo, and edit listeners only when the zoom is set.
     */
    private final List<ChangeListener> changeListeners;
    private final List<EditListener> editListeners;
    /**
     * Holds the image the Item was built from, which may be the bordered fallback;
     * renderBorderedImage later replaces it with a copy two pixels wider and taller, and
     * computePreferredSize sizes the panel from it.
     */
    private BufferedImage image;
    /**
     * Snapshots in the order they were pushed; historyIndex points at the entry matching the
     * current state, -1 means empty, and entries after it are what redo can reach.
     */
    private final List<ModelSnapshot> history;
    private int historyIndex;
    private Item model;
    private boolean showTopLabels;
    private boolean showOverlay;
    private boolean showSelections;
    private boolean showFill;
    private boolean showCrosshair;
    private boolean showPointer;
    /**
     * Screen pixels per image pixel, kept in 1..32 by setZoom.
     */
    private int zoom;
    private final Viewport viewport;
    /**
     * Set by pushHistory, cleared after setImage or setModel record their first snapshot, and
     * after undo or redo set to whether the index is past the first entry.
     */
    private boolean modified;
    /**
     * While true, setImage, setModel, applyState, undo and redo return at once; it is changed only
     * through setLockedOf.
     */
    private boolean locked;

    public ZoomableImagePanel() {
        this.changeListeners = new ArrayList<ChangeListener>(1);
        this.editListeners = new ArrayList<EditListener>(1);
        this.history = new ArrayList<ModelSnapshot>();
        this.historyIndex = -1;
        this.showTopLabels = true;
        this.showOverlay = true;
        this.showSelections = true;
        this.showFill = true;
        this.showCrosshair = true;
        this.showPointer = false;
        this.zoom = 5;
        this.modified = false;
        this.locked = false;
        this.image = null;
        this.model = null;
        WindowUtil.initComponent(this);
        this.setFocusable(true);
        // The first row and column are 20 pixels, the same width as the ruler bands that
        // drawRulers paints along the top and left.
        this.setLayout(new TableLayout(new double[][] { { 20.0, -2.0, -1.0 }, { 20.0, -2.0, -1.0 } }));
        this.setFont(new JLabel().getFont().deriveFont(10.0f));
        this.viewport = new Viewport(this, false);
        // One handler instance is registered for button, motion and wheel events.
        final SelectionMouseHandler handler = new SelectionMouseHandler(this, null);
        this.addMouseListener(handler);
        this.addMouseMotionListener(handler);
        this.addMouseWheelListener(handler);
        if (AppException.getInstance() != null) {
            OptionsModel.setFlags(new int[3]);
        }
    }

    public Viewport getViewport() {
        return this.viewport;
    }

    public boolean isLocked() {
        return this.locked;
    }

    public boolean isModified() {
        return this.modified;
    }

    public void setModified(final boolean modified) {
        this.modified = modified;
    }

    public int getZoom() {
        return this.zoom;
    }

    /**
     * Values outside 1..32 are clamped, so 0 becomes 1 and 40 becomes 32; revalidate is needed
     * because computePreferredSize multiplies by the zoom. Edit listeners are notified even when
     * the value does not change.
     */
    public void setZoom(final int newZoom) {
        this.zoom = Math.max(1, Math.min(newZoom, 32));
        this.revalidate();
        this.repaint();
        this.notifyEditListeners();
    }

    public boolean isShowSelections() {
        return this.showSelections;
    }

    public void setShowSelections(final boolean showSelections) {
        this.showSelections = showSelections;
        this.repaint();
    }

    public boolean isShowFill() {
        return this.showFill;
    }

    public void setShowFill(final boolean showFill) {
        this.showFill = showFill;
        this.repaint();
    }

    public boolean isShowCrosshair() {
        return this.showCrosshair;
    }

    public void setShowCrosshair(final boolean showCrosshair) {
        this.showCrosshair = showCrosshair;
        this.repaint();
    }

    public boolean isShowPointer() {
        return this.showPointer;
    }

    public void setShowPointer(final boolean showPointer) {
        this.showPointer = showPointer;
        this.repaint();
    }

    public boolean isShowTopLabels() {
        return this.showTopLabels;
    }

    public void setShowTopLabels(final boolean showTopLabels) {
        this.showTopLabels = showTopLabels;
        this.repaint();
    }

    public boolean isShowOverlay() {
        return this.showOverlay;
    }

    public void setShowOverlay(final boolean show) {
        this.showOverlay = show;
        this.repaint();
    }

    /**
     * After the fallback in buildModel this image already includes the one-pixel border.
     */
    public BufferedImage getSourceImage() {
        return (this.model != null) ? this.model.getImage() : null;
    }

    /**
     * Rebuilds the bordered image on every call and stores it in the image field, which also
     * changes what computePreferredSize measures.
     */
    public BufferedImage getRenderedImage() {
        if (this.model != null) {
            this.renderBorderedImage();
            return this.image;
        }
        return null;
    }

    public void setImage(final BufferedImage img) {
        if (this.isLocked()) {
            return;
        }
        // Order matters: the history is cleared and then given one snapshot at index 0, and
        // modified is reset afterwards because pushHistory sets it true.
        this.buildModel(img);
        this.touch();
        this.revalidate();
        this.repaint();
        this.clearHistory();
        this.pushHistory();
        this.modified = false;
        this.fireChangeListeners();
    }

    public void setModel(final Item m) {
        if (this.isLocked()) {
            return;
        }
        // The image field is left as it was. With a null model, pushHistory returns early and the
        // history stays empty at index -1.
        this.model = m;
        this.touch();
        this.revalidate();
        this.repaint();
        this.clearHistory();
        this.pushHistory();
        this.modified = false;
        this.fireChangeListeners();
    }

    /**
     * Does nothing without a model, for a null snapshot, while locked, or when the snapshot equals
     * the current state, so a repeat apply adds no history entry.
     */
    public void applyState(final ModelSnapshot snap) {
        if (this.model == null) {
            return;
        }
        if (snap == null) {
            return;
        }
        if (this.isLocked()) {
            return;
        }
        if (this.captureState().equals(snap)) {
            return;
        }
        // Each interval list is set and then rebuilt from its mask, so only the pixels of
        // non-inclusive intervals that lie inside the image survive into the intervals produced by
        // BitMaskUtil.toIntervals.
        this.model.setRowIntervals(snap.getRowIntervals());
        this.updateRowMask();
        this.model.setColumnIntervals(snap.getColumnIntervals());
        this.updateColumnMask();
        // Insets are clamped in place so at least one pixel remains between opposite insets.
        this.model.setInsets(snap.getInsets());
        this.clampInsets();
        this.touch();
        this.revalidate();
        this.repaint();
        // Unlike restoreState, this path fires no change listeners; pushHistory marks the panel
        // modified.
        this.pushHistory();
    }

    /**
     * Builds the snapshot straight from the model's getters without going through copyInsets or
     * copyIntervals, unlike pushHistory; applyState uses it for its equality check.
     */
    public ModelSnapshot captureState() {
        if (this.model == null) {
            return null;
        }
        final ModelSnapshot b = new ModelSnapshot();
        b.setKey(this.model.getKey());
        b.setColumnIntervals(this.model.getColumnIntervals());
        b.setRowIntervals(this.model.getRowIntervals());
        b.setInsets(this.model.getInsets());
        return b;
    }

    public Item getModel() {
        return this.model;
    }

    public void undo() {
        if (this.isLocked()) {
            return;
        }
        // Index 0 is the first snapshot, so a history of three entries at index 2 can be undone
        // twice.
        if (this.historyIndex <= 0) {
            return;
        }
        --this.historyIndex;
        this.restoreState(this.history.get(this.historyIndex));
    }

    public void redo() {
        if (this.isLocked()) {
            return;
        }
        // Only possible after undo with no push since, because a push drops every entry beyond the
        // index.
        if (this.historyIndex >= this.history.size() - 1) {
            return;
        }
        ++this.historyIndex;
        this.restoreState(this.history.get(this.historyIndex));
    }

    /**
     * Reached only through undo and redo with a non-empty history, and pushHistory records nothing
     * without a model, so the model is non-null here.
     */
    private void restoreState(final ModelSnapshot snap) {
        // Snapshots taken for a different image are ignored
        if (!snap.getKey().equals(this.model.getKey())) {
            return;
        }
        // Copies are installed so that later in-place edits to the model cannot alter the stored
        // snapshot.
        this.model.setInsets(WindowUtil.copyInsets(snap.getInsets()));
        this.model.setColumnIntervals(Lists.copyIntervals(snap.getColumnIntervals()));
        this.model.setRowIntervals(Lists.copyIntervals(snap.getRowIntervals()));
        this.touch();
        this.revalidate();
        this.repaint();
        this.fireChangeListeners();
        // Returning to the first snapshot counts as unmodified; any later index counts as
        // modified.
        this.modified = (this.historyIndex > 0);
    }

    private void pushHistory() {
        if (this.model == null) {
            return;
        }
        // Drop any redo entries beyond the current position
        if (this.history.size() - 1 > this.historyIndex) {
            // Removes from the end so indices do not shift; with five entries at index 2, entries
            // 4 and 3 go and the new snapshot lands at index 3.
            for (int i = this.history.size() - 1; i > this.historyIndex; --i) {
                this.history.remove(i);
            }
        }
        final ModelSnapshot b = new ModelSnapshot();
        b.setKey(this.model.getKey());
        // The copies keep this entry independent of later edits to the model's insets and lists.
        b.setInsets(WindowUtil.copyInsets(this.model.getInsets()));
        b.setColumnIntervals(Lists.copyIntervals(this.model.getColumnIntervals()));
        b.setRowIntervals(Lists.copyIntervals(this.model.getRowIntervals()));
        this.history.add(b);
        this.historyIndex = this.history.size() - 1;
        this.modified = true;
    }

    private void clearHistory() {
        this.history.clear();
        this.historyIndex = -1;
    }

    private void touch() {
    }

    private int getMarginSize() {
        // Half the zoom, but never below 3: zoom 10 gives 5, zoom 4 gives 3.
        return Math.max(3, this.zoom / 2);
    }

    private void updateColumnMask() {
        final boolean[] colMask = this.computeColumnMask();
        this.model.setColumnIntervals(BitMaskUtil.toIntervals(colMask));
    }

    /**
     * One flag per source column, true where a non-inclusive interval covers it; interval ends are
     * inclusive, so width 6 with interval 2..3 gives F F T T F F. Indices at or beyond the width
     * are skipped.
     */
    private boolean[] computeColumnMask() {
        final boolean[] colMask = new boolean[this.getSourceImage().getWidth()];
        for (final PatchInterval r : this.model.getColumnIntervals()) {
            for (int i = r.getStart(); i <= r.getEnd(); ++i) {
                final boolean b = r.isInclusive();
                if (!b && i < colMask.length) {
                    colMask[i] = true;
                }
            }
        }
        return colMask;
    }

    private void updateRowMask() {
        final boolean[] rowMask = this.computeRowMask();
        this.model.setRowIntervals(BitMaskUtil.toIntervals(rowMask));
    }

    /**
     * Same rule as computeColumnMask, applied to rows and the image height.
     */
    private boolean[] computeRowMask() {
        final boolean[] rowMask = new boolean[this.getSourceImage().getHeight()];
        for (final PatchInterval r : this.model.getRowIntervals()) {
            for (int i = r.getStart(); i <= r.getEnd(); ++i) {
                final boolean b = r.isInclusive();
                if (!b && i < rowMask.length) {
                    rowMask[i] = true;
                }
            }
        }
        return rowMask;
    }

    /**
     * Keeps top at most height-1 and top+bottom at most height-1, and the same for left and right;
     * height 10 with top 12 and bottom 4 becomes top 9 and bottom 0.
     */
    private void clampInsets() {
        final Insets ins = this.model.getInsets();
        final int maxY = this.getSourceImage().getHeight() - 1;
        if (ins.top > maxY) {
            ins.top = maxY;
        }
        if (ins.top + ins.bottom > maxY) {
            ins.bottom = maxY - ins.top;
        }
        final int maxX = this.getSourceImage().getWidth() - 1;
        if (ins.left > maxX) {
            ins.left = maxX;
        }
        if (ins.left + ins.right > maxX) {
            ins.right = maxX - ins.left;
        }
    }

    /**
     * Item rejects some images with IllegalArgumentException; the fallback draws the image at
     * (1,1) in an image two pixels larger and marks the whole top row from x=1 to width and the
     * whole left column from y=1 to height. If the second Item constructor throws too, the
     * exception propagates.
     */
    private void buildModel(final BufferedImage img) {
        try {
            this.model = new Item(img);
            this.image = img;
        }
        catch (IllegalArgumentException e) {
            // Not accepted as is: wrap it in a one pixel border with black guide lines
            final BufferedImage bordered = ImageFactory.createImage(img.getWidth() + 2, img.getHeight() + 2, 3);
            final Graphics2D g = bordered.createGraphics();
            g.drawImage(img, 1, 1, null);
            g.setPaint(Color.BLACK);
            g.drawLine(1, 0, bordered.getWidth() - 2, 0);
            g.drawLine(0, 1, 0, bordered.getHeight() - 2);
            g.dispose();
            this.model = new Item(bordered);
            this.image = bordered;
        }
    }

    /**
     * Layout of the result: source at (1,1), black top-row pixels over masked columns, black
     * left-column pixels beside masked rows, a bottom-row run between the left and right insets
     * and a right-column run between the top and bottom insets.
     */
    private void renderBorderedImage() {
        final BufferedImage src = this.getSourceImage();
        this.image = ImageFactory.createImage(src.getWidth() + 2, src.getHeight() + 2, 3);
        final Graphics2D g = this.image.createGraphics();
        g.drawImage(src, 1, 1, null);
        g.dispose();
        final int topColor = Color.BLACK.getRGB();
        final boolean[] colMask = this.computeColumnMask();
        for (int x = 0; x < src.getWidth(); ++x) {
            if (colMask[x]) {
                this.image.setRGB(x + 1, 0, topColor);
            }
        }
        final boolean[] rowMask = this.computeRowMask();
        for (int y = 0; y < src.getHeight(); ++y) {
            if (rowMask[y]) {
                this.image.setRGB(0, y + 1, topColor);
            }
        }
        final Insets ins = this.model.getInsets();
        // Width 8 with left inset 2 and right inset 1 covers x 2..6, so bottom-row pixels 3..7
        // turn black.
        for (int x = ins.left; x < src.getWidth() - ins.right; ++x) {
            this.image.setRGB(x + 1, this.image.getHeight() - 1, topColor);
        }
        for (int y = ins.top; y < src.getHeight() - ins.bottom; ++y) {
            this.image.setRGB(this.image.getWidth() - 1, y + 1, topColor);
        }
    }

    @Override
    protected void paintComponent(final Graphics g) {
        super.paintComponent(g);
        if (this.model == null) {
            return;
        }
        final Graphics2D g2 = (Graphics2D)g;
        final FontMetrics fm = g2.getFontMetrics();
        final BufferedImage src = this.getSourceImage();
        final int w = this.getWidth();
        final int h = this.getHeight();
        final int imgW = src.getWidth() * this.zoom;
        final int imgH = src.getHeight() * this.zoom;
        final Insets ins = this.model.getInsets();
        // Adding 20 when the overlay is shown centres the image in the area right of and below the
        // ruler bands; width 400 and image width 100 give x = 210 - 50 = 160.
        final int x = (w + (this.showOverlay ? 20 : 0)) / 2 - imgW / 2;
        final int y = (h + (this.showOverlay ? 20 : 0)) / 2 - imgH / 2;
        final Stroke prevStroke = g2.getStroke();
        // Painting order sets the layering: background, image, interval bands and lines, fill,
        // edge lines, marker bars, labels, and rulers last on top.
        FieldHelper.paintBackground(g2, x, y, imgW, imgH);
        g2.setPaint(Color.DARK_GRAY);
        g2.drawRect(x, y, imgW, imgH);
        g.drawImage(src, x, y, imgW, imgH, null);
        g2.setStroke(Theme.dottedStroke);
        for (final PatchInterval r : this.model.getColumnIntervals()) {
            if (!r.isInclusive()) {
                if (this.showSelections) {
                    g2.setPaint(ZoomableImagePanel.selectionColor);
                    // A band spans end-start+1 cells, so interval 2..4 at zoom 5 is 15 pixels wide
                    // starting 10 pixels right of x.
                    g2.fillRect(x + r.getStart() * this.zoom, y, (r.getEnd() - r.getStart() + 1) * this.zoom, imgH);
                }
                g2.setPaint(ZoomableImagePanel.lineColor);
                // Boundary lines start at the component's top edge, crossing the ruler area, and
                // the right one sits on cell end+1.
                g2.drawLine(x + r.getStart() * this.zoom, 0, x + r.getStart() * this.zoom, y + imgH - 1);
                g2.drawLine(x + (r.getEnd() + 1) * this.zoom, 0, x + (r.getEnd() + 1) * this.zoom, y + imgH - 1);
                g2.setPaint(Color.BLACK);
                // A zoom-high bar directly above the image, starting one pixel right of the
                // boundary line and one pixel narrower so the line stays visible.
                g2.fillRect(x + r.getStart() * this.zoom + 1, y - this.zoom, (r.getEnd() - r.getStart() + 1) * this.zoom - 1, this.zoom);
            }
        }
        for (final PatchInterval r2 : this.model.getRowIntervals()) {
            if (!r2.isInclusive()) {
                if (this.showSelections) {
                    g2.setPaint(ZoomableImagePanel.selectionColor);
                    g2.fillRect(x, y + r2.getStart() * this.zoom, imgW, (r2.getEnd() - r2.getStart() + 1) * this.zoom);
                }
                g2.setPaint(ZoomableImagePanel.lineColor);
                g2.drawLine(0, y + r2.getStart() * this.zoom, x + imgW - 1, y + r2.getStart() * this.zoom);
                g2.drawLine(0, y + (r2.getEnd() + 1) * this.zoom, x + imgW - 1, y + (r2.getEnd() + 1) * this.zoom);
                g2.setPaint(Color.BLACK);
                // The row counterpart: a zoom-wide bar directly left of the image.
                g2.fillRect(x - this.zoom, y + r2.getStart() * this.zoom + 1, this.zoom, (r2.getEnd() - r2.getStart() + 1) * this.zoom - 1);
            }
        }
        final int left = this.leftEdgeX(x, ins);
        final int right = this.rightEdgeX(x, imgW, ins);
        final int top = this.topEdgeY(y, ins);
        final int bottom = this.bottomEdgeY(y, imgH, ins);
        if (this.showFill) {
            g2.setPaint(ZoomableImagePanel.fillColor);
            // Starting one pixel inside the top-left edge and one pixel narrower and shorter keeps
            // the fill between the edge lines.
            g2.fillRect(left + 1, top + 1, imgW - (ins.left + ins.right) * this.zoom - 1, imgH - (ins.top + ins.bottom) * this.zoom - 1);
        }
        g2.setPaint(ZoomableImagePanel.edgeColor);
        // Edge lines run from the image's top or left edge to the far side of the component.
        g2.drawLine(left, y, left, h);
        g2.drawLine(right, y, right, h);
        g2.drawLine(x, top, w, top);
        g2.drawLine(x, bottom, w, bottom);
        g2.setPaint(Color.BLACK);
        // Bars just right of and below the image span the inset range, matching the right-column
        // and bottom-row marks of renderBorderedImage.
        g2.fillRect(x + imgW + 1, top + 1, this.zoom, bottom - top - 1);
        g2.fillRect(left + 1, y + imgH + 1, right - left - 1, this.zoom);
        // The stroke is restored so dimension lines and rulers are drawn solid.
        g2.setStroke(prevStroke);
        if (this.showTopLabels) {
            g2.setPaint(Color.BLACK);
            // Adjacent pairs of sorted ticks become dimension lines labelled with their distance
            // in image pixels; ticks 0, 2, 5, 8 give labels 2, 3 and 3.
            final List<Integer> xTicks = this.getColumnTicks();
            for (int j = 0; j < xTicks.size() - 1; ++j) {
                final Integer leftTick = xTicks.get(j);
                final Integer rightTick = xTicks.get(j + 1);
                final int leftPx = x + leftTick * this.zoom;
                final int rightPx = x + rightTick * this.zoom;
                // The dimension line runs 10 pixels above the black bar, its end ticks reach 3
                // pixels down, and the text baseline is 15 pixels above the bar.
                final int lineY = y - this.zoom - 10;
                final int tickEnd = y - this.zoom - 7;
                g2.drawLine(leftPx, lineY, rightPx, lineY);
                g2.drawLine(leftPx, lineY, leftPx, tickEnd);
                g2.drawLine(rightPx, lineY, rightPx, tickEnd);
                final String label = "" + (rightTick - leftTick);
                final int mid = (leftPx + rightPx) / 2 + FieldHelper.centerOffsetX(fm, label);
                g2.drawString(label, mid, y - this.zoom - 15);
            }
            final List<Integer> yTicks = this.getRowTicks();
            for (int j = 0; j < yTicks.size() - 1; ++j) {
                final Integer topTick = yTicks.get(j);
                final Integer bottomTick = yTicks.get(j + 1);
                final int topPx = y + topTick * this.zoom;
                final int bottomPx = y + bottomTick * this.zoom;
                final int lineX = x - this.zoom - 10;
                final int tickEnd2 = x - this.zoom - 7;
                g2.drawLine(lineX, topPx, lineX, bottomPx);
                g2.drawLine(lineX, topPx, tickEnd2, topPx);
                g2.drawLine(lineX, bottomPx, tickEnd2, bottomPx);
                final String label = "" + (bottomTick - topTick);
                final int stride2 = fm.stringWidth(label);
                final int mid2 = (topPx + bottomPx) / 2 + FieldHelper.centerOffsetY(fm);
                // The label is right-aligned 5 pixels left of the vertical dimension line and
                // centred on it vertically.
                g2.drawString(label, lineX - stride2 - 5, mid2);
            }
        }
        if (this.showOverlay) {
            // The rulers' zero is one pixel up and left of the image origin.
            this.drawRulers(g2, new Point(x - 1, y - 1), x, y);
        }
    }

    /**
     * Works in the visible rectangle so the ruler bands stay at the top and left of what is shown
     * while scrolled.
     */
    private void drawRulers(final Graphics2D g2, final Point zero, int x, int y) {
        final Rectangle vr = this.getVisibleRect();
        final int step = this.getSmallStep();
        final int bigStep = this.getLargeStep();
        final int zoom = this.zoom;
        g2.setPaint(new GradientPaint(vr.x, vr.y, ZoomableImagePanel.backgroundColor, vr.x, vr.y + 20, ZoomableImagePanel.rulerColor));
        g2.fillRect(vr.x, vr.y, vr.width, 20);
        g2.setPaint(new GradientPaint(vr.x, vr.y, ZoomableImagePanel.backgroundColor, vr.x + 20, vr.y, ZoomableImagePanel.rulerColor));
        g2.fillRect(vr.x, vr.y, 20, vr.height);
        if (this.showCrosshair || this.showPointer) {
            final Point cursor = WindowUtil.getMousePosition(this);
            // The highlight is drawn only when the cursor lies in the content area beyond both
            // ruler bands.
            if (cursor.x > vr.x + 20 && cursor.x < vr.x + vr.width) {
                if (cursor.y > vr.y + 20) {
                    if (cursor.y < vr.y + vr.height) {
                        // Image cell under the cursor, rounded towards negative infinity
                        int cx = (cursor.x - x) / this.zoom - ((cursor.x < x) ? 1 : 0);
                        final int cy = (cursor.y - y) / this.zoom - ((cursor.y < y) ? 1 : 0);
                        final Composite prevGC = GraphicsState.setAlpha(g2, 0.5f);
                        if (this.showCrosshair) {
                            g2.setPaint(Color.RED);
                            g2.fillRect(x + cx * this.zoom, vr.y, this.zoom, 20);
                            g2.fillRect(vr.x, y + cy * this.zoom, 20, this.zoom);
                        }
                        if (this.showPointer) {
                            // Clipping to the content area keeps the full-length highlight off the
                            // ruler bands.
                            final Shape prevClip = GraphicsState.clip(g2, new Rectangle(vr.x + 20, vr.y + 20, vr.width - 20, vr.height - 20), this.showPointer);
                            g2.setPaint(Color.RED);
                            g2.fillRect(x + cx * this.zoom, vr.y, this.zoom, vr.height);
                            g2.fillRect(vr.x, y + cy * this.zoom, vr.width, this.zoom);
                            GraphicsState.restoreClip(g2, prevClip);
                        }
                        GraphicsState.restoreComposite(g2, prevGC);
                    }
                }
            }
        }
        g2.setPaint(Color.BLACK);
        // The first tick is aligned with zero modulo the step; with vr.x 0, zero.x 159 and step 5
        // ticks fall at 4, 9, ... 159. Java's % keeps the sign, so when zero.x is left of vr.x the
        // first tick lies left of the view.
        int i = vr.x + (zero.x - vr.x) % step;
        while (i <= vr.x + vr.width) {
            g2.drawLine(i, vr.y + 20 - 6, i, vr.y + 20);
            i += step;
        }
        i = vr.x + (zero.x - vr.x) % bigStep;
        while (i <= vr.x + vr.width) {
            g2.drawLine(i, vr.y + 20 - 15, i, vr.y + 20);
            // Labels give image coordinates, (i - zero.x) / zoom; because the large step is a
            // multiple of the zoom they are whole numbers.
            g2.drawString("" + (i - zero.x) / zoom, i + 2, vr.y + 20 - 10);
            i += bigStep;
        }
        g2.setPaint(Color.BLACK);
        g2.drawLine(vr.x + 20, vr.y + 20, vr.x + vr.width, vr.y + 20);
        int j = vr.y + (zero.y - vr.y) % step;
        while (j <= vr.y + vr.height) {
            g2.drawLine(vr.x + 20 - 6, j, vr.x + 20, j);
            j += step;
        }
        j = vr.y + (zero.y - vr.y) % bigStep;
        while (j <= vr.y + vr.height) {
            g2.drawLine(vr.x + 20 - 15, j, vr.x + 20, j);
            final String str = "" + (j - zero.y) / zoom;
            final int stride3 = this.getFontMetrics(this.getFont()).stringWidth(str);
            // After rotating by -90 degrees, drawing at (a, b) lands at screen (b, -a), so the
            // text starts stride3+1 pixels below tick j and reads upward to it; rotating back
            // keeps later drawing upright.
            g2.rotate(Math.toRadians(-90.0));
            g2.drawString(str, 1 - j - stride3 - 2, vr.x + 20 - 10);
            g2.rotate(Math.toRadians(90.0));
            j += bigStep;
        }
        g2.setPaint(Color.BLACK);
        g2.drawLine(vr.x + 20, vr.y + 20, vr.x + 20, vr.y + vr.height);
        g2.setPaint(Color.WHITE);
        // The white corner square covers where the two bands overlap and shows the zoom, such as
        // 5x.
        g2.fillRect(vr.x, vr.y, 20, 20);
        final String label = this.zoom + "x";
        final Point size = FieldHelper.centerOffset(g2.getFontMetrics(), label);
        g2.setPaint(Color.DARK_GRAY);
        g2.drawString(label, vr.x + 10 + size.x, vr.y + 10 + size.y);
        g2.setPaint(Color.BLACK);
        g2.drawLine(vr.x + 20, vr.y, vr.x + 20, vr.y + 20);
        g2.drawLine(vr.x, vr.y + 20, vr.x + 20, vr.y + 20);
    }

    /**
     * Spacing of labelled ticks in screen pixels, always a multiple of the zoom: 50 image pixels
     * at zoom 1, 20 at 2 and 3, 10 at 4 to 6, and 5 above, so zoom 3 gives 60.
     */
    private int getLargeStep() {
        switch (this.zoom) {
            case 1: {
                return this.zoom * 50;
            }
            case 2:
            case 3: {
                return this.zoom * 20;
            }
            case 4:
            case 5:
            case 6: {
                return this.zoom * 10;
            }
            default: {
                return this.zoom * 5;
            }
        }
    }

    /**
     * Spacing of minor ticks: 5 image pixels at zoom 1 and 2, 2 at zoom 3 and 4, and one image
     * pixel from zoom 5 up, so zoom 4 gives 8 screen pixels.
     */
    private int getSmallStep() {
        switch (this.zoom) {
            case 1: {
                return this.zoom * 5;
            }
            case 2: {
                return this.zoom * 5;
            }
            case 3:
            case 4: {
                return this.zoom * 2;
            }
            case 5:
            case 6:
            default: {
                return this.zoom;
            }
        }
    }

    /**
     * Distinct boundaries from every interval (start and end+1) plus the left inset and width
     * minus the right inset, sorted; width 10, interval 3..4 and insets 1 and 2 give 1, 3, 5, 8.
     */
    private List<Integer> getColumnTicks() {
        final List<Integer> ticks = new ArrayList<Integer>();
        for (final PatchInterval r : this.model.getColumnIntervals()) {
            if (!ticks.contains(r.getStart())) {
                ticks.add(r.getStart());
            }
            if (!ticks.contains(r.getEnd() + 1)) {
                ticks.add(r.getEnd() + 1);
            }
        }
        final Insets ins = this.model.getInsets();
        if (!ticks.contains(ins.left)) {
            ticks.add(ins.left);
        }
        if (!ticks.contains(this.getSourceImage().getWidth() - ins.right)) {
            ticks.add(this.getSourceImage().getWidth() - ins.right);
        }
        Collections.sort(ticks);
        return ticks;
    }

    /**
     * Row counterpart of getColumnTicks, using the top and bottom insets and the image height.
     */
    private List<Integer> getRowTicks() {
        final List<Integer> ticks = new ArrayList<Integer>();
        for (final PatchInterval r : this.model.getRowIntervals()) {
            if (!ticks.contains(r.getStart())) {
                ticks.add(r.getStart());
            }
            if (!ticks.contains(r.getEnd() + 1)) {
                ticks.add(r.getEnd() + 1);
            }
        }
        final Insets ins = this.model.getInsets();
        if (!ticks.contains(ins.top)) {
            ticks.add(ins.top);
        }
        if (!ticks.contains(this.getSourceImage().getHeight() - ins.bottom)) {
            ticks.add(this.getSourceImage().getHeight() - ins.bottom);
        }
        Collections.sort(ticks);
        return ticks;
    }

    /**
     * Screen x of the left inset boundary; the three helpers below do the same for the other
     * sides.
     */
    private int leftEdgeX(final int imgLeft, final Insets ins) {
        return imgLeft + ins.left * this.zoom;
    }

    private int rightEdgeX(final int imgLeft, final int imgW, final Insets ins) {
        return imgLeft + imgW - ins.right * this.zoom;
    }

    private int topEdgeY(final int imgTop, final Insets ins) {
        return imgTop + ins.top * this.zoom;
    }

    private int bottomEdgeY(final int imgTop, final int imgH, final Insets ins) {
        return imgTop + imgH - ins.bottom * this.zoom;
    }

    /**
     * Returns the live list, so changes through it affect who is notified; addChangeListener and
     * registerChangeListener do the same thing.
     */
    public List<ChangeListener> getChangeListeners() {
        return this.changeListeners;
    }

    public void addChangeListener(final ChangeListener l) {
        this.changeListeners.add(l);
    }

    public void registerChangeListener(final ChangeListener l) {
        this.changeListeners.add(l);
    }

    private void fireChangeListeners() {
        final ChangeEvent ce = new ChangeEvent(this);
        // Iterates over the result of Lists.snapshot and casts each element back to
        // ChangeListener.
        for (final Object l : Lists.snapshot(this.changeListeners)) {
            ((ChangeListener) l).stateChanged(ce);
        }
    }

    public List<EditListener> getEditListeners() {
        return this.editListeners;
    }

    public void addEditListener(final EditListener l) {
        this.editListeners.add(l);
    }

    public void registerEditListener(final EditListener l) {
        this.editListeners.add(l);
    }

    private void notifyEditListeners() {
        for (final Object el : Lists.snapshot(this.editListeners)) {
            ((EditListener) el).changed();
        }
    }

    /**
     * The static accessors below neither validate nor repaint; they read or change private state
     * and call private helpers directly.
     */
    static int zoomOf(final ZoomableImagePanel ip) {
        return ip.zoom;
    }

    static Item modelOf(final ZoomableImagePanel ip) {
        return ip.model;
    }

    static boolean showOverlayOf(final ZoomableImagePanel ip) {
        return ip.showOverlay;
    }

    static int leftEdgeXOf(final ZoomableImagePanel ip, final int imgLeft, final Insets ins) {
        return ip.leftEdgeX(imgLeft, ins);
    }

    static int rightEdgeXOf(final ZoomableImagePanel ip, final int imgLeft, final int imgW, final Insets ins) {
        return ip.rightEdgeX(imgLeft, imgW, ins);
    }

    static int topEdgeYOf(final ZoomableImagePanel ip, final int imgTop, final Insets ins) {
        return ip.topEdgeY(imgTop, ins);
    }

    static int bottomEdgeYOf(final ZoomableImagePanel ip, final int imgTop, final int imgH, final Insets ins) {
        return ip.bottomEdgeY(imgTop, imgH, ins);
    }

    static boolean showCrosshairOf(final ZoomableImagePanel ip) {
        return ip.showCrosshair;
    }

    static boolean showPointerOf(final ZoomableImagePanel ip) {
        return ip.showPointer;
    }

    /**
     * Changes the lock without repainting and returns the value passed in.
     */
    static boolean setLockedOf(final ZoomableImagePanel ip, final boolean locked) {
        ip.locked = locked;
        return locked;
    }

    static boolean lockedOf(final ZoomableImagePanel ip) {
        return ip.locked;
    }

    static Viewport viewportOf(final ZoomableImagePanel ip) {
        return ip.viewport;
    }

    static BufferedImage imageOf(final ZoomableImagePanel ip) {
        return ip.image;
    }

    static void fireChangeListenersFor(final ZoomableImagePanel ip) {
        ip.fireChangeListeners();
    }

    /**
     * Drops redo entries, records the current model and marks the panel modified.
     */
    static void pushHistoryFor(final ZoomableImagePanel ip) {
        ip.pushHistory();
    }

    static int marginSizeOf(final ZoomableImagePanel ip) {
        return ip.getMarginSize();
    }

    static boolean showSelectionsOf(final ZoomableImagePanel ip) {
        return ip.showSelections;
    }

    /**
     * Rebuilds the column intervals from the mask, keeping only non-inclusive pixels inside the
     * image.
     */
    static void updateColumnMaskFor(final ZoomableImagePanel ip) {
        ip.updateColumnMask();
    }

    static void updateRowMaskFor(final ZoomableImagePanel ip) {
        ip.updateRowMask();
    }

    static boolean showFillOf(final ZoomableImagePanel ip) {
        return ip.showFill;
    }

    static boolean[] columnMaskOf(final ZoomableImagePanel ip) {
        return ip.computeColumnMask();
    }

    static void touchFor(final ZoomableImagePanel ip) {
        ip.touch();
    }

    static boolean[] rowMaskOf(final ZoomableImagePanel ip) {
        return ip.computeRowMask();
    }

    @Override
    public Dimension getPreferredSize() {
        return ComponentSizeCache.resolveSize(this, this.computePreferredSize());
    }

    /**
     * Each GridLayoutAccess method below makes one ComponentSizeCache call, and the call decides
     * what it does: getRowCount, for one, reads the forced width.
     */
    @Override
    public int getRowCount() {
        return ComponentSizeCache.getForcedWidth(this);
    }

    @Override
    public int getColumnCount() {
        return ComponentSizeCache.getMinimumHeight(this);
    }

    @Override
    public int getCount() {
        return ComponentSizeCache.getForcedHeight(this);
    }

    @Override
    public int getDepth() {
        return ComponentSizeCache.getMinimumWidth(this);
    }

    @Override
    public int getOffset() {
        return ComponentSizeCache.getMaximumWidth(this);
    }

    @Override
    public int getMaxIndex() {
        return ComponentSizeCache.getMaximumHeight(this);
    }

    @Override
    public ZoomableImagePanel getHeaderAt(final int v) {
        return ComponentSizeCache.setForcedWidth(this, v);
    }

    @Override
    public ZoomableImagePanel getFooterAt(final int v) {
        return ComponentSizeCache.setForcedHeight(this, v);
    }

    @Override
    public ZoomableImagePanel getLabelAt(final int v) {
        return ComponentSizeCache.setMinimumWidth(this, v);
    }

    @Override
    public ZoomableImagePanel getIconAt(final int v) {
        return ComponentSizeCache.setMinimumHeight(this, v);
    }

    @Override
    public ZoomableImagePanel getEditorAt(final int v) {
        return ComponentSizeCache.setMaximumWidth(this, v);
    }

    @Override
    public ZoomableImagePanel getRendererAt(final int v) {
        return ComponentSizeCache.setMaximumHeight(this, v);
    }

    @Override
    public ZoomableImagePanel getCellAt(final int width, final int height) {
        return ComponentSizeCache.applyPreferredSize(this, width, height);
    }

    /**
     * With no image the content is 400 by 400; otherwise it is the image plus two pixels, times
     * the zoom, plus 20 for the ruler and 80 more. A 30 by 20 image at zoom 5 gives 260 by 210.
     */
    public Dimension computePreferredSize() {
        final boolean noImage = this.image == null;
        final int w = noImage ? 400 : (this.image.getWidth() + 2) * this.zoom;
        final int h = noImage ? 400 : (this.image.getHeight() + 2) * this.zoom;
        return new Dimension(20 + w + 80, 20 + h + 80);
    }
}
