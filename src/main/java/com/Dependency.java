package com;

/**
 * A plugin's need for another plugin, by name and version range; see
 * {@link PluginDependency}.
 */
public interface Dependency {

	String getName();

	boolean isOptional();

	boolean matches(PluginInstance pluginInstance);
}
