package com;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Path2D;
import java.awt.image.BufferedImage;
import java.text.MessageFormat;

import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Button that paints itself: optional rounded fill and outline, hover and pressed colours, link style,
 * tinted icons, padding and insets, texts from language keys and hot keys bound to it.
 */
@SuppressWarnings("serial")
public class ActionButton extends JButton {

	private static final int DEFAULT_RADIUS = 6;
	private static final int ANIMATION_STEPS = 5;

	// look
	private boolean flat;
	private boolean compact;
	private boolean borderShown = true;
	private boolean fillShown = true;
	private boolean hoverEffect = true;
	private boolean pressedEffect = true;
	private boolean shadowVisible;
	private boolean highlight;
	private boolean rounded = true;
	private boolean animated = true;
	private boolean underlined;
	private int radius = DEFAULT_RADIUS;
	private int borderWidth = 1;
	private int arrowSize;

	// behaviour
	private boolean selectable;
	private boolean toggleOnly;

	// space
	private Insets padding = new Insets(3, 8, 3, 8);
	private Insets outerInsets = new Insets(0, 0, 0, 0);

	// colours (null: taken from the look and feel)
	private Color backgroundColor;
	private Color hoverBackground;
	private Color pressedBackground;
	private Color disabledBackground;
	private Color hoverForeground;
	private Color iconColor;

	// texts
	private String toolTipKey;
	private Object[] toolTipArgs;
	private ComponentBinding keyBinding;

	// hover animation: 0 (normal) to ANIMATION_STEPS (fully hovered)
	private int hoverLevel;
	private Timer hoverTimer;

	public ActionButton() {
		this((String) null);
	}

	public ActionButton(String text) {
		super(text);
		init();
	}

	public ActionButton(Icon icon) {
		super(icon);
		init();
	}

	private void init() {
		setContentAreaFilled(false);
		setBorderPainted(false);
		setFocusPainted(false);
		setOpaque(false);
		setRolloverEnabled(true);
		setIconTextGap(4);
		getModel().addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				updateHover();
			}
		});
	}

	// ---- texts

	/** Shows the text of the language key, filled with the arguments. */
	public void setFormattedText(String key, Object[] args) {
		setText(format(key, args));
	}

	/** Same as setFormattedText: the label shown on the button. */
	public void setLabel(String key, Object[] args) {
		setFormattedText(key, args);
	}

	/** Shows the text of the language key, filled with the arguments, as tool tip (with the bound hot key). */
	public void setToolTipKey(String key, Object[] args) {
		this.toolTipKey = key;
		this.toolTipArgs = args;
		updateToolTip();
	}

	private static String format(String key, Object[] args) {
		String text = ResourceLookup.getString(key);
		if (text == null || args == null || args.length == 0) {
			return text;
		}
		return MessageFormat.format(text, args);
	}

	private void updateToolTip() {
		String text = toolTipKey != null ? format(toolTipKey, toolTipArgs) : null;
		if (keyBinding != null && keyBinding.getStyle() != null) {
			String keyText = keyBinding.getStyle().toString();
			text = text == null || text.isEmpty() ? keyText : text + " (" + keyText + ")";
		}
		setToolTipText(text);
	}

	// ---- hot keys

	/** Clicks the button when the hot key is pressed while the focus is inside the scope component. */
	public ComponentBinding registerKey(Component scope, Hotkey hotkey) {
		if (keyBinding != null) {
			EventBinder.unbind(keyBinding);
		}
		keyBinding = EventBinder.bind(scope, this, hotkey, null);
		updateToolTip();
		return keyBinding;
	}

	/** Same as registerKey. */
	public ComponentBinding attach(Component scope, Hotkey hotkey) {
		return registerKey(scope, hotkey);
	}

	// ---- look

	/** A flat button shows its fill and outline only while hovered, pressed or selected. */
	public void setFlat(boolean flat) {
		this.flat = flat;
		repaint();
	}

	/** A compact button takes no padding around its content. */
	public void setCompact(boolean compact) {
		this.compact = compact;
		revalidate();
		repaint();
	}

	public void setBorderShown(boolean borderShown) {
		this.borderShown = borderShown;
		repaint();
	}

	/** Same as setBorderShown. */
	public void setBordered(boolean bordered) {
		setBorderShown(bordered);
	}

	public void setFillShown(boolean fillShown) {
		this.fillShown = fillShown;
		repaint();
	}

	/** Same as setFillShown. */
	public void setFilled(boolean filled) {
		setFillShown(filled);
	}

	/** Whether the hover colours are used while the mouse is over the button. */
	public void setHoverEffect(boolean hoverEffect) {
		this.hoverEffect = hoverEffect;
		repaint();
	}

	/** Same as setHoverEffect. */
	public void setHoverEnabled(boolean hoverEnabled) {
		setHoverEffect(hoverEnabled);
	}

	/** Turns rollover tracking and the hover colours on or off. */
	public void setRollover(boolean rollover) {
		setRolloverEnabled(rollover);
		setHoverEffect(rollover);
	}

	/** Whether the pressed colour is used while the button is pressed. */
	public void setPressedEffect(boolean pressedEffect) {
		this.pressedEffect = pressedEffect;
		repaint();
	}

	/** Paints a soft shadow under the fill. */
	public void setShadowVisible(boolean shadowVisible) {
		this.shadowVisible = shadowVisible;
		repaint();
	}

	/** Paints a light line along the top edge of the fill. */
	public void setHighlight(boolean highlight) {
		this.highlight = highlight;
		repaint();
	}

	/** Flags in one call: outline shown, flat, fill shown, hover effect. */
	public void setFlags(boolean borderShown, boolean flat, boolean fillShown, boolean hoverEffect) {
		this.borderShown = borderShown;
		this.flat = flat;
		this.fillShown = fillShown;
		this.hoverEffect = hoverEffect;
		repaint();
	}

	/** Rounded corners use the radius; otherwise the corners are square. */
	public void setRounded(boolean rounded) {
		this.rounded = rounded;
		repaint();
	}

	public void setRadius(int radius) {
		this.radius = radius;
		repaint();
	}

	public void setBorderWidth(int borderWidth) {
		this.borderWidth = borderWidth;
		repaint();
	}

	/** Whether hover colours fade in and out instead of switching at once. */
	public void setAnimated(boolean animated) {
		this.animated = animated;
		if (!animated && hoverTimer != null) {
			hoverTimer.stop();
		}
	}

	/** Size of the arrow painted when the button has no icon; 0 paints none. */
	public void setArrowSize(int arrowSize) {
		this.arrowSize = arrowSize;
		revalidate();
		repaint();
	}

	/** Text painted underlined, as a link. */
	public void setUnderlined(boolean underlined) {
		this.underlined = underlined;
		repaint();
	}

	/** Colour the icon is painted in; null paints the icon as it is. */
	public void setIconColor(Color iconColor) {
		this.iconColor = iconColor;
		repaint();
	}

	public void setBackgroundColor(Color backgroundColor) {
		this.backgroundColor = backgroundColor;
		repaint();
	}

	public void setHoverBackground(Color hoverBackground) {
		this.hoverBackground = hoverBackground;
		repaint();
	}

	public void setPressedBackground(Color pressedBackground) {
		this.pressedBackground = pressedBackground;
		repaint();
	}

	public void setDisabledBackground(Color disabledBackground) {
		this.disabledBackground = disabledBackground;
		repaint();
	}

	/** Text colour while hovered. */
	public void setHoverForeground(Color hoverForeground) {
		this.hoverForeground = hoverForeground;
		repaint();
	}

	/** Same as setHoverForeground. */
	public void setHoverColor(Color hoverColor) {
		setHoverForeground(hoverColor);
	}

	// ---- behaviour

	/** A selectable button switches its selected state when clicked. */
	public void setSelectable(boolean selectable) {
		this.selectable = selectable;
	}

	/** A selected toggle-only button stays selected when clicked again. */
	public void setToggleOnly(boolean toggleOnly) {
		this.toggleOnly = toggleOnly;
	}

	@Override
	protected void fireActionPerformed(ActionEvent event) {
		if (selectable && !(toggleOnly && isSelected())) {
			setSelected(!isSelected());
		}
		super.fireActionPerformed(event);
	}

	// ---- space and alignment

	/** Space between the icon and the text. */
	public void setGap(int gap) {
		setIconTextGap(gap);
	}

	public void setPadding(int padding) {
		setPadding(padding, padding, padding, padding);
	}

	public void setPadding(int top, int left, int bottom, int right) {
		this.padding = new Insets(top, left, bottom, right);
		revalidate();
		repaint();
	}

	public void setHorizontalPadding(int value) {
		setPadding(padding.top, value, padding.bottom, value);
	}

	public void setVerticalPadding(int value) {
		setPadding(value, padding.left, value, padding.right);
	}

	/** Space kept free around the fill. */
	public void setInsets(int top, int left, int bottom, int right) {
		this.outerInsets = new Insets(top, left, bottom, right);
		revalidate();
		repaint();
	}

	public void setInset(int inset) {
		setInsets(inset, inset, inset, inset);
	}

	/** Horizontal alignment of the content (SwingConstants). */
	public void setAlignment(int alignment) {
		setHorizontalAlignment(alignment);
	}

	/** Where the icon is put next to the text: LEFT, RIGHT, TOP, BOTTOM or CENTER (behind the text). */
	public void setIconAlignment(int alignment) {
		switch (alignment) {
		case SwingConstants.RIGHT:
		case SwingConstants.TRAILING:
			setHorizontalTextPosition(SwingConstants.LEADING);
			setVerticalTextPosition(SwingConstants.CENTER);
			break;
		case SwingConstants.TOP:
			setHorizontalTextPosition(SwingConstants.CENTER);
			setVerticalTextPosition(SwingConstants.BOTTOM);
			break;
		case SwingConstants.BOTTOM:
			setHorizontalTextPosition(SwingConstants.CENTER);
			setVerticalTextPosition(SwingConstants.TOP);
			break;
		case SwingConstants.CENTER:
			setHorizontalTextPosition(SwingConstants.CENTER);
			setVerticalTextPosition(SwingConstants.CENTER);
			break;
		default:
			setHorizontalTextPosition(SwingConstants.TRAILING);
			setVerticalTextPosition(SwingConstants.CENTER);
			break;
		}
		if (alignment == SwingConstants.CENTER) {
			setHorizontalAlignment(SwingConstants.CENTER);
		}
	}

	// ---- hover animation

	private void updateHover() {
		ButtonModel model = getModel();
		final int target = model.isRollover() && isEnabled() ? ANIMATION_STEPS : 0;
		if (hoverLevel == target) {
			return;
		}
		if (!animated || !isShowing()) {
			hoverLevel = target;
			repaint();
			return;
		}
		if (hoverTimer == null) {
			hoverTimer = new Timer(25, new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					int goal = getModel().isRollover() && isEnabled() ? ANIMATION_STEPS : 0;
					hoverLevel += Integer.signum(goal - hoverLevel);
					if (hoverLevel == goal) {
						hoverTimer.stop();
					}
					repaint();
				}
			});
		}
		hoverTimer.start();
	}

	// ---- size and painting

	private Insets contentInsets() {
		Insets border = getInsets();
		Insets pad = compact ? new Insets(0, 0, 0, 0) : padding;
		return new Insets(border.top + outerInsets.top + pad.top, border.left + outerInsets.left + pad.left,
				border.bottom + outerInsets.bottom + pad.bottom, border.right + outerInsets.right + pad.right);
	}

	private Icon shownIcon() {
		Icon icon = isEnabled() ? getIcon() : getDisabledIcon();
		if (isEnabled() && getModel().isPressed() && getPressedIcon() != null) {
			icon = getPressedIcon();
		} else if (isEnabled() && getModel().isRollover() && getRolloverIcon() != null) {
			icon = getRolloverIcon();
		}
		if (icon == null && arrowSize > 0) {
			icon = new ArrowIcon(arrowSize);
		}
		return icon;
	}

	@Override
	public Dimension getPreferredSize() {
		if (isPreferredSizeSet()) {
			return super.getPreferredSize();
		}
		Insets insets = contentInsets();
		Rectangle view = new Rectangle(0, 0, Short.MAX_VALUE, Short.MAX_VALUE);
		Rectangle iconRect = new Rectangle();
		Rectangle textRect = new Rectangle();
		String text = getText();
		FontMetrics fm = getFontMetrics(getFont());
		SwingUtilities.layoutCompoundLabel(this, fm, text, shownIcon(), getVerticalAlignment(), getHorizontalAlignment(),
				getVerticalTextPosition(), getHorizontalTextPosition(), view, iconRect, textRect,
				text == null || text.isEmpty() ? 0 : getIconTextGap());
		Rectangle content = iconRect.union(textRect);
		if (text == null || text.isEmpty()) {
			content = iconRect;
		}
		Dimension size = new Dimension(content.width + insets.left + insets.right,
				Math.max(content.height, fm.getHeight()) + insets.top + insets.bottom);
		Dimension min = isMinimumSizeSet() ? getMinimumSize() : null;
		if (min != null) {
			size.width = Math.max(size.width, min.width);
			size.height = Math.max(size.height, min.height);
		}
		return size;
	}

	private Color fillColor() {
		ButtonModel model = getModel();
		Color normal = backgroundColor != null ? backgroundColor : UIManager.getColor("Button.background");
		if (normal == null) {
			normal = getBackground();
		}
		if (!isEnabled()) {
			return disabledBackground != null ? disabledBackground : normal;
		}
		if (pressedEffect && ((model.isArmed() && model.isPressed()) || model.isSelected())) {
			return pressedBackground != null ? pressedBackground : darker(normal, 0.15f);
		}
		if (hoverEffect && hoverLevel > 0) {
			Color hover = hoverBackground != null ? hoverBackground : darker(normal, 0.07f);
			return blend(normal, hover, hoverLevel / (float) ANIMATION_STEPS);
		}
		return normal;
	}

	private boolean active() {
		ButtonModel model = getModel();
		return isEnabled() && ((hoverEffect && hoverLevel > 0) || (pressedEffect && model.isPressed()) || model.isSelected());
	}

	@Override
	protected void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D) g.create();
		try {
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
			paintBackground(g2);
			paintContent(g2);
		} finally {
			g2.dispose();
		}
	}

	private void paintBackground(Graphics2D g2) {
		Insets border = getInsets();
		int x = border.left + outerInsets.left;
		int y = border.top + outerInsets.top;
		int w = getWidth() - x - border.right - outerInsets.right;
		int h = getHeight() - y - border.bottom - outerInsets.bottom;
		if (w <= 0 || h <= 0) {
			return;
		}
		boolean show = !flat || active();
		int arc = rounded ? radius * 2 : 0;
		if (show && shadowVisible) {
			g2.setColor(new Color(0, 0, 0, 40));
			g2.fillRoundRect(x, y + 1, w, h, arc, arc);
			h -= 1;
		}
		if (show && fillShown) {
			g2.setColor(fillColor());
			g2.fillRoundRect(x, y, w, h, arc, arc);
			if (highlight) {
				g2.setColor(new Color(255, 255, 255, 90));
				g2.drawLine(x + arc / 2, y + 1, x + w - 1 - arc / 2, y + 1);
			}
		}
		if (show && borderShown && borderWidth > 0) {
			Color line = UIManager.getColor("Component.borderColor");
			if (line == null) {
				line = Color.GRAY;
			}
			g2.setColor(isFocusOwner() && isFocusPainted() ? getForeground() : line);
			g2.setStroke(new BasicStroke(borderWidth));
			float half = borderWidth / 2f;
			g2.draw(new java.awt.geom.RoundRectangle2D.Float(x + half, y + half, w - borderWidth, h - borderWidth, arc, arc));
		}
	}

	private void paintContent(Graphics2D g2) {
		Insets insets = contentInsets();
		Rectangle view = new Rectangle(insets.left, insets.top, getWidth() - insets.left - insets.right,
				getHeight() - insets.top - insets.bottom);
		Rectangle iconRect = new Rectangle();
		Rectangle textRect = new Rectangle();
		g2.setFont(getFont());
		FontMetrics fm = g2.getFontMetrics();
		Icon icon = shownIcon();
		String text = SwingUtilities.layoutCompoundLabel(this, fm, getText(), icon, getVerticalAlignment(),
				getHorizontalAlignment(), getVerticalTextPosition(), getHorizontalTextPosition(), view, iconRect,
				textRect, getText() == null || getText().isEmpty() ? 0 : getIconTextGap());
		ButtonModel model = getModel();
		int shift = model.isArmed() && model.isPressed() && pressedEffect ? 1 : 0;
		if (icon != null) {
			paintIcon(g2, icon, iconRect.x + shift, iconRect.y + shift);
		}
		if (text != null && !text.isEmpty()) {
			Color color;
			if (!isEnabled()) {
				color = UIManager.getColor("Button.disabledText");
				if (color == null) {
					color = Color.GRAY;
				}
			} else if (model.isRollover() && hoverForeground != null && hoverEffect) {
				color = hoverForeground;
			} else {
				color = getForeground();
			}
			g2.setColor(color);
			int baseline = textRect.y + fm.getAscent() + shift;
			g2.drawString(text, textRect.x + shift, baseline);
			if (underlined) {
				g2.drawLine(textRect.x + shift, baseline + 1, textRect.x + shift + textRect.width - 1, baseline + 1);
			}
		}
	}

	private void paintIcon(Graphics2D g2, Icon icon, int x, int y) {
		if (iconColor == null || icon.getIconWidth() <= 0 || icon.getIconHeight() <= 0) {
			icon.paintIcon(this, g2, x, y);
			return;
		}
		// tint: keep the icon's shape (alpha), paint it in the icon colour
		BufferedImage image = new BufferedImage(icon.getIconWidth(), icon.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
		Graphics2D ig = image.createGraphics();
		icon.paintIcon(this, ig, 0, 0);
		ig.setComposite(AlphaComposite.SrcIn);
		ig.setColor(isEnabled() ? iconColor : blend(iconColor, getBackground(), 0.5f));
		ig.fillRect(0, 0, image.getWidth(), image.getHeight());
		ig.dispose();
		g2.drawImage(image, x, y, null);
	}

	private static Color darker(Color color, float amount) {
		return blend(color, Color.BLACK, amount);
	}

	private static Color blend(Color from, Color to, float ratio) {
		float r = Math.max(0f, Math.min(1f, ratio));
		return new Color(
				Math.round(from.getRed() + (to.getRed() - from.getRed()) * r),
				Math.round(from.getGreen() + (to.getGreen() - from.getGreen()) * r),
				Math.round(from.getBlue() + (to.getBlue() - from.getBlue()) * r),
				Math.round(from.getAlpha() + (to.getAlpha() - from.getAlpha()) * r));
	}

	/** Down arrow painted in the text colour, for buttons without an icon. */
	private final class ArrowIcon implements Icon {
		private final int size;

		ArrowIcon(int size) {
			this.size = size;
		}

		@Override
		public void paintIcon(Component c, Graphics g, int x, int y) {
			Graphics2D g2 = (Graphics2D) g.create();
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2.setColor(isEnabled() ? getForeground() : Color.GRAY);
			Path2D arrow = new Path2D.Float();
			float top = y + size / 4f;
			arrow.moveTo(x, top);
			arrow.lineTo(x + size, top);
			arrow.lineTo(x + size / 2f, top + size / 2f);
			arrow.closePath();
			g2.fill(arrow);
			g2.dispose();
		}

		@Override
		public int getIconWidth() {
			return size;
		}

		@Override
		public int getIconHeight() {
			return size;
		}
	}
}
