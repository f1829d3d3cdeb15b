/*
 * Makes a JList select whichever row the mouse pointer moves over, with no click needed. install
 * first strips every HoverSelectListener already on the list and then adds a new one, so repeated
 * install calls leave a single one attached. removeListeners and hasListener find these listeners
 * by scanning the list's mouse-motion listeners by type.
 */
package com;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.MouseMotionListener;

import javax.swing.JList;

public class HoverSelectListener extends MouseMotionAdapter {
    private final JList list;
    
    
    public HoverSelectListener( JList _list ) {
        list = _list;
    }
    
    @Override
    public void mouseMoved( final MouseEvent evt ) {
        // A disabled list ignores pointer movement and keeps its current selection.
        if (!list.isEnabled())  return;
        // locationToIndex returns the index of the cell closest to the point, so a pointer below
        // the last row still maps to that last row.
        final int index = list.locationToIndex( evt.getPoint() );
        // The selection is set only when the row actually changes, so moving within one row fires
        // no repeated selection updates.
        if (index != list.getSelectedIndex()) {
            list.setSelectedIndex( index );
        }
        
    }
    
    public static HoverSelectListener install( JList list ) {
        removeListeners( list );
        HoverSelectListener result = new HoverSelectListener( list );
        list.addMouseMotionListener( result );
        return result;
    }
    
    
    public static void removeListeners( JList list ) {
        MouseMotionListener[] lists = list.getMouseMotionListeners();
        for (MouseMotionListener l: lists) {
            if (l instanceof HoverSelectListener) {
                list.removeMouseMotionListener( l );
            }
        }
    }
    
    public static boolean hasListener( JList list ) {
        MouseMotionListener[] lists = list.getMouseMotionListeners();
        for (MouseMotionListener l: lists) {
            if (l instanceof HoverSelectListener) {
                return true;
            }
        }
        return false;
    }
    
    
    
    
}
