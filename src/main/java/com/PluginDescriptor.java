package com;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

import java.io.Serializable;
import java.util.List;

/**
 * XML descriptor stored in a plugin zip: identity and versions, main class, the texts
 * and shortcut of the plugin's action, the plugins it depends on and the library jars
 * it needs.
 */
@XStreamAlias("PluginDescriptor")
public class PluginDescriptor implements Serializable {
	private static final long serialVersionUID = 1L;

	@XStreamAsAttribute
	private String id;
	@XStreamAsAttribute
	private String version;
	private Version revision;
	private String mainClass;
	private String title;
	private String label;
	private String hint;
	private String tooltip;
	private String key;
	private String shortcut;
	private Boolean enabled;
	private Command command;
	private List<Dependency> dependencies;
	private List<DependencyRef> libraries;

	public String getId() {
		return id;
	}

	/** Host version the plugin was built for. */
	public String getVersion() {
		return version;
	}

	/** Version of the plugin itself. */
	public Version getRevision() {
		return revision;
	}

	public String getMainClass() {
		return mainClass;
	}

	public String getTitle() {
		return title;
	}

	public String getLabel() {
		return label;
	}

	public String getHint() {
		return hint;
	}

	public String getTooltip() {
		return tooltip;
	}

	public String getKey() {
		return key;
	}

	public String getShortcut() {
		return shortcut;
	}

	/** A plugin is enabled unless its descriptor says otherwise. */
	public boolean isEnabled() {
		return enabled == null || enabled;
	}

	public Command getCommand() {
		return command;
	}

	public List<Dependency> getDependencies() {
		return dependencies;
	}

	/** The plugins this one depends on (same list as {@link #getDependencies()}). */
	public List<Dependency> getAttributes() {
		return dependencies;
	}

	public List<DependencyRef> getLibraries() {
		return libraries;
	}

	/** The library jars of the plugin (same list as {@link #getLibraries()}). */
	public List<DependencyRef> getOptions() {
		return libraries;
	}

	public int getLibraryCount() {
		return libraries == null ? 0 : libraries.size();
	}

	@Override
	public String toString() {
		String name = title != null ? title : id;
		return revision != null ? name + " " + revision : name;
	}
}
