package com;

import javax.swing.JProgressBar;

/**
 * Progress bar of the program's dialogs; also holds the shared state table read by progress timers.
 */
public class ProgressBar extends JProgressBar {
	private static String[] state;

	public ProgressBar(int orientation, int minimum, int maximum) {
		super(orientation, minimum, maximum);
	}

	public static String[] getState() {
		return state;
	}
}
