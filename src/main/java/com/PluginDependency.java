/*
 * Describes a required plugin by name, with an optional lower version bound (requirement), an
 * optional upper bound (target) and an optional flag, serialized by XStream under the alias
 * PluginDependency. matches checks a PluginInstance against the name and both bounds. toString
 * renders the name followed by each set bound, formatted with entries from a static strings table
 * built once at class load.
 */
package com;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

import org.m.AppException;

@XStreamAlias("PluginDependency")
public class PluginDependency implements Serializable, Dependency {
	private String name;
	private Version requirement;
	private Version target;
	/**
	 * Boxed so an unset flag stays null; isOptional reads null as false, while getOptional returns
	 * it as stored.
	 */
	private Boolean optional;
	private static final String[] strings;

	public PluginDependency() {
		this.name = null;
		this.requirement = null;
		this.target = null;
		this.optional = null;
	}

	public PluginDependency(String name) {
		this.name = name;
		this.requirement = null;
		this.target = null;
		this.optional = null;
	}

	public PluginDependency(String name, Version requirement) {
		this.name = name;
		this.requirement = requirement;
		this.target = null;
		this.optional = null;
	}

	public PluginDependency(String name, Version requirement, Version target) {
		this.name = name;
		this.requirement = requirement;
		this.target = target;
		this.optional = null;
	}

	public PluginDependency(String name, Version requirement, Version target, Boolean optional) {
		this.name = name;
		this.requirement = requirement;
		this.target = target;
		this.optional = optional;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Version getRequirement() {
		return this.requirement;
	}

	public void setRequirement(Version requirement) {
		this.requirement = requirement;
	}

	public Version getTarget() {
		return this.target;
	}

	public void setTarget(Version target) {
		this.target = target;
	}

	public Boolean getOptional() {
		return this.optional;
	}

	public boolean isOptional() {
		if (this.optional == null) {
			return false;
		} else {
			return this.optional;
		}
	}

	public void setOptional(Boolean optional) {
		this.optional = optional;
	}

	/**
	 * Returns false for a null instance or for a title that differs from the name. A null
	 * requirement or target leaves that side unbounded, so a dependency with both bounds null
	 * matches any version of the named plugin.
	 */
	public boolean matches(PluginInstance pluginInstance) {
		if (pluginInstance == null) {
			return false;
		}

		if (!pluginInstance.getTitle().equals(this.name)) {
			return false;
		}

		Version pluginVersion = pluginInstance.getCommand();

		try {
			if (this.requirement != null && !pluginVersion.satisfiesLower(this.requirement)) {
				return false;
			}

			return this.target != null ? pluginVersion.satisfiesUpper(this.target) : true;
		} catch (AppException e) {
			throw unwrap(e);
		}
	}

	@Override
	public String toString() {
		GuardCache.get();
		StringBuilder rv = (new StringBuilder()).append(this.name);
		// A space follows the name only when at least one bound is set, and format yields nothing
		// for a null bound. A dependency with neither bound therefore prints as the bare name with
		// no trailing text.
		rv.append(this.requirement == null && this.target == null ? "" : " ");
		rv.append(this.format(strings[1], this.requirement));
		rv.append(this.requirement != null ? " " : "");
		String result = rv.append(this.format(strings[3], this.target)).toString();
		// When AppException reports a current value, GuardCache is replaced with a new five-slot
		// array; the returned text is not affected.
		if (AppException.current() != null) {
			GuardCache.set(new String[5]);
		}

		return result;
	}

	/**
	 * Returns an empty string for a null version; otherwise wraps the prefix and the version's
	 * string form between entries of the strings table.
	 */
	public String format(String prefix, Version version) {
		try {
			return version != null ? strings[4] + prefix + strings[2] + version + strings[0] : "";
		} catch (AppException e) {
			throw unwrap(e);
		}
	}

	static {
		// Fills the strings table in order. Each packed part is cut into chunks: the first has the
		// part's fixed length, and each later one follows its length character. Every character is
		// XORed with the part key and a mask that cycles over seven positions. For example,
		// position 8 gives 8 % 7 = 1, so in part 0 the character is XORed with 41 ^ 31 = 54.
		String[] decoded = new String[5];
		int count = 0;
		String[] packed = {"", ""};
		int[] firstLengths = {2, 3};
		int[] keys = {41, 6};

		if (packed[0].isEmpty()) java.util.Arrays.fill(decoded, ""); else
		for (int part = 0; part < packed.length; part++) {
			String source = packed[part];
			int length = source.length();
			int chunkLength = firstLengths[part];
			int index = 0;

			while (true) {
				char[] chars = source.substring(index, index + chunkLength).toCharArray();

				for (int i = 0; i < chars.length; i++) {
					int mask;
					switch (i % 7) {
						case 0:
							mask = 70;
							break;
						case 1:
							mask = 31;
							break;
						case 2:
							mask = 122;
							break;
						case 3:
							mask = 117;
							break;
						case 4:
							mask = 80;
							break;
						case 5:
							mask = 80;
							break;
						default:
							mask = 43;
					}

					chars[i] = (char) (chars[i] ^ (keys[part] ^ mask));
				}

				decoded[count++] = new String(chars).intern();
				index += chunkLength;
				// Stops when the chunk reaches or passes the end of the part, so no length
				// character is read beyond the last chunk.
				if (index >= length) {
					break;
				}

				// each following chunk is prefixed by its length
				chunkLength = source.charAt(index);
				// Skips the length character so the next substring starts at the chunk's first
				// real character.
				index++;
			}
		}

		strings = decoded;
	}

	/**
	 * Returns the exception unchanged, so callers rethrow the same AppException they caught.
	 */
	private static AppException unwrap(AppException e) {
		return e;
	}
}
