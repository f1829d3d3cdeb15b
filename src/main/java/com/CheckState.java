package com;

/**
 * The three states of a check box or check tree node.
 */
public enum CheckState {
	unchecked,
	checked,
	mixed
}
