/*
 * Swing UI delegate that paints a JCheckBox as a rounded box with a radial-gradient fill, a focus
 * or hover glow, an outline and a check mark drawn by a CheckMarkRenderer. installUI binds the
 * delegate to one check box and seeds the renderer from the box's enabled and selected state. It
 * also installs a ComponentIcon built around this delegate, plus property, mouse and item
 * listeners with two 40 ms DelayTimers for hover and check animations. The checkBox field is read
 * by nearly every method and is only set between installUI and uninstallUI. Property names and
 * class names come from a string table filled in the static block at the end.
 */
package com;

import java.awt.Color;
import java.awt.Container;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RadialGradientPaint;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.geom.RoundRectangle2D;
import java.beans.PropertyChangeListener;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.LookAndFeel;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicCheckBoxUI;
import javax.swing.tree.TreeCellRenderer;

public class GradientCheckBoxUI extends BasicCheckBoxUI implements HasOutline {
    /**
     * Gradient stops: the first color sits at the centre and the second at the full radius.
     */
    protected static final float[] gradientFractions = new float[] {0f, 1f};
    protected Color checkColor = UiDefaults.selectionColor;
    protected Color fillColor = UiDefaults.hoverColor;
    protected Color disabledColor = UiDefaults.pressedColor;
    protected Color disabledStart = UiDefaults.disabledColor;
    protected Color disabledEnd = UiDefaults.backgroundColor;
    protected Color enabledStart = UiDefaults.foregroundColor;
    protected Color enabledEnd = UiDefaults.shadowColor;
    protected int arc = UiDefaults.arcSize;
    protected int margin = UiDefaults.gapSize;
    protected Insets borderInsets = UiDefaults.padding;
    /**
     * When false, isPaintSuppressed returns false, and updateCheckState then switches state at
     * once instead of animating.
     */
    protected boolean borderEnabled = UiDefaults.opaque;
    /**
     * Chooses whether the enabled outline blends checkColor into fillColor by animation progress
     * or uses fillColor alone.
     */
    protected boolean highlighted = UiDefaults.focusPainted;
    protected Stroke borderStroke = UiDefaults.outlineStroke;
    protected int boxWidth = UiDefaults.iconSize;
    protected int boxHeight = UiDefaults.iconGap;
    /**
     * Animation step read by getAnimationProgress; frame 0 gives progress 0 and frame 5 gives 1,
     * so the color blends finish at frame 5.
     */
    protected int animationFrame = 0;
    protected boolean updating = false;
    protected DelayTimer hoverAnimation;
    protected CheckMarkRenderer stateModel;
    protected DelayTimer checkAnimation;
    protected Rectangle cachedBounds;
    protected JCheckBox checkBox = null;
    protected PropertyChangeListener propertyListener;
    protected PropertyChangeListener stateListener;
    protected MouseAdapter mouseHandler;
    protected ItemListener itemHandler;

    public GradientCheckBoxUI() {

    }

    /**
     * Returns a new delegate on every call, since each instance holds state for the one box it is
     * installed on.
     */
    public static ComponentUI createUI(JComponent c) {
        return new GradientCheckBoxUI();
    }

    @Override
    public void installUI(JComponent c) {
        super.installUI(c);
        // Anything other than a JCheckBox fails here with ClassCastException; every later method
        // reads this field.
        checkBox = ((JCheckBox)c);
        stateModel = createModel();
        // The renderer starts from the box's current enabled and selected state; updateCheckState
        // keeps the state in step afterwards.
        stateModel.setActive(checkBox.isEnabled());
        stateModel.setState(checkBox.isSelected() ? CheckState.checked : CheckState.unchecked);
        WindowUtil.configureComponent(checkBox);
        // installProperty only writes the value when the application has not already set that
        // property itself, so an explicit setting survives.
        LookAndFeel.installProperty(checkBox, encodedStrings[2], Boolean.FALSE);
        checkBox.setIcon(createIcon());
        // isStyled reads checkBox, so this must come after the field is assigned above.
        setBorderEnabled(isStyled());
        updateBorder();
        installPropertyListener();
        installMouseListener();
        installItemListener();
    }

    @Override
    public void uninstallUI(JComponent c) {
        // Listeners are removed before the fields are cleared, because each remove call reads
        // checkBox.
        uninstallPropertyListener();
        uninstallMouseListener();
        uninstallItemListener();
        checkBox.setIcon(null);
        stateModel = null;
        checkBox = null;
        super.uninstallUI(c);
    }

    protected CheckMarkRenderer createModel() {
        return new CheckMarkIconRenderer();
    }

    protected void installPropertyListener() {
        propertyListener = new EnabledStateListener(this);
        checkBox.addPropertyChangeListener(encodedStrings[4], propertyListener);
    }

    protected void uninstallPropertyListener() {
        checkBox.removePropertyChangeListener(encodedStrings[7], propertyListener);
    }

    protected void installMouseListener() {
        // Each install creates a fresh timer with a 40 ms delay, driving an AnimationListener for
        // the HoverAdapter added next.
        hoverAnimation = new DelayTimer(encodedStrings[1], 40L, new AnimationListener(this));
        mouseHandler = new HoverAdapter(this);
        checkBox.addMouseListener(mouseHandler);
    }

    protected void uninstallMouseListener() {
        checkBox.removeMouseListener(mouseHandler);
    }

    protected void installItemListener() {
        checkAnimation = new DelayTimer(encodedStrings[5], 40L, new CheckAnimListener(this));
        itemHandler = new ItemStateHandler(this);
        checkBox.addItemListener(itemHandler);
        // A second property listener is registered together with the item listener and removed
        // with it in uninstallItemListener.
        stateListener = new PropertyForwarder(this);
        checkBox.addPropertyChangeListener(encodedStrings[8], stateListener);
    }

    /**
     * Mirrors the box's selection into the renderer, either as a pending state played in by the
     * check timer or as an immediate switch with a repaint.
     */
    protected void updateCheckState() {
        // animate the change when possible, otherwise switch the state at once
        if(isParentCompatible() && isPaintSuppressed() && checkBox.isEnabled()) {
            stateModel.setPendingState(checkBox.isSelected() ? CheckState.checked : CheckState.unchecked);
            checkAnimation.startAnimation();
        } else {
            checkAnimation.stopAnimation();
            stateModel.setState(checkBox.isSelected() ? CheckState.checked : CheckState.unchecked);
            checkBox.repaint();
        }
    }

    protected void uninstallItemListener() {
        checkBox.removeItemListener(itemHandler);
        checkBox.removePropertyChangeListener(encodedStrings[8], stateListener);
    }

    @Override
    public Shape getOutline() {
        // Built from the current margin and arc, so setMargin and setArc change later outlines
        // without reinstalling.
        return FieldHelper.createOutline(checkBox, getMargin(), getArc());
    }

    protected boolean isStyled() {
        // Styling applies only when UiDefaults.opaque is set and the box's class is not a subclass
        // of the class named in the string table.
        return UiDefaults.opaque && !ClassUtils.isSubclassOf(checkBox.getClass(), encodedStrings[3]);
    }

    protected boolean isParentCompatible() {
        Container p = checkBox.getParent();
        // A box not yet placed in a container counts as compatible, so animation is allowed before
        // it has a parent.
        if(p == null) {
            return true;
        }
        final Class<? extends Container> parentClass = p.getClass();
        return !ClassUtils.isSubclassOf(parentClass, encodedStrings[6]) && !ClassUtils.isSubclassOf(parentClass, encodedStrings[0]);
    }

    protected void updateBorder() {
        // When WindowUtil reports a custom border on the box, it is left unchanged.
        if(WindowUtil.hasCustomBorder(checkBox)) {
            return;
        }
        boolean ltr = checkBox.getComponentOrientation().isLeftToRight();
        // Left and right swap for right-to-left boxes: insets (2, 4, 2, 8) become left 8 and right
        // 4.
        Insets combined = new Insets(borderInsets.top, ltr ? borderInsets.left : borderInsets.right, borderInsets.bottom, ltr ? borderInsets.right :borderInsets.left);
        checkBox.setBorder(FieldHelper.createBorder(combined));
    }

    public Insets getBorderInsets() {
        return borderInsets;
    }

    /**
     * Stores the given Insets object and rebuilds the border at once, so the change shows without
     * reinstalling the delegate.
     */
    public void setBorderInsets(Insets insets) {
        borderInsets = insets;
        updateBorder();
    }

    /**
     * Also true when checkBox is null or has no parent, provided borderEnabled is set;
     * updateCheckState uses it as one condition for animating.
     */
    public boolean isPaintSuppressed() {
        // inside transparent panels and tree renderers the flag never applies
        return borderEnabled && (checkBox == null || checkBox.getParent() == null ||
                (!(checkBox.getParent() instanceof TransparentPanel2) &&
                !(checkBox.getParent() instanceof TreeCellRenderer)));
    }

    /**
     * Only stores the flag; unlike setBorderInsets it neither rebuilds the border nor repaints.
     */
    public void setBorderEnabled(boolean enabled) {
        borderEnabled = enabled;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public void setHighlighted(boolean highlitedEnabled) {
        this.highlighted = highlitedEnabled;
    }

    public Color getCheckColor() {
        return checkColor;
    }

    /**
     * The color and size setters only store the value; it takes effect on the next paint.
     */
    public void setCheckColor(Color color) {
        this.checkColor = color;
    }

    public Color getFillColor() {
        return fillColor;
    }

    public void setFillColor(Color color) {
        this.fillColor = color;
    }

    public Color getDisabledColor() {
        return disabledColor;
    }

    public void setDisabledColor(Color color) {
        this.disabledColor = color;
    }

    public Color getDisabledStart() {
        return disabledStart;
    }

    public void setDisabledStart(Color disabledStart) {
        this.disabledStart = disabledStart;
    }

    public Color getDisabledEnd() {
        return disabledEnd;
    }

    public void setDisabledEnd(Color disabledEnd) {
        this.disabledEnd = disabledEnd;
    }

    public Color getEnabledStart() {
        return enabledStart;
    }

    public void setEnabledStart(Color enabledStart) {
        this.enabledStart = enabledStart;
    }

    public Color getEnabledEnd() {
        return enabledEnd;
    }

    public void setEnabledEnd(Color enabledEnd) {
        this.enabledEnd = enabledEnd;
    }

    public int getArc() {
        return arc;
    }

    public void setArc(int radius) {
        this.arc = radius;
    }

    public int getMargin() {
        return margin;
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    public int getBoxWidth() {
        return boxWidth;
    }

    public void setBoxWidth(int boxWidth) {
        this.boxWidth = boxWidth;
    }

    public int getBoxHeight() {
        return boxHeight;
    }

    public void setBoxHeight(int boxHeight) {
        this.boxHeight = boxHeight;
    }

    protected Icon createIcon() {
        return new ComponentIcon(this);
    }

    /**
     * Returns a fresh two-element array matching the two gradient stops; while enabled and below
     * full progress, each color is blended from its disabled end toward its enabled end, e.g.
     * frame 2 gives blend(disabledStart, enabledStart, 0.4).
     */
    protected Color[] getGradientColors() {
        if(checkBox.isEnabled()) {
            float progress = getAnimationProgress();
            if(progress < 1) {
                return new Color[] {ColorUtil.blend(disabledStart, enabledStart, progress), ColorUtil.blend(disabledEnd, enabledEnd, progress)};
            } else {
                return new Color[] {enabledStart, enabledEnd};
            }
        } else {
            return new Color[] {disabledStart, disabledEnd};
        }
    }

    protected float getAnimationProgress() {
        // Frame 3 gives 0.6; frames above 5 give more than 1, which getGradientColors treats the
        // same as finished.
        return animationFrame / 5f;
    }

    /**
     * Returns a copy, so callers cannot change the stored rectangle, and an empty rectangle when
     * nothing has been cached.
     */
    public Rectangle getCachedBounds() {
        return cachedBounds != null ? new Rectangle(cachedBounds) : new Rectangle();
    }

    @Override
    public synchronized void paint(Graphics g, JComponent c) {
        Map renderingHints = WindowUtil.applyRenderingHints(g);
        super.paint(g,c);
        WindowUtil.restoreRenderingHints(g, renderingHints);
    }

    /**
     * The body goes first, so the check mark is drawn on top of the filled box.
     */
    protected void paintAll(Graphics2D g, int x, int y) {
        paintBoxBody(g, x, y);
        paintIcon(g, x, y);
    }

    protected void paintBoxBody(Graphics2D g, int x, int y) {
        boolean enabled = checkBox.isEnabled();
        // Inset by margin on every side and one pixel narrower and shorter: width 16 with margin 2
        // gives an area 11 wide starting at x + 2.
        Rectangle area = new Rectangle(x + margin, y + margin, boxWidth - margin * 2 - 1, boxHeight - margin * 2 - 1);
        // RoundRectangle2D takes arc diameters, hence arc * 2.
        RoundRectangle2D.Double textOutline = new RoundRectangle2D.Double(area.x, area.y, area.width, area.height, arc * 2, arc * 2);

        // Focused boxes glow with Theme.transparentBlack and others with Theme.hoverBackground;
        // disabled boxes get no glow.
        if(enabled) {
            if (checkBox.isFocusOwner()) {
                GraphicsState.paintBorderGlow(g, textOutline, Theme.transparentBlack, margin);
            } else {
                GraphicsState.paintBorderGlow(g, textOutline, Theme.hoverBackground, margin);
            }
        }

        // The square is halved in integer math before the root: width 11 gives 121 / 2 = 60, root
        // about 7.75, rounded to 8.
        int radius = Math.round((float)Math.sqrt(area.width * area.width / 2));
        g.setPaint(new RadialGradientPaint(area.x + area.width / 2, area.y + area.height / 2, radius, gradientFractions, getGradientColors()));
        g.fill(textOutline);

        // The stroke is swapped in only for the outline and restored after drawing, so later
        // painting keeps the caller's stroke.
        Stroke oldStroke = GraphicsState.applyStroke(g, borderStroke);
        Color outlineColor;
        if(enabled) {
            if(highlighted) {
                outlineColor = ColorUtil.blend(checkColor, fillColor, getAnimationProgress());
            } else {
                outlineColor = fillColor;
            }
        } else {
            outlineColor = disabledColor;
        }
        g.setPaint(outlineColor);
        g.draw(textOutline);
        GraphicsState.restoreStroke(g, oldStroke);
    }

    protected void paintIcon(Graphics2D g, int x, int y) {
        stateModel.paintCheckMark(checkBox, g, x, y, boxWidth, boxHeight);
    }

    /**
     * Enabled text uses the foreground color, shifted by getTextShiftOffset; disabled text is
     * drawn twice, in brighter and darker background shades one pixel apart.
     */
    @Override
    protected void paintText(Graphics g, AbstractButton b, Rectangle textRect, String text) {
        ButtonModel model = b.getModel();
        FontMetrics fm = WindowUtil.getFontMetrics(b, g);
        int mnemIndex = b.getDisplayedMnemonicIndex();
        if (model.isEnabled()) {
            g.setColor(b.getForeground());
            WindowUtil.drawMnemonicString(g, text, mnemIndex, textRect.x + getTextShiftOffset(),
                textRect.y + fm.getAscent() + getTextShiftOffset());
        } else {
            g.setColor(b.getBackground().brighter());
            WindowUtil.drawMnemonicString(g, text, mnemIndex, textRect.x, textRect.y + fm.getAscent());
            g.setColor(b.getBackground().darker());
            WindowUtil.drawMnemonicString(g, text, mnemIndex, textRect.x - 1, textRect.y + fm.getAscent() - 1);
        }
    }

    /**
     * Property names and class names read by index in the methods above; filled once by the static
     * block below.
     */
    private static final String[] encodedStrings;

    static {
        // the string table is stored as two xor-masked packed blocks
        int[] mask = {69, 101, 40, 29, 29, 13, 58};
        String[] strings = new String[9];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        // Each later chunk's length is read from the character just after the previous chunk; the
        // first length is given by this char literal.
        int chunkLength = '+';
        int position = -1;
        int seed = 96;
        boolean lastBlock = false;
        // Decodes chunks until the first block is used up, switches once to the second block with
        // its own seed and first length, and stops when that block ends; at most nine strings fit
        // in the table.
        while (true) {
            position++;
            // position starts at -1 and is incremented first, so each chunk begins just after its
            // length character.
            char[] chars = packed.substring(position, position + chunkLength).toCharArray();
            for (int index = 0; index < chars.length; index++) {
                chars[index] = (char) (chars[index] ^ (seed ^ mask[index % 7]));
            }
            strings[count++] = new String(chars).intern();
            position += chunkLength;
            // position now points at the next length character; when the block is exhausted,
            // either the loop ends or the second block starts.
            if (position < packedLength) {
                chunkLength = packed.charAt(position);
            } else if (lastBlock) {
                break;
            } else {
                packed = "";
                packedLength = packed.length();
                chunkLength = 7;
                position = -1;
                seed = 101;
                lastBlock = true;
            }
        }
        encodedStrings = strings;
    }
}
