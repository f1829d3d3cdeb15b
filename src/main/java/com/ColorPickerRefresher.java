package com;

import java.awt.AWTException;
import java.awt.Color;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.PointerInfo;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.image.BufferedImage;

import javax.swing.SwingUtilities;

/**
 * Daemon loop of the color picker: while the button is held, captures the screen around the cursor
 * and the color under it, and repaints the preview.
 */
class ColorPickerRefresher implements Runnable {
	/** Half the side of the captured square, in screen pixels. */
	private static final int RADIUS = 10;

	final WindowDragger owner;

	ColorPickerRefresher(WindowDragger owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			Robot robot = new Robot();
			while (WindowDragger.isPressed(owner) && WindowDragger.getDragWindow(owner) != null) {
				PointerInfo info = MouseInfo.getPointerInfo();
				if (info != null) {
					Point p = info.getLocation();
					BufferedImage image = robot.createScreenCapture(
							new Rectangle(p.x - RADIUS, p.y - RADIUS, RADIUS * 2 + 1, RADIUS * 2 + 1));
					WindowDragger.setSnapshot(owner, image);
					WindowDragger.setHighlight(owner, new Color(image.getRGB(RADIUS, RADIUS)));
					SwingUtilities.invokeLater(new Runnable() {
						@Override
						public void run() {
							BasePanel preview = WindowDragger.getPreviewPanel(owner);
							if (preview != null) {
								preview.repaint();
							}
							TextLabel swatch = WindowDragger.getCloseButton(owner);
							if (swatch != null) {
								swatch.repaint();
							}
						}
					});
				}
				Thread.sleep(40L);
			}
		} catch (AWTException e) {
			WindowDragger.setPressed(owner, false);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		} finally {
			WindowDragger.setScheduled(owner, false);
		}
	}
}
