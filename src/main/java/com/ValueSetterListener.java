/*
 * On any action, sets the held ZoomSlider to the fixed value 32; the event's contents and the
 * owner panel are not consulted.
 */
package com;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

    class ValueSetterListener implements ActionListener
    {
      final ImageEditorPanel owner;
      final ZoomSlider slider;
      
      ValueSetterListener(ImageEditorPanel owner, ZoomSlider slider)
      {
        this.owner = owner;
        this.slider = slider;
      }
      
      @Override
      public void actionPerformed(ActionEvent e)
      {
        slider.setValue(32);
      }
    }
