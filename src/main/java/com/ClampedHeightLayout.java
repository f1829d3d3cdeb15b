package com;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;

import javax.swing.JComponent;

/**
 * A layout that clamps the height of its children for an expand/collapse animation.
 * */
public class ClampedHeightLayout extends DefaultLayout {

	private static final String[] KEYS;

	static {
		String[] tempKeySet = new String[2];
		decode("", '\u001b', 12, tempKeySet, 0);
		KEYS = tempKeySet;
	}

	/**Tracks the current height of the component.*/
	protected int currentHeight;

	/**Timer that handles the expand and collapse animation.*/
	protected DelayTimer animation;

	/**Keeps track of the max observed height during the expand/collapse life cycle.*/
	protected int maxHeight;

	/**The step size in pixels for each instance of the animation.*/
	protected int stepSize;

	/**The parent component.*/
	protected JComponent component;

	/**Constructs a new ClampedHeightLayout.*/
	public ClampedHeightLayout(JComponent component) {
		this.currentHeight = 0;
		this.animation = null;
		this.maxHeight = 0;
		this.stepSize = 5;
		this.component = component;
	}

	/**Starts the expand animation.*/
	public void expand() {
		if (this.animation != null && this.animation.isRunning()) {
			this.animation.stop();
		}
		this.currentHeight = 0;
		this.animation = new DelayTimer(KEYS[1],
				UiTheme2.delayMs, new ServiceHolder(this));
		this.animation.start();
	}

	/**The step size in pixels for each instance of the animation.*/
	public int getStepSize() {
		return this.stepSize;
	}

	/**The step size in pixels for each instance of the animation.*/
	public void setStepSize(int stepSize) {
		this.stepSize = stepSize;
	}

	/**Starts the collapse animation.*/
	public void collapse() {
		if (this.animation != null && this.animation.isRunning()) {
			this.animation.stop();
		}
		this.currentHeight = this.maxHeight;
		this.animation = new DelayTimer(KEYS[0], UiTheme2.delayMs,
				new SettingsAction(this));
		this.animation.start();
	}

	/**{@inheritDoc}*/
	@Override
	public Dimension preferredLayoutSize(Container container) {
		String oKey = DefaultLayout.getDefaultName();
		Dimension d = new Dimension(0, 0);
		for (Component c : container.getComponents()) {
			Dimension v = c.getPreferredSize();

			d = WindowUtil.maxSize(d, v);
			if (oKey != null) {
				return d;
			}
			if (oKey != null) {
				break;
			}
		}
		d.height = (this.currentHeight < d.height) ? this.currentHeight
				: d.height;
		return d;
	}

	/**{@inheritDoc}*/
	@Override
	public void layoutContainer(Container container) {
		Component[] values = container.getComponents();
		String oKey = DefaultLayout.getDefaultName();
		for (Component c : values) {
			Dimension prefSize = c.getPreferredSize();

			int yForLabel = (this.currentHeight < prefSize.height) ? (this.currentHeight - prefSize.height)
					: 0;
			c.setBounds(0, yForLabel, container.getWidth(), prefSize.height);
			this.maxHeight = Math.max(this.maxHeight, prefSize.height);
			if (oKey != null) {
				break;
			}
		}
	}

	/**Decodes the length-prefixed segments of an encoded blob into keys, starting at index start; returns the next free index.*/
	private static int decode(String blob, int length, int seed, String[] keys, int start) {
		int count = start;
		int pos = 0;
		while (true) {
			char[] chars = blob.substring(pos, pos + length).toCharArray();
			for (int i = 0; i < chars.length; i++) {
				int mask;
				switch (i % 7) {
					case 0:
						mask = 73;
						break;
					case 1:
						mask = 61;
						break;
					case 2:
						mask = 77;
						break;
					case 3:
						mask = 31;
						break;
					case 4:
						mask = 51;
						break;
					case 5:
						mask = 60;
						break;
					default:
						mask = 24;
						break;
				}
				chars[i] = (char) (chars[i] ^ (seed ^ mask));
			}
			keys[count++] = new String(chars).intern();
			pos += length;
			if (pos >= blob.length()) {
				return count;
			}
			length = blob.charAt(pos);
			pos++;
		}
	}

}
