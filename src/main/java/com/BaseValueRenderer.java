/*
 * Extends ObjectRenderer with the Swing UIResource marker, so look-and-feel updates treat it as
 * replaceable.
 */
package com;

import javax.swing.plaf.UIResource;

public class BaseValueRenderer extends ObjectRenderer implements UIResource {

	public BaseValueRenderer() {
	}
}
