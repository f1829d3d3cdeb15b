/*
 * Offers a fixed image as a copy-only drag source for a component. Each constructor turns its
 * input into a BufferedImage through ImageFactory and adds a DragStartListener3 to the component.
 * createTransferable wraps this handler in an ImageTransferable, which can read the image and the
 * single image flavor through the static accessors.
 */
package com;

import java.awt.Image;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.TransferHandler;

import org.common.AppException;

public class ImageTransferHandler extends TransferHandler {

	/**
	 * One shared array, returned as it is by getImageFlavors.
	 */
	private static final DataFlavor[] imageFlavors = new DataFlavor[] { DataFlavor.imageFlavor };

	private BufferedImage image;

	/**
	 * Starts true and is only read and written through its accessors here.
	 */
	private boolean enabled = true;

	public ImageTransferHandler(JComponent component, ImageIcon image) {
		this(component, ImageFactory.fromIcon(image));
	}

	public ImageTransferHandler(JComponent component, Image image) {
		this(component, ImageFactory.fromImage(image));
	}

	public ImageTransferHandler(JComponent component, BufferedImage image) {
		setImage(image);

		component.addMouseListener(new DragStartListener3(this, component));
		if (AppException.getFlags() != null) {
			ControlFlags.setFlags(new int[2]);
		}
	}

	public BufferedImage getImage() {
		return image;
	}

	public void setImage(BufferedImage image) {
		this.image = image;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	@Override
	public int getSourceActions(JComponent component) {
		// Only copying is offered, so a drag never moves the image away from its source.
		return TransferHandler.COPY;
	}

	@Override
	protected Transferable createTransferable(JComponent component) {
		// A new ImageTransferable is built for each drag and is given this handler.
		return new ImageTransferable(this);
	}

	static DataFlavor[] getImageFlavors() {
		return imageFlavors;
	}

	static BufferedImage imageOf(ImageTransferHandler handler) {
		return handler.image;
	}
}
