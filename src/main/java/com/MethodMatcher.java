package com;

import java.lang.reflect.Modifier;
import java.util.Map;

public class MethodMatcher {
  private final String methodName;
  private final Class<?> paramTypes[];
  protected RangeJoiner match;
  protected boolean matched;
  private static String ownerName;

  public MethodMatcher(final String methodName, final Class<?> paramTypes[]) {
    this.methodName = methodName;
    this.paramTypes = paramTypes;
    match = null;
  }

  protected RangeJoiner matchMethod(final int access, final String name, final String desc) {
    if (match != null)
      return null;
    if (!name.equals(methodName))
      return null;
    JavaType args[] = JavaType.getArgumentTypes(desc);
    int count = 0;
    for (JavaType a : args)
      if (a.getClassName().equals(strings[0]) || a.getClassName().equals(strings[1]))
        count++;

    if (args.length != paramTypes.length)
      return null;
    for (int param = 0; param < args.length; param++) {
      if (!matchesParam(args[param], paramTypes[param].getName()))
        return null;
    }

    return match = new RangeJoiner(Modifier.isStatic(access) ? 0 : 1, args.length + count);
  }

  public void markIfNamed(final String name) {
    if (ownerName.equals(name))
      matched = true;
  }

  private boolean matchesParam(final JavaType type, final String expected) {
    String typeName = type.getClassName();
    StringBuilder des = new StringBuilder();
    while (typeName.endsWith(strings[2])) {
      des.append('[');
      typeName = typeName.substring(0, typeName.length() - 2);
    }
    if (des.length() != 0)
      if (primitiveCodes.containsKey(typeName))
        typeName = des.append(primitiveCodes.get(typeName)).toString();
      else
        typeName = des.append('L').append(typeName).append(';').toString();
    return typeName.equals(expected);
  }

  public String[] getMatchNames() {
    if (match != null && match.ready)
      return match.build().split("");
    else
      return new String[0];
  }

  public boolean hasMatch() {
    return match != null;
  }

  public boolean isFlagged() {
    return matched;
  }
  private static final Map<String, String> primitiveCodes;
  private static final String strings[];
  // Decodes the string table
  static {
    final String decoded[] = new String[3];
    int i = 0;
    final String s = "";
    final int l = "".length();
    char c = '\004';
    int j = -1;
    while (true) {
      j++;
      final char chars[] = s.substring(j, j + c).toCharArray();
      for (int b = 0; b < chars.length; b++) {
        final int k;
        switch (b % 7) {
          case 0: k = 81; break;
          case 1: k = 86; break;
          case 2: k = 118; break;
          case 3: k = 27; break;
          case 4: k = 26; break;
          case 5: k = 51; break;
          default: k = 94; break;
        }
        chars[b] ^= 25 ^ k;
      }
      decoded[i++] = new String(chars).intern();
      if ((j += c) >= l)
        break;
      c = s.charAt(j);
    }

    strings = decoded;

    ownerName = ClassNames.nameOf(JsonSchema.class);
    primitiveCodes = new DefaultKeyMap();
  }
}
