/*
 * Dialog that keeps a DialogOwner alongside the AWT owner passed to BaseDialog, and swaps the
 * default root pane for an opaque AutoPackRootPane built around itself.
 */
package com;

import com.dialog.BaseDialog;

import java.awt.Dialog;
import java.awt.Frame;

import javax.swing.JRootPane;

@SuppressWarnings("serial")
class CustomRootDialog extends BaseDialog
{
	final DialogOwner owner;

	public CustomRootDialog(DialogOwner owner, Frame owner2, String title, boolean modal)
	{
		super(owner2, title, modal);
		
		this.owner = owner;
	}

	public CustomRootDialog(DialogOwner owner, Dialog owner2, String title, boolean modal)
	{
		super(owner2, title, modal);
		
		this.owner = owner;
	}

	@Override
	protected JRootPane createRootPane()
	{
		JRootPane rootPane = new AutoPackRootPane(this);
		rootPane.setOpaque(true);
		return rootPane;
	}
}
