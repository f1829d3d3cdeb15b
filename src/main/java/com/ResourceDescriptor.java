package com;

/**
 * Texts describing a file for the views: its name (key), its type and size (code) and an optional extra description (label).
 */
public class ResourceDescriptor {
	private final String key;
	private final String code;
	private final String label;

	public ResourceDescriptor(String key, String code, String label) {
		this.key = key;
		this.code = code;
		this.label = label;
	}

	public String getKey() {
		return key;
	}

	public String getCode() {
		return code;
	}

	public String getLabel() {
		return label;
	}

	/** All texts in one line: name, type and size, then the description when there is one. */
	public String getText() {
		StringBuilder sb = new StringBuilder(key != null ? key : "");
		if (code != null && !code.isEmpty()) {
			sb.append(sb.length() > 0 ? " - " : "").append(code);
		}
		if (label != null && !label.isEmpty()) {
			sb.append(sb.length() > 0 ? " - " : "").append(label);
		}
		return sb.toString();
	}
}
