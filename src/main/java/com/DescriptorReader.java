/*
 * Holds one lazily built XStream instance that serializes and reads the program's descriptor,
 * resource and plugin types as XML. The static block fills the name table and creates the shared
 * converters; the first call to xstream() then sets up type permissions, aliases, attribute
 * fields, converters and annotation processing. The registration helpers add types and mappings to
 * that same instance, and the read and write helpers go through it. The resource helpers turn a
 * locator into a ResourceFile or ResourceList, then load XML, text or icons from a URL, a file
 * path, or a resource next to a named class; most failures are logged and yield null.
 */
package com;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.SingleValueConverter;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.thoughtworks.xstream.io.xml.DomDriver;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;

public class DescriptorReader {
  /**
   * Read only when the XStream instance is first built, so changing it later has no effect on
   * aliases or converters.
   */
  public static boolean aliasesEnabled;
  public static final ColorParser geometryConverter;

  public static final InsetsConverter insetsConverter;
  public static final XmlUtils utils;

  private static XStream xstream;

  private static final String[] strings;
  static {
    final String[] result = new String[14];
    int resultIndex = 0;

    // The string table is stored as two encoded blocks of
    // length-prefixed entries, each decoded with its own key.
    String string = "";
    int totalLength = string.length();
    int stringLength = 4;
    int currentOffset = -1;
    int key = 124;
    boolean lastBlock = false;

    // An empty table fills every entry with an empty string, so lookups never see null.
    if (string.isEmpty()) java.util.Arrays.fill(result, ""); else
    while (true) {
      currentOffset++;
      String substring = string.substring(currentOffset, 
        currentOffset + stringLength);

      char[] chars = substring.toCharArray();
      for (int i = 0; i < chars.length; i++) {
        int mask;
        switch (i % 7) {
        case 0: mask = 121; break;
        case 1: mask = 111; break;
        case 2: mask = 52; break;
        case 3: mask = 111; break;
        case 4: mask = 1; break;
        case 5: mask = 16; break;
        default: mask = 4; break;
        }
        chars[i] ^= key ^ mask;
      }

      String temp = String.copyValueOf(chars);
      result[resultIndex++] = temp.intern();

      if ((currentOffset += stringLength) < totalLength) {
        stringLength = string.charAt(currentOffset);
        continue;
      }

      // After the first block runs out, the loop switches once to the second block with its own
      // first length and key, and stops after that block.
      if (lastBlock) break;

      lastBlock = true;
      string = "";
      totalLength = string.length();
      stringLength = 5;
      currentOffset = -1;
      key = 37;
    }

    strings = result;

    // Set after the table, so initXStream, which needs both, can only run once the static block
    // has finished.
    aliasesEnabled = true;
    geometryConverter = new ColorParser();
    insetsConverter = new InsetsConverter();
    utils = new XmlUtils();
  }

  public static XStream xstream() {
    // Built on first use and cached; later calls reuse the same instance and its registrations.
    if (xstream == null) initXStream();
    return xstream;
  }

  private static void initXStream() {
    try {
      // The field is set before configuration, so if a later step throws, the error is logged and
      // the partly configured instance stays cached and is not rebuilt.
      xstream = new XStream(new DomDriver());

      // After the default security setup only the listed AWT geometry types and the wildcard
      // packages may be read, and the helpers below add further types one by one.
      XStream.setupDefaultSecurity(xstream);
      xstream.allowTypes(new Class[] {Point.class, Dimension.class,
        Rectangle.class, Font.class, Color.class, Insets.class});
      // Two stars allow this package and every subpackage, while one star allows only the direct
      // members of the TextAttribute package.
      xstream.allowTypesByWildcard(new String[] {
        DescriptorReader.class.getPackage().getName() + ".**",
        java.awt.font.TextAttribute.class.getPackage().getName() + ".*"});

      if (aliasesEnabled) {
        // Point
        xstream.alias(strings[12], 
          Point.class);
        xstream.useAttributeFor(Point.class, "");
        xstream.useAttributeFor(Point.class, "");
        // Dimension
        xstream.alias(strings[8], 
          Dimension.class);	
        xstream.useAttributeFor(Dimension.class, 
          strings[2]);
        xstream.useAttributeFor(Dimension.class, 
          strings[10]);
        // Rectangle
        xstream.alias(strings[11], 
          Rectangle.class);
        xstream.useAttributeFor(Rectangle.class, "");
        xstream.useAttributeFor(Rectangle.class, "");
        xstream.useAttributeFor(Rectangle.class, 
          strings[6]);
        xstream.useAttributeFor(Rectangle.class, 
          strings[3]);

        xstream.alias(strings[0], Font.class);
        xstream.alias(strings[9], Color.class);

        // Registered only when aliases are enabled, so with aliases off Color and Insets use
        // XStream's default form.
        xstream.registerConverter(geometryConverter);

        xstream.alias(strings[4], Insets.class);
        xstream.registerConverter(insetsConverter);
      }

      xstream.processAnnotations(NodePosition.class);
      xstream.processAnnotations(ResourceFile.class);
      xstream.processAnnotations(ResourceList.class);
      xstream.processAnnotations(Descriptor.class);
      xstream.processAnnotations(BidirectionalTable.class);
      xstream.processAnnotations(ListenerPair.class);
      xstream.processAnnotations(PluginDescriptor.class);
      xstream.processAnnotations(Version.class);
      xstream.processAnnotations(PluginDependency.class);
      xstream.processAnnotations(DependencyRef.class);
          
    } catch (Throwable e) { ErrorLog.log(DescriptorReader.class, e); }
  }

  /**
   * Allows the type and processes its annotations, since reading a type that is not allowed is
   * refused under the security setup.
   */
  public static void registerAnnotations(Class aClass) {
    xstream().allowTypes(new Class[] {aClass});
    xstream().processAnnotations(aClass);
  }

  public static void registerAnnotations(Class[] classes) {
    xstream().allowTypes(classes);
    xstream().processAnnotations(classes);
  }

  public static void alias2(String elementName, Class type) {
    xstream().allowTypes(new Class[] {type});
    xstream().alias(elementName, type);
  }

  public static void useAttributeFor2(Class definedIn, String fieldName) {
    xstream().useAttributeFor(definedIn, fieldName);
  }

  public static void addImplicitArray2(Class ownerType, 
    String fieldName) 
  {
    xstream().addImplicitArray(ownerType, fieldName);
  }

  public static void addImplicitArrayNamed(Class ownerType, 
    String fieldName, String itemName) 
  {
    xstream().addImplicitArray(ownerType, fieldName, itemName);
  }

  public static void registerConverter2(Converter converter) {
    xstream().registerConverter(converter);
  }

  public static void registerSingleValueConverter(SingleValueConverter c) {
    xstream().registerConverter(c);
  }

  /**
   * Allows the type, then calls a static method named by strings[7] on it with the XStream
   * instance, so the type can register its own mappings; failures in that call are not thrown.
   */
  public static <T extends Marker2> void 
    registerAnnotatedType(Class<T> annotatedType) 
  {
    xstream().allowTypes(new Class[] {annotatedType});
    ReflectUtil.invokeStaticOnClassQuietly(annotatedType, 
      strings[7], new Object[] {xstream()});
  }

  public static void saveToFile(Object objTree, String path) {
    saveToFile(objTree, new File(path));
  }

  /**
   * Write errors are logged rather than thrown, so the caller cannot tell a failed save from a
   * successful one.
   */
  public static void saveToFile(Object objTree, File file) {
    try {
      FileOutputStream os = new FileOutputStream(file);
      // The writer's character encoding comes from strings[5].
      OutputStreamWriter osw = new OutputStreamWriter(os, strings[5]);
      writeXml(objTree, osw);
      osw.close();
      os.close();

    } catch (IOException e) {
      ErrorLog.log(DescriptorReader.class, e);
    }
  }

  public static String toXmlString(Object objTree) {
    return xstream().toXML(objTree);
  }

  public static void writeXml(Object objTree, Writer writer) {
    xstream().toXML(objTree, writer);
  }

  public static void writeXml(Object objTree, OutputStream os) {
    xstream().toXML(objTree, os);
  }

  public static void marshal2(Object obj, 
    HierarchicalStreamWriter hierarchWriter)
  {
    xstream().marshal(obj, hierarchWriter);
  }

  /**
   * The result is cast without a check, so a wrong type shows up only as a ClassCastException
   * where the caller uses it.
   */
  public static <T> T readXml(Reader reader) {
    return (T) xstream().fromXML(reader);
  }

  public static <T> T readXml(InputStream inputStream) {
    return (T) xstream().fromXML(inputStream);
  }

  public static <T> T readXml(URL url) {
    return (T) xstream().fromXML(url);
  }

  public static <T> T readXml(File input) {
    return (T) xstream().fromXML(input);
  }

  public static <T> T readXml(String xml) {
    return (T) xstream().fromXML(xml);
  }
	
  /**
   * A String is taken as a file path, not as XML text; any other source type, including null,
   * returns null.
   */
  public static <T> T readObject(Object source) {
    if (source instanceof URL)
      return readXml((URL) source);

    if (source instanceof String)
      return readXml(new File((String) source));

    if (source instanceof File)
      return readXml((File) source);

    if (source instanceof Reader)
      return readXml((Reader) source);

    if (source instanceof InputStream)
      return readXml((InputStream) source);
		
    return null;
  }
	
  public static <T> T loadResource(ResourceFile resource) {
    InputStream stream;

    // Each kind picks its own reader: a URL, a file path, or a resource found beside the class
    // named by the converted location.
    switch (resource.getKind()) {
    case url: {
      try {
        return readXml(new URL(resource.getName()));	
      } catch (MalformedURLException e) { 
        ErrorLog.log(DescriptorReader.class, e);
      }
      break;
    }

    case filePath:
      return readXml(new File(resource.getName()));	

    case nearClass: {
      stream = null;

      try {
        Class bundle = Class.forName(
          ClassNameConverter.convert(resource.getLocation()));
        stream = bundle.getResourceAsStream(resource.getName());

        // A missing resource throws here and is caught by the Throwable handler below, so it is
        // logged and the method returns null.
        if (stream == null)
          throw new RuntimeException(strings[13] + 
            resource.getName() + strings[1] + 
            resource.getLocation() + "");

        return readXml(stream);	

      } catch (ClassNotFoundException e) { 
          ErrorLog.log(DescriptorReader.class, e);
      } catch (Throwable e) {
          ErrorLog.log(DescriptorReader.class, e);
      } finally {
        try { if (stream != null) stream.close(); 	
        } catch (Throwable e) {
          ErrorLog.log(DescriptorReader.class, e);
        }
      }
    }
    }

    return null;
  }

  public static String readText(Object resourceLocator) {
    return readText(asResource(resourceLocator));
  }

  public static String readText(ResourceFile resource) {
    // Kinds are compared with equals against NodePosition constants; any other kind returns null.
    if (resource.getKind().equals(NodePosition.url)) {
      try {
        return FileUtils2.readText(new URL(resource.getName()));	
      } catch (IOException e) { 
        ErrorLog.log(DescriptorReader.class, e);
      }
    } else if (resource.getKind().equals(NodePosition.filePath)) {
      return FileUtils2.readText(new File(resource.getName()));	
    } else if (resource.getKind().equals(NodePosition.nearClass)) {
      try {
        return FileUtils2.readText(Class.forName(
          ClassNameConverter.convert(resource.getLocation())), 
          resource.getName());	
      } catch (ClassNotFoundException e) { 
        ErrorLog.log(DescriptorReader.class, e);
      }
    }
		
    return null;
  }
	
  public static javax.swing.ImageIcon loadIcon(Object resourceLocator) {
    return loadIcon(asResource(resourceLocator));
  }

  public static javax.swing.ImageIcon loadIcon(ResourceFile resource) {
    java.net.URL imageURL;

    if (resource.getKind().equals(NodePosition.url)) {
      try {
        imageURL = new URL(resource.getName());
        return new javax.swing.ImageIcon(imageURL);
      } catch (MalformedURLException e) {
        ErrorLog.log(DescriptorReader.class, e);
      }	
    } else if (resource.getKind().equals(NodePosition.filePath)) { 
      try {
        // The file path is made canonical before the icon loads, and an IOException from that step
        // is logged and yields null.
        return new javax.swing.ImageIcon(new File(
          resource.getName()).getCanonicalPath());
      } catch (IOException e) { 
        ErrorLog.log(DescriptorReader.class, e);
      }	
    } else if (resource.getKind().equals(NodePosition.nearClass)) {
      try {
        Class bundle = 
          Class.forName(ClassNameConverter.convert(resource.getLocation()));
        // The image is looked up next to the named class, so the path is resolved as that class's
        // own resource lookups resolve it.
        imageURL = bundle.getResource(resource.getName());
        return new javax.swing.ImageIcon(imageURL);
      } catch (ClassNotFoundException e) { 
        ErrorLog.log(DescriptorReader.class, e);
      }	
    }
	
    return null;
  }

  public static List<ImageIcon> loadIcons(Object resourcesLocator) {
    return loadIcons(asResourceList(resourcesLocator));
  }

  public static List<ImageIcon> loadIcons(ResourceList resources) {
    ImageIcon icon;
    List<ImageIcon> icons = new ArrayList<ImageIcon>();
    // When this cache is null the loop stops after the first resource, so at most one icon is
    // returned.
    String[] cache = SwingUtil.getCache();

    for (ResourceFile o : resources.getResources()) {
      icon = loadIcon(o);
      // Resources that fail to load are skipped, so the list may be shorter than the input.
      if (icon != null) icons.add(icon);	
      if (cache == null) break;
    }
	
    return icons;
  }

  /**
   * The generic result is cast to Descriptor here, so a file holding another type throws
   * ClassCastException at this return.
   */
  public static Descriptor asDescriptor(Object sourceLocator) {
    return readObject(sourceLocator);
  }

  public static ResourceList asResourceList(Object sourceLocator) {
    return readObject(sourceLocator);
  }

  public static ResourceFile asResource(Object sourceLocator) {
    return readObject(sourceLocator);
  }
}
