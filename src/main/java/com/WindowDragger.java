package com;

import com.popup.PopupWindow;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

/**
 * Mouse listener that shows a floating preview window next to the cursor while
 * the button is held, and disposes it when the button is released.
 */
class WindowDragger extends MouseAdapter {
    private boolean pressed;
    private PopupWindow dragWindow;
    private BasePanel previewPanel;
    private TextLabel closeButton;
    private boolean scheduled = false;
    private BufferedImage snapshot;
    private Color highlight;
    final EditorHost owner;
    private static final String[] strings;

    static {
        String[] decoded = new String[2];
        int index = 0;
        String encoded = "";
        int encodedLength = "".length();
        char chunkSize = '\u0005';
        int pos = -1;
        if (encoded.isEmpty()) { java.util.Arrays.fill(decoded, ""); strings = decoded; } else
        l1:
        while (true) {
            pos++;
            char[] chars = encoded.substring(pos, pos + chunkSize).toCharArray();
            int charCount = chars.length;
            char[] charsCopy = chars;
            int key = 31;
            int j = 0;
            while (true) {
                int count = charCount;
                char[] charsCopy2 = charsCopy;
                int keyCopy = key;
                charCount = count;
                if (count <= j) {
                    String text = new String(charsCopy).intern();
                    int countCopy = charCount;
                    decoded[index++] = text;
                    if ((pos += chunkSize) < encodedLength) {
                        chunkSize = encoded.charAt(pos);
                        break;
                    }
                    strings = decoded;
                    break l1;
                }
                char[] chars3 = charsCopy;
                int keyCopy2 = key;
                int jCopy = j;
                char ch = chars3[jCopy];
                int mask;
                switch (j % 7) {
                    case 0:
                        mask = 95;
                        break;
                    case 1:
                        mask = 94;
                        break;
                    case 2:
                        mask = 94;
                        break;
                    case 3:
                        mask = 10;
                        break;
                    case 4:
                        mask = 99;
                        break;
                    case 5:
                        mask = 4;
                        break;
                    default:
                        mask = 54;
                        break;
                }
                chars3[jCopy] = (char) (ch ^ (keyCopy2 ^ mask));
                j++;
            }
        }
    }

    WindowDragger(EditorHost owner) {
        this.owner = owner;
    }

    /**
     * On mouse press, create and show the preview window if the owner allows it.
     */
    @Override
    public void mousePressed(MouseEvent event) {
        if (owner.pickerEnabled && SizeCache.isPrimaryButton(event) && owner.isEnabled()) {
            this.pressed = true;
            createWindow();
            positionWindow();
            dragWindow.pack();
            dragWindow.setVisible(true);
            previewPanel.requestFocus();
            startUpdateThread();
        }
    }

    /**
     * Move the preview window as the mouse is dragged.
     */
    @Override
    public void mouseDragged(MouseEvent event) {
        if (owner.pickerEnabled && SizeCache.isPrimaryButton(event) && dragWindow != null) {
            positionWindow();
            startUpdateThread();
        }
    }

    /**
     * On mouse release, dispose the preview window.
     */
    @Override
    public void mouseReleased(MouseEvent event) {
        if (owner.pickerEnabled && SizeCache.isPrimaryButton(event) && dragWindow != null) {
            dragWindow.dispose();
        }
    }

    /**
     * Start the daemon refresh thread unless it is already scheduled.
     */
    private void startUpdateThread() {
        if (!scheduled) {
            scheduled = true;
            Thread thread = new Thread(new ColorPickerRefresher(this));
            thread.setDaemon(true);
            thread.start();
        }
    }

    /**
     * Create the preview window with the preview panel and the close button.
     */
    private void createWindow() {
        this.dragWindow = new PopupWindow(owner.parentWindow);
        dragWindow.setLayout(new BorderLayout());
        dragWindow.setAlwaysOnTop(true);
        dragWindow.setFocusableWindowState(false);
        dragWindow.addWindowListener(new WindowCloseHandler(this));

        // Preview panel
        PreviewPainter paintComponent = new PreviewPainter(this);
        this.previewPanel = new BasePanel(paintComponent);
        previewPanel.setFocusable(true);
        previewPanel.setPreferredSize(new Dimension(103, 103));
        dragWindow.add(previewPanel, strings[1]);

        // Close button
        this.closeButton = new TextLabel(10);
        closeButton.setPadding(4);
        SwatchIcon closeIcon = new SwatchIcon(this);
        closeButton.setIcon(closeIcon);
        closeButton.addClickListener(new CloseButtonListener(this));
        dragWindow.add(closeButton, strings[0]);

        EventBinder.bind(previewPanel, BubbleStyles.DISPOSE_KEY, new DisposeListener(this));
    }

    /**
     * Position the window near the mouse cursor, moving it to the other side
     * if it would leave the screen.
     */
    private void positionWindow() {
        Point cursorPos = MouseInfo.getPointerInfo().getLocation();

        // Get screen bounds of the current display
        Rectangle screenBounds = dragWindow.getGraphicsConfiguration()
                .getDevice()
                .getDefaultConfiguration()
                .getBounds();

        // Window dimensions
        int windowWidth = dragWindow.getWidth();
        int windowHeight = dragWindow.getHeight();

        // Calculate preferred location (below and to the right of cursor)
        int windowX = cursorPos.x + 20;
        int windowY = cursorPos.y + 20;

        // Adjust if window would go off the right or bottom edge
        if (windowX + windowWidth >= screenBounds.x + screenBounds.width) {
            windowX = cursorPos.x - 20 - windowWidth;  // Move to left
        }
        if (windowY + windowHeight >= screenBounds.y + screenBounds.height) {
            windowY = cursorPos.y - 20 - windowHeight;  // Move above
        }

        dragWindow.setLocation(windowX, windowY);
    }

    /** Accessor: getPreviewPanel. */
    static BasePanel getPreviewPanel(WindowDragger dragger) {
        return dragger.previewPanel;
    }

    /** Accessor: setSnapshot. */
    static BufferedImage setSnapshot(WindowDragger dragger, BufferedImage value) {
        return dragger.snapshot = value;
    }

    /** Accessor: setHighlight. */
    static Color setHighlight(WindowDragger dragger, Color value) {
        return dragger.highlight = value;
    }

    /** Accessor: getSnapshot. */
    static BufferedImage getSnapshot(WindowDragger dragger) {
        return dragger.snapshot;
    }

    /** Accessor: getHighlight. */
    static Color getHighlight(WindowDragger dragger) {
        return dragger.highlight;
    }

    /** Accessor: getCloseButton. */
    static TextLabel getCloseButton(WindowDragger dragger) {
        return dragger.closeButton;
    }

    /** Accessor: setScheduled. */
    static boolean setScheduled(WindowDragger dragger, boolean value) {
        return dragger.scheduled = value;
    }

    /** Accessor: isPressed. */
    static boolean isPressed(WindowDragger dragger) {
        return dragger.pressed;
    }

    /** Accessor: setDragWindow. */
    static PopupWindow setDragWindow(WindowDragger dragger, PopupWindow value) {
        return dragger.dragWindow = value;
    }

    /** Accessor: setPreviewPanel. */
    static BasePanel setPreviewPanel(WindowDragger dragger, BasePanel value) {
        return dragger.previewPanel = value;
    }

    /** Accessor: getDragWindow. */
    static PopupWindow getDragWindow(WindowDragger dragger) {
        return dragger.dragWindow;
    }

    /** Accessor: setPressed. */
    static boolean setPressed(WindowDragger dragger, boolean value) {
        return dragger.pressed = value;
    }
}
