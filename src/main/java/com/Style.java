/*
 * A serializable style record mapped to XML by XStream under the alias style, through a custom
 * StyleConverter. It holds a border, a name, a tag, two maps and a list of rule entries.
 * selectRule picks one entry from that list. A static default id, given a value at class load if
 * unset, decides whether selectRule looks beyond the first entry.
 */
package com;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamConverter;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

@XStreamAlias("style")
@XStreamConverter(StyleConverter.class)
public final class Style implements Serializable {

	private BorderStyle border;
	private String		name;
	private String		tag;

	private Map<String, Object> attributes;
	private Map<String, Object> extras;

	private List<FieldEntry>	rules;

	public BorderStyle getBorder() {
		return border;
	}

	public void setBorder(BorderStyle border) {
		this.border = border;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public Map<String, Object> getAttributes() {
		return attributes;
	}

	public void setAttributes(Map<String, Object> attributes) {
		this.attributes = attributes;
	}

	public Map<String, Object> getExtras() {
		return extras;
	}

	public void setExtras(Map<String, Object> extras) {
		this.extras = extras;
	}

	public List<FieldEntry> getRules() {
		return rules;
	}

	public void setRules(List<FieldEntry> rules) {
		this.rules = rules;
	}

	/**
	 * With exactly one rule, returns it whatever its state. Otherwise returns the first enabled
	 * rule, but stops after the first entry when the default id is null. Example: for rules
	 * [disabled, enabled], a non-null id returns the second entry and a null id returns null.
	 * rules must be non-null.
	 */
	public FieldEntry selectRule() {
		String ds = getDefaultId();

		if (rules.size() == 1)
			return rules.get(0);

		for (FieldEntry fe : rules) {

			if (fe.isEnabled())
				return fe;

			if (ds == null)
				break;
		}

		return null;
	}

	private static String defaultId;

	static {
		if (getDefaultId() == null)
			setDefaultId("");
	}

	public static void setDefaultId(String defaultId) {
		Style.defaultId = defaultId;
	}

	public static String getDefaultId() {
		return defaultId;
	}
}
