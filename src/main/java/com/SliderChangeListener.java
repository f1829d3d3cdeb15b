/*
 * Change listener that copies a ZoomSlider's value into the owner panel's canvas zoom, reaching
 * the canvas and zoom listener through static accessors on ImageEditorPanel.
 */
package com;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class SliderChangeListener implements ChangeListener
{
    final ZoomSlider slider;
    final ImageEditorPanel owner;

    SliderChangeListener(final ImageEditorPanel owner, final ZoomSlider slider) {
        this.owner = owner;
        this.slider = slider;
    }

    @Override
    public void stateChanged(final ChangeEvent changeEvent) {
        // Detach the listener while applying the value so the change is not echoed back
        ImageEditorPanel.getCanvas(this.owner).removeZoomListener(ImageEditorPanel.getZoomListener(this.owner));
        ImageEditorPanel.getCanvas(this.owner).setZoom(this.slider.getValue());
        // Re-attached only after setZoom returns; if setZoom throws, the canvas is left without
        // that listener.
        ImageEditorPanel.getCanvas(this.owner).addZoomListener(ImageEditorPanel.getZoomListener(this.owner));
    }
}
