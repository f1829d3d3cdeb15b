/*
 * A JLabel whose insets grow by a margin, a padding and an orientation-dependent indent, so plain
 * label painting and layout respect them. When wrapping is on and the label shows text with no
 * icon, it breaks lines itself. The same wrapLines result drives both getPreferredSize and
 * paintComponent, so measured and painted lines agree. Click listeners are served by one mouse
 * adapter, which is added the first time a listener is registered.
 */
package com;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

/**
 * Label with margins, padding, indent, optional word wrapping, a highlight state and click listeners.
 */
public class TextLabel extends JLabel {
	/**
	 * Margin and padding are only ever replaced by new non-null Insets, and getInsets reads them
	 * without a null check.
	 */
	private Insets margin = new Insets(0, 0, 0, 0);
	private Insets padding = new Insets(0, 0, 0, 0);
	private int indent;
	private boolean flat;
	private boolean wrapping;
	private boolean highlighted;
	private String styleName;
	private final List<ActionListener> clickListeners = new ArrayList<ActionListener>(1);
	private MouseAdapter clickTrigger;

	public TextLabel() {
		super();
	}

	public TextLabel(int horizontalAlignment) {
		super("", horizontalAlignment);
	}

	public TextLabel(String text) {
		super(text);
	}

	/**
	 * The arguments are filled into the text pattern before it reaches the JLabel constructor.
	 */
	public TextLabel(String text, int horizontalAlignment, Object[] args) {
		super(format(text, args), horizontalAlignment);
	}

	public TextLabel(Icon icon) {
		super(icon);
	}

	public TextLabel(Icon icon, int horizontalAlignment) {
		super(icon, horizontalAlignment);
	}

	public TextLabel(String text, Icon icon) {
		super(text, icon, LEADING);
	}

	public TextLabel(String text, Icon icon, int horizontalAlignment, Object[] args) {
		super(format(text, args), icon, horizontalAlignment);
	}

	/** Fills the text pattern with the given arguments; a text without arguments is kept as it is. */
	private static String format(String text, Object[] args) {
		// MessageFormat runs only when arguments are given. A text with braces or apostrophes and
		// no arguments is kept literally.
		if (text == null || args == null || args.length == 0) {
			return text;
		}
		return MessageFormat.format(text, args);
	}

	/** Applies the default label look: theme font and colour, transparent background. */
	public void initStyle() {
		setFont(UIManager.getFont("Label.font"));
		setForeground(UIManager.getColor("Label.foreground"));
		setOpaque(false);
	}

	public void setStyleName(String styleName) {
		String old = this.styleName;
		this.styleName = styleName;
		// No event is fired when the old and new names are equal, including when both are null.
		firePropertyChange("styleName", old, styleName);
	}

	/** Selects the named style and re-applies the default look. */
	public void applyStyle(String styleName) {
		setStyleName(styleName);
		initStyle();
	}

	/** A flat label paints no background. */
	public void setFlat(boolean flat) {
		this.flat = flat;
		if (flat) {
			// Turning flat off leaves the opacity as it is.
			setOpaque(false);
		}
		repaint();
	}

	public void setMargins(int top, int left, int bottom, int right) {
		margin = new Insets(top, left, bottom, right);
		revalidate();
		repaint();
	}

	public void setPadding(int value) {
		setPadding(value, value, value, value);
	}

	public void setPadding(int top, int left, int bottom, int right) {
		padding = new Insets(top, left, bottom, right);
		revalidate();
		repaint();
	}

	/** Extra space before the content on the leading side. */
	public void setIndent(int indent) {
		this.indent = indent;
		revalidate();
		repaint();
	}

	public void setWrapping(boolean wrapping) {
		this.wrapping = wrapping;
		revalidate();
		repaint();
	}

	public boolean isHighlighted() {
		return highlighted;
	}

	public void setHighlighted(boolean highlighted) {
		this.highlighted = highlighted;
		repaint();
	}

	/** The look-and-feel delegate currently installed. */
	public ComponentUI getCheckUI() {
		return ui;
	}

	/** Adds a listener told when the label is clicked with the left button. */
	public void addClickListener(ActionListener listener) {
		clickListeners.add(listener);
		// One shared adapter serves every listener, so adding more listeners never adds more mouse
		// handlers.
		if (clickTrigger == null) {
			clickTrigger = new MouseAdapter() {
				@Override
				public void mouseReleased(MouseEvent e) {
					// A release outside the label, or on a disabled label, does not count as a
					// click.
					if (isEnabled() && SwingUtilities.isLeftMouseButton(e) && contains(e.getPoint())) {
						fireClicked(e);
					}
				}
			};
			addMouseListener(clickTrigger);
		}
	}

	private void fireClicked(MouseEvent e) {
		ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, getText(), e.getWhen(), e.getModifiersEx());
		// The listeners are iterated over a copy, so a listener may add listeners while the event
		// is being sent.
		for (ActionListener listener : new ArrayList<ActionListener>(clickListeners)) {
			listener.actionPerformed(event);
		}
	}

	@Override
	public Insets getInsets() {
		return getInsets(new Insets(0, 0, 0, 0));
	}

	@Override
	public Insets getInsets(Insets insets) {
		// The base insets include the border, and margin, padding and indent are added on top of
		// them.
		Insets base = super.getInsets(insets);
		boolean ltr = getComponentOrientation().isLeftToRight();
		base.top += margin.top + padding.top;
		// The indent goes on the left in left-to-right orientation and on the right otherwise.
		// Example: left margin 2, padding 3 and indent 10 in left-to-right orientation give a left
		// inset of the border width plus 15.
		base.left += margin.left + padding.left + (ltr ? indent : 0);
		base.bottom += margin.bottom + padding.bottom;
		base.right += margin.right + padding.right + (ltr ? 0 : indent);
		return base;
	}

	@Override
	public Dimension getPreferredSize() {
		// Wrapping is measured only for text without an icon and without a fixed preferred size.
		// All other cases use the normal label size.
		if (!wrapping || isPreferredSizeSet() || getText() == null || getIcon() != null) {
			return super.getPreferredSize();
		}
		Insets insets = getInsets();
		// The wrap width comes from the current width. Before the first layout the width is 0, so
		// the size falls back to the single-line label size.
		int width = getWidth() > 0 ? getWidth() - insets.left - insets.right : 0;
		if (width <= 0) {
			return super.getPreferredSize();
		}
		FontMetrics fm = getFontMetrics(getFont());
		List<String> lines = wrapLines(fm, width);
		int textWidth = 0;
		for (String line : lines) {
			textWidth = Math.max(textWidth, fm.stringWidth(line));
		}
		return new Dimension(textWidth + insets.left + insets.right,
				lines.size() * fm.getHeight() + insets.top + insets.bottom);
	}

	/** Breaks the text into lines at spaces so that each fits the width where possible. */
	private List<String> wrapLines(FontMetrics fm, int width) {
		List<String> lines = new ArrayList<String>();
		// The limit -1 keeps trailing empty lines. For example, "a\n" yields two lines, the second
		// one empty.
		for (String paragraph : getText().split("\n", -1)) {
			StringBuilder line = new StringBuilder();
			for (String word : paragraph.split(" ")) {
				// A single word wider than the width still gets its own line and overflows it.
				// Example: with width 50, "ab cd" where "ab cd" measures 60 becomes the lines "ab"
				// and "cd".
				if (line.length() > 0 && fm.stringWidth(line + " " + word) > width) {
					lines.add(line.toString());
					line.setLength(0);
				}
				if (line.length() > 0) {
					line.append(' ');
				}
				line.append(word);
			}
			lines.add(line.toString());
		}
		return lines;
	}

	@Override
	protected void paintComponent(Graphics g) {
		// The highlight fill is painted before the text so it lies underneath it.
		if (highlighted && !flat) {
			g.setColor(UIManager.getColor("List.selectionBackground"));
			g.fillRect(0, 0, getWidth(), getHeight());
		}
		if (!wrapping || getText() == null || getIcon() != null) {
			super.paintComponent(g);
			return;
		}
		// The wrapped path skips the label painting, so an opaque label has to fill its own
		// background here.
		if (isOpaque()) {
			g.setColor(getBackground());
			g.fillRect(0, 0, getWidth(), getHeight());
		}
		Insets insets = getInsets();
		int width = getWidth() - insets.left - insets.right;
		// Drawing is done on a copy, so the antialiasing hint and font do not carry over to later
		// painting with g.
		Graphics2D g2 = (Graphics2D) g.create();
		try {
			g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
			g2.setFont(getFont());
			g2.setColor(isEnabled() ? getForeground() : UIManager.getColor("Label.disabledForeground"));
			FontMetrics fm = g2.getFontMetrics();
			// The first baseline sits one ascent below the top inset, and each following line
			// moves down one font height.
			int y = insets.top + fm.getAscent();
			boolean ltr = getComponentOrientation().isLeftToRight();
			for (String line : wrapLines(fm, width)) {
				int lineWidth = fm.stringWidth(line);
				int x = insets.left;
				int align = getHorizontalAlignment();
				if (align == CENTER) {
					// Centred lines share the spare width equally. Example: width 100 and a line
					// of 60 start at insets.left + 20.
					x += (width - lineWidth) / 2;
				} else if (align == RIGHT || align == TRAILING && ltr || align == LEADING && !ltr) {
					x += width - lineWidth;
				}
				g2.drawString(line, x, y);
				y += fm.getHeight();
			}
		} finally {
			g2.dispose();
		}
	}
}
