/*
 * Provides a Swing delegate for JComboBox that paints a bordered or gradient-filled value box,
 * uses an ActionButton as the arrow, and draws a separator line for editable combos. installUI
 * wires a wheel listener, a renderer listener and two property listeners to the combo. uninstallUI
 * removes them before handing over to the base class. reload rebuilds the border from
 * borderEnabled and borderWidth, and the setters for those two fields call it again. Painting,
 * sizing and layout go through the BasicComboBoxUI hooks, while static package-level accessors
 * expose the inherited comboBox, listBox, arrowButton and editor fields. Several branches test
 * whether the shared static string table is null, so painting and sizing change with that shared
 * state.
 */
package com.taltetia.ui;

import com.ActionButton;
import com.BorderShapes;
import com.HasOutline;
import com.PaddedTextUI;
import com.Reloadable;
import com.Startable;
import com.UiTheme2;
import com.WindowUtil;
import org.common.AppException;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.MouseWheelListener;
import java.beans.PropertyChangeListener;

import javax.swing.ComboBoxEditor;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.ComboPopup;

/**
 * Implements HasOutline through getOutline and Reloadable through reload; createUI returns a new
 * instance per call, and the listeners, arrow button and flags live in instance fields, so each
 * combo has its own state.
 */
public class StyledComboBoxUI extends BasicComboBoxUI implements HasOutline, Reloadable {
    /**
     * Shared by all instances and created lazily in getDefaultRenderer; it is used only to measure
     * the empty-model size in getDefaultSize.
     */
    protected static ListCellRenderer defaultRenderer;
    /**
     * Icon shown on the arrow button while the popup is closed; setArrowIcon pushes it to the
     * button only in that state.
     */
    protected ImageIcon arrowIcon = ComboDefaults.arrowIcon;
    /**
     * Icon for the arrow button while the popup is open; setPopupArrowIcon pushes it to the button
     * only when the popup is visible.
     */
    protected ImageIcon popupArrowIcon = ComboDefaults.arrowDisabledIcon;
    protected int arrowSize = ComboDefaults.borderSize;
    /**
     * When true, reload reserves borderWidth + 1 pixels on each side, painting uses
     * BorderShapes.paintBox, and getOutline returns the rounded shape instead of the inner bounds.
     */
    protected boolean borderEnabled = ComboDefaults.rounded;
    protected boolean highlightEnabled = ComboDefaults.flat;
    protected Color popupBackground = ComboDefaults.buttonBackground;
    protected int arcSize = ComboDefaults.arrowSize;
    /**
     * Used for the border insets, for the outline shape and as the inset where the background
     * gradient starts and ends.
     */
    protected int borderWidth = ComboDefaults.cornerSize;
    protected boolean gradientEnabled = ComboDefaults.paintFocus;
    protected Color gradientStart = ComboDefaults.hoverBackground;
    protected Color gradientEnd = ComboDefaults.pressedBackground;
    protected boolean arrowEnabled = ComboDefaults.opaque;
    protected boolean focusPainted = ComboDefaults.animated;
    /**
     * When true and the table is null, getDisplaySize measures only the model's first item instead
     * of every item; the setter marks the cached minimum size dirty.
     */
    protected boolean sizeFromFirstItem = false;
    /**
     * Same object as the inherited arrowButton after createArrowButton, but typed as ActionButton
     * so later setters can change its icon and arrow size; uninstallUI clears it.
     */
    protected ActionButton styledArrowButton = null;
    /**
     * Each listener field holds the exact instance that was registered, because removal in
     * uninstallUI needs that same object.
     */
    protected MouseWheelListener mouseWheelHandler = null;
    protected Startable rendererListener = null;
    protected PropertyChangeListener propertyHandler = null;
    protected PropertyChangeListener modelPropertyHandler = null;
    /**
     * Shared mutable state read at the start of several paint and size methods, where null or
     * non-null chooses a branch; it is changed only through setStringTable.
     */
    private static String[] stringTable;
    /**
     * Holds the twelve constants built once by the static initializer; the code reads them by
     * fixed index as property names, a client property key, layout constraints, UIManager keys and
     * the arrow button name.
     */
    private static final String[] strings;

    // Decodes the class's string constants block by block.
    static {
        // One slot per constant, filled in order; decryptedIndex advances once per block.
        String[] decrypted = new String[12];
        int decryptedIndex = 0;
        setStringTable(null);
        String encoded = "";
        int encodedLength = ""
                .length();
        // The first block is eight characters long; after that, each block's length is read from
        // the character that follows the previous block.
        int blockLength = 8;
        int blockEnd = -1;
        if (encoded.isEmpty()) java.util.Arrays.fill(decrypted, ""); else
        outer:
        while (true) {
            int keyMask = 61;
            blockEnd++;
            // The increment before each substring moves the starting -1 to 0 and later steps over
            // the length character read at the end of the previous block.
            String block = encoded.substring(blockEnd, blockEnd + blockLength);
            int caseIndex = -1;
            while (true) {
                char[] decryptedChars = block.toCharArray();
                int length = decryptedChars.length;
                for (int i = 0; length > i; i++) {
                    char decodedChar = decryptedChars[i];
                    int keyByte;
                    // Each character is XORed with keyMask combined with a key picked by the
                    // character's position modulo seven; keyMask is 61 in the first pass and 99 in
                    // the second.
                    switch (i % 7) {
                        case 0:
                            keyByte = 40;
                            break;
                        case 1:
                            keyByte = 97;
                            break;
                        case 2:
                            keyByte = 104;
                            break;
                        case 3:
                            keyByte = 118;
                            break;
                        case 4:
                            keyByte = 14;
                            break;
                        case 5:
                            keyByte = 36;
                            break;
                        default:
                            keyByte = 2;
                            break;
                    }
                    decryptedChars[i] = (char) (decodedChar ^ (keyMask ^ keyByte));
                }
                // Interning makes each constant the same instance as any equal string literal.
                decrypted[decryptedIndex++] = new String(decryptedChars).intern();
                blockEnd += blockLength;
                // caseIndex is -1 during the first pass and 0 during the second; the first pass
                // switches to a second source when its input runs out, and the second pass leaves
                // the outer loop at its end.
                if (caseIndex == 0) {
                    if (blockEnd >= encodedLength) {
                        break outer;
                    }
                    blockLength = encoded.charAt(blockEnd);
                } else {
                    if (blockEnd < encodedLength) {
                        blockLength = encoded.charAt(blockEnd);
                        continue outer;
                    }
                    encoded = "";
                    encodedLength = ""
                            .length();
                    blockLength = 19;
                    blockEnd = -1;
                }
                keyMask = 99;
                blockEnd++;
                block = encoded.substring(blockEnd, blockEnd + blockLength);
                caseIndex = 0;
            }
        }
        strings = decrypted;
    }

    /**
     * Swing looks this factory up by reflection for the UI class; a fresh delegate per combo keeps
     * instance state separate.
     */
    public static ComponentUI createUI(JComponent comboBox) {
        return new StyledComboBoxUI();
    }

    @Override
    public void installUI(JComponent c) {
        // The base installUI sets comboBox and installs the components, so the combo, arrow button
        // and any editor exist before the steps below use them.
        super.installUI(c);
        String[] table = getStringTable();
        WindowUtil.configure(comboBox);
        String[] tableCopy = table;
        comboBox.setFocusable(true);
        // LookAndFeel.installProperty writes the value only if the application has not already set
        // that property itself.
        LookAndFeel.installProperty(comboBox, strings[6], Boolean.FALSE);
        reload();
        // An existing ComboRenderer is kept; any other renderer is replaced, because
        // attachRendererListener only registers with ComboRenderer instances.
        if (!(comboBox.getRenderer() instanceof ComboRenderer)) {
            comboBox.setRenderer(new ComboRenderer());
        }
        mouseWheelHandler = new WheelSelectionListener(this);
        comboBox.addMouseWheelListener(mouseWheelHandler);
        // Created before attachRendererListener, which registers this instance; the field must
        // stay unchanged until uninstallUI detaches it.
        rendererListener = new ComboChangeListener(this);
        attachRendererListener(comboBox.getRenderer());
        propertyHandler = new ValueChangeListener(this);
        // Each property handler is registered for a single named property.
        comboBox.addPropertyChangeListener(strings[3], propertyHandler);
        modelPropertyHandler = new ComboEnabledListener(this);
        comboBox.addPropertyChangeListener(strings[11], modelPropertyHandler);
        // When AppException reports a state, the shared table becomes a two-slot array, which
        // switches the null-checked branches in painting and sizing for every instance.
        if (AppException.getState() != null) {
            setStringTable(new String[2]);
        }
    }

    @Override
    public void uninstallUI(JComponent c) {
        comboBox.removePropertyChangeListener(strings[1], modelPropertyHandler);
        comboBox.removePropertyChangeListener(strings[0], propertyHandler);
        // Detaching happens before rendererListener is set to null, because removeListener needs
        // the same instance that was added.
        detachRendererListener(comboBox.getRenderer());
        rendererListener = null;
        c.removeMouseWheelListener(mouseWheelHandler);
        mouseWheelHandler = null;
        styledArrowButton = null;
        // The base class runs last so the removal steps above still see the installed combo and
        // renderer.
        super.uninstallUI(c);
    }

    @Override
    public void reload() {
        // Returns early when WindowUtil.hasCustomBorder reports the combo's border, and that
        // border is then left in place.
        if (WindowUtil.hasCustomBorder(comboBox)) {
            return;
        }
        Insets borderInsets = new Insets(0, 0, 0, 0);
        // Example: borderWidth 2 gives insets of 3 on every side; with borderEnabled false, every
        // inset stays 0.
        if (borderEnabled) {
            borderInsets.top += borderWidth + 1;
            borderInsets.left += borderWidth + 1;
            borderInsets.bottom += borderWidth + 1;
            borderInsets.right += borderWidth + 1;
        }
        comboBox.setBorder(BorderShapes.createBorder(borderInsets));
    }

    /**
     * Null and non-ComboRenderer values are ignored, so any renderer type can be passed in.
     */
    protected void attachRendererListener(Object componentToAttach) {
        if (componentToAttach == null || !(componentToAttach instanceof ComboRenderer)) {
            return;
        }
        ((ComboRenderer) componentToAttach).addListener(rendererListener);
    }

    protected void detachRendererListener(Object componentToDetach) {
        if (componentToDetach == null || !(componentToDetach instanceof ComboRenderer)) {
            return;
        }
        ((ComboRenderer) componentToDetach).removeListener(rendererListener);
    }

    @Override
    protected void installComponents() {
        // Replaces the base installComponents; the layout is set first because the adds below pass
        // constraints from strings[7] and strings[9] to it.
        comboBox.setLayout(createLayoutManager());
        arrowButton = createArrowButton();
        comboBox.add(arrowButton, strings[7]);
        if (arrowButton != null) {
            configureArrowButton();
        }
        // The editor is added only for editable combos, while the current-value pane is always
        // added.
        if (comboBox.isEditable()) {
            addEditor();
        }
        comboBox.add(currentValuePane, strings[9]);
    }

    @Override
    protected ComboBoxEditor createEditor() {
        ComboBoxEditor comboBoxEditor = super.createEditor();
        Component editorComponent = comboBoxEditor.getEditorComponent();
        // Adds a focus handler to the base editor's component, makes the component transparent so
        // the painted box shows through, and gives text fields a PaddedTextUI with no background
        // and one-pixel side margins.
        editorComponent.addFocusListener(new ComboFocusHandler(this));
        if (editorComponent instanceof JComponent) {
            ((JComponent) editorComponent).setOpaque(false);
        }
        if (editorComponent instanceof JTextField) {
            JTextField textField = (JTextField) editorComponent;
            PaddedTextUI paddedTextUI = new PaddedTextUI();
            paddedTextUI.setPaintBackground(false);
            textField.setUI(paddedTextUI);
            textField.setMargin(new Insets(0, 1, 0, 1));
        }
        return comboBoxEditor;
    }

    @Override
    protected JButton createArrowButton() {
        // The button is both stored and returned, so setArrowIcon, setPopupArrowIcon and
        // setArrowSize can update it later.
        styledArrowButton = new ActionButton();
        styledArrowButton.setRounded(true);
        styledArrowButton.setAnimated(false);
        styledArrowButton.setFlat(false);
        styledArrowButton.setName(strings[5]);
        styledArrowButton.setIcon(arrowIcon);
        styledArrowButton.setArrowSize(arrowSize);
        return styledArrowButton;
    }

    @Override
    public void configureArrowButton() {
        super.configureArrowButton();
        if (arrowButton != null) {
            // Focus stays with the combo or its editor and does not move to the button.
            arrowButton.setFocusable(false);
        }
    }

    @Override
    protected ComboPopup createPopup() {
        return new ComboPopup2(this, comboBox);
    }

    public boolean isCompactMode() {
        if (comboBox != null) {
            Object compactClientProperty = comboBox.getClientProperty(strings[8]);
            // A missing client property gives false.
            return compactClientProperty != null && (Boolean) compactClientProperty;
        }
        return false;
    }

    @Override
    public Shape getOutline() {
        if (borderEnabled) {
            // Same borderWidth and arcSize as the painted box, so the outline matches what
            // paintCurrentValueBackground draws.
            return BorderShapes.createShape(comboBox, borderWidth, arcSize);
        }
        return WindowUtil.getInnerBounds(comboBox);
    }

    public void setEditorColumns(int columns) {
        if (editor instanceof JTextField) {
            ((JTextField) editor).setColumns(columns);
        }
    }

    public boolean isSizeFromFirstItem() {
        return sizeFromFirstItem;
    }

    public void setSizeFromFirstItem(boolean sizeFromFirstItem) {
        this.sizeFromFirstItem = sizeFromFirstItem;
        // Marking the cache dirty makes getMinimumSize measure again during the revalidate that
        // follows.
        isMinimumSizeDirty = true;
        comboBox.revalidate();
    }

    public ImageIcon getArrowIcon() {
        return arrowIcon;
    }

    public void setArrowIcon(ImageIcon arrowIcon) {
        this.arrowIcon = arrowIcon;
        if (styledArrowButton == null) {
            return;
        }
        // While the popup is open the button shows the popup icon, so in that state only the field
        // is updated.
        if (isPopupVisible(comboBox)) {
            return;
        }
        styledArrowButton.setIcon(arrowIcon);
    }

    public ImageIcon getPopupArrowIcon() {
        return popupArrowIcon;
    }

    public void setPopupArrowIcon(ImageIcon popupArrowIcon) {
        this.popupArrowIcon = popupArrowIcon;
        if (styledArrowButton == null) {
            return;
        }
        // While the popup is closed the button shows the normal icon, so in that state only the
        // field is updated.
        if (!isPopupVisible(comboBox)) {
            return;
        }
        styledArrowButton.setIcon(popupArrowIcon);
    }

    public int getArrowSize() {
        return arrowSize;
    }

    public void setArrowSize(int arrowSize) {
        this.arrowSize = arrowSize;
        if (styledArrowButton != null) {
            styledArrowButton.setArrowSize(arrowSize);
        }
    }

    public boolean isBorderEnabled() {
        return borderEnabled;
    }

    public void setBorderEnabled(boolean borderEnabled) {
        this.borderEnabled = borderEnabled;
        // reload recomputes the border insets from the new flag.
        reload();
    }

    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }

    public void setHighlightEnabled(boolean highlightEnabled) {
        // Stored only; the value is read at the next paint, and no repaint is requested here.
        this.highlightEnabled = highlightEnabled;
    }

    public Color getPopupBackground() {
        return popupBackground;
    }

    public void setPopupBackground(Color popupBackground) {
        this.popupBackground = popupBackground;
    }

    public boolean isGradientEnabled() {
        return gradientEnabled;
    }

    public void setGradientEnabled(boolean gradientEnabled) {
        this.gradientEnabled = gradientEnabled;
    }

    public int getArcSize() {
        return arcSize;
    }

    public void setArcSize(int arcSize) {
        this.arcSize = arcSize;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        // reload recomputes the insets, e.g. width 3 gives 4 on each side.
        reload();
    }

    public boolean isArrowEnabled() {
        return arrowEnabled;
    }

    public void setArrowEnabled(boolean arrowEnabled) {
        this.arrowEnabled = arrowEnabled;
    }

    public boolean isFocusPainted() {
        return focusPainted;
    }

    public void setFocusPainted(boolean focusPainted) {
        this.focusPainted = focusPainted;
    }

    /**
     * Both getters return the Color fields typed as Paint; the class has no setters for them.
     */
    public Paint getGradientStart() {
        return gradientStart;
    }

    public Paint getGradientEnd() {
        return gradientEnd;
    }

    @Override
    public void paint(Graphics graphics, JComponent component) {
        // Refreshes the inherited hasFocus field before painting; editable combos skip
        // paintCurrentValue because the editor component shows the value.
        hasFocus = comboBox.hasFocus();
        Rectangle valueRectangle = rectangleForCurrentValue();
        paintCurrentValueBackground(graphics, valueRectangle, hasFocus);
        if (!comboBox.isEditable()) {
            paintCurrentValue(graphics, valueRectangle, hasFocus);
        }
    }

    @Override
    public void paintCurrentValueBackground(Graphics graphics, Rectangle rectangle, boolean hasFocus) {
        String[] table = getStringTable();
        Graphics2D g2d = (Graphics2D) graphics;
        String[] tableCopy = table;
        Rectangle innerBounds;
        boolean popupVisible;
        background:
        {
            // With a border, the hover colour is transparent black only when the gradient is
            // enabled and the combo is interactive; the fill is popupBackground while the popup is
            // open, otherwise the combo's background.
            if (borderEnabled) {
                Color hoverColor = (gradientEnabled) ?
                        ((!isComboInteractive()) ? UiTheme2.hoverBackground : UiTheme2.transparentBlack) :
                        UiTheme2.hoverBackground;
                popupVisible = isPopupVisible(comboBox);
                Color paintBackgroundColor = (popupVisible) ? popupBackground : comboBox.getBackground();
                double borderAlpha = 1.0F;
                boolean paintFocusBackground = true;
                BorderShapes.paintBox(
                        g2d,
                        comboBox,
                        hoverColor,
                        borderWidth,
                        arcSize,
                        paintFocusBackground,
                        highlightEnabled && !popupVisible,
                        UiTheme2.hoverColor,
                        UiTheme2.disabledColor,
                        paintBackgroundColor,
                        (float) borderAlpha);
                // A null table leaves the labelled block here, after the bordered box; with a
                // table set, or when the border is off, the inner bounds are also filled with the
                // gradient below.
                if (table == null) {
                    break background;
                }
            }
            popupVisible = isPopupVisible(comboBox);
            innerBounds = WindowUtil.getInnerBounds(comboBox);
            // The vertical gradient runs from y = borderWidth to height - borderWidth, e.g. 2 to
            // 26 for a 28-pixel combo with borderWidth 2, and both colours change while the popup
            // is open.
            float gradientStart = borderWidth;
            Color linePaint = (popupVisible) ? UiTheme2.secondaryBackground : UiTheme2.windowBackground;
            float gradientEnd = comboBox.getHeight() - borderWidth;
            Color partBackgroundColor = (popupVisible) ? UiTheme2.separatorColor : UiTheme2.statusBackground;
            g2d.setPaint(
                    new GradientPaint(
                            0.0f, gradientStart, linePaint,
                            0.0f, gradientEnd, partBackgroundColor));
            g2d.fillRect(innerBounds.x, innerBounds.y, innerBounds.width, innerBounds.height);
        }

        // Only editable combos get the separator line between the editor and the arrow button.
        if (!comboBox.isEditable())
            return;

        boolean isLeftToRight = comboBox.getComponentOrientation().isLeftToRight();
        Insets insets = comboBox.getInsets();
        // Example: width 120, right inset 3 and a 20-pixel button give x = 96 left to right; right
        // to left, the line sits at insets.left plus the button width.
        int x = (isLeftToRight) ?
                comboBox.getWidth() - insets.right - styledArrowButton.getWidth() - 1 :
                insets.left + styledArrowButton.getWidth();
        g2d.setPaint((comboBox.isEnabled()) ? UiTheme2.focusColor : UiTheme2.disabledColor);
        // The line runs from one pixel below the top inset to two pixels above the bottom inset,
        // using the disabled colour when the combo is disabled.
        g2d.drawLine(x, insets.top + 1, x, comboBox.getHeight() - insets.bottom - 2);
    }

    protected boolean isComboInteractive() {
        return WindowUtil.isInteractive(comboBox);
    }

    @Override
    public void paintCurrentValue(Graphics graphics, Rectangle rectangle, boolean hasFocus) {
        String[] table = getStringTable();
        ListCellRenderer listCellRenderer = comboBox.getRenderer();
        String[] tableCopy = table;
        Component renderedComponent;

        rendering:
        {
            // With focus and a closed popup, the cell is first rendered as selected; a null table
            // keeps that rendering, otherwise AppException state is set and the cell is rendered
            // again unselected.
            if (hasFocus && !isPopupVisible(comboBox)) {
                renderedComponent = listCellRenderer.getListCellRendererComponent(listBox, comboBox.getSelectedItem(), -1, true, false);
                if (tableCopy == null) {
                    break rendering;
                }
                AppException.setState(new int[4]);
            }
            renderedComponent = listCellRenderer.getListCellRendererComponent(listBox, comboBox.getSelectedItem(), -1, false, false);
            // Unselected cells get the background from the UIManager key strings[10], though the
            // enabled path below replaces it.
            renderedComponent.setBackground(UIManager.getColor(strings[10]));
        }
        renderedComponent.setFont(comboBox.getFont());
        // Enabled combos take the combo's own colours; with a null table the cell is painted here
        // and the method returns.
        if (comboBox.isEnabled()) {
            renderedComponent.setForeground(comboBox.getForeground());
            renderedComponent.setBackground(comboBox.getBackground());
            if (tableCopy == null) {
                boolean isOpaque = false;
                if (renderedComponent instanceof JPanel) {
                    isOpaque = true;
                }
                currentValuePane.paintComponent(
                        graphics,
                        renderedComponent,
                        comboBox,
                        rectangle.x,
                        rectangle.y,
                        rectangle.width,
                        rectangle.height,
                        isOpaque);
                return;
            }
        }
        // Reached when the combo is disabled, or when it is enabled and the table is set; the
        // colours come from the UIManager keys strings[2] and strings[4].
        renderedComponent.setForeground(UIManager.getColor(strings[2]));
        renderedComponent.setBackground(UIManager.getColor(strings[4]));


        boolean isOpaque = false;
        // Only a JPanel renderer is painted with validation turned on, so its child components are
        // laid out before painting.
        if (renderedComponent instanceof JPanel) {
            isOpaque = true;
        }
        currentValuePane.paintComponent(
                graphics,
                renderedComponent,
                comboBox,
                rectangle.x,
                rectangle.y,
                rectangle.width,
                rectangle.height,
                isOpaque);
    }

    @Override
    protected LayoutManager createLayoutManager() {
        return new ComboLayout(this);
    }

    @Override
    public Dimension getMinimumSize(JComponent component) {
        if (!isMinimumSizeDirty) {
            // Returns a copy, so callers cannot change the cached value.
            return new Dimension(cachedMinimumSize);
        }
        Dimension dimension = getDisplaySize();
        Insets insets = getInsets();
        int arrowButtonWidth = arrowButton.getPreferredSize().width;
        dimension.height += insets.top + insets.bottom;
        // Example: a display of 80x18, insets of 3 and a 20-pixel button give 80+6+1+20 = 107 by
        // 18+6 = 24; the extra pixel matches the one rectangleForCurrentValue leaves beside the
        // button.
        dimension.width += insets.left + insets.right + 1 + arrowButtonWidth;
        cachedMinimumSize.setSize(dimension.width, dimension.height);
        isMinimumSizeDirty = false;
        return new Dimension(dimension);
    }

    @Override
    protected Dimension getDisplaySize() {
        String[] table = getStringTable();
        Dimension largestDimension = new Dimension();
        String[] tableCopy = table;
        ListCellRenderer listCellRenderer = comboBox.getRenderer();

        // A null renderer is replaced by a DefaultListCellRenderer, used here only for measuring.
        if (listCellRenderer == null) {
            listCellRenderer = new DefaultListCellRenderer();
        }
        Object prototypeDisplayValue = comboBox.getPrototypeDisplayValue();
        if (prototypeDisplayValue != null) {
            Component rendererPrototypeComponent =
                    listCellRenderer.getListCellRendererComponent(
                            listBox,
                            prototypeDisplayValue,
                            -1,
                            false,
                            false);
            Dimension rendererPrototypeDimension = getSizeForComponent(rendererPrototypeComponent);
            largestDimension = rendererPrototypeDimension;
            // With a prototype and a null table, only the prototype and, for an editable combo,
            // the editor decide the size.
            if (table == null) {
                if (comboBox.isEditable()) {
                    Dimension editorDimension = editor.getPreferredSize();
                    largestDimension.width = Math.max(largestDimension.width, editorDimension.width);
                    largestDimension.height = Math.max(largestDimension.height, editorDimension.height);
                }
                return largestDimension;
            }
        }
        ComboBoxModel comboBoxModel = comboBox.getModel();
        int size = comboBoxModel.getSize();
        if (size > 0) {
            // Item 0 is measured only when sizeFromFirstItem is set.
            if (sizeFromFirstItem) {
                Object firstValue = comboBoxModel.getElementAt(0);
                Component firstRendererComponent =
                        listCellRenderer.getListCellRendererComponent(
                                listBox,
                                firstValue,
                                -1,
                                false,
                                false);
                Dimension firstDimension = getSizeForComponent(firstRendererComponent);
                largestDimension.width = Math.max(largestDimension.width, firstDimension.width);
                largestDimension.height = Math.max(largestDimension.height, firstDimension.height);
            }
            // The full scan runs when the flag is off or the table is set; with the table set, the
            // loop stops after the first item.
            if (!sizeFromFirstItem || tableCopy != null)
                for (int i = 0; i < size; i++) {
                    Object value = comboBoxModel.getElementAt(i);
                    Component rendererComponent =
                            listCellRenderer.getListCellRendererComponent(
                                    listBox,
                                    value,
                                    -1,
                                    false,
                                    false);
                    Dimension dimension = getSizeForComponent(rendererComponent);
                    largestDimension.width = Math.max(largestDimension.width, dimension.width);
                    largestDimension.height = Math.max(largestDimension.height, dimension.height);
                    if (tableCopy != null) {
                        break;
                    }
                }
        } else {
            // An empty model is sized like a rendered single space, and an editable combo gets a
            // fixed width of 100 instead.
            largestDimension = getDefaultSize();
            if (comboBox.isEditable()) {
                largestDimension.width = 100;
            }
        }
        // An editable combo is at least as large as its editor's preferred size.
        if (comboBox.isEditable()) {
            Dimension editorDimension = editor.getPreferredSize();
            largestDimension.width = Math.max(largestDimension.width, editorDimension.width);
            largestDimension.height = Math.max(largestDimension.height, editorDimension.height);
        }
        return largestDimension;
    }

    @Override
    protected Dimension getDefaultSize() {
        // Measures with the shared default renderer, not the combo's renderer.
        Component rendererComponent = getDefaultRenderer().getListCellRendererComponent(listBox, " ", -1, false, false);
        return getSizeForComponent(rendererComponent);
    }

    @Override
    protected Rectangle rectangleForCurrentValue() {
        int width = comboBox.getWidth();
        int height = comboBox.getHeight();
        Insets insets = comboBox.getInsets();
        // Without an arrow button, the space kept for it equals the inner height; with one, the
        // button's current width is used.
        int arrowButtonHeight = height - (insets.top + insets.bottom);
        if (arrowButton != null) {
            arrowButtonHeight = arrowButton.getWidth();
        }
        // Example: width 120, insets of 3 and a 20-pixel button give x 3 and width 93 left to
        // right; right to left, x is 24 and the width is 94.
        if (comboBox.getComponentOrientation().isLeftToRight()) {
            return new Rectangle(
                    insets.left,
                    insets.top,
                    width - (insets.left + insets.right + arrowButtonHeight) - 1,
                    height - (insets.top + insets.bottom));
        }
        return new Rectangle(
                insets.left + arrowButtonHeight + 1,
                insets.top,
                width - (insets.left + insets.right + arrowButtonHeight),
                height - (insets.top + insets.bottom));
    }

    protected static ListCellRenderer getDefaultRenderer() {
        // Created on first use and then shared by every instance.
        if (defaultRenderer == null) {
            defaultRenderer = new ComboRenderer();
        }
        return defaultRenderer;
    }

    @Override
    protected Dimension getSizeForComponent(Component component) {
        // The cell is parented in currentValuePane and given the combo's font while it is
        // measured, then removed so the pane does not keep it.
        currentValuePane.add(component);
        component.setFont(comboBox.getFont());
        Dimension preferredDimension = component.getPreferredSize();
        currentValuePane.remove(component);
        return preferredDimension;
    }

    /**
     * Package-level accessors that return the live inherited fields, or getInsets, without
     * copying.
     */
    static JComboBox getWheelComboBox(StyledComboBoxUI ui) { return ui.comboBox; }
    static JComboBox getSelectionSource(StyledComboBoxUI ui) { return ui.comboBox; }
    static JComboBox getModelOwner(StyledComboBoxUI ui) { return ui.comboBox; }
    static JComboBox getSelectionTarget(StyledComboBoxUI ui) { return ui.comboBox; }
    static JComboBox getRepaintTarget(StyledComboBoxUI ui) { return ui.comboBox; }
    static JList getOtherRepaintTarget(StyledComboBoxUI ui) { return ui.listBox; }
    static JComboBox getRevalidateTarget(StyledComboBoxUI ui) { return ui.comboBox; }
    static JList getOtherRevalidateTarget(StyledComboBoxUI ui) { return ui.listBox; }
    /**
     * Lets code in the same package force the next getMinimumSize to measure again.
     */
    static void setMinimumSizeDirty(StyledComboBoxUI ui, boolean dirty) { ui.isMinimumSizeDirty = dirty; }
    static JButton getEnabledTarget(StyledComboBoxUI ui) { return ui.arrowButton; }
    static JComboBox getEnabledSource(StyledComboBoxUI ui) { return ui.comboBox; }
    static JComboBox getFocusGainedTarget(StyledComboBoxUI ui) { return ui.comboBox; }
    static JComboBox getFocusLostTarget(StyledComboBoxUI ui) { return ui.comboBox; }
    static JButton getArrowButton(StyledComboBoxUI ui) { return ui.arrowButton; }
    static JButton getMeasuredArrowButton(StyledComboBoxUI ui) { return ui.arrowButton; }
    static JButton getRightArrowButton(StyledComboBoxUI ui) { return ui.arrowButton; }
    static JButton getLeftArrowButton(StyledComboBoxUI ui) { return ui.arrowButton; }
    static Insets getLayoutInsets(StyledComboBoxUI ui) { return ui.getInsets(); }
    static Component getEditor(StyledComboBoxUI ui) { return ui.editor; }
    static Component getPlacedEditor(StyledComboBoxUI ui) { return ui.editor; }

    /**
     * Static, so one call changes the null-checked branches in paintCurrentValueBackground,
     * paintCurrentValue and getDisplaySize for every instance.
     */
    public static void setStringTable(String[] table) {
        stringTable = table;
    }

    public static String[] getStringTable() {
        return stringTable;
    }
}
