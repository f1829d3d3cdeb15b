/*
 * Groups static helpers for the host: clipboard text, Java version checks, platform detection and
 * icons, lock-key states, screen devices and bounds, and a blank cursor. A static initializer runs
 * once at class load. It fills a 27-entry string table and then classifies the OS name into
 * platformName. The platform tests, getPlatformLabel and getIcon all read platformName. The
 * JavaVersion checker and the cursor are built on first use and then cached in static fields.
 */
package com;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.lang.management.OperatingSystemMXBean;
import java.net.URL;
import java.security.AccessController;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.swing.ImageIcon;

public final class PlatformUtils {

   /**
    * Stays null until getVersionChecker first runs; after that the same object is reused.
    */
   private static JavaVersion versionChecker;
   private static final String osName;
   /**
    * Holds a stringTable entry or null. The is-platform checks compare it with ==, which matches
    * because table entries are interned, so equal entries are one object.
    */
   private static String platformName;
   private static Cursor blankCursor;
   private static final String[] stringTable;

   /**
    * Any Throwable is logged rather than thrown, including HeadlessException when no display
    * exists. Callers therefore cannot tell whether the copy happened. A null owner means no notice
    * when the contents are later replaced.
    */
   public static void copyToClipboard(String text) {
      try {
         StringSelection selection = new StringSelection(text);
         Toolkit toolkit = Toolkit.getDefaultToolkit();
         Clipboard clipboard = toolkit.getSystemClipboard();
         clipboard.setContents(selection, null);
      } catch (Throwable e) {
         ErrorLog.log(PlatformUtils.class, e);
      }
   }

   /**
    * Returns null when the clipboard is empty, has no plain-text flavor, or the read fails. The
    * inner catch rethrows through passThrough so the outer handler turns
    * UnsupportedFlavorException into null as well.
    */
   public static String getClipboardText() {
      Toolkit toolkit = Toolkit.getDefaultToolkit();
      Clipboard clipboard = toolkit.getSystemClipboard();
      Transferable contents = clipboard.getContents(null);

      try {
         try {
            if (contents != null && contents.isDataFlavorSupported(DataFlavor.stringFlavor)) {
               return (String) contents.getTransferData(DataFlavor.stringFlavor);
            }
         } catch (UnsupportedFlavorException e) {
            throw passThrough(e);
         }

         return null;
      } catch (UnsupportedFlavorException e) {
         return null;
      } catch (IOException e) {
         return null;
      }
   }

   public static String getOsNameProperty() {
      // Returns null when the property is unset; getVersionChecker parses this value.
      return System.getProperty(stringTable[25]);
   }

   public static JavaVersion getVersionChecker() {
      // Parsed once; later calls return the cached checker even if the property has since changed.
      if (versionChecker == null) {
         String javaVersion = getOsNameProperty();
         versionChecker = new JavaVersion(javaVersion);
      }

      return versionChecker;
   }

   /**
    * Fixes minor at 0, so isJavaAtLeast(1.8, 20) asks for at least 1.8, minor 0, update 20; a
    * non-negative compare result means equal or newer.
    */
   public static boolean isJavaAtLeast(double version, int update) {
      JavaVersion checker = getVersionChecker();
      return checker.compare(version, 0, update) >= 0;
   }

   public static boolean isJavaAtLeast(double version, int minor, int update) {
      JavaVersion checker = getVersionChecker();
      return checker.compare(version, minor, update) >= 0;
   }

   public static boolean isJava6OrLater() {
      JavaVersion checker = getVersionChecker();
      return checker.compare(1.6D, 0, 0) >= 0;
   }

   public static boolean isJava7OrLater() {
      JavaVersion checker = getVersionChecker();
      return checker.compare(1.7D, 0, 0) >= 0;
   }

   public static boolean isJava8OrLater() {
      JavaVersion checker = getVersionChecker();
      return checker.compare(1.8D, 0, 0) >= 0;
   }

   public static String getJavaVendor() {
      return System.getProperty(stringTable[23]);
   }

   public static String getJavaHome() {
      return System.getProperty(stringTable[8]);
   }

   public static String getPlatformName() {
      return platformName;
   }

   public static ImageIcon getDefaultIcon() {
      return getIcon(true);
   }

   public static ImageIcon getIcon(boolean withSuffix) {
      return getIcon(16, withSuffix);
   }

   public static ImageIcon getIcon(int size) {
      return getIcon(size, true);
   }

   public static ImageIcon getIcon(int size, boolean withSuffix) {
      // Any other size falls back to 16, so 24 becomes 16. The path is prefix, size, platform,
      // optional suffix and ending, resolved relative to this class. The method returns null when
      // no platform was detected.
      if (size != 16 && size != 32) {
         size = 16;
      }

      String platform = getPlatformName();
      String suffix = withSuffix ? stringTable[6] : "";
      ImageIcon icon;
      if (platform != null) {
         Class<PlatformUtils> type = PlatformUtils.class;
         StringBuilder path = new StringBuilder().append(stringTable[5]);
         path.append(size).append("").append(platform).append(suffix).append(stringTable[1]);
         URL resource = type.getResource(path.toString());
         icon = new ImageIcon(resource);
      } else {
         icon = null;
      }

      return icon;
   }

   public static boolean isWindows() {
      return platformName == stringTable[3];
   }

   public static boolean isMac() {
      return platformName == stringTable[11];
   }

   public static boolean isLinux() {
      return platformName == stringTable[19];
   }

   public static boolean isSolaris() {
      return platformName == stringTable[14];
   }

   public static String getArch2() {
      OperatingSystemMXBean bean = ManagementFactory.getOperatingSystemMXBean();
      return bean.getArch();
   }

   public static String getOsName() {
      return osName;
   }

   public static String getPlatformLabel() {
      // Tries the four platform checks in order and returns the first matching label, or null when
      // none matches.
      return isWindows()?stringTable[13]:(isMac()?stringTable[22]:(isLinux()?stringTable[24]:(isSolaris()?stringTable[17]:null)));
   }

   public static String getOsVersion() {
      OperatingSystemMXBean bean = ManagementFactory.getOperatingSystemMXBean();
      return bean.getVersion();
   }

   public static int getProcessorCount() {
      OperatingSystemMXBean bean = ManagementFactory.getOperatingSystemMXBean();
      return bean.getAvailableProcessors();
   }

   public static String getJvmBitness() {
      String arch = getOsArchProperty();
      // Picks one of two labels by whether the architecture property contains stringTable[18].
      return !arch.contains(stringTable[18])?stringTable[7]:stringTable[2];
   }

   public static String getOsArchProperty() {
      return System.getProperty(stringTable[21]);
   }

   public static boolean isCapsLockOn() {
      // 20, 144 and 145 are the KeyEvent codes for caps, num and scroll lock; getLockingKeyState
      // throws UnsupportedOperationException where the platform cannot report a key.
      return Toolkit.getDefaultToolkit().getLockingKeyState(20);
   }

   public static boolean isNumLockOn() {
      return Toolkit.getDefaultToolkit().getLockingKeyState(144);
   }

   public static boolean isScrollLockOn() {
      return Toolkit.getDefaultToolkit().getLockingKeyState(145);
   }

   public static GraphicsConfiguration getDefaultGraphicsConfiguration() {
      return getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration();
   }

   private static GraphicsEnvironment getLocalGraphicsEnvironment() {
      return GraphicsEnvironment.getLocalGraphicsEnvironment();
   }

   /**
    * Keeps only raster screens (type 0) and moves the default device to the front. With a non-null
    * cache, devices A, D (default), B come out as D, A, B. When the cache is null, the loop stops
    * after the first device.
    */
   public static List<GraphicsDevice> getScreenDevices() {
      GraphicsEnvironment graphicsEnvironment = getLocalGraphicsEnvironment();
      String[] cache = SwingUtil.getCache();
      GraphicsDevice[] devices = graphicsEnvironment.getScreenDevices();
      GraphicsDevice defaultDevice = graphicsEnvironment.getDefaultScreenDevice();
      List<GraphicsDevice> result = new ArrayList<>();
      GraphicsDevice[] candidates = devices;
      int count = devices.length;

      for (int i = 0; i < count; ++i) {
         GraphicsDevice device = candidates[i];
         if (device.getType() == 0) {
            if (device == defaultDevice) {
               result.add(0, device);
               if (cache != null) {
                  continue;
               }

               result.add(device);
            } else {
               result.add(device);
            }
         }

         if (cache == null) {
            break;
         }
      }

      return result;
   }

   /**
    * With a configuration, the rectangle is local to that screen, not desktop-wide. A 1920x1080
    * screen with a 40-pixel bottom inset gives (0, 0, 1920, 1040). A null configuration uses the
    * environment's maximum window bounds.
    */
   public static Rectangle getScreenBounds(GraphicsConfiguration configuration, boolean excludeInsets) {
      Rectangle result;
      if (configuration != null) {
         Rectangle bounds = configuration.getBounds();
         if (excludeInsets) {
            Toolkit toolkit = Toolkit.getDefaultToolkit();
            Insets insets = toolkit.getScreenInsets(configuration);
            result = new Rectangle(insets.left, insets.top, bounds.width - insets.left - insets.right, bounds.height - insets.top - insets.bottom);
         } else {
            result = new Rectangle(0, 0, bounds.width, bounds.height);
         }
      } else {
         result = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
      }

      return result;
   }

   /**
    * Picks the screen with the largest intersection area. An area overlapping 100x50 on one screen
    * and 200x10 on another picks the first (5000 > 2000). The strict comparison keeps the earlier
    * device on ties. No overlap falls back to the default screen.
    */
   public static GraphicsDevice getDeviceForBounds(Rectangle area) {
      GraphicsDevice best = null;
      int bestArea = 0;
      String[] cache = SwingUtil.getCache();
      Iterator<GraphicsDevice> iterator = getScreenDevices().iterator();

      while (iterator.hasNext()) {
         GraphicsDevice device = iterator.next();
         GraphicsConfiguration configuration = device.getDefaultConfiguration();
         Rectangle bounds = configuration.getBounds();
         if (cache == null) {
            return GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
         }

         if (area.intersects(bounds)) {
            Rectangle overlap = area.intersection(bounds);
            int overlapArea = overlap.width * overlap.height;
            if (bestArea < overlapArea) {
               bestArea = overlapArea;
               best = device;
            }
         }
      }

      return best != null?best:GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
   }

   public static Cursor getBlankCursor() {
      // Built once at the toolkit's preferred size for a 16x16 cursor, with its hotspot at the
      // top-left corner, then cached.
      if (blankCursor == null) {
         Toolkit toolkit = Toolkit.getDefaultToolkit();
         Dimension size = toolkit.getBestCursorSize(16, 16);
         BufferedImage image = ImageFactory.createImage(size.width, size.height, 3);
         Toolkit cursorToolkit = Toolkit.getDefaultToolkit();
         blankCursor = cursorToolkit.createCustomCursor(image, new Point(0, 0), stringTable[20]);
      }

      return blankCursor;
   }

   /**
    * Returns its argument unchanged, so getClipboardText rethrows the same exception object.
    */
   private static UnsupportedFlavorException passThrough(UnsupportedFlavorException e) {
      return e;
   }

   // Decodes the string table from two length-prefixed pools, then detects the platform.
   static {
      String[] strings = new String[27];
      int count = 0;
      String pool = "";
      int poolLength = pool.length();
      int chunkLength = 3;
      int index = -1;
      int key = 43;
      boolean secondPool = false;

      // An empty pool leaves every entry as an empty string.
      if (pool.isEmpty()) java.util.Arrays.fill(strings, ""); else
      while (true) {
         // Each chunk starts just past a length character. With index at -1 and length 3, the
         // chunk is chars 0 to 2. The char at 3 then gives the next length, and the pre-increment
         // moves past it.
         ++index;
         char[] chars = pool.substring(index, index + chunkLength).toCharArray();

         for (int i = 0; i < chars.length; ++i) {
            int mask;
            switch (i % 7) {
            case 0:
               mask = 95;
               break;
            case 1:
               mask = 126;
               break;
            case 2:
               mask = 42;
               break;
            case 3:
               mask = 121;
               break;
            case 4:
               mask = 2;
               break;
            case 5:
               mask = 9;
               break;
            default:
               mask = 24;
               break;
            }
            // The chunk's key is combined with a mask chosen by position modulo 7, so the same
            // character decodes differently at different offsets.
            chars[i] = (char) (chars[i] ^ (key ^ mask));
         }

         strings[count++] = new String(chars).intern();
         index += chunkLength;
         if (index < poolLength) {
            chunkLength = pool.charAt(index);
            continue;
         }

         // The first pool's end switches to the second pool with its own key and first length; the
         // second pool's end stops the loop.
         if (secondPool) {
            break;
         }

         pool = "";
         poolLength = pool.length();
         chunkLength = 12;
         index = -1;
         key = 88;
         secondPool = true;
      }

      stringTable = strings;
      osName = AccessController.doPrivileged(new SystemPropertyReader());
      String lowerOsName = osName.toLowerCase(Locale.ENGLISH);
      // The first matching branch wins. An unmatched name leaves platformName null, which makes
      // every is-platform check false and makes getIcon return null.
      if (lowerOsName.contains(stringTable[16])) {
         platformName = stringTable[3];
      } else if (lowerOsName.contains(stringTable[9]) || lowerOsName.contains(stringTable[26])) {
         platformName = stringTable[11];
      } else if (lowerOsName.contains(stringTable[10]) || lowerOsName.contains(stringTable[0])) {
         platformName = stringTable[12];
      } else if (lowerOsName.contains(stringTable[15])) {
         platformName = stringTable[4];
      } else {
         platformName = null;
      }
   }
}
