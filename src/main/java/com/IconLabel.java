package com;

import java.awt.Image;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Label that shows a single icon, loaded from an image, a URL or a resource, placed by a compass anchor.
 */
public class IconLabel extends JLabel {
	private static boolean active = true;
	private static boolean flagged;

	public IconLabel() {
		super();
	}

	public IconLabel(Icon icon) {
		super(icon);
	}

	public IconLabel(Image image) {
		this(image == null ? null : new ImageIcon(image));
	}

	public IconLabel(URL resource) {
		this(resource == null ? null : new ImageIcon(resource));
	}

	/** Loads a class path resource, or a file of that name when there is no such resource. */
	public IconLabel(String resource) {
		this(IconLabel.class, resource);
	}

	/** Loads a resource relative to the given class, or a file of that name when there is no such resource. */
	public IconLabel(Class c, String resource) {
		this(locate(c, resource));
	}

	private static URL locate(Class c, String resource) {
		URL url = c.getResource(resource);
		if (url == null) {
			url = Thread.currentThread().getContextClassLoader().getResource(resource);
		}
		if (url == null) {
			File file = new File(resource);
			if (file.isFile()) {
				try {
					url = file.toURI().toURL();
				} catch (MalformedURLException e) {
					url = null;
				}
			}
		}
		return url;
	}

	/** Shows the given icon (none when null) and updates the layout. */
	public void displayIcon(Icon icon) {
		setIcon(icon);
		revalidate();
		repaint();
	}

	/** Places the icon at a compass position (SwingConstants.NORTH … NORTH_WEST, or CENTER). */
	public void setAnchor(int anchor) {
		int horizontal = SwingConstants.CENTER;
		int vertical = SwingConstants.CENTER;
		switch (anchor) {
			case SwingConstants.NORTH:
				vertical = SwingConstants.TOP;
				break;
			case SwingConstants.NORTH_EAST:
				vertical = SwingConstants.TOP;
				horizontal = SwingConstants.RIGHT;
				break;
			case SwingConstants.EAST:
				horizontal = SwingConstants.RIGHT;
				break;
			case SwingConstants.SOUTH_EAST:
				vertical = SwingConstants.BOTTOM;
				horizontal = SwingConstants.RIGHT;
				break;
			case SwingConstants.SOUTH:
				vertical = SwingConstants.BOTTOM;
				break;
			case SwingConstants.SOUTH_WEST:
				vertical = SwingConstants.BOTTOM;
				horizontal = SwingConstants.LEFT;
				break;
			case SwingConstants.WEST:
				horizontal = SwingConstants.LEFT;
				break;
			case SwingConstants.NORTH_WEST:
				vertical = SwingConstants.TOP;
				horizontal = SwingConstants.LEFT;
				break;
			default:
				break;
		}
		setHorizontalAlignment(horizontal);
		setVerticalAlignment(vertical);
	}

	public static boolean isActive() {
		return active;
	}

	public static boolean isFlagged() {
		return flagged;
	}

	public static void setFlagged(boolean value) {
		flagged = value;
	}
}
