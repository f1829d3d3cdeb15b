package com;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

/**
 * Loads all services that are registered in the class path for particular class-loader.
 * The loaded classes are instantiated through calling their parameter-less constructor.
 * <p>
 * A service file URL that was already read is not read again.
 */
public class ServiceLoaderUtil {

  /// URLs of the service files that were already read
  private static final Set<String> loadedUrls = new HashSet<String>();

  private static final String[] strings;

  static {
    // decrypt strings
    String[] strings_ = new String[2];
    int index_ = 0;
    String key_ = "";
    int length_ = key_.length();
    int keyLength_ = 18;
    int shift_ = -1;
    if(key_.isEmpty()) java.util.Arrays.fill(strings_, ""); else
    while(true) {
      char[] chars_ = key_.substring(++shift_, shift_ + keyLength_).toCharArray();
      int length2_ = chars_.length;
      int keyIndex_ = 0;
      while(length2_ > keyIndex_) {
        chars_[keyIndex_] ^= 50 ^ (keyIndex_ % 7 == 0 ? 82 :
                                   keyIndex_ % 7 == 1 ? 54 :
                                   keyIndex_ % 7 == 2 ? 21 :
                                   keyIndex_ % 7 == 3 ? 77 :
                                   keyIndex_ % 7 == 4 ? 72 :
                                   keyIndex_ % 7 == 5 ? 32 :
                                                        117);
        keyIndex_++;
      }
      strings_[index_++] = new String(chars_).intern();
      shift_ += keyLength_;
      if(shift_ >= length_) {
        break;
      }
      keyLength_ = key_.charAt(shift_);
    }
    strings = strings_;
  }

  /**
   * Loads all the service implementations
   */
  public static <T> Set<T> loadServices(Class<T> serviceClass, ClassLoader classLoader) {
    // iterate through urls and read available class names if they are not already loaded,
    // then load and instantiate the classes that are listed

    // check for top class loader
    if(classLoader==null) {
      return Collections.emptySet();
    }
    final Set<T> classInstances = new HashSet<T>();
    final String serviceName = serviceClass.getName();
    final String resourceName = strings[0] + serviceName;
    final Set<String> classNames = new HashSet<String>();


    try {

      Enumeration<URL> urls = classLoader.getResources(resourceName);
      while(urls.hasMoreElements()) {
        URL url = urls.nextElement();
        if(!loadedUrls.contains(url.toString())) {
          readServiceNames(url, classNames);
          loadedUrls.add(url.toString());
        }
      }
    } catch(final Throwable t) {
    }


    for(String className : classNames) {      
      try {
        Class serviceProviderClass = classLoader.loadClass(ClassNameConverter.convert(className));

        Object instance = serviceProviderClass.newInstance();

        @SuppressWarnings("unchecked")
        T t = (T) instance;
        classInstances.add(t);

      } catch(final Exception e) {
      }
    }

    return classInstances;
  }

  /**
   * Reads all the names of services from a url
   */
  public static void readServiceNames(final URL serviceURL, final Set<String> serviceProviderNames) throws IOException {
    InputStream inputStream = null;
    BufferedReader buffReader = null;
    try {

      inputStream = serviceURL.openStream();
      String encoding = strings[1];
      buffReader = new BufferedReader(new InputStreamReader(inputStream, encoding));

      while(true) {
        String currentLine = buffReader.readLine();
        if(currentLine == null) {
          break;
        }        
        if(currentLine.indexOf('#') >= 0) {
          currentLine = currentLine.substring(0, currentLine.indexOf('#'));
        }
        currentLine = currentLine.trim();
        if(currentLine.length() != 0) {
          serviceProviderNames.add(currentLine);
        }
      }
    } finally {
      Streams.closeQuietly((Closeable) buffReader);
      Streams.closeQuietly(inputStream);
    }
  }
}
