package com;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

import java.io.Serializable;

/**
 * Library jar that a plugin descriptor lists: its id, name and version, and its path
 * relative to the folder of the plugin file.
 */
@XStreamAlias("DependencyRef")
public class DependencyRef implements Serializable {
	private static final long serialVersionUID = 1L;

	@XStreamAsAttribute
	private String id;
	@XStreamAsAttribute
	private String name;
	@XStreamAsAttribute
	private String version;
	@XStreamAsAttribute
	private String path;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getVersion() {
		return version;
	}

	public String getPath() {
		return path;
	}
}
