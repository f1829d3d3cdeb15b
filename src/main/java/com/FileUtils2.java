package com;

import com.filter.Palette;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.UIManager;
import javax.swing.filechooser.FileSystemView;
import javax.swing.text.JTextComponent;

/**
 * File helpers of the file views: listing and sorting, names, types, sizes, dates and icons of files,
 * filters, reading texts, copying and downloading.
 */
public final class FileUtils2 {

	private static final int ABBREVIATE_LENGTH = 40;
	private static final int SMALL_ICON = 16;
	private static final int LARGE_ICON = 32;
	private static final String[] SIZE_UNITS = { "B", "KB", "MB", "GB", "TB" };

	static final Comparator<File> FOLDERS_FIRST = new Comparator<File>() {
		@Override
		public int compare(File a, File b) {
			boolean da = a.isDirectory();
			boolean db = b.isDirectory();
			if (da != db) {
				return da ? -1 : 1;
			}
			int rv = a.getName().compareToIgnoreCase(b.getName());
			return rv != 0 ? rv : a.compareTo(b);
		}
	};

	private FileUtils2() {
	}

	private static FileSystemView view() {
		return FileSystemView.getFileSystemView();
	}

	// ---- listing

	/** The roots of the file system (drives). */
	public static File[] listRoots() {
		File[] roots = view().getRoots();
		if (roots == null || roots.length == 0) {
			roots = File.listRoots();
		}
		return roots;
	}

	/** The files of the folder the filter accepts; empty when the folder cannot be read. */
	public static File[] listFiles(File directory, FileFilter filter) {
		File[] files = filter != null ? directory.listFiles(filter) : directory.listFiles();
		return files != null ? files : new File[0];
	}

	/** The files sorted: folders first, then by name ignoring case. */
	public static File[] sortFiles(File[] files) {
		if (files == null) {
			return new File[0];
		}
		File[] sorted = files.clone();
		Arrays.sort(sorted, FOLDERS_FIRST);
		return sorted;
	}

	/** True when both are the same file (or both null). */
	public static boolean isSameFile(File a, File b) {
		if (a == null || b == null) {
			return a == b;
		}
		return a.getAbsoluteFile().equals(b.getAbsoluteFile());
	}

	/** True when the file is accepted by one of the filters; no filters accept every file. */
	public static boolean accepts(File file, List<Palette> filters) {
		if (filters == null || filters.isEmpty()) {
			return true;
		}
		for (Palette filter : filters) {
			if (filter.accept(file)) {
				return true;
			}
		}
		return false;
	}

	// ---- names

	/** The part of the path after the last separator ('/' or '\'). */
	public static String getFileName(String path) {
		if (path == null) {
			return null;
		}
		int index = Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
		return path.substring(index + 1);
	}

	/** The name shown for an entry path: the whole path, or its last element (trailing separators dropped). */
	public static String toDisplayName(String path, boolean fullPath) {
		if (path == null) {
			return null;
		}
		String trimmed = path;
		while (trimmed.length() > 1 && (trimmed.endsWith("/") || trimmed.endsWith("\\"))) {
			trimmed = trimmed.substring(0, trimmed.length() - 1);
		}
		return fullPath ? trimmed : getFileName(trimmed);
	}

	/** The extension of the name, with or without its dot; empty when it has none. */
	public static String getExtension(String name, boolean withDot) {
		String fileName = getFileName(name);
		if (fileName == null) {
			return "";
		}
		int dot = fileName.lastIndexOf('.');
		if (dot <= 0 || dot == fileName.length() - 1) {
			return "";
		}
		return withDot ? fileName.substring(dot) : fileName.substring(dot + 1);
	}

	/** The name as the system shows it, or the file name when the system has none. */
	public static String getDisplayName(File file) {
		if (file == null) {
			return null;
		}
		String name = view().getSystemDisplayName(file);
		if (name == null || name.trim().isEmpty()) {
			name = file.getName().isEmpty() ? file.getPath() : file.getName();
		}
		return name;
	}

	/** Same as getDisplayName. */
	public static String displayNameOf(File file) {
		return getDisplayName(file);
	}

	/** The name as shown in a list; with hidden extensions the extension is left out. */
	public static String formatName(String name, boolean hideExtension) {
		if (name == null || !hideExtension) {
			return name;
		}
		String extension = getExtension(name, true);
		return extension.isEmpty() ? name : name.substring(0, name.length() - extension.length());
	}

	/** A long name shortened in the middle with an ellipsis, keeping the extension when asked. */
	public static String abbreviate(String name, boolean keepExtension) {
		if (name == null || name.length() <= ABBREVIATE_LENGTH) {
			return name;
		}
		String tail = keepExtension ? getExtension(name, true) : "";
		String base = name.substring(0, name.length() - tail.length());
		int keep = Math.max(1, ABBREVIATE_LENGTH - tail.length() - 1);
		int head = (keep + 1) / 2;
		return base.substring(0, head) + '\u2026' + base.substring(base.length() - (keep - head)) + tail;
	}

	/** Puts the file's name into the text field and selects it without the extension, for renaming. */
	public static void setFileName(JTextComponent field, File file) {
		String name = file != null ? file.getName() : "";
		field.setText(name);
		int end = name.length();
		if (file != null && !file.isDirectory()) {
			end -= getExtension(name, true).length();
		}
		field.select(0, end);
	}

	// ---- details

	/** True for a plain file, whose size and extension are shown (not for folders and drives). */
	public static boolean isVisible(File file) {
		return file != null && file.isFile();
	}

	/** True when the file can be renamed: it exists and its folder is writable. */
	public static boolean isEditable(File file) {
		if (file == null || !file.exists() || view().isFileSystemRoot(file)) {
			return false;
		}
		File parent = file.getParentFile();
		return parent != null && parent.canWrite();
	}

	/** The size of a file in bytes, kilobytes and so on; empty for folders. */
	public static String getSizeText(File file) {
		if (file == null || file.isDirectory()) {
			return "";
		}
		long bytes = file.length();
		if (bytes < 1024L) {
			return bytes + " B";
		}
		int unit = Math.min(SIZE_UNITS.length - 1, (int) (Math.log(bytes) / Math.log(1024.0)));
		return new DecimalFormat("#,##0.#").format(bytes / Math.pow(1024.0, unit)) + " " + SIZE_UNITS[unit];
	}

	/** The type description the system gives, or the upper-case extension. */
	public static String getType(File file) {
		if (file == null) {
			return "";
		}
		String type = view().getSystemTypeDescription(file);
		if (type == null || type.trim().isEmpty()) {
			type = getExtension(file.getName(), false).toUpperCase();
		}
		return type;
	}

	/** The date and time of the last change; empty when unknown. */
	public static String getModified(File file) {
		if (file == null || file.lastModified() <= 0L) {
			return "";
		}
		return DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(new Date(file.lastModified()));
	}

	/** Name, type and size, and the extra description (e.g. of a preview) of the file. */
	public static ResourceDescriptor describe(File file, String description) {
		String code = getType(file);
		String size = getSizeText(file);
		if (!size.isEmpty()) {
			code = code.isEmpty() ? size : code + ", " + size;
		}
		return new ResourceDescriptor(getDisplayName(file), code, description);
	}

	/** Same as describe. */
	public static ResourceDescriptor getFileInfo(File file, String description) {
		return describe(file, description);
	}

	// ---- icons

	/** The small icon the system shows for the file. */
	public static Icon getIcon(File file) {
		Icon icon = file != null ? view().getSystemIcon(file) : null;
		if (icon == null) {
			icon = UIManager.getIcon(file != null && file.isDirectory() ? "FileView.directoryIcon" : "FileView.fileIcon");
		}
		return icon;
	}

	/** Same as getIcon. */
	public static Icon getFileIcon(File file) {
		return getIcon(file);
	}

	/** Same as getIcon. */
	public static Icon iconFor(File file) {
		return getIcon(file);
	}

	/** The system icon of the file as image, small or large. */
	public static ImageIcon getThumbnail(File file, boolean large) {
		int size = large ? LARGE_ICON : SMALL_ICON;
		Icon icon = file != null ? view().getSystemIcon(file, size, size) : null;
		if (icon == null) {
			icon = getIcon(file);
		}
		return toImageIcon(icon, 1.0F);
	}

	/** The look-and-feel icon of a folder or of a file with the name, scaled; null when there is none. */
	public static ImageIcon getFileIcon(boolean directory, String name, float scale) {
		Icon icon = UIManager.getIcon(directory ? "FileView.directoryIcon" : "FileView.fileIcon");
		return toImageIcon(icon, scale);
	}

	private static ImageIcon toImageIcon(Icon icon, float scale) {
		if (icon == null || icon.getIconWidth() <= 0 || icon.getIconHeight() <= 0) {
			return null;
		}
		if (icon instanceof ImageIcon && scale == 1.0F) {
			return (ImageIcon) icon;
		}
		BufferedImage image = new BufferedImage(icon.getIconWidth(), icon.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		icon.paintIcon(null, g, 0, 0);
		g.dispose();
		if (scale == 1.0F) {
			return new ImageIcon(image);
		}
		int width = Math.max(1, Math.round(image.getWidth() * scale));
		int height = Math.max(1, Math.round(image.getHeight() * scale));
		return new ImageIcon(image.getScaledInstance(width, height, Image.SCALE_SMOOTH));
	}

	// ---- reading, copying, downloading

	/** The text at the URL (UTF-8). */
	public static String readText(URL url) throws IOException {
		InputStream in = url.openStream();
		try {
			return readText(in);
		} finally {
			in.close();
		}
	}

	/** The text of the file (UTF-8); null when it cannot be read. */
	public static String readText(File file) {
		try {
			return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		} catch (IOException e) {
			ErrorLog.log(FileUtils2.class, e);
			return null;
		}
	}

	/** The text of the resource next to the class (UTF-8); null when there is none. */
	public static String readText(Class<?> owner, String resource) {
		InputStream in = owner.getResourceAsStream(resource);
		if (in == null) {
			return null;
		}
		try {
			try {
				return readText(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			ErrorLog.log(FileUtils2.class, e);
			return null;
		}
	}

	private static String readText(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) >= 0) {
			out.write(buffer, 0, n);
		}
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	/** Copies the file, replacing the target; false when it failed. */
	public static boolean copyFile(File source, File target) {
		try {
			Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING,
					StandardCopyOption.COPY_ATTRIBUTES);
			return true;
		} catch (IOException e) {
			ErrorLog.log(FileUtils2.class, e);
			return false;
		}
	}

	/** Saves what the URL points to into the target file, telling the listener the progress. */
	public static File downloadTo(String url, File target, TransferListener listener) throws IOException {
		URLConnection connection = new URL(url).openConnection();
		long total = connection.getContentLengthLong();
		long done = 0L;
		InputStream in = connection.getInputStream();
		try {
			OutputStream out = Files.newOutputStream(target.toPath());
			try {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) >= 0) {
					if (listener != null && listener.isCancelled()) {
						break;
					}
					out.write(buffer, 0, n);
					done += n;
					if (listener != null) {
						listener.onBytesWritten(n);
						if (total > 0) {
							listener.onProgress((int) (done * 100 / total));
						}
					}
				}
			} finally {
				out.close();
			}
		} catch (IOException e) {
			if (listener != null) {
				listener.onError(e);
			}
			throw e;
		} finally {
			in.close();
		}
		if (listener != null) {
			listener.onFileSaved(target);
		}
		return target;
	}
}
