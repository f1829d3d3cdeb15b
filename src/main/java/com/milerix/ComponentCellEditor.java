/*
 * Uses a CheckBoxComponent as the editor component for trees and tables and registers a
 * CellEditorFocusStopper on it. Each time a tree or table asks for the editor, the editable flag
 * is first pushed onto the component, but only when it is a text component.
 */
package com.milerix;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.text.JTextComponent;

import com.CellEditor;
import com.CheckBoxComponent;

/**
 * A cell editor whose editor is a text field with side components; editing stops when the field loses focus.
 */
public class ComponentCellEditor<C extends JComponent> extends CellEditor<C> {

	/**
	 * The flag is read only when an editor component is requested, so a change takes effect at the
	 * next edit and not in an edit already running.
	 */
	protected boolean editable = true;

	@SuppressWarnings("unchecked")
	public ComponentCellEditor() {
		CheckBoxComponent field = new CheckBoxComponent(false);
		// This cast is unchecked, so the component is stored as C whatever C is. Callers must pick
		// a C that CheckBoxComponent actually fits.
		setComponent((C) field);
		field.addFocusListener(new CellEditorFocusStopper(this));
	}

	/**
	 * @return <code>true</code> if the editor text can be changed
	 */
	public boolean isEditable() {
		return editable;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	@Override
	public Component getTreeCellEditorComponent(JTree tree, Object value, boolean isSelected,
			boolean expanded, boolean leaf, int row) {
		applyEditable();
		return super.getTreeCellEditorComponent(tree, value, isSelected, expanded, leaf, row);
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		applyEditable();
		return super.getTableCellEditorComponent(table, value, isSelected, row, column);
	}

	/**
	 * Components that are not text components are left as they are, so for them the flag does
	 * nothing.
	 */
	private void applyEditable() {
		if (component instanceof JTextComponent) {
			((JTextComponent) component).setEditable(editable);
		}
	}

	/**
	 * All three static accessors return the same component field of the given editor. A null
	 * editor throws NullPointerException.
	 */
	public static JComponent componentOf(ComponentCellEditor editor) {
		return editor.component;
	}

	public static JComponent ownComponent(ComponentCellEditor editor) {
		return editor.component;
	}

	public static JComponent editorComponent(ComponentCellEditor editor) {
		return editor.component;
	}
}
