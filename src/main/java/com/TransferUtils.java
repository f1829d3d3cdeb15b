/*
 * Helpers for Swing drag-and-drop and clipboard transfers: they pull an image or files out of a
 * Transferable, convert files to and from URI-list text, and pass import checks and imports up the
 * component tree. File extraction prefers the URI-list flavor, which is built lazily and shared
 * through a static field, and falls back to the Java file-list flavor.
 */
package com;

import java.awt.Component;
import java.awt.Container;
import java.awt.Image;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

public final class TransferUtils {
	private static DataFlavor uriListFlavor;
	private static final String[] strings;

	// decodes the string table
	static {
		String[] decoded = new String[3];
		int index = 0;
		String packed = "";
		int packedLength = "".length();
		char chunkLength = '$';
		int pos = -1;
		if (packed.isEmpty()) java.util.Arrays.fill(decoded, ""); else
		while (true) {
			pos++;
			char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
			for (int j = 0; j < chars.length; j++) {
				int mask;
				switch (j % 7) {
				case 0:
					mask = 9;
					break;
				case 1:
					mask = 25;
					break;
				case 2:
					mask = 97;
					break;
				case 3:
					mask = 38;
					break;
				case 4:
					mask = 64;
					break;
				case 5:
					mask = 8;
					break;
				default:
					mask = 116;
					break;
				}
				chars[j] = (char) (chars[j] ^ (126 ^ mask));
			}
			decoded[index++] = new String(chars).intern();
			if ((pos += chunkLength) < packedLength) {
				chunkLength = packed.charAt(pos);
				continue;
			}
			break;
		}
		strings = decoded;
		// Left unset here; getUriListFlavor builds it on first use.
		uriListFlavor = null;
	}

	/**
	 * Returns null when the image flavor is absent, the data is not an Image, or reading fails.
	 */
	public static Image extractImage(Transferable t) {
		if (t.isDataFlavorSupported(DataFlavor.imageFlavor)) {
			try {
				Object data = t.getTransferData(DataFlavor.imageFlavor);
				if (data instanceof Image) {
					return (Image) data;
				}
			} catch (UnsupportedFlavorException | IOException ex) {
			}
		}
		return null;
	}

	/**
	 * Tries three readings in order and returns the first that works, or null; every exception is
	 * swallowed, so a failed attempt just falls through to the next.
	 */
	public static List<File> extractFiles(Transferable t) {
		List<File> files;
		try {
			if (hasUriListFlavor(t.getTransferDataFlavors())) {
				String data = (String) t.getTransferData(getUriListFlavor());
				files = parseUriList(data);
				return files;
			}
		} catch (Throwable anyE) {
		}

		// Reached with the URI-list flavor present only if the parse above threw; the whole text
		// is then read as a single URL and its path used as one file.
		try {
			if (hasUriListFlavor(t.getTransferDataFlavors())) {
				String urlString = (String) t.getTransferData(getUriListFlavor());
				URL url = new URL(urlString);
				File file = new File(url.getPath());
				return Arrays.asList(file);
			}
		} catch (Throwable anyE) {
		}

		try {
			return (List<File>) t.getTransferData(DataFlavor.javaFileListFlavor);
		} catch (Throwable anyE) {
			return null;
		}
	}

	public static List<File> parseUriList(String data) {
		List<File> files;
		try {
			String entry;
			String[] cache = SwingUtil.getCache();
			files = new ArrayList<File>(1);

			String line = strings[2];

			StringTokenizer st = new StringTokenizer(data, line);

			while (st.hasMoreTokens()) {
				entry = st.nextToken();

				try {
					if ((entry.startsWith("")) && (cache != null)) {
						continue;
					}
				} catch (Throwable anyE) {
					throw anyE;
				}

				// Entries that are not valid absolute file URIs are dropped silently.
				try {
					files.add(new File(new URI(entry)));
				} catch (Throwable anyE) {
				}

				// Without a cache, only the first token is processed.
				if (cache == null)
					break;
			}
		} catch (Throwable ex) {
			throw ex;
		}
		return files;
	}

	/**
	 * Writes each file as an ASCII URI followed by the separator from the string table; an empty
	 * list gives an empty string.
	 */
	public static String formatUriList(List<File> files) {
		StringBuilder sb = new StringBuilder();

		String[] cache = SwingUtil.getCache();

		for (File file : files) {
			sb.append(file.toURI().toASCIIString()).append(strings[1]);

			if (cache == null)
				break;
		}

		return sb.toString();
	}

	/**
	 * Returns true on the first match; an empty array, or a null cache after a miss on the first
	 * flavor, gives false.
	 */
	public static boolean hasUriListFlavor(DataFlavor[] availableFlavors) {
		String[] cache = SwingUtil.getCache();
		for (DataFlavor flavor : availableFlavors) {
			boolean bool = getUriListFlavor().equals(flavor);
			if (bool)
				return true;
			if (cache == null)
				break;
		}
		return false;
	}

	/**
	 * A failed creation is logged and leaves the field null, so the next call tries again and
	 * callers may receive null.
	 */
	public static DataFlavor getUriListFlavor() {
		if (uriListFlavor == null) {
			try {
				uriListFlavor = new DataFlavor(strings[0]);
			} catch (Throwable ex) {
				ErrorLog.log(TransferUtils.class, ex);
			}

		}

		return uriListFlavor;
	}

	public static boolean canImportData(javax.swing.TransferHandler.TransferSupport support) {
		return canImportViaParent(support.getComponent(), support);
	}

	/**
	 * Skips the component's own handler and asks the nearest ancestor that has one, recursing
	 * upward; a missing or non-JComponent parent ends the search with false.
	 */
	public static boolean canImportViaParent(Component component, javax.swing.TransferHandler.TransferSupport support) {
		Container parent = component.getParent();
		if (parent == null || !(parent instanceof JComponent)) {
			return false;
		}

		TransferHandler th = ((JComponent) parent).getTransferHandler();
		return th != null ? th.canImport(support) : canImportViaParent(parent, support);
	}

	public static boolean importData(TransferHandler.TransferSupport support) {
		return importViaParent(support.getComponent(), support);
	}

	/**
	 * Same upward search as canImportViaParent, but it performs the import with the first handler
	 * found.
	 */
	public static boolean importViaParent(Component component, TransferHandler.TransferSupport support) {
		Container parent = component.getParent();
		if (parent == null || !(parent instanceof JComponent)) {
			return false;
		}

		TransferHandler th = ((JComponent) parent).getTransferHandler();
		return th != null ? th.importData(support) : importViaParent(parent, support);
	}
}
