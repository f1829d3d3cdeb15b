package com;

import java.util.HashMap;
import java.util.Map;

class PropertyTable {
    private static final String[] strings;
    private int nextIndex = -1;
    private final String name;
    private final Class<?> beanClass;
    private final TypeBeanInfo beanInfo;
    private final Map<String, Integer> indexMap = new HashMap<>();
    private ClassLoaderFilters[] properties;

    // Decodes the packed string table.
    static {
        String[] decoded = new String[6];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\r';
        int position = -1;
        outer:
        while (true) {
            int seed = 35;
            position++;
            String chunk = packed.substring(position, position + chunkLength);
            int phase = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int index = 0;
                while (true) {
                    if (charCount <= index) {
                        String value = new String(chars).intern();
                        switch (phase) {
                            case 0:
                                decoded[count++] = value;
                                if ((position += chunkLength) < packedLength) {
                                    chunkLength = packed.charAt(position);
                                    break;
                                }
                                strings = decoded;
                                break outer;
                            default:
                                decoded[count++] = value;
                                if ((position += chunkLength) < packedLength) {
                                    chunkLength = packed.charAt(position);
                                    continue outer;
                                }
                                packed = "";
                                packedLength = "".length();
                                chunkLength = '\u0004';
                                position = -1;
                                break;
                        }
                        seed = 88;
                        position++;
                        chunk = packed.substring(position, position + chunkLength);
                        phase = 0;
                        break;
                    }
                    int key;
                    switch (index % 7) {
                        case 0:
                            key = 20;
                            break;
                        case 1:
                            key = 96;
                            break;
                        case 2:
                            key = 73;
                            break;
                        case 3:
                            key = 64;
                            break;
                        case 4:
                            key = 14;
                            break;
                        case 5:
                            key = 48;
                            break;
                        default:
                            key = 85;
                            break;
                    }
                    chars[index] = (char) (chars[index] ^ (seed ^ key));
                    index++;
                }
            }
        }
    }

    public PropertyTable(String name, TypeAdapterRegistry registry, TypeBeanInfo info, int startIndex) {
        this.name = name;
        this.beanClass = info.type;
        this.nextIndex = startIndex;
        this.beanInfo = info;
        this.properties = info.properties;
    }

    public Class<?> getType() {
        Class<?> cls = this.beanInfo.actualType;
        return cls != null ? cls : this.beanClass;
    }

    public int allocate(String key, int size) {
        if (this.indexMap.get(key) == null) {
            this.indexMap.put(key, Integer.valueOf(this.nextIndex));
            this.nextIndex += size;
        }
        return this.indexMap.get(key).intValue();
    }

    public int allocate(String key) {
        if (this.indexMap.get(key) == null) {
            this.indexMap.put(key, Integer.valueOf(this.nextIndex++));
        }
        return this.indexMap.get(key).intValue();
    }

    public int getIndex(ClassLoaderFilters property) {
        return allocate(property.name + strings[3]);
    }

    public int getIndex(ClassLoaderFilters property, int size) {
        return allocate(property.name + strings[4], size);
    }

    public String getterName(ClassLoaderFilters property) {
        if (isValidName(property.name)) {
            return property.name + strings[0];
        }
        return strings[5] + TypeUtils.toMemberName(property.name);
    }

    public String setterName(ClassLoaderFilters property) {
        if (isValidName(property.name)) {
            return property.name + strings[1];
        }
        return strings[2] + TypeUtils.toMemberName(property.name);
    }

    boolean isValidName(String str) {
        int[] initState = AbstractJsonDeserializer.getInitState();
        int index = 0;
        char current;
        while (index < str.length()) {
            char ch = str.charAt(index);
            current = ch;
            if (initState != null) {
                return (current & 1) != 0;
            }
            if (current == '\0') {
                if (!Streams.isNameStart(ch)) {
                    return false;
                }
            } else if (!Streams.isNamePart(ch)) {
                return false;
            }
            index++;
            if (initState != null) {
                break;
            }
        }
        current = '\u0001';
        return (current & 1) != 0;
    }

    static TypeBeanInfo beanInfoOf(PropertyTable table) {
        return table.beanInfo;
    }

    static int nextIndexOf(PropertyTable table) {
        return table.nextIndex;
    }

    static ClassLoaderFilters[] propertiesOf(PropertyTable table) {
        return table.properties;
    }

    static ClassLoaderFilters[] setProperties(PropertyTable table, ClassLoaderFilters[] properties) {
        table.properties = properties;
        return properties;
    }

    static String nameOf(PropertyTable table) {
        return table.name;
    }

    static Class<?> beanClassOf(PropertyTable table) {
        return table.beanClass;
    }
}
