package com;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.Vector;

/**
 * The settings of an {@link IniFile} that apply to one name: the key/value lines of every
 * section whose name patterns match it, in file order (the first value found wins).
 */
class ConfigTable implements ConfigSection {

	/** key names of the host, user and port settings (blanked like the other string tables) */
	private static final String[] keys = { "", "", "" };

	private final List<Vector<String[]>> matched = new ArrayList<Vector<String[]>>();

	ConfigTable(final IniFile file, final String name) {
		final Hashtable sections = IniFile.sectionsOf(file);
		final Vector sectionNames = IniFile.sectionNamesOf(file);
		for (int i = 0; i < sectionNames.size(); i++) {
			final String patterns = (String) sectionNames.elementAt(i);
			if (matches(patterns, name)) {
				@SuppressWarnings("unchecked")
				final Vector<String[]> pairs = (Vector<String[]>) sections.get(patterns);
				if (pairs != null && !matched.contains(pairs)) {
					matched.add(pairs);
				}
			}
		}
	}

	@Override
	public String getName() {
		return lookup(keys[0]);
	}

	@Override
	public String getLabel() {
		return lookup(keys[1]);
	}

	@Override
	public int getIndex() {
		final String value = lookup(keys[2]);
		if (value == null) {
			return -1;
		}
		try {
			return Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	@Override
	public String lookup(final String key) {
		final String[] values = lookupAll(key);
		if (values == null) {
			return null;
		}
		final String canonical = canonical(key);
		final Set keywords = IniFile.getKeywords();
		if (!keywords.contains(canonical)) {
			return values[0];
		}
		// list-valued keys: "+a,b" appends to, "-a" removes from and "^a" puts in front of
		// the value set further down (in a more general section)
		String value = null;
		for (int i = values.length - 1; i >= 0; i--) {
			value = combine(value, values[i]);
		}
		return value;
	}

	@Override
	public String[] lookupAll(final String key) {
		final String canonical = canonical(key);
		final List<String> values = new ArrayList<String>();
		for (final Vector<String[]> pairs : matched) {
			for (int j = 0; j < pairs.size(); j++) {
				final String[] pair = pairs.elementAt(j);
				if (pair[0].toUpperCase(Locale.ROOT).equals(canonical)) {
					values.add(pair[1]);
				}
			}
		}
		return values.isEmpty() ? null : values.toArray(new String[0]);
	}

	/** Resolves an alias and upper-cases the key. */
	private static String canonical(final String key) {
		final Hashtable<String, String> aliases = IniFile.getAliases();
		final String target = aliases.get(key);
		return (target != null ? target : key).toUpperCase(Locale.ROOT);
	}

	private static String combine(final String base, final String value) {
		if (value.startsWith("+")) {
			final String added = value.substring(1).trim();
			return base == null || base.isEmpty() ? added : base + "," + added;
		}
		if (value.startsWith("^")) {
			final String added = value.substring(1).trim();
			return base == null || base.isEmpty() ? added : added + "," + base;
		}
		if (value.startsWith("-")) {
			if (base == null) {
				return null;
			}
			final List<String> items = new ArrayList<String>();
			for (final String item : base.split(",")) {
				items.add(item.trim());
			}
			for (final String removed : value.substring(1).split(",")) {
				items.remove(removed.trim());
			}
			return String.join(",", items);
		}
		return value;
	}

	/** Whether a section's name patterns (space or comma separated, '*'/'?' globs, '!' negates) match the name. */
	private static boolean matches(final String patterns, final String name) {
		if (patterns.length() == 0) {
			return true; // lines before the first section apply to every name
		}
		if (name == null) {
			return false;
		}
		boolean found = false;
		for (final String pattern : patterns.split("[\\s,]+")) {
			if (pattern.isEmpty()) {
				continue;
			}
			if (pattern.startsWith("!")) {
				if (glob(pattern.substring(1), 0, name, 0)) {
					return false;
				}
			} else if (glob(pattern, 0, name, 0)) {
				found = true;
			}
		}
		return found;
	}

	private static boolean glob(final String pattern, int p, final String text, int t) {
		while (p < pattern.length()) {
			final char c = pattern.charAt(p);
			if (c == '*') {
				for (int k = t; k <= text.length(); k++) {
					if (glob(pattern, p + 1, text, k)) {
						return true;
					}
				}
				return false;
			}
			if (t >= text.length() || (c != '?' && Character.toLowerCase(c) != Character.toLowerCase(text.charAt(t)))) {
				return false;
			}
			p++;
			t++;
		}
		return t == text.length();
	}
}
