/*
 * A Swing row that shows one ListItem inside a TabBar. The constructor picks borders, colours and
 * a MigLayout arrangement from the read-only and secondary flags, then bind fills the title, count
 * and connection status from the item. Every look change goes through showNormal or
 * showHighlighted, which choose a border by whether the item is active and whether the row sits
 * near its parent's bottom edge. Hover is found by polling mouse positions, and updateWindowHover
 * writes the result into TabBar's shared hover tracker. Layout constraints come by index from
 * layoutArgs, which the static initializer fills once.
 */
package unnamed;

import com.Connection2;
import com.Endpoint;
import com.Session;
import com.TextLabel;

import java.awt.Color;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;

import net.miginfocom.swing.MigLayout;

/**
 * Mouse behaviour lives in separate handler classes; the constructor creates each one with this
 * panel, and most also get the bar and the item.
 */
public class MenuItemPanel extends TextLabel {
    ListItem item;
    TabBar controller;
    /**
     * Always refers to this panel; activate uses it for the identity check against the bar's
     * hovered panel.
     */
    MenuItemPanel self;
    int depth;
    Color lightBackground = new Color(250, 250, 250);
    /**
     * Built from a packed RGB int. Read-only mode replaces it in the constructor, and applyTheme
     * replaces it for editable rows.
     */
    Color highlightColor = new Color(1068683);
    Color textColor;
    Color selectedTextColor;
    /**
     * Field initializers run in order, so this holds the first light colour even after read-only
     * mode reassigns lightBackground.
     */
    Color baseBackground = lightBackground;
    Color foregroundColor = new Color(70, 70, 70);
    Color dimTextColor = foregroundColor;
    Color normalBackground = new Color(240, 240, 240);
    Border normalBorder;
    Border hoverBorder;
    Border bottomBorder;
    Border selectedBorder;
    boolean showLabel;
    /**
     * Set by updateHover through setHovered; showNormal reads it to decide whether a secondary row
     * shows its active look.
     */
    boolean hovered;
    boolean pressed;
    int state;
    boolean highlighted;
    JLabel titleLabel;
    long timestamp;
    boolean readOnly;
    boolean secondary;
    JPanel contentPanel;
    long displayTime;
    boolean actionEnabled;
    StyledField statusLabel;
    long lastClickTime;
    CrossIconLabel indicator;
    TabBar tabBar;
    SplashWindow3 popupWindow;
    JLabel countLabel;
    Window ownerWindow;
    Point lastPoint;
    Point pressPoint;
    Point anchorPoint;
    StyledButton hintButton;
    StyledButton actionButton;
    boolean selectable = true;
    boolean expandable = true;
    /**
     * Result of the previous updateHover call, so the look is only reapplied when hover actually
     * changes.
     */
    boolean lastHover;
    /**
     * Sixteen constraint strings filled by the static initializer; the constructor reads them by
     * fixed index, so their order matters.
     */
    private static final String[] layoutArgs;

    MenuItemPanel(ListItem item, TabBar tabBar, boolean readOnly, boolean secondary, boolean actionEnabled, int indent,
            boolean expandable) {
        this.expandable = expandable;
        this.actionEnabled = actionEnabled;
        this.tabBar = tabBar;
        this.readOnly = readOnly;
        this.secondary = secondary;
        controller = tabBar;
        this.item = item;
        // tabBar must be non-null because it is used at once; activate later checks this popup's
        // visibility.
        popupWindow = tabBar.getPopupWindow();
        self = this;
        setOpaque(true);
        setFocusable(false);
        setFont(Fonts.REGULAR);
        setForeground(foregroundColor);
        setBackground(lightBackground);
        int gray = 180;
        Color borderColor = new Color(gray, gray, gray);
        // A 2-pixel blue top line over 0,1,4,4 padding; editable rows share it between the hover
        // and bottom borders.
        CompoundBorder accentBorder = BorderFactory.createCompoundBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createMatteBorder(2, 0, 0, 0, new Color(10, 132, 255)),
                BorderFactory.createEmptyBorder(0, 0, 0, 0)), BorderFactory.createEmptyBorder(0, 1, 4, 4));
        if (!readOnly) {
            textColor = new Color(90, 90, 90);
            selectedTextColor = new Color(50, 50, 50);
            // Editable rows get a full 1-pixel gray outline. The hover variant drops the top edge
            // in favour of the accent line, and the bottom variant also drops the bottom edge.
            normalBorder = BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, borderColor),
                    BorderFactory.createEmptyBorder(0, 1, 2, 4));
            hoverBorder = BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0, 1, 1, 1, borderColor),
                    accentBorder);
            bottomBorder = BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0, 1, 0, 1, borderColor),
                    accentBorder);
            setBorder(normalBorder);
            setIndent(indent);
            setPadding(50);
        } else {
            textColor = new Color(30, 30, 30);
            selectedTextColor = new Color(0, 0, 0);
            // Reassigning lightBackground here changes the background that showNormal applies to
            // read-only rows.
            lightBackground = new Color(235, 235, 235);
            highlightColor = new Color(220, 225, 230);
            normalBackground = new Color(225, 225, 225);
            if (secondary) {
                highlightColor = new Color(232, 232, 232);
            }
            // The line has alpha 0, so it adds 1-pixel top and bottom insets without drawing
            // anything visible.
            normalBorder = BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(1, 0, 1, 0,
                    new Color(220, 220, 220, 0)), BorderFactory.createEmptyBorder(0, 0, 1, 0));
            // A zero-width matte adds no inset, so this border contributes only the empty 1,0,2,0
            // insets.
            hoverBorder = BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0, 0, 0, 0, highlightColor),
                    BorderFactory.createEmptyBorder(1, 0, 2, 0));
            bottomBorder = hoverBorder;
            selectedBorder = BorderFactory.createCompoundBorder(BorderFactory.createCompoundBorder(
                    BorderFactory.createMatteBorder(0, 0, 0, 0, highlightColor),
                    BorderFactory.createEmptyBorder(1, 0, 1, 0)), BorderFactory.createEmptyBorder(1, 0, 0, 0));
            setBorder(normalBorder);
            setIndent(0);
            setPadding(0);
        }
        addMouseListener(new ItemMouseHandler(this, tabBar, item, readOnly));
        addMouseMotionListener(new ItemMotionHandler(this, tabBar));
        countLabel = new JLabel();
        countLabel.setOpaque(false);
        countLabel.setForeground(Color.black);
        // deriveFont(1) sets the bold style. The colour set next is later overwritten by
        // showNormal and showHighlighted, which copy the title's colour into this label.
        countLabel.setFont(Fonts.REGULAR.deriveFont(1));
        countLabel.setForeground(textColor);
        if (!readOnly) {
            // Editable rows put contentPanel first, then the title, then the indicator if it is
            // added.
            setLayout(new MigLayout(layoutArgs[9], layoutArgs[0], ""));
            contentPanel = new JPanel();
            contentPanel.setOpaque(false);
            contentPanel.setLayout(new MigLayout(layoutArgs[14]));
            add(contentPanel);
            // The status field is created only when actions are enabled, and bind recolours it
            // from the connection state. Antialiasing is switched on for its text.
            if (actionEnabled) {
                contentPanel.setLayout(new MigLayout(layoutArgs[6], layoutArgs[7], layoutArgs[13]));
                statusLabel = Widgets.field("");
                statusLabel.setFont(Fonts.STATUS);
                statusLabel.setForeground(new Color(0, 200, 0));
                RenderingHints hints = new RenderingHints(RenderingHints.KEY_ANTIALIASING,
                        RenderingHints.VALUE_ANTIALIAS_ON);
                statusLabel.setRenderingHints(hints);
                contentPanel.add(statusLabel);
            } else {
                contentPanel.setLayout(new MigLayout(layoutArgs[8], layoutArgs[1], layoutArgs[1]));
            }
            // The count label is added only when the row is expandable and the bar shows counts.
            // bind still sets its text every time, even when it is not added.
            if (expandable && tabBar.showsCounts()) {
                contentPanel.add(countLabel);
            }
        } else if (secondary) {
            setLayout(new MigLayout(layoutArgs[3], layoutArgs[11], ""));
        } else {
            setLayout(new MigLayout(layoutArgs[12], layoutArgs[15], ""));
        }
        // Read-only rows get an extra text field, placed with a different constraint for secondary
        // rows.
        if (readOnly) {
            String text = "";
            if (secondary) {
                text = "";
            }
            StyledField label = Widgets.field(text);
            if (secondary) {
                label.setForeground(new Color(120, 120, 120, 150));
                label.setFont(Fonts.SMALL);
            } else {
                label.setForeground(new Color(50, 50, 50));
                label.setFont(Fonts.MEDIUM);
            }
            if (secondary) {
                label.setForeground(new Color(120, 120, 120, 150));
                label.setFont(Fonts.SMALL);
                add(label, layoutArgs[2]);
            } else {
                add(label, layoutArgs[5]);
            }
        }
        titleLabel = new JLabel();
        add(titleLabel, layoutArgs[10]);
        // Only secondary rows get these two buttons. hintButton is not added here; updateHover
        // shows or hides it as hover changes.
        if (secondary) {
            actionButton = Widgets.button("");
            Color linkColor = new Color(120, 160, 200, 255);
            actionButton.setForeground(linkColor);
            actionButton.addMouseMotionListener(new ActionButtonMotionHandler(this));
            actionButton.addActionListener(new ActionButtonActionHandler(this, tabBar, item));
            add(actionButton);
            actionButton.addMouseListener(new ActionButtonMouseHandler(this, item, tabBar));
            hintButton = Widgets.button("");
            hintButton.setForeground(new Color(0, 0, 0, 150));
            hintButton.addMouseMotionListener(new HintButtonMotionHandler(this));
        }
        if (!readOnly) {
            titleLabel.setFont(Fonts.TITLE);
        }
        // The indicator always gets its listeners, but it is only added for editable, expandable
        // rows on bars that show indicators.
        indicator = new CrossIconLabel();
        if (!readOnly && tabBar.showsIndicators() && isExpandable()) {
            add(indicator, layoutArgs[4]);
        }
        indicator.addMouseListener(new IndicatorMouseHandler(this, tabBar, item));
        indicator.addMouseMotionListener(new IndicatorMotionHandler(this));
        // bind needs titleLabel, countLabel and statusLabel to exist already. applyTheme comes
        // last because showNormal reads the item and both labels.
        bind(item);
        applyTheme();
    }

    /**
     * Applies the current hover state at once, then hands a HoverCheckTask to the shared executor
     * with a delay of 200.
     */
    void scheduleHoverCheck() {
        updateHover();
        Application.executor.schedule(new HoverCheckTask(this), 200);
    }

    // Switches between the highlighted and the normal look when the mouse enters or leaves
    private void updateHover() {
        // getMousePosition returns null when the pointer is not over the component, so a pointer
        // over the row or over the hint button counts as hover.
        boolean hover = false;
        if (getMousePosition() != null) {
            hover = true;
        }
        if (hintButton != null && hintButton.getMousePosition() != null) {
            hover = true;
        }
        // Example: if lastHover is false and the pointer arrives, showHighlighted runs and the
        // hint appears. Further calls while the pointer stays only rewrite the flags.
        if (hover != lastHover) {
            if (hover) {
                showHighlighted();
            } else {
                showNormal();
            }
            if (hintButton != null) {
                hintButton.setVisible(hover);
            }
        }
        // hovered is written after the look change, so a showNormal call made just above still
        // sees the previous value.
        setHovered(hover);
        lastHover = hover;
    }

    void setHovered(boolean hovered) {
        this.hovered = hovered;
    }

    /**
     * Records which window and bar the pointer is over. The pointer counts as over a bar if it is
     * on this row's bar or, failing that, on the tracker's current active bar.
     */
    void updateWindowHover() {
        boolean overBar = false;
        if (tabBar.getMousePosition() == null) {
            TabBar activeBar = TabBar.getHoverTracker().getActiveBar();
            if (activeBar != null && activeBar.getMousePosition() != null) {
                overBar = true;
            }
        } else {
            overBar = true;
        }
        int hoverState;
        // The owner window is written before the state, so readers of the tracker see a matching
        // pair.
        TabBar.getHoverTracker().setOwnerWindow(ownerWindow);
        // equals is called on the main window, so a null ownerWindow gives false rather than an
        // exception. Example: ownerWindow is the main window, the pointer is in it and on the
        // active bar, which gives OWNER_OVER_BAR.
        if (Application.getInstance().getMainView().getWindow().equals(ownerWindow)
                && ownerWindow.getMousePosition() != null) {
            TabBar.getHoverTracker().setHoverWindow(Application.getInstance().getMainView().getWindow());
            if (overBar) {
                hoverState = HoverState.OWNER_OVER_BAR;
            } else {
                hoverState = HoverState.OWNER_ONLY;
            }
        } else if (Application.getInstance().getMainView().getWindow().getMousePosition() != null) {
            TabBar.getHoverTracker().setHoverWindow(Application.getInstance().getMainView().getWindow());
            if (overBar) {
                hoverState = HoverState.MAIN_OVER_BAR;
            } else {
                hoverState = HoverState.MAIN_ONLY;
            }
        } else {
            // When the pointer is in neither window, the hover window is cleared and the state
            // becomes OUTSIDE.
            TabBar.getHoverTracker().setHoverWindow((Window) null);
            hoverState = HoverState.OUTSIDE;
        }
        TabBar.getHoverTracker().setHoverState(hoverState);
    }

    /**
     * Moves the highlight to this row when the bar recorded a different hovered panel, then clears
     * that record so the hand-off happens once.
     */
    void activate() {
        MenuItemPanel hoveredPanel = tabBar.getHoveredPanel();
        if (hoveredPanel != null && !self.equals(hoveredPanel)) {
            hoveredPanel.showNormal();
            self.showHighlighted();
        }
        tabBar.setHoveredPanel((MenuItemPanel) null);
        // EnterTask is queued only while the popup is hidden and the bar is not busy; otherwise
        // the click just updates lastClickTime.
        if (!popupWindow.isVisible() && !tabBar.isBusy()) {
            Application.executor.execute(new EnterTask(this));
        }
        lastClickTime = System.currentTimeMillis();
    }

    public void update() {}

    /**
     * Only editable rows take a new highlight colour here; read-only rows keep the colours set in
     * the constructor. showNormal then repaints with the result.
     */
    public void applyTheme() {
        if (!readOnly) {
            highlightColor = new Color(Application.getInstance().getSettings().getTheme().getAccent().getRgb());
            highlightColor = Palette.SELECTION;
        }
        showNormal();
    }

    public void showNormal() {
        // A gap under 5 pixels counts as the bottom. Example: parent height 300, row y 270 and
        // height 28 leave a gap of 2, so bottomBorder is used. Secondary rows skip the check and
        // keep hoverBorder.
        boolean nearBottom = false;
        Border border = hoverBorder;
        if (!secondary) {
            JComponent parent = (JComponent) getParent();
            if (parent != null && parent.getHeight() - (getY() + getHeight()) < 5) {
                nearBottom = true;
            }
            if (nearBottom) {
                border = bottomBorder;
            }
        }
        highlighted = false;
        Color background = lightBackground;
        boolean active = item.isActive();
        boolean visible;
        // A secondary row shows its active look only while hovered; otherwise it falls back to the
        // plain look.
        if (secondary && !hovered) {
            visible = false;
        } else {
            visible = true;
        }
        Color textForeground;
        if (active & visible) {
            background = highlightColor;
            textForeground = selectedTextColor;
            setBorder(border);
            setOpaque(true);
        } else {
            textForeground = textColor;
            setBorder(normalBorder);
            // Inactive read-only rows turn non-opaque, so the parent's background shows through.
            setOpaque(!readOnly);
        }
        setBackground(background);
        titleLabel.setForeground(textForeground);
        if (countLabel != null) {
            countLabel.setForeground(titleLabel.getForeground());
        }
    }

    /**
     * Unlike showNormal, this always makes the row opaque. Active items get highlightColor with
     * dimTextColor, and the rest get normalBackground with textColor.
     */
    public void showHighlighted() {
        boolean nearBottom = false;
        Border border = hoverBorder;
        if (!secondary) {
            JComponent parent = (JComponent) getParent();
            if (parent != null && parent.getHeight() - (getY() + getHeight()) < 5) {
                nearBottom = true;
            }
            if (nearBottom) {
                border = bottomBorder;
            }
        }
        setOpaque(true);
        highlighted = true;
        Color background = normalBackground;
        Color textForeground = dimTextColor;
        if (item.isActive()) {
            background = highlightColor;
            setBorder(border);
        } else {
            textForeground = textColor;
            setBorder(normalBorder);
        }
        setBackground(background);
        titleLabel.setForeground(textForeground);
        if (countLabel != null) {
            countLabel.setForeground(titleLabel.getForeground());
        }
    }

    /**
     * Replaces the item and re-lays out the row so the new title's width takes effect. Unlike
     * setItem, it refreshes every label.
     */
    public void bind(ListItem listItem) {
        item = listItem;
        listItem.getTitle();
        listItem.hashCode();
        titleLabel.setText(listItem.getTitle());
        doLayout();
        validate();
        Endpoint endpoint = listItem.getEndpoint();
        // Status is shown only when the item has an endpoint and the row has a status field, which
        // happens for editable rows with actions enabled.
        if (endpoint != null && statusLabel != null) {
            Connection2 connection = null;
            Session session = endpoint.getSession();
            if (session != null) {
                connection = session.getConnection();
                session.getStatus();
            }
            // Status colour: green when connected, yellow-green while connecting, red otherwise
            if (session == null) {
                // Without a session the field is disabled. With a session but no connection it is
                // enabled. In both cases its colour stays as it was.
                statusLabel.setEnabled(false);
            } else if (connection == null) {
                statusLabel.setEnabled(true);
            } else if (connection.isConnected()) {
                statusLabel.setEnabled(true);
                statusLabel.setForeground(new Color(0, 200, 0, 230));
            } else if (connection.isConnecting()) {
                statusLabel.setEnabled(false);
                statusLabel.setForeground(new Color(100, 220, 20, 230));
            } else {
                statusLabel.setEnabled(true);
                statusLabel.setForeground(new Color(255, 50, 50, 230));
            }
        }
        // The count is turned into text by concatenation, so a count of 3 shows as "3".
        countLabel.setText(listItem.getCount() + "");
    }

    public ListItem getItem() {
        return item;
    }

    /**
     * Only swaps the reference; the labels keep showing the old item until bind runs.
     */
    public void setItem(ListItem item) {
        this.item = item;
    }

    public long getDisplayTime() {
        return displayTime;
    }

    public void setDisplayTime(long displayTime) {
        this.displayTime = displayTime;
    }

    public boolean isActionEnabled() {
        return actionEnabled;
    }

    public void setActionEnabled(boolean actionEnabled) {
        this.actionEnabled = actionEnabled;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public boolean isExpandable() {
        return expandable;
    }

    public void setExpandable(boolean expandable) {
        this.expandable = expandable;
    }

    /**
     * A static entry point so other classes can trigger the private updateHover on a given panel.
     */
    static void checkHover(MenuItemPanel panel) {
        panel.updateHover();
    }

    // Decodes the layout constraint strings
    static {
        String[] decoded = new String[16];
        int count = 0;
        String encoded = "";
        int encodedLength = ""
                .length();
        // The first chunk is 16 chars long. Each later chunk is preceded by one char that gives
        // its length, which is read at position; the position++ at the top of the loop then skips
        // it.
        char chunkLength = '\u0010';
        int position = -1;
        // Each pass of the outer loop handles one chunk of the first source string with seed 106.
        outer: while (true) {
            int seed = 106;
            position++;
            String chunk = encoded.substring(position, position + chunkLength);
            int pass = -1;
            while (true) {
                int currentPass = pass;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int keySeed = seed;
                int index = 0;
                while (true) {
                    if (charCount <= index) {
                        // Interning lets identical constraint strings share one instance.
                        String value = new String(chars).intern();
                        switch (currentPass) {
                            case 0:
                                decoded[count++] = value;
                                if ((position += chunkLength) < encodedLength) {
                                    chunkLength = encoded.charAt(position);
                                    break;
                                }
                                // layoutArgs is assigned only here, once every chunk from both
                                // sources is stored. The two sources together must yield at most
                                // 16 chunks, or decoded overflows.
                                layoutArgs = decoded;
                                break outer;
                            default:
                                decoded[count++] = value;
                                if ((position += chunkLength) < encodedLength) {
                                    chunkLength = encoded.charAt(position);
                                    continue outer;
                                }
                                // When the first source is used up, the loop switches to the
                                // second source with a starting chunk length of 28. Resetting
                                // position to -1 makes the increment below land on 0.
                                encoded = "";
                                encodedLength = ""
                                        .length();
                                chunkLength = '\u001c';
                                position = -1;
                                break;
                        }
                        // The second source uses seed 74. Setting pass to 0 keeps it in the middle
                        // loop rather than restarting the outer loop.
                        seed = 74;
                        position++;
                        chunk = encoded.substring(position, position + chunkLength);
                        pass = 0;
                        break;
                    }
                    char current = chars[index];
                    int key;
                    // The key cycles through seven cases by index. Example: index 9 gives 9 % 7 =
                    // 2, the case 2 key, and the char is XORed with seed ^ that key.
                    switch (index % 7) {
                        case 0:
                            key = 41;
                            break;
                        case 1:
                            key = 4;
                            break;
                        case 2:
                            key = 48;
                            break;
                        case 3:
                            key = 11;
                            break;
                        case 4:
                            key = 64;
                            break;
                        case 5:
                            key = 95;
                            break;
                        default:
                            key = 101;
                            break;
                    }
                    chars[index] = (char) (current ^ (keySeed ^ key));
                    index++;
                }
            }
        }
    }
}
