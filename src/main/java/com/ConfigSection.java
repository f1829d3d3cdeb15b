package com;

/**
 * The settings that apply to one name (host) of a {@link ConfigSource}.
 */
public interface ConfigSection {

	/** The host name to connect to, or null. */
	String getName();

	/** The user name, or null. */
	String getLabel();

	/** The port, or -1 when not set. */
	int getIndex();

	/** The first value set for the key, or null. */
	String lookup(String key);

	/** Every value set for the key, or null when there is none. */
	String[] lookupAll(String key);
}
