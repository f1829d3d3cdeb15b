/*
 * Maps amounts clamped to 0..1 onto wavelengths 380..780, e.g. 0.5→580.
 */
package com;

public class SpectrumColorMapper implements ColorMapper {

  @Override
  public int toArgb(float amount) {
    return SpectrumColor.wavelengthToArgb(380 + 400 * 
      CaptureSession.clamp(amount, 0, 1));
  }

}
