package com;

import java.io.Closeable;
import java.io.IOException;

/**
 * Small stream and name helpers.
 */
public final class Streams {

  private Streams() {
  }

  /** Closes the given resource, ignoring null and any error on close. */
  public static void closeQuietly(Closeable closeable) {
    if (closeable == null) {
      return;
    }
    try {
      closeable.close();
    } catch (IOException e) {
      // nothing to do on a failed close
    }
  }

  /** Whether the character may start a member name. */
  public static boolean isNameStart(char ch) {
    return Character.isJavaIdentifierStart(ch);
  }

  /** Whether the character may appear inside a member name. */
  public static boolean isNamePart(char ch) {
    return Character.isJavaIdentifierPart(ch);
  }
}
