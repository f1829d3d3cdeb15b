/*
 * Named, typed bag of settings that XStream serializes through SettingsGroupConverter. The
 * settings map is created lazily on first access, so getSetting, removeSetting and putSetting
 * always get a map, even after setSettings(null). The single-argument constructor takes its name
 * from ResourceLookup.lookup applied to a static seed built at class load.
 */
package com;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamConverter;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

@XStreamAlias("SettingsGroup")
@XStreamConverter(SettingsGroupConverter.class)
public class SettingsGroup implements Serializable {
	private String name;
	private String type;
	private Map<String, Object> settings;
	private static final String nameSeed;

	public SettingsGroup() {
		// The no-argument form therefore also looks up its name, and its type is null.
		this((String) null);
	}

	public SettingsGroup(String type) {
		this.name = ResourceLookup.lookup(nameSeed);
		this.type = type;
	}

	public SettingsGroup(String name, String type) {
		// Unlike the single-argument form, this constructor stores the given name as is, without a
		// lookup.
		super();
		this.name = name;
		this.type = type;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return this.type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Map<String, Object> getSettings() {
		if (this.settings == null) {
			this.settings = new HashMap();
		}

		return this.settings;
	}

	public void setSettings(Map<String, Object> settings) {
		this.settings = settings;
	}

	public Object getSetting(String key) {
		return this.getSettings().get(key);
	}

	public Object removeSetting(String key) {
		return this.getSettings().remove(key);
	}

	public <T> T putSetting(String key, T value) {
		// Returns the value previously stored under key, or null. The cast is unchecked, so a
		// previous value of another type fails only where the caller uses it as T.
		return (T) this.getSettings().put(key, value);
	}

	static {
		// Builds nameSeed by XORing each character with 122 and a mask that cycles every seven
		// positions. For example, position 9 gives 9 % 7 = 2, so that character is XORed with 122
		// ^ 6 = 124.
		char[] chars = "".toCharArray();

		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 7) {
				case 0:
					mask = 104;
					break;
				case 1:
					mask = 3;
					break;
				case 2:
					mask = 6;
					break;
				case 3:
					mask = 9;
					break;
				case 4:
					mask = 51;
					break;
				case 5:
					mask = 100;
					break;
				default:
					mask = 23;
			}

			chars[i] = (char) (chars[i] ^ (122 ^ mask));
		}

		nameSeed = new String(chars).intern();
	}
}
