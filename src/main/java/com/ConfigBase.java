package com;

/**
 * Base of the named handler entries: the entry's name and whether it is flagged.
 */
public abstract class ConfigBase {
	protected String name;
	protected boolean flagged;
}
