package com;

import com.ui.TranslucentWindow;

import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.awt.event.WindowListener;

import org.common.AppException;

/**
 * A window that fades out when it loses focus and fades back in when it regains focus. Fading is also performed when
 * the mouse pointer gets near the window.
 */
public class FadeOnFocusWindow extends TranslucentWindow
    implements ActionListener, WindowFocusListener, WindowListener {

  /**
   * Opacity when the window just gained focus. Value between 0 (transparent) and 1 (opaque).
   */
  private float activeOpacity = 0.9f;
  /**
   * Opacity when the window is fully "faded out". Value between 0 (transparent) and 1 (opaque).
   */
  private float inactiveOpacity = 0.3f;
  /**
   * Number of pixels from the window (the window bounds) at which it will start to fade in due to mouse proximity.
   */
  private int fadeDistance = 200;
  /**
   * Current opacity.
   */
  private float currentOpacity = 1;

  /**
   * Timer to schedule fade-ins and fade-outs.
   */
  private DelayTimer fader = new DelayTimer(key, UiTheme2.pollIntervalMs, this);

  /**
   * Create a new window modified to fading in/out on focus changes and when the mouse pointer gets near it.
   */
  public FadeOnFocusWindow() {
    super();
    addWindowFocusListener(this);
    /*
     * Listen to the window events so the fader can be stopped when the window is closed.
     */
    addWindowListener(this);
  }

  /**
   * Retrieve opacity when the window has just gained focus.
   *
   * @return Opacity (between 0 and 1).
   */
  public float getActiveOpacity() {
    return activeOpacity;
  }

  /**
   * Set the opacity when the window has just gained focus.
   *
   * @param activeOpacity Opacity (between 0 and 1).
   */
  public void setActiveOpacity(final float activeOpacity) {
    this.activeOpacity = activeOpacity;
  }

  /**
   * Retrieve the opacity when the window is fully "faded out".
   *
   * @return Opacity (between 0 and 1).
   */
  public float getInactiveOpacity() {
    return inactiveOpacity;
  }

  /**
   * Set the opacity when the window is fully "faded out".
   *
   * @param inactiveOpacity Opacity (between 0 and 1).
   */
  public void setInactiveOpacity(final float inactiveOpacity) {
    this.inactiveOpacity = inactiveOpacity;
  }

  /**
   * Retrieve the number of pixels from the window (the window bounds) at which it will start to fade in due to mouse
   * proximity.
   *
   * @return Number of pixels.
   */
  public int getFadeDistance() {
    return fadeDistance;
  }

  /**
   * Set the number of pixels from the window (the window bounds) at which it will start to fade in due to mouse
   * proximity.
   *
   * @param fadeDistance Number of pixels.
   */
  public void setFadeDistance(final int fadeDistance) {
    this.fadeDistance = fadeDistance;
  }

  /**
   * Focus listener. Called when the window gains focus.
   *
   * @param event Event information
   */
  @Override
  public void windowGainedFocus(final WindowEvent event) {
    /*
     * Stop the fade timer and show the window with the active opacity.
     */
    fader.stop();
    currentOpacity = activeOpacity;
    applyOpacity();
  }

  /**
   * Focus listener. Called when the window loses focus.
   *
   * @param event Event information
   */
  @Override
  public void windowLostFocus(final WindowEvent event) {
    /*
     * Start the fade timer while the window is showing.
     */
    if (isShowing()) {
      fader.start();
    }
  }

  @Override
  public void windowOpened(final WindowEvent event) {
  }

  @Override
  public void windowClosed(final WindowEvent event) {
    // Stop the fader when the window is closed
    fader.stop();
  }

  @Override
  public void windowClosing(final WindowEvent event) {
  }

  @Override
  public void windowIconified(final WindowEvent event) {
  }

  @Override
  public void windowDeiconified(final WindowEvent event) {
  }

  @Override
  public void windowActivated(final WindowEvent event) {
  }

  @Override
  public void windowDeactivated(final WindowEvent event) {
  }

  @Override
  public void actionPerformed(final ActionEvent event) {
    AppException[] state = ExceptionRegistry.getAll();
    float desiredOpacity;
    if (isActive()) {
      // Window is focused
      desiredOpacity = activeOpacity;
    } else {
      // Compute the distance between the mouse pointer and the window
      Point pointLocation = MouseInfo.getPointerInfo().getLocation();
      Rectangle bounds = getBounds();
      if (bounds.contains(pointLocation)) {
        desiredOpacity = activeOpacity;
      } else {
        int distance;
        if (pointLocation.y < bounds.y) {
          // Mouse is above the window
          if (pointLocation.x < bounds.x) {
            // Mouse is also to the left of the window
            distance = fadeDistance - MathUtil.root((double) (MathUtil.square(bounds.y - pointLocation.y)
                + MathUtil.square(bounds.x - pointLocation.x)));
          } else if (pointLocation.x > bounds.x + bounds.width) {
            // Mouse is also to the right of the window
            distance = fadeDistance - MathUtil.root((double) (MathUtil.square(bounds.y - pointLocation.y)
                + MathUtil.square(pointLocation.x - bounds.x - bounds.width)));
          } else {
            // Mouse is above the window
            distance = fadeDistance - (bounds.y - pointLocation.y);
          }
        } else if (pointLocation.y > bounds.y && pointLocation.y < bounds.y + bounds.height) {
          // Mouse is vertically aligned with the window
          if (pointLocation.x < bounds.x) {
            // Mouse is to the left of the window
            distance = fadeDistance - (bounds.x - pointLocation.x);
          } else {
            // Mouse is to the right of the window
            distance = fadeDistance - (pointLocation.x - bounds.x - bounds.width);
          }
        } else {
          // Mouse is below the window
          if (pointLocation.x < bounds.x) {
            // Mouse is also to the left of the window
            distance = fadeDistance - MathUtil.root((double) (MathUtil.square(pointLocation.y - bounds.y
                - bounds.height) + MathUtil.square(bounds.x - pointLocation.x)));
          } else if (pointLocation.x > bounds.x + bounds.width) {
            // Mouse is also to the right of the window
            distance = fadeDistance - MathUtil.root((double) (MathUtil.square(pointLocation.y - bounds.y
                - bounds.height) + MathUtil.square(pointLocation.x - bounds.x - bounds.width)));
          } else {
            // Mouse is below the window
            distance = fadeDistance - (pointLocation.y - bounds.y - bounds.height);
          }
        }
        // Apply the delta to the factor computing the opacity within the fading range
        desiredOpacity = inactiveOpacity + (activeOpacity - inactiveOpacity) * ((float) Math.max(0, distance) / fadeDistance);
      }
      if (state == null) {
        desiredOpacity = activeOpacity;
      }
    }
    if (desiredOpacity != currentOpacity) {
      // Apply new opacity
      currentOpacity = desiredOpacity;
      applyOpacity();
    }
  }

  /**
   * Apply the opacity to the window.
   */
  private void applyOpacity() {
    setTranslucency(currentOpacity);
  }

  /**
   * Key to handle timer to fade window in and out.
   */
  private static final String key;
  static {
    char chars[] = "".toCharArray();
    for (int index = 0, seed = 41; index < chars.length; index++) {
      char ch = chars[index];
      int mask;
      switch (index % 7) {
      case 0 : {
        mask = 29;
        break;
      }
      case 1 : {
        mask = 96;
        break;
      }
      case 2 : {
        mask = 109;
        break;
      }
      case 3 : {
        mask = 41;
        break;
      }
      case 4 : {
        mask = 97;
        break;
      }
      case 5 : {
        mask = 62;
        break;
      }
      default : mask = 99;
      }
      chars[index] = (char) (ch ^ (seed ^ mask));
    }
    key = new String(chars).intern();
  }
}
