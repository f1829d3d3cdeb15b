package com;

/**
 * Base of the plugins a {@link PluginManager} loads: title and version come from the
 * plugin's {@link PluginDescriptor}.
 */
public abstract class PluginInstance {

	/** Descriptor read from the plugin file. */
	public abstract PluginDescriptor getEntry();

	public String getTitle() {
		return getEntry().getTitle();
	}

	/** Version of the plugin, matched against {@link PluginDependency} ranges. */
	public Version getCommand() {
		return getEntry().getRevision();
	}
}
