package com;

import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.UIManager;

/**
 * Start-up of the user interface: installs the look and feel once, and holds the registry of
 * UI delegate classes the themed components instantiate, plus the application window icons.
 */
public class Startup {
    /** Resource (next to this class) of the application icon the window icons are scaled from. */
    private static final String ICON_RESOURCE = "icon.png";
    private static final int[] ICON_SIZES = { 16, 24, 32, 48, 64 };

    // UI delegate classes, looked up by name so that a delegate not present leaves its entry null
    public static Class<?> menuBarUi = uiClass("StyledMenuBarUI");
    public static Class<?> viewportUI = uiClass("ViewportUI");
    public static Class<?> styleSeparatorUI = uiClass("StyleSeparatorUI");
    public static Class<?> colorSeparatorUI = uiClass("SeparatorUI");
    public static Class<?> toolTipUiClass = uiClass("ToolTipUi");
    public static Class<?> internalFrameUiClass = uiClass("allarel.InternalFrameUI");
    public static Class<?> desktopPaneUiClass = uiClass("allarel.DesktopPaneUI");

    private static Startup instance;
    private static List<Image> windowIcons;

    private Startup() {
    }

    /** Installs the look and feel; later calls do nothing. */
    public static synchronized void init() {
        if (instance != null) {
            return;
        }
        instance = new Startup();
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception e) {
            Logger.getLogger(Startup.class.getName()).log(Level.WARNING, e.toString(), e);
        }
    }

    /** True when windows can be translucent per pixel, so popups may be drawn non-opaque. */
    public static boolean useTransparency() {
        if (GraphicsEnvironment.isHeadless()) {
            return false;
        }
        GraphicsDevice device = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
        return device.isWindowTranslucencySupported(GraphicsDevice.WindowTranslucency.PERPIXEL_TRANSLUCENT);
    }

    /** The application icon in the usual window icon sizes; empty when the icon resource is missing. */
    public static synchronized List<Image> getWindowIcons() {
        if (windowIcons == null) {
            List<Image> icons = new ArrayList<Image>();
            URL url = Startup.class.getResource(ICON_RESOURCE);
            if (url != null) {
                try {
                    BufferedImage base = ImageIO.read(url);
                    if (base != null) {
                        for (int size : ICON_SIZES) {
                            icons.add(base.getScaledInstance(size, size, Image.SCALE_SMOOTH));
                        }
                    }
                } catch (Exception e) {
                    Logger.getLogger(Startup.class.getName()).log(Level.WARNING, e.toString(), e);
                }
            }
            windowIcons = Collections.unmodifiableList(icons);
        }
        return windowIcons;
    }

    private static Class<?> uiClass(String name) {
        try {
            return Class.forName(Startup.class.getPackage().getName() + "." + name, false, Startup.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
