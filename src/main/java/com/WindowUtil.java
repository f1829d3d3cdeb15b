package com;

import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.PointerInfo;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.JToolTip;
import javax.swing.KeyStroke;
import javax.swing.LookAndFeel;
import javax.swing.RootPaneContainer;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicGraphicsUtils;

/**
 * Static helpers for windows, components, mouse events, rendering hints and tool tip set-up.
 */
public final class WindowUtil {
	/** Client property that, set to Boolean.TRUE, excludes a component from custom decoration. */
	public static final String EXCLUDED_KEY = "WindowUtil.excluded";

	/** Client property that holds the text alignment of a tool tip. */
	private static final String ALIGNMENT_KEY = "WindowUtil.alignment";

	private static volatile Thread animationThread;

	private WindowUtil() {
	}

	// ---- threads ----

	/** Runs the task now when on the event thread, otherwise queues it there. */
	public static void invokeLater(Runnable task) {
		if (SwingUtilities.isEventDispatchThread()) {
			task.run();
		} else {
			SwingUtilities.invokeLater(task);
		}
	}

	/** Always queues the task on the event thread. */
	public static void runLater(Runnable task) {
		SwingUtilities.invokeLater(task);
	}

	public static void setAnimationThread(Thread thread) {
		animationThread = thread;
	}

	public static Thread getAnimationThread() {
		return animationThread;
	}

	// ---- windows ----

	/** The window that holds the component, or the component itself when it is a window. */
	public static Window windowOf(Component component) {
		if (component == null) {
			return null;
		}
		if (component instanceof Window) {
			return (Window) component;
		}
		return SwingUtilities.getWindowAncestor(component);
	}

	public static Window getWindow(Component component) {
		return windowOf(component);
	}

	/** Parent for dialogs opened from the component: its window, or the component when it has none. */
	public static Component findParent(Component component) {
		Window window = windowOf(component);
		return window != null ? window : component;
	}

	public static JRootPane getRootPane(Window window) {
		if (window instanceof RootPaneContainer) {
			return ((RootPaneContainer) window).getRootPane();
		}
		return SwingUtilities.getRootPane(window);
	}

	/** True when the child is the parent or lies inside it. */
	public static boolean contains(Component parent, Component child) {
		return parent != null && child != null && SwingUtilities.isDescendingFrom(child, parent);
	}

	// ---- geometry ----

	public static Dimension maxSize(Dimension a, Dimension b) {
		return new Dimension(Math.max(a.width, b.width), Math.max(a.height, b.height));
	}

	public static Insets copyInsets(Insets insets) {
		return insets == null ? new Insets(0, 0, 0, 0) : new Insets(insets.top, insets.left, insets.bottom, insets.right);
	}

	/** The component's area in its own coordinates. */
	public static Rectangle boundsOf(Component component) {
		return new Rectangle(0, 0, component.getWidth(), component.getHeight());
	}

	public static Rectangle getLocalBounds(Component component) {
		return boundsOf(component);
	}

	/** The component's area inside its insets, in its own coordinates. */
	public static Rectangle getInnerBounds(JComponent component) {
		Insets insets = component.getInsets();
		return new Rectangle(insets.left, insets.top, component.getWidth() - insets.left - insets.right,
				component.getHeight() - insets.top - insets.bottom);
	}

	/** The component's area on the screen. */
	public static Rectangle getScreenBounds(Component component) {
		Point location = component.getLocationOnScreen();
		return new Rectangle(location.x, location.y, component.getWidth(), component.getHeight());
	}

	/** The mouse position relative to the component, or null when it is unknown. */
	public static Point getMousePosition(Component component) {
		PointerInfo info = MouseInfo.getPointerInfo();
		if (info == null || !component.isShowing()) {
			return null;
		}
		Point point = info.getLocation();
		SwingUtilities.convertPointFromScreen(point, component);
		return point;
	}

	/** Preferred sizes of the container's children, in child order. */
	public static Map<Component, Dimension> getComponentSizes(Container container) {
		Map<Component, Dimension> sizes = new LinkedHashMap<Component, Dimension>();
		for (Component child : container.getComponents()) {
			sizes.put(child, child.getPreferredSize());
		}
		return sizes;
	}

	/** Gives all components the largest preferred size among them. */
	public static void equalizeSizes(Component[] components) {
		Dimension max = new Dimension(0, 0);
		for (Component c : components) {
			max = maxSize(max, c.getPreferredSize());
		}
		for (Component c : components) {
			c.setPreferredSize(new Dimension(max));
		}
	}

	/** Paints the component into a new image of its size. */
	public static BufferedImage captureImage(Component component) {
		int width = Math.max(component.getWidth(), 1);
		int height = Math.max(component.getHeight(), 1);
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		try {
			component.paint(g);
		} finally {
			g.dispose();
		}
		return image;
	}

	// ---- mouse and keys ----

	public static boolean isPrimaryButton(MouseEvent event) {
		return SwingUtilities.isLeftMouseButton(event);
	}

	/** A plain left click: left button, no popup trigger. */
	public static boolean isLeftClick(MouseEvent event) {
		return SwingUtilities.isLeftMouseButton(event) && !event.isPopupTrigger();
	}

	public static boolean isPopupClick(MouseEvent event) {
		return event.isPopupTrigger() || SwingUtilities.isRightMouseButton(event);
	}

	/** A press that may start a drag: left button without control or meta. */
	public static boolean isDragGesture(MouseEvent event) {
		return SwingUtilities.isLeftMouseButton(event)
				&& (event.getModifiersEx() & (InputEvent.CTRL_DOWN_MASK | InputEvent.META_DOWN_MASK)) == 0;
	}

	/** Zoom with control held. */
	public static boolean isPrimaryZoomModifier(MouseEvent event) {
		return (event.getModifiersEx() & InputEvent.CTRL_DOWN_MASK) != 0;
	}

	/** Zoom with meta held (command key on macOS). */
	public static boolean isSecondaryZoomModifier(MouseEvent event) {
		return (event.getModifiersEx() & InputEvent.META_DOWN_MASK) != 0;
	}

	public static Hotkey fromKeyStroke(KeyStroke keyStroke) {
		return new Hotkey(keyStroke.getKeyCode(), keyStroke.getModifiers());
	}

	/** Text shown for an accelerator, e.g. "Ctrl+S". */
	public static String toDisplayText(KeyStroke keyStroke) {
		String modifiers = InputEvent.getModifiersExText(keyStroke.getModifiers());
		String key = keyStroke.getKeyCode() != KeyEvent.VK_UNDEFINED ? KeyEvent.getKeyText(keyStroke.getKeyCode())
				: String.valueOf(keyStroke.getKeyChar());
		return modifiers.isEmpty() ? key : modifiers + "+" + key;
	}

	// ---- component set-up ----

	/** Refreshes the component's layout and painting. */
	public static void prepare(JComponent component) {
		component.revalidate();
		component.repaint();
	}

	/** Gives the component the orientation of the default locale. */
	public static void register(JComponent component) {
		component.applyComponentOrientation(ComponentOrientation.getOrientation(Locale.getDefault()));
	}

	public static boolean isExcluded(JComponent component) {
		return Boolean.TRUE.equals(component.getClientProperty(EXCLUDED_KEY));
	}

	/** Installs the look-and-feel colours and font for the component's UI class. */
	public static void configure(JComponent component) {
		String prefix = uiPrefix(component);
		LookAndFeel.installColorsAndFont(component, prefix + ".background", prefix + ".foreground", prefix + ".font");
	}

	/** Installs colours, font and border for the component's UI class. */
	public static void configureComponent(JComponent component) {
		configure(component);
		LookAndFeel.installBorder(component, uiPrefix(component) + ".border");
	}

	public static void applyDefaults(JComponent component) {
		configureComponent(component);
		LookAndFeel.installProperty(component, "opaque", Boolean.TRUE);
	}

	public static void initComponent(JComponent component) {
		configure(component);
		component.setDoubleBuffered(true);
	}

	/** Look of clickable custom controls: hand cursor, no focus ring. */
	public static void styleComponent(JComponent component) {
		component.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		component.setRequestFocusEnabled(false);
	}

	/** Derives the component's font with the given Font style (PLAIN, BOLD, ITALIC). */
	public static void applyStyle(JComponent component, int style) {
		Font font = component.getFont() != null ? component.getFont() : getDefaultFont();
		component.setFont(font.deriveFont(style));
	}

	private static String uiPrefix(JComponent component) {
		String id = component.getUIClassID();
		return id.endsWith("UI") ? id.substring(0, id.length() - 2) : id;
	}

	/** True when the component has a border set by the program rather than by the look and feel. */
	public static boolean hasCustomBorder(JComponent component) {
		Border border = component.getBorder();
		return border != null && !(border instanceof UIResource);
	}

	public static boolean isInteractive(JComponent component) {
		return component.isEnabled() && component.isFocusable() && component.isShowing();
	}

	public static Font getDefaultFont() {
		Font font = UIManager.getFont("Label.font");
		return font != null ? font : new Font(Font.DIALOG, Font.PLAIN, 12);
	}

	// ---- rendering ----

	/** Turns on antialiasing and quality rendering; returns the hints to restore. */
	public static Map applyQualityHints(Graphics2D g) {
		Map<RenderingHints.Key, Object> old = new HashMap<RenderingHints.Key, Object>();
		old.put(RenderingHints.KEY_ANTIALIASING, g.getRenderingHint(RenderingHints.KEY_ANTIALIASING));
		old.put(RenderingHints.KEY_RENDERING, g.getRenderingHint(RenderingHints.KEY_RENDERING));
		old.put(RenderingHints.KEY_TEXT_ANTIALIASING, g.getRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING));
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		return old;
	}

	public static void restoreHints(Graphics2D g, Map hints) {
		for (Object entry : hints.entrySet()) {
			Map.Entry e = (Map.Entry) entry;
			if (e.getValue() != null) {
				g.setRenderingHint((RenderingHints.Key) e.getKey(), e.getValue());
			}
		}
	}

	public static Map applyRenderingHints(Graphics g) {
		return applyQualityHints((Graphics2D) g);
	}

	public static void restoreRenderingHints(Graphics g, Map hints) {
		restoreHints((Graphics2D) g, hints);
	}

	public static FontMetrics getFontMetrics(JComponent component, Graphics g) {
		return component.getFontMetrics(g.getFont() != null ? g.getFont() : component.getFont());
	}

	/** Draws the text with the character at mnemonicIndex underlined (none when negative). */
	public static void drawMnemonicString(Graphics g, String text, int mnemonicIndex, int x, int y) {
		BasicGraphicsUtils.drawStringUnderlineCharAt(g, text, mnemonicIndex, x, y);
	}

	// ---- tool tips ----

	/** Sizes the tip to its preferred size. */
	public static <T extends JToolTip> T normalizeTip(T tip) {
		tip.setSize(tip.getPreferredSize());
		return tip;
	}

	public static Component applyFlag(Component component, boolean enabled) {
		component.setEnabled(enabled);
		return component;
	}

	public static boolean isFlagged(Component component) {
		return component.isEnabled();
	}

	/** Re-installs the look-and-feel defaults of the tip. */
	public static <T extends JToolTip> T resetDefaults(T tip) {
		tip.updateUI();
		return tip;
	}

	public static <T extends JToolTip> T applyOpaque(T tip, boolean opaque) {
		tip.setOpaque(opaque);
		return tip;
	}

	/** A tip is worth showing when it has text. */
	public static <T extends JToolTip> boolean isValidTip(T tip) {
		String text = tip.getTipText();
		return text != null && !text.trim().isEmpty();
	}

	/** Gives the tip the default font. */
	public static <T extends JToolTip> T applyStyle(T tip) {
		tip.setFont(getDefaultFont());
		return tip;
	}

	/** With true the look-and-feel tool tip border, with false none. */
	public static <T extends JToolTip> T applyBorder(T tip, boolean border) {
		tip.setBorder(border ? UIManager.getBorder("ToolTip.border") : null);
		return tip;
	}

	public static <T extends JToolTip> boolean isVisibleFlag(T tip) {
		return tip.isVisible();
	}

	/** Sets whether the tip is enabled and whether it is visible. */
	public static <T extends JToolTip> T applyFlags(T tip, boolean enabled, boolean visible) {
		tip.setEnabled(enabled);
		tip.setVisible(visible);
		return tip;
	}

	/** Sets the font size. */
	public static Component applySize(Component component, int size) {
		Font font = component.getFont() != null ? component.getFont() : getDefaultFont();
		component.setFont(font.deriveFont((float) size));
		return component;
	}

	/** Sets the text alignment (SwingConstants.LEFT, CENTER, RIGHT, LEADING, TRAILING). */
	public static <T extends JToolTip> T applyAlignment(T tip, int alignment) {
		tip.putClientProperty(ALIGNMENT_KEY, Integer.valueOf(alignment));
		tip.setAlignmentX(alignment == SwingConstants.CENTER ? 0.5f
				: alignment == SwingConstants.RIGHT || alignment == SwingConstants.TRAILING ? 1f : 0f);
		return tip;
	}

	public static <T extends JToolTip> int getAlignment(T tip) {
		Object value = tip.getClientProperty(ALIGNMENT_KEY);
		return value instanceof Integer ? ((Integer) value).intValue() : SwingConstants.LEADING;
	}

	/** Adds the same empty space on all sides inside the tip's border. */
	public static <T extends JToolTip> T applyPadding(T tip, int padding) {
		return applySpacing(tip, padding, padding);
	}

	/** Adds empty space on the horizontal sides and/or the vertical sides. */
	public static <T extends JToolTip> T applyMargins(T tip, int margin, boolean horizontal, boolean vertical) {
		return applySpacing(tip, horizontal ? margin : 0, vertical ? margin : 0);
	}

	/** Adds horizontal and vertical empty space inside the tip's look-and-feel border. */
	public static <T extends JToolTip> T applySpacing(T tip, int horizontal, int vertical) {
		Border outer = UIManager.getBorder("ToolTip.border");
		Border inner = BorderFactory.createEmptyBorder(vertical, horizontal, vertical, horizontal);
		tip.setBorder(outer != null ? BorderFactory.createCompoundBorder(outer, inner) : inner);
		return tip;
	}

	public static <T extends JToolTip> T applyText(T tip, String text) {
		tip.setTipText(text);
		return tip;
	}

	public static <T extends JToolTip> String getLabelText(T tip) {
		return tip.getTipText();
	}
}
