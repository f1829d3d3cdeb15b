package com;

import java.awt.Component;
import java.awt.ComponentOrientation;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.common.AppException;

/**
 * Localized texts of the user interface: the current language key, the message files it is read from, and the listeners told about a change.
 */
public final class ColumnTitles
{
	/** Resource paths of the message files; each is read for every language key. */
	public static final List<String> items = new ArrayList<String>();

	private static final List<String> keys = new ArrayList<String>(Arrays.asList(Locale.getDefault().getLanguage()));

	private static String currentKey = Locale.getDefault().getLanguage();

	private static final Map<String, String> texts = new LinkedHashMap<String, String>();

	private static final List<ResultListener> changeListeners = new CopyOnWriteArrayList<ResultListener>();

	private static final Map<String, ResultListener> namedListeners = new LinkedHashMap<String, ResultListener>();

	private static final List<Component> registered = new CopyOnWriteArrayList<Component>();

	private static final Map<LogSink, SinkLog> logs = new IdentityHashMap<LogSink, SinkLog>();

	private static AppException[] errors;

	private ColumnTitles()
	{
	}

	// ---- language keys

	public static synchronized String getCurrentKey()
	{
		return currentKey;
	}

	public static synchronized List<String> getKeys()
	{
		return new ArrayList<String>(keys);
	}

	/**
	 * Switches to another language key, reloads the texts and tells the listeners.
	 */
	public static void setCurrentKey(String key)
	{
		String old;
		synchronized (ColumnTitles.class)
		{
			if (key == null || key.equals(currentKey))
			{
				return;
			}
			old = currentKey;
			currentKey = key;
			if (!keys.contains(key))
			{
				keys.add(key);
			}
			reload();
		}
		applyOrientation();
		for (ResultListener listener : listeners())
		{
			listener.onMessage(old, key);
		}
	}

	public static ElementKind getDefaultKind()
	{
		return ElementKind.values()[0];
	}

	// ---- texts

	/**
	 * Returns the text for the key in the current language, or the key itself when no message file holds it.
	 */
	public static synchronized String getText(String key)
	{
		if (key == null)
		{
			return null;
		}
		String text = texts.get(key);
		return text != null ? text : key;
	}

	public static String get(String key)
	{
		return getText(key);
	}

	public static String lookup(String key)
	{
		return getText(key);
	}

	public static String getTitle(String key)
	{
		return getText(key);
	}

	// ---- message files

	public static synchronized void addItem(String path)
	{
		if (path != null && !items.contains(path))
		{
			items.add(path);
		}
	}

	public static synchronized void setItems(Collection<?> paths)
	{
		items.clear();
		for (Object path : paths)
		{
			addItem(String.valueOf(path));
		}
		reload();
	}

	public static synchronized void clearItems()
	{
		items.clear();
	}

	/**
	 * Reads the message files again and tells the listeners that the texts are complete.
	 */
	public static void refresh()
	{
		synchronized (ColumnTitles.class)
		{
			reload();
		}
		for (ResultListener listener : listeners())
		{
			listener.onComplete();
		}
	}

	public static AppException[] getErrors()
	{
		return errors;
	}

	private static void reload()
	{
		texts.clear();
		for (String path : items)
		{
			read(path);
			int dot = path.lastIndexOf('.');
			read(dot > path.lastIndexOf('/') ? path.substring(0, dot) + '_' + currentKey + path.substring(dot) : path + '_' + currentKey);
		}
	}

	private static void read(String path)
	{
		InputStream in = ColumnTitles.class.getResourceAsStream(path.startsWith("/") ? path : "/" + path);
		if (in == null)
		{
			return;
		}
		Properties properties = new Properties();
		try
		{
			try
			{
				properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
			}
			finally
			{
				in.close();
			}
		}
		catch (IOException e)
		{
			Logger.getLogger(ColumnTitles.class.getName()).log(Level.WARNING, path, e);
			return;
		}
		for (String name : properties.stringPropertyNames())
		{
			texts.put(name, properties.getProperty(name));
		}
	}

	// ---- listeners and components

	public static synchronized void addChangeListener(ResultListener listener)
	{
		changeListeners.add(listener);
	}

	/**
	 * Registers a listener under a name; a later one of the same name takes its place.
	 */
	public static synchronized void addListener(String name, ResultListener listener)
	{
		namedListeners.put(name, listener);
	}

	/**
	 * Registers a component whose orientation follows the current language.
	 */
	public static void register(Component component)
	{
		registered.add(component);
		component.applyComponentOrientation(orientation());
	}

	private static synchronized List<ResultListener> listeners()
	{
		List<ResultListener> all = new ArrayList<ResultListener>(changeListeners);
		all.addAll(namedListeners.values());
		return all;
	}

	private static ComponentOrientation orientation()
	{
		return ComponentOrientation.getOrientation(Locale.forLanguageTag(getCurrentKey().replace('_', '-')));
	}

	private static void applyOrientation()
	{
		ComponentOrientation orientation = orientation();
		for (Component component : registered)
		{
			component.applyComponentOrientation(orientation);
		}
	}

	// ---- log sinks

	/** Log state of one sink: its writers and the entries written so far. */
	private static final class SinkLog
	{
		final List<LogWriter> writers = new ArrayList<LogWriter>();
		final List<String> entries = new ArrayList<String>();
	}

	private static synchronized SinkLog log(LogSink sink)
	{
		SinkLog log = logs.get(sink);
		if (log == null)
		{
			log = new SinkLog();
			logs.put(sink, log);
		}
		return log;
	}

	private static void write(LogSink sink, String entry)
	{
		synchronized (ColumnTitles.class)
		{
			log(sink).entries.add(entry);
		}
		Logger.getLogger(sink.getClass().getName()).fine(entry);
	}

	public static void logMessage(LogSink sink, String message, Object... params)
	{
		write(sink, params == null || params.length == 0 ? message : MessageFormat.format(message, params));
	}

	public static void logArgs(LogSink sink, Object... args)
	{
		write(sink, Arrays.toString(args));
	}

	public static void logTagged(LogSink sink, String tag, Object... args)
	{
		write(sink, tag + ' ' + Arrays.toString(args));
	}

	public static synchronized void reset(LogSink sink)
	{
		log(sink).entries.clear();
	}

	/**
	 * A sink is ready once a writer serving its class is attached.
	 */
	public static synchronized boolean isReady(LogSink sink)
	{
		for (LogWriter writer : log(sink).writers)
		{
			if (writer.getType().isInstance(sink))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Attaches a writer; the writers stay ordered from the most specific class to the most general.
	 */
	public static synchronized void attach(LogSink sink, LogWriter writer)
	{
		List<LogWriter> writers = log(sink).writers;
		writers.add(writer);
		writers.sort(new ClassComparator());
	}

	public static synchronized void release(LogSink sink)
	{
		logs.remove(sink);
	}
}
