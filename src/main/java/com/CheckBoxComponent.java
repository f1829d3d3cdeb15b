package com;

import java.awt.Component;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JTextField;

/**
 * A text field that can show an icon label on its leading side and a component on its trailing side.
 */
public class CheckBoxComponent extends JTextField {

	private Component leading;

	private Component trailing;

	private int spacing = 4;

	private Insets textMargin = new Insets(0, 0, 0, 0);

	public CheckBoxComponent() {
		super();
	}

	/**
	 * @param columns the number of columns
	 */
	public CheckBoxComponent(int columns) {
		super(columns);
	}

	/**
	 * @param bordered <code>false</code> for a field without border, as used in cell editors
	 */
	public CheckBoxComponent(boolean bordered) {
		super();
		if (!bordered) {
			setBorder(BorderFactory.createEmptyBorder());
		}
	}

	/**
	 * @param tooltip the tool tip text
	 */
	public void setTooltip(String tooltip) {
		setToolTipText(tooltip);
	}

	/**
	 * Shows an icon label on the leading side, replacing the previous one.
	 *
	 * @param label the label, or <code>null</code> for none
	 */
	public void setIconLabel(IconLabel label) {
		leading = replace(leading, label);
	}

	/**
	 * Shows a component on the trailing side, replacing the previous one.
	 *
	 * @param component the component, or <code>null</code> for none
	 */
	public void setTrailingComponent(Component component) {
		trailing = replace(trailing, component);
	}

	/**
	 * @param spacing the gap between the side components and the text
	 */
	public void setSpacing(int spacing) {
		this.spacing = spacing;
		updateMargin();
	}

	/**
	 * Sets the text margin, not counting the side components.
	 */
	public void setMargin(int top, int left, int bottom, int right) {
		textMargin = new Insets(top, left, bottom, right);
		updateMargin();
	}

	private Component replace(Component old, Component component) {
		if (old != null) {
			remove(old);
		}
		if (component != null) {
			add(component);
		}
		updateMargin();
		return component;
	}

	private void updateMargin() {
		int lead = leading != null ? leading.getPreferredSize().width + spacing : 0;
		int trail = trailing != null ? trailing.getPreferredSize().width + spacing : 0;
		boolean ltr = getComponentOrientation().isLeftToRight();
		setMargin(new Insets(textMargin.top, textMargin.left + (ltr ? lead : trail),
				textMargin.bottom, textMargin.right + (ltr ? trail : lead)));
		revalidate();
		repaint();
	}

	@Override
	public void doLayout() {
		super.doLayout();
		Insets border = getBorder() != null ? getBorder().getBorderInsets(this) : new Insets(0, 0, 0, 0);
		int height = getHeight() - border.top - border.bottom;
		boolean ltr = getComponentOrientation().isLeftToRight();
		if (leading != null) {
			int width = leading.getPreferredSize().width;
			int x = ltr ? border.left + textMargin.left : getWidth() - border.right - textMargin.right - width;
			leading.setBounds(x, border.top, width, height);
		}
		if (trailing != null) {
			int width = trailing.getPreferredSize().width;
			int x = ltr ? getWidth() - border.right - textMargin.right - width : border.left + textMargin.left;
			trailing.setBounds(x, border.top, width, height);
		}
	}
}
