package com;

/**
 * A source of per-host configuration sections (such as an INI-style config file).
 */
public interface ConfigSource {

	/** Section returned when a source has nothing for a name: every lookup is empty. */
	ConfigSection DEFAULT_SECTION = new NullProvider();

	/** Source that has no sections of its own. */
	ConfigSource EMPTY = new ResolverAdapter();

	/** The settings that apply to the given name. */
	ConfigSection getSection(String name);
}
