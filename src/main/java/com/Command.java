package com;

/**
 * A named action that a panel shows as a button and reports to its listeners.
 */
public class Command {

	protected final String label;

	public Command(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}
}
