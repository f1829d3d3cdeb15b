package com;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.swing.GrayFilter;
import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Image helpers: conversions between icons and buffered images, scaled and disabled icons (cached by key), colour swatches.
 */
public final class ImageFactory
{
	private static final Map<String, ImageIcon> disabledCache = new HashMap<String, ImageIcon>();

	private ImageFactory()
	{
	}

	/** Creates an image of the given size and {@link BufferedImage} type. */
	public static BufferedImage createImage(int width, int height, int type)
	{
		return new BufferedImage(Math.max(1, width), Math.max(1, height), type);
	}

	/** Creates an empty image of the size of the given one, of the given type. */
	public static BufferedImage createCompatible(BufferedImage image, int type)
	{
		return createImage(image.getWidth(), image.getHeight(), type);
	}

	/** Returns the image as a buffered image, drawing it into a new ARGB image when needed. */
	public static BufferedImage toBufferedImage(Image image)
	{
		if (image == null)
		{
			return null;
		}
		if (image instanceof BufferedImage)
		{
			return (BufferedImage) image;
		}
		ImageIcon loaded = new ImageIcon(image);
		BufferedImage result = createImage(loaded.getIconWidth(), loaded.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = result.createGraphics();
		g.drawImage(loaded.getImage(), 0, 0, null);
		g.dispose();
		return result;
	}

	/** Returns a copy of the image as a new ARGB buffered image. */
	public static BufferedImage fromImage(Image image)
	{
		if (image == null)
		{
			return null;
		}
		ImageIcon loaded = new ImageIcon(image);
		BufferedImage result = createImage(loaded.getIconWidth(), loaded.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = result.createGraphics();
		g.drawImage(loaded.getImage(), 0, 0, null);
		g.dispose();
		return result;
	}

	/** Paints the icon into a new ARGB buffered image. */
	public static BufferedImage fromIcon(Icon icon)
	{
		if (icon == null)
		{
			return null;
		}
		BufferedImage result = createImage(icon.getIconWidth(), icon.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = result.createGraphics();
		icon.paintIcon(null, g, 0, 0);
		g.dispose();
		return result;
	}

	/** Returns the icon as an image icon. */
	public static ImageIcon toImageIcon(Icon icon)
	{
		if (icon instanceof ImageIcon)
		{
			return (ImageIcon) icon;
		}
		return new ImageIcon(fromIcon(icon));
	}

	/** Reads an image from the resource; {@code null} when it cannot be read. */
	public static BufferedImage load(URL url)
	{
		if (url == null)
		{
			return null;
		}
		try
		{
			return ImageIO.read(url);
		}
		catch (IOException e)
		{
			return null;
		}
	}

	/** Scales the image to the given size with bilinear interpolation. */
	public static BufferedImage scale(BufferedImage image, int width, int height)
	{
		BufferedImage result = createImage(width, height, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = result.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		g.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
		g.drawImage(image, 0, 0, result.getWidth(), result.getHeight(), null);
		g.dispose();
		return result;
	}

	/** Returns a half-size version of the icon. */
	public static ImageIcon deriveIcon(ImageIcon icon)
	{
		BufferedImage source = fromIcon(icon);
		return new ImageIcon(scale(source, (source.getWidth() + 1) / 2, (source.getHeight() + 1) / 2));
	}

	/** Returns a grayed, lighter version of the icon as used for disabled components. */
	public static ImageIcon createDisabled(ImageIcon icon)
	{
		if (icon == null)
		{
			return null;
		}
		return new ImageIcon(GrayFilter.createDisabledImage(icon.getImage()));
	}

	/** Creates the disabled version of the icon and keeps it in the cache under the key. */
	public static ImageIcon createDisabledIcon(String key, ImageIcon icon)
	{
		ImageIcon disabled = createDisabled(icon);
		synchronized (disabledCache)
		{
			disabledCache.put(key, disabled);
		}
		return disabled;
	}

	/** Returns the cached disabled icon for the key, creating it from the icon on first use. */
	public static ImageIcon getDisabledIcon(String key, ImageIcon icon)
	{
		if (icon == null)
		{
			return null;
		}
		synchronized (disabledCache)
		{
			ImageIcon disabled = disabledCache.get(key);
			if (disabled == null)
			{
				disabled = createDisabled(icon);
				disabledCache.put(key, disabled);
			}
			return disabled;
		}
	}

	/** Drops the cached disabled icon of the key, so it is made again from the current icon. */
	public static void removeCached(String key)
	{
		synchronized (disabledCache)
		{
			disabledCache.remove(key);
		}
	}

	/** Paints the icons over each other, the first at the bottom; the size is the largest of them. */
	public static ImageIcon combine(ImageIcon[] icons)
	{
		int width = 1;
		int height = 1;
		for (ImageIcon icon : icons)
		{
			if (icon != null)
			{
				width = Math.max(width, icon.getIconWidth());
				height = Math.max(height, icon.getIconHeight());
			}
		}
		BufferedImage result = createImage(width, height, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = result.createGraphics();
		g.setComposite(AlphaComposite.SrcOver);
		for (ImageIcon icon : icons)
		{
			if (icon != null)
			{
				icon.paintIcon(null, g, 0, 0);
			}
		}
		g.dispose();
		return new ImageIcon(result);
	}

	/** Tells whether the file name has an extension of an image format this runtime can read. */
	public static boolean isSupportedImage(String fileName)
	{
		String suffix = suffixOf(fileName);
		if (suffix == null)
		{
			return false;
		}
		for (String readable : ImageIO.getReaderFileSuffixes())
		{
			if (readable.equalsIgnoreCase(suffix))
			{
				return true;
			}
		}
		return false;
	}

	/** Tells whether the file name has the extension of a common image format. */
	public static boolean isImageFile(String fileName)
	{
		String suffix = suffixOf(fileName);
		if (suffix == null)
		{
			return false;
		}
		switch (suffix)
		{
			case "png":
			case "jpg":
			case "jpeg":
			case "gif":
			case "bmp":
			case "wbmp":
				return true;
			default:
				return isSupportedImage(fileName);
		}
	}

	/** A 16x16 colour swatch with a dark frame, for buttons. */
	public static ImageIcon colorIcon(Color color)
	{
		return swatch(color, 16);
	}

	/** A 12x12 colour swatch with a dark frame, for labels. */
	public static ImageIcon createColorIcon(Color color)
	{
		return swatch(color, 12);
	}

	private static ImageIcon swatch(Color color, int size)
	{
		BufferedImage result = createImage(size, size, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = result.createGraphics();
		g.setColor(color != null ? color : Color.WHITE);
		g.fillRect(0, 0, size, size);
		g.setColor(Color.DARK_GRAY);
		g.drawRect(0, 0, size - 1, size - 1);
		g.dispose();
		return new ImageIcon(result);
	}

	private static String suffixOf(String fileName)
	{
		if (fileName == null)
		{
			return null;
		}
		int dot = fileName.lastIndexOf('.');
		if (dot < 0 || dot == fileName.length() - 1)
		{
			return null;
		}
		return fileName.substring(dot + 1).toLowerCase(Locale.ROOT);
	}
}
