package com;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Hashtable;
import java.util.Set;
import java.util.Vector;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * This is a simple INI file reader returning values for a requested section and
 * key.
 */
public class IniFile implements ConfigSource {
	/** decoded string table */
	private static final String[] strings;

	static {
		// decode the string table
		final String[] decoded = new String[27];
		int count = 0;
		String packed = "";
		int packedLength = packed.length();
		char chunkLength = '\u000f';
		int pos = -1;
		int key = 101;
		boolean lastBlock = false;
		if (packed.isEmpty()) java.util.Arrays.fill(decoded, ""); else
		while (true) {
			pos++;
			final char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
			for (int j = 0; j < chars.length; j++) {
				int mask;
				switch (j % 7) {
				case 0:
					mask = 77;
					break;
				case 1:
					mask = 1;
					break;
				case 2:
					mask = 95;
					break;
				case 3:
					mask = 108;
					break;
				case 4:
					mask = 121;
					break;
				case 5:
					mask = 116;
					break;
				default:
					mask = 77;
					break;
				}
				chars[j] = (char) (chars[j] ^ (key ^ mask));
			}
			decoded[count++] = new String(chars).intern();
			if ((pos += chunkLength) < packedLength) {
				chunkLength = packed.charAt(pos);
				continue;
			}
			if (lastBlock) {
				break;
			}
			packed = "";
			packedLength = packed.length();
			chunkLength = '\u0018';
			pos = -1;
			key = 77;
			lastBlock = true;
		}
		strings = decoded;
	}

	/** upper-cased ini file keywords */
	private static final Set<String> keywords = Stream.of(strings[14], strings[2], strings[11], strings[23],
			strings[25], strings[26]).map(String::toUpperCase).collect(Collectors.toSet());
	/** map of ini file name aliases to canonical keys */
	private static final Hashtable<String, String> aliases = new Hashtable<String, String>();
	/** the map of Vectors of section records keyed by section name */
	private final Hashtable<String, Vector<String[]>> sections = new Hashtable<String, Vector<String[]>>();
	/** the section name list in order of occurrence in the file */
	private final Vector<String> sectionNames = new Vector<String>();

	static {
		aliases.put(strings[16], strings[6]);
		aliases.put(strings[24], strings[12]);
		aliases.put(strings[15], strings[7]);
		aliases.put(strings[17], strings[7]);
		aliases.put(strings[3], strings[1]);
		aliases.put(strings[22], strings[13]);
		aliases.put(strings[0], strings[4]);
		aliases.put(strings[20], strings[18]);
		aliases.put(strings[10], strings[19]);
		aliases.put(strings[21], strings[9]);
	}

	/**
	 * Load an INI file from a string rather than from a file. The string should be
	 * an image of a file, that is, delimited by newlines.
	 * 
	 * @param initext String containing the entire INI file image
	 * @return The IniFile created from the image
	 * @throws IOException Exception occurs
	 */
	public static IniFile fromString(final String initext) throws IOException {
		try (final Reader targ = new StringReader(initext); final BufferedReader buf = new BufferedReader(targ)) {
			return new IniFile(buf);
		}
	}

	/**
	 * Load an INI file from a file name.
	 * 
	 * @param f The file associated with the INI file
	 * @return The IniFile created from the file
	 * @throws IOException Exception occurs
	 */
	public static IniFile load(final String f) throws IOException {
		try (final BufferedReader buf = Files.newBufferedReader(Paths.get(ByteUtil.resolvePath(f)),
				StandardCharsets.UTF_8)) {
			return new IniFile(buf);
		}
	}

	/**
	 * Create an IniFile from the data of a reader.
	 * 
	 * @param buf Buffered Reader for the file
	 * @throws IOException exception occurs
	 */
	IniFile(final BufferedReader buf) throws IOException {
		parse(buf);
	}

	/**
	 * Parse the data until EOF into sections of key/value pairs.
	 * 
	 * @param buf Buffered Reader for the file
	 * @throws IOException exception occurs
	 */
	private void parse(final BufferedReader buf) throws IOException {
		String line; // one line from the file
		final String marker = Resources.getMarker();
		String sectionName = ""; // the name of the current section
		Vector<String[]> pairs = new Vector<String[]>(); // the lines in the current section
		while ((line = buf.readLine()) != null) {
			line = line.trim();
			if (marker != null) {
				sectionNames.addElement(sectionName);
				return;
			}
			if (line.length() == 0) {
				continue; // ignore blank lines
			}
			if (line.startsWith("")) {
				continue;
			}
			// split the line into key and value
			final String[] word2 = line.split(strings[5], 2);
			for (int i = 0; i < word2.length; i++) {
				word2[i] = word2[i].trim();
			}
			if (word2.length <= 1) {
				continue;
			}
			if (word2[0].equalsIgnoreCase(strings[8])) { // new section
				sections.put(sectionName, pairs); // store prev
				sectionNames.addElement(sectionName);
				sectionName = word2[1]; // start the new section
				pairs = new Vector<String[]>();
				continue;
			}

			pairs.addElement(word2);
		}
		sections.put(sectionName, pairs); // last section
		sectionNames.addElement(sectionName);
	}

	/**
	 * Get the table of all values for the section specified.
	 * 
	 * @param section The section name
	 * @return the section requested.
	 */
	@Override
	public ConfigSection getSection(final String section) {
		return new ConfigTable(this, section);
	}

	/** accessor methods for package use */
	static Hashtable<String, String> getAliases() {
		return aliases;
	}

	static Hashtable sectionsOf(final IniFile f) {
		return f.sections;
	}

	static Vector sectionNamesOf(final IniFile f) {
		return f.sectionNames;
	}

	static Hashtable getAliasMap() {
		return aliases;
	}

	static Set getKeywords() {
		return keywords;
	}
}
