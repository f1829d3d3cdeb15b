package com;

import java.awt.Graphics2D;
import java.awt.Rectangle;

import com.ui.CustomScrollBarUI;

/**
 * Scroll bar UI that draws a tick mark on the track for each marker.
 */
class TickMarkPainter extends CustomScrollBarUI {
  final Dialog2 owner;
  TickMarkPainter(Dialog2 dialog) { owner = dialog; }

  /**
   * Paint tick marks along the scrollbar track denoting
   * the start positions of the markers.
   *
   * @param g The Graphics context.
   * @param r The Rectangle to draw in.
   */
  @Override
  protected void paintTrackArea(Graphics2D g, Rectangle r) {
    // Get the markers.
    MarkerSource markerList = owner.editor.getMarkers();
    if(markerList != null) {
      // Range of the scroll bar model.
      int lines = owner.scrollBar.getModel().getMaximum() - owner.scrollBar.getModel().getMinimum();

      // Each tick mark is at least two pixels high.
      int height = Math.max(2, ((trackArea.height / lines)));

      g.setColor(unnamed.DisplaySettings.alertColor);
      for(TextRange m : markerList.getRanges()) {
        int tick = ((trackArea.height * m.getStart().y) / lines);

        // Fill a simple rectangle to make a tick.
        g.fillRect( trackArea.x, trackArea.y + tick, trackArea.width, height);
      }
    }
  }
}
