/*
 * Turns a wavelength in nanometres into an opaque ARGB colour by piecewise linear red, green and
 * blue ramps, with dimming near the visible edges and a 0.8 gamma.
 */
package com;

public class SpectrumColor {
    /**
     * A zero component returns 0 at once; otherwise the scaled component is raised to gamma and
     * mapped onto 0 to 255.
     */
    private static int toChannel(float component, float factor, float gamma) {
        if (component == 0.0) {
            return 0;
        }
        return (int) Math.round(255.0 * Math.pow(component * factor, gamma));
    }

    public static int wavelengthToArgb(float wavelength) {
        float gamma = 0.8F;
        String marker = LabelProvider.getLabel();
        // Ranges are chosen on the truncated whole nanometre, but the ramps use the exact float,
        // so 439.9 falls in the 380 to 439 band with red just above 0.
        int nm = (int) wavelength;
        float red;
        float green;
        float blue;
        range:
        {
            if (nm < 380) {
                red = 0.0F;
                green = 0.0F;
                blue = 0.0F;
                if (marker == null) {
                    break range;
                }
            }
            if (nm < 440) {
                // Violet band: red falls from 1 at 380 nm to 0 at 440 while blue stays full.
                red = -(wavelength - 440.0F) / 60.0F;
                green = 0.0F;
                blue = 1.0F;
                if (marker == null) {
                    break range;
                }
            }
            if (nm < 490) {
                red = 0.0F;
                // Example: 470 nm gives green 0.6 and blue 1; with factor 1, green becomes
                // round(255 × 0.6^0.8) = 169, so the result is 0xff00a9ff.
                green = (wavelength - 440.0F) / 50.0F;
                blue = 1.0F;
                if (marker == null) {
                    break range;
                }
            }
            if (nm < 510) {
                red = 0.0F;
                green = 1.0F;
                blue = -(wavelength - 510.0F) / 20.0F;
                if (marker == null) {
                    break range;
                }
            }
            if (nm < 580) {
                red = (wavelength - 510.0F) / 70.0F;
                green = 1.0F;
                blue = 0.0F;
                if (marker == null) {
                    break range;
                }
            }
            if (nm < 645) {
                red = 1.0F;
                green = -(wavelength - 645.0F) / 65.0F;
                blue = 0.0F;
                if (marker == null) {
                    break range;
                }
            }
            // Above 780 nm, as below 380, every channel stays 0 and the result is opaque black.
            if (nm <= 780) {
                red = 1.0F;
                green = 0.0F;
                blue = 0.0F;
                if (marker != null) {
                    red = 0.0F;
                    green = 0.0F;
                    blue = 0.0F;
                }
            } else {
                red = 0.0F;
                green = 0.0F;
                blue = 0.0F;
            }
        }
        // Intensity falls off near the edges of the visible range.
        float factor;
        // Factor rises from 0.3 at 380 nm toward 1 at 420, so the deep violet end appears dimmer.
        if (380 <= nm && nm <= 419) {
            factor = 0.3F + 0.7F * (wavelength - 380.0F) / 40.0F;
            if (marker == null) {
                return 0xff000000 | toChannel(red, factor, gamma) << 16 | toChannel(green, factor, gamma) << 8 | toChannel(blue, factor, gamma);
            }
        }
        if (420 <= nm && nm <= 700) {
            factor = 1.0F;
            if (marker == null) {
                return 0xff000000 | toChannel(red, factor, gamma) << 16 | toChannel(green, factor, gamma) << 8 | toChannel(blue, factor, gamma);
            }
        }
        // Factor falls from about 0.99 at 701 nm to 0.3 at 780, dimming the deep red end.
        if (701 <= nm && nm <= 780) {
            factor = 0.3F + 0.7F * (780.0F - wavelength) / 80.0F;
            if (marker != null) {
                factor = 0.0F;
            }
        } else {
            factor = 0.0F;
        }
        // Alpha is always 0xff; red, green and blue take bits 16, 8 and 0.
        return 0xff000000 | toChannel(red, factor, gamma) << 16 | toChannel(green, factor, gamma) << 8 | toChannel(blue, factor, gamma);
    }
}
