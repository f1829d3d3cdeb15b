package com;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.TransferHandler;

class DragStartListener2 extends MouseAdapter {
	final Context context;
	final DragComponent componentBeingDraggedOver;
	protected boolean armed = false;

	/**
	 * Construct a listener that starts a drag from a component.
	 * 
	 * @param pan          The context of the panel
	 * @param dragFromThis The component the drag starts from
	 */
	DragStartListener2(final Context pan, final DragComponent dragFromThis) {
		context = pan;
		componentBeingDraggedOver = dragFromThis;
	}

	/**
	 * On mouse down, the flag "armed" is set.
	 * 
	 * @param me Mouse event to signal drag start
	 */
	@Override
	public void mousePressed(final MouseEvent me) {
		armed = context.getOptions().isDragEnabled() && WindowUtil.isDragGesture(me);
	}

	/**
	 * In dragging: if armed, the drag is exported once.
	 * 
	 * @param me Mouse event to manage the drag
	 */
	@Override
	public void mouseDragged(final MouseEvent me) {
		if (armed) {
			armed = false;
			componentBeingDraggedOver.getTransferHandler().exportAsDrag(componentBeingDraggedOver, me,
					TransferHandler.MOVE);
		}
	}

	/**
	 * Releasing the mouse button clears the flag "armed".
	 * 
	 * @param me The mouse event that signals drag ending
	 */
	@Override
	public void mouseReleased(final MouseEvent me) {
		armed = false;
	}
}
