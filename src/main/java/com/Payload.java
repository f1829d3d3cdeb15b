package com;

import java.util.ArrayList;

/**
 * One entry of a text resource: a name, a mnemonic marker, an accelerator label, and its texts and references.
 */
public class Payload {

	private static String[] names;

	private String name;

	private Character marker;

	private String label;

	private ArrayList<TextValue> texts;

	private ArrayList<ElementValue> refs;

	public static String[] names() {
		return names;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the mnemonic marker character, or <code>null</code>
	 */
	public Character getMarker() {
		return marker;
	}

	public void setMarker(Character marker) {
		this.marker = marker;
	}

	/**
	 * @return the mnemonic, which is the marker character
	 */
	public Character getMnemonic() {
		return marker;
	}

	/**
	 * @return the accelerator key stroke text, or <code>null</code>
	 */
	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * @return the accelerator, which is the label, as {@link javax.swing.KeyStroke#getKeyStroke(String)} reads it
	 */
	public String getAccelerator() {
		return label;
	}

	public ArrayList<TextValue> getTexts() {
		return texts;
	}

	public void setTexts(ArrayList<TextValue> texts) {
		this.texts = texts;
	}

	public TextValue getTextAt(int index) {
		return texts.get(index);
	}

	public ArrayList<ElementValue> getRefs() {
		return refs;
	}

	public void setRefs(ArrayList<ElementValue> refs) {
		this.refs = refs;
	}

	public ElementValue getRefAt(int index) {
		return refs.get(index);
	}
}
