package com;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Shape;
import java.awt.Window;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.UIDefaults;

/**
 * Utility methods for controlling window translucency and window shapes. The
 * underlying calls are made through reflection, and are suppressed when the
 * current OS/JVM does not support them or when they are disabled.
 */
public final class WindowTranslucency {

    private static boolean translucencyEnabled;
    private static boolean shapeEnabled;
    private static boolean opacityEnabled;

    /**
     * Returns True if Linux may report translucency as supported. Refer to
     * {@link #isTranslucencySupported()} for details.
     *
     * @return True if translucency may be reported as supported on Linux, or
     * False otherwise.
     */
    public static boolean getOpacityEnabled() {
        return opacityEnabled;
    }

    /**
     * Sets whether Linux may report translucency as supported. Refer to
     * {@link #isTranslucencySupported()} for details.
     *
     * @param enabled If True, translucency may be reported as supported on
     * Linux, or if False, it is always reported as unsupported on Linux.
     */
    public static void setOpacityEnabled(boolean enabled) {
        opacityEnabled = enabled;
    }

    /**
     * Puts a reflectively looked-up key and value into the given UI defaults.
     * Any failure during the lookup is logged.
     *
     * @param defaults UI defaults to update
     */
    public static void installDefaults(UIDefaults defaults) {
        try {
            Class<?> utilClass = ReflectUtil.forName(lookupNames[22]);
            Object fieldVal;
            Class<?> innerClass;
            Object translucent;

            fieldVal = ReflectUtil.getStaticField(utilClass, lookupNames[18]);
            innerClass = ReflectUtil.findDeclaredInnerClass(utilClass, lookupNames[16]);
            translucent
                    = ReflectUtil.invokeStaticOnClass(innerClass, lookupNames[0],
                    Boolean.TRUE);
                    defaults.put(fieldVal, translucent);
        } catch (final ClassNotFoundException ignored) {
            ErrorLog.log(WindowTranslucency.class, ignored);
        } catch (final NoSuchFieldException ignored) {
            ErrorLog.log(WindowTranslucency.class, ignored);
        } catch (final IllegalAccessException ignored) {
            ErrorLog.log(WindowTranslucency.class, ignored);
        } catch (final NoSuchMethodException ignored) {
            ErrorLog.log(WindowTranslucency.class, ignored);
        } catch (final InvocationTargetException ignored) {
            ErrorLog.log(WindowTranslucency.class, ignored);
        }
    }

    /**
     * Returns True if translucency is enabled and supported. Support requires
     * the reflective capability checks to pass and the platform to be Windows,
     * Mac, Solaris, or Linux with {@link #getOpacityEnabled()} set. If the
     * reflective checks fail, only the platform check applies.
     *
     * @return True if opacity methods are supported in the current OS/Java,
     * such as {@code setWindowOpaque}, or False otherwise.
     */
    public static boolean isTranslucencySupported() {
        boolean supported = false;
        if (translucencyEnabled) {
            try {
                Class<?> utilClass = ReflectUtil.forName(lookupNames[27]);
                Class<?> kindClass = ReflectUtil.findDeclaredInnerClass(utilClass, lookupNames[11]);

                final Object translucencyKind = ReflectUtil.getStaticField(
                        kindClass, lookupNames[8]);
                final Boolean capable
                        = (Boolean) ReflectUtil.invokeStaticOnClass(utilClass,
                        lookupNames[2]);
                final Boolean configSupported
                        = (Boolean) ReflectUtil.invokeStaticOnClass(utilClass, lookupNames[1],
                        PlatformUtils.getDefaultGraphicsConfiguration());
                final Boolean kindSupported
                        = (Boolean) ReflectUtil.invokeStaticOnClass(utilClass, lookupNames[10],
                        translucencyKind);

                supported = (capable && configSupported
                        && kindSupported
                        && (PlatformUtils.isWindows() || PlatformUtils.isMac()
                        || PlatformUtils.isSolaris() || (PlatformUtils.isLinux() && opacityEnabled)));
            } catch (Throwable ignored) {
                // Fall back to the platform check alone
                supported = PlatformUtils.isWindows() || PlatformUtils.isMac()
                        || PlatformUtils.isSolaris() || (PlatformUtils.isLinux() && opacityEnabled);
            }
        }
        return supported;
    }

    /**
     * Enables/Disables window translucency when calling translucency methods.
     * If disabled, {@code setWindowOpaque}, {@code setWindowOpacity} and their
     * getters do nothing.
     *
     * @param enabled If True, translucency methods will be called. If False,
     * these methods will not be invoked.
     */
    public static void setTranslucencyEnabled(boolean enabled) {
        translucencyEnabled = enabled;
    }

    /**
     * Returns True if shaping is enabled and the reflective shape capability
     * checks pass. If those checks fail, the enabled flag is returned.
     *
     * @return True if shape methods are supported in the current OS/Java, such
     * as {@code setWindowShape}, or False otherwise.
     */
    public static boolean isShapeSupported() {
        boolean supported = false;
        try {
            if (shapeEnabled) {
                Class<?> utilClass = ReflectUtil.forName(lookupNames[27]);
                Class<?> kindClass = ReflectUtil.findDeclaredInnerClass(utilClass, lookupNames[5]);
                final Object shapeKind = ReflectUtil.getStaticField(
                        kindClass, lookupNames[13]);
                final Boolean capable
                        = (Boolean) ReflectUtil.invokeStaticOnClass(utilClass,
                        lookupNames[6]);
                final Boolean kindSupported
                        = (Boolean) ReflectUtil.invokeStaticOnClass(utilClass, lookupNames[20],
                        shapeKind);
                supported = (capable && kindSupported);
            }
        } catch (final Throwable ignored) {
            // Fall back to the enabled flag alone
            supported = shapeEnabled;
        }
        return supported;
    }

    /**
     * Enables/Disables window shaping when calling shape methods. If disabled,
     * then {@code setWindowShape} and {@code getWindowShape} do nothing.
     *
     * @param enabled If True, shape methods will be called. If False, these
     * methods will not.
     */
    public static void setShapeEnabled(boolean enabled) {
        shapeEnabled = enabled;
    }

    /**
     * Makes a window opaque or translucent. This method also changes the
     * backgrounds of the window, its root pane and content pane: translucent
     * backgrounds adopt {@link Theme#transparentWhite}, while opaque backgrounds
     * adopt {@link Theme#lightBackground}.
     * <p/>
     * If the current OS/JVM does not support translucent windows, the call is
     * suppressed <i>automatically</i>. Errors are logged.
     *
     * @param window    Reference to any Window
     * @param isOpaque  True if the window should become opaque, or False for
     *                  translucent
     */
	public static void setWindowOpaque(final Window window, final boolean isOpaque) {
		if (window != null && isTranslucencySupported()) {
            try {
                if (PlatformUtils.isJava7OrLater()) {
                    applyOpaqueBackground(isOpaque, window);
                } else {
                    ReflectUtil.invokeStatic(lookupNames[27], lookupNames[4],
                            window, isOpaque);
                }

                JRootPane rootPane = WindowUtil.getRootPane(window);
                if (rootPane != null) {
                    applyOpaqueBackground(isOpaque, rootPane);
                    rootPane.setOpaque(isOpaque);
                    Container content = rootPane.getContentPane();
                    if (content != null) {
                        applyOpaqueBackground(isOpaque, content);
                        if (content instanceof JComponent) {
                            ((JComponent) content).setOpaque(isOpaque);
                        }
                    }
                    rootPane.repaint();
                }
            } catch (final Throwable ignored) {
                ErrorLog.log(WindowTranslucency.class, ignored);
            }
        }
    }

    /**
     * Sets the background color of a component through reflection.
     *
     * @param opaque            If True, use {@link Theme#lightBackground}, or
     *                          False for {@link Theme#transparentWhite}
     * @param component         Component to apply the background to
     *
     * @throws NoSuchMethodException    If the reflected method does not exist
     * @throws InvocationTargetException Exception propagation from the reflected method
     * @throws IllegalAccessException    If the reflected method is not accessible
     */
    protected static void applyOpaqueBackground(boolean opaque, Component component)
            throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {

        Color backColor;
        if (opaque) {
            backColor = Theme.lightBackground;
        } else {
            backColor = Theme.transparentWhite;
        }
        ReflectUtil.invoke2(component, lookupNames[15], backColor);
    }

    /**
     * Returns True if a window is set to opaque (not translucent), or False if
     * translucent. Method will always return True if translucency is not
     * supported on the current OS/Java version, if window reference is
     * invalid/null, or if the lookup fails.
     *
     * @param window    Reference to any Window
     *
     * @return          True if the window is opaque (not translucent), or False
     *                  for translucent (see also {@link #isTranslucencySupported()}).
     */
    public static boolean isWindowOpaque(Window window) {
        boolean opaqueByDefault = true;
        if (window != null && isTranslucencySupported()) {
            try {
                Boolean opaque = null;
                if (PlatformUtils.isJava7OrLater()) {
                    Color backColor
                            = (Color) ReflectUtil.invoke2(window, lookupNames[24]);
                    opaque = (backColor.getAlpha() == 255);
                } else {
                    opaque
                            = (Boolean) ReflectUtil.invokeStatic(lookupNames[3],
                            lookupNames[7], window);
                }
                if (opaque != null) {
                    opaqueByDefault = opaque;
                }
            } catch (final Throwable ignored) {
                ErrorLog.log(WindowTranslucency.class, ignored);
            }
        }
        return opaqueByDefault;
    }

    /**
     * Sets the opacity of a window. If the current OS/JVM does not support
     * translucent windows, the call is suppressed <i>automatically</i>.
     * <p/>
     * <b>Note:</b> Unlike <code>setWindowOpaque</code>, this method does not
     * change any Swing Component backgrounds.
     *
     * @param window    Reference to any Window
     * @param alpha     Alpha value from 0.0f to 1.0f, where 0.0f indicates the
     *                  opacity is completely translucent, and 1.0f is a completely
     *                  opaque window.
     */
    public static void setWindowOpacity(final Window window, float alpha) {
        if (window != null && isTranslucencySupported()) {
            try {
                if (PlatformUtils.isJava7OrLater()) {
                    ReflectUtil.invoke2(window, lookupNames[17], alpha);
                } else {
                    ReflectUtil.invokeStatic(lookupNames[27], lookupNames[23],
                            window, alpha);
                }
            } catch (final Throwable ignored) {
                ErrorLog.log(WindowTranslucency.class, ignored);
            }
        }
    }

    /**
     * Returns the window's current alpha value, which ranges from 0.0f (fully
     * transparent) to 1.0f (fully opaque). If translucency is not supported for the
     * current OS/JVM, or the lookup fails or yields nothing, then this will
     * return 1.0f.
     *
     * @param window    Reference to any Window
     *
     * @return Alpha value from 0.0f to 1.0f, where 0.0f indicates the opacity is
     *                  completely translucent, and 1.0f is a completely opaque window.
     */
    public static float getWindowOpacity(Window window) {
        float alpha = 1.0f;
        if (window != null && isTranslucencySupported()) {
            try {
                Float opacity = null;
                if (PlatformUtils.isJava7OrLater()) {
                    opacity = (Float) ReflectUtil.invoke2(window, lookupNames[26]);
                } else {
                    opacity
                            = (Float) ReflectUtil.invokeStatic(lookupNames[27],
                            lookupNames[9], window);
                }
                if (opacity != null) {
                    alpha = opacity;
                }
            } catch (final Throwable ignored) {
                ErrorLog.log(WindowTranslucency.class, ignored);
            }
        }
        return alpha;
    }

    /**
     * Sets the shape of a window. If the current OS/JVM does not support window
     * shapes, the call is suppressed <i>automatically</i>.
     *
     * @param window    Reference to any Window
     * @param shape     Pixel shape (rotated, oval, circular, clipped, etc) to
     *                  apply to the window
     */
    public static void setWindowShape(final Window window, Shape shape) {
        if (window != null && isShapeSupported()) {
            try {
                if (PlatformUtils.isJava7OrLater()) {
                    ReflectUtil.invoke2(window, lookupNames[14], shape);
                } else {
                    ReflectUtil.invokeStatic(lookupNames[27], lookupNames[12],
                            window, shape);
                }
            } catch (final Throwable ignored) {
                ErrorLog.log(WindowTranslucency.class, ignored);
            }
        }
    }

    /**
     * Returns the shape this window is set to if a shape is assigned to a
     * window, or null if no shape is assigned. If shapes are not supported
     * for the current OS/JVM, or the lookup fails, then null will be returned.
     *
     * @param window    Reference to any Window
     *
     * @return Pixel shape (rotated, oval, circular, clipped, etc) applied to
     *         the window, or null if no custom shape applied or the
     *         shape was not retrieved.
     */
    public static Shape getWindowShape(Window window) {
        Shape shape = null;
        if (window != null && isShapeSupported()) {
            try {
                if (PlatformUtils.isJava7OrLater()) {
                    shape = (Shape) ReflectUtil.invoke2(window, lookupNames[19]);
                } else {
                    shape = (Shape) ReflectUtil.invokeStatic(lookupNames[27],
                            lookupNames[25], window);
                }
            } catch (final Throwable ignored) {
                ErrorLog.log(WindowTranslucency.class, ignored);
            }
        }
        return shape;
    }

    /**
     * Returns a popup from the shared {@code PopupFactory}, created through
     * reflection for the (owner, contents) arguments with popup type 2.
     *
     * @param owner    Parent component to overlay popup on
     * @param contents The Swing component as the content for the popup
     * @param x        The x coordinate of the popup
     * @param y        The y coordinate of the popup
     *
     * @return A {@code Popup} instance
     */
    public static Popup createPopup(Component owner, Component contents, int x, int y) {
        return (Popup) ReflectUtil.invokeQuietly(PopupFactory.getSharedInstance(),
                lookupNames[21], owner, contents, x, y, 2);
    }

    // Decodes the names used for the reflective lookups
    static
    {
        String[] _a = new String[28];
        int count = 0;

        String s0 = "";
        int i0 = s0.length();
        int b = 13;
        int i = -1;
        if (s0.isEmpty()) java.util.Arrays.fill(_a, ""); else
        while (true) {
            i++;
            char array0[] = s0.substring(i, i + b).toCharArray();
            for (int j = 0; j < array0.length; j++) {
                int mask;
                switch (j % 7) {
                    case 0:
                        mask = 0x45;
                        break;
                    case 1:
                        mask = 0x6;
                        break;
                    case 2:
                        mask = 0x69;
                        break;
                    case 3:
                        mask = 0xe;
                        break;
                    case 4:
                        mask = 0x19;
                        break;
                    case 5:
                        mask = 0x5c;
                        break;
                    default:
                        mask = 0x56;
                        break;
                }
                array0[j] ^= (78 ^ mask);
            }
            _a[count++] = new String(array0).intern();
            if ((i += b) < i0) {
                b = s0.charAt(i);
                continue;
            }
            break;
        }

        s0 = "";
        i0 = s0.length();
        b = 10;
        i = -1;
        if (!s0.isEmpty())
        while (true) {
            i++;
            char array0[] = s0.substring(i, i + b).toCharArray();
            for (int j = 0; j < array0.length; j++) {
                int mask;
                switch (j % 7) {
                    case 0:
                        mask = 0x45;
                        break;
                    case 1:
                        mask = 0x6;
                        break;
                    case 2:
                        mask = 0x69;
                        break;
                    case 3:
                        mask = 0xe;
                        break;
                    case 4:
                        mask = 0x19;
                        break;
                    case 5:
                        mask = 0x5c;
                        break;
                    default:
                        mask = 0x56;
                        break;
                }
                array0[j] ^= (90 ^ mask);
            }
            _a[count++] = new String(array0).intern();
            if ((i += b) < i0) {
                b = s0.charAt(i);
                continue;
            }
            break;
        }

        lookupNames = _a;
        translucencyEnabled = true;
        shapeEnabled = false;
        opacityEnabled = false;
    }
    private static final String[] lookupNames;
}
