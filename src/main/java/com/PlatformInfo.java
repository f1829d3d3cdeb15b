/*
 * Reads system properties once, during class initialization, into public flags and strings, and
 * builds further checks on them. isHiDpi combines a runtime-version comparison, an OS-version
 * substring test and either a reflective field of the default screen device or a toolkit desktop
 * property. The order of the static block matters: the string table must be filled before any
 * property is read, because every property name and prefix comes from it. hasPlatformMatch and
 * runtimeVersion are set in the same block, so isHiDpi relies on initialization having finished.
 */
package com;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.lang.reflect.Field;
import java.util.Map;

/**
 * Static platform checks built from system properties, the runtime version and
 * toolkit desktop properties, plus a helper that applies the desktop rendering hints.
 */
public class PlatformInfo {
   public static final String osName;
   public static final String vendorLower;
   protected static final String osNameLower;
   public static final boolean isWindows;
   public static final boolean isMacOrLinux;
   public static final boolean isUnix;
   public static final boolean isSolaris;
   public static final boolean isOtherOs;
   private static final boolean hasPlatformMatch;
   public static final String runtimeVersion;
   /**
    * Holds the property names, name prefixes, field name and desktop property keys used below, all
    * filled by the static block.
    */
   private static final String[] strings;

   static {
      // Decodes the packed string table; the second block uses its own key.
      String[] decoded = new String[14];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      // First segment length; each following length is read from the char just after a segment.
      int segmentLength = '\u001c';
      int key = 123;
      boolean lastPass = false;
      int pos = -1;

      while (true) {
         pos++;
         char[] chars = packed.substring(pos, pos + segmentLength).toCharArray();

         // Unmasks each char with the key XORed with one of seven masks, chosen by position modulo
         // 7.
         for (int n = 0; n < chars.length; n++) {
            int mask;
            switch (n % 7) {
            case 0:
               mask = 50;
               break;
            case 1:
               mask = 73;
               break;
            case 2:
               mask = 89;
               break;
            case 3:
               mask = 37;
               break;
            case 4:
               mask = 32;
               break;
            case 5:
               mask = 73;
               break;
            default:
               mask = 44;
            }
            chars[n] = (char)(chars[n] ^ (key ^ mask));
         }

         decoded[count++] = new String(chars).intern();
         if ((pos += segmentLength) < packedLength) {
            segmentLength = packed.charAt(pos);
            continue;
         }

         // The second block runs once with its own packed text, first length and key, and then the
         // loop ends.
         if (lastPass) {
            break;
         }

         lastPass = true;
         packed = "";
         packedLength = "".length();
         segmentLength = 6;
         key = 19;
         pos = -1;
      }

      strings = decoded;
      osName = System.getProperty(strings[1]);
      vendorLower = System.getProperty(strings[7]).toLowerCase();
      // Lowercased once so that the prefix checks below ignore case.
      osNameLower = osName.toLowerCase();
      isWindows = osNameLower.startsWith(strings[5]);
      // Either of the two prefixes sets this flag.
      isMacOrLinux = osNameLower.startsWith(strings[11]) || osNameLower.startsWith(strings[2]);
      isUnix = osNameLower.startsWith(strings[4]);
      isSolaris = osNameLower.startsWith(strings[10]);
      // True only when neither of the two flags above is set; isUnix and isSolaris are computed
      // separately and do not affect it.
      isOtherOs = !isWindows && !isMacOrLinux;
      // Computed once from the OS version property and stored under the same name as the method
      // that produces it.
      hasPlatformMatch = hasPlatformMatch();
      runtimeVersion = System.getProperty(strings[8]);
   }

   public static boolean isHiDpi() {
      // The reflective path is tried only when the runtime version is at least the given one and
      // the OS version matched; a field value of exactly Integer 2 returns true, and any exception
      // falls through to the desktop property.
      if (propertyContains(strings[6]) && hasPlatformMatch) {
         GraphicsDevice device = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
         try {
            Class<?> clazz = device.getClass();
            // The field name is passed through ClassNameResolver for the device's concrete class
            // before lookup.
            Field field = clazz.getDeclaredField(ClassNameResolver.resolveFieldName(clazz, strings[9]));
            if (field != null) {
               field.setAccessible(true);
               Object fieldValue = field.get(device);
               if (fieldValue instanceof Integer && (Integer)fieldValue == 2) {
                  return true;
               }
            }
         } catch (Exception ignored) {
         }
      }

      // Fallback: the desktop property is read as a Float and truncated, so 2.0 or 2.5 give true,
      // 1.5 or 3.0 give false, and a missing property gives false.
      Float value = (Float)Toolkit.getDefaultToolkit().getDesktopProperty(strings[0]);
      return value != null && value.intValue() == 2;
   }

   private static boolean hasPlatformMatch() {
      String version = getOsVersion();
      // A missing OS version property gives false.
      return version != null && StringUtil.contains(version, strings[12]);
   }

   public static String getOsVersion() {
      return System.getProperty(strings[3]);
   }

   public static boolean propertyContains(String s1) {
      // Despite its name, this compares versions: it returns true when runtimeVersion is equal to
      // or later than the argument, for example when compareVersions returns 0.
      return StringUtil.compareVersions(runtimeVersion, s1) >= 0;
   }

   public static void applyDesktopHints(Graphics g) {
      Graphics2D g2d = (Graphics2D)g;
      // The Graphics is cast to Graphics2D; when the desktop property is absent the hints are left
      // unchanged.
      Map<?, ?> map = (Map)Toolkit.getDefaultToolkit().getDesktopProperty(strings[13]);
      if (map != null) {
         g2d.addRenderingHints(map);
      }

   }
}
