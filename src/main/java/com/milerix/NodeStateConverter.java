package com.milerix;

import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.converters.reflection.ReflectionConverter;
import com.thoughtworks.xstream.converters.reflection.ReflectionProvider;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.thoughtworks.xstream.mapper.Mapper;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 *A converter for node state maps.
 */
public class NodeStateConverter extends ReflectionConverter {
    /**
     * Creates a new converter with the given mapper and reflection provider.
     *
     * @param mapper   the mapper.
     * @param provider the reflection provider.
     */
    public NodeStateConverter(Mapper mapper, ReflectionProvider provider) {
        super(mapper, provider);
    }

    /**
     * See interface specification
     * @param type The type to check
     * @return true if we handle conversion of this type.
     */
    public boolean canConvert(Class type) {
        return type.equals(NodeStateMap.class);
    }

    /**
     * See interface specification
     * @param source The Object to be marshalled.
     * @param writer the stream to write to.
     * @param context the context that applies to the <b>complete</b> marshalling process.
     */
    public void marshal(Object source, HierarchicalStreamWriter writer, MarshallingContext context) {
        NodeStateMap items = (NodeStateMap)source;
        Iterator i = items.getStates().entrySet().iterator();
        Map.Entry entry;
        while(i.hasNext()){
            entry = (Map.Entry)i.next();
            String key = (String)entry.getKey();
            NodeFlags nodestate = (NodeFlags)entry.getValue();
            writer.startNode(xmlprops[7]);
            writer.addAttribute(xmlprops[8], key);
            writer.addAttribute(xmlprops[3], nodestate.getFirstFlag() + "");
            writer.addAttribute(xmlprops[1], nodestate.getSecondFlag() + "");
            writer.endNode();
        }
    }

    /**
     * See interface specification
     * @param reader the stream to read from.
     * @param context the context that applies to the <b>complete</b> unmarshalling process.
     * @return The result. Use the context for nested objects.
     */
    public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
        Map value = new LinkedHashMap();
        while(reader.hasMoreChildren()){
            reader.moveDown();
            String s = reader.getAttribute(xmlprops[5]);
            s = s != null? s : reader.getNodeName();

            String s1 = reader.getAttribute(xmlprops[0]);
            if(s1 == null) s1 = xmlprops[2];

            String s2 = reader.getAttribute(xmlprops[4]);
            if(s2 == null) s2 = xmlprops[6];
            value.put(s, new NodeFlags(Boolean.parseBoolean(s1), Boolean.parseBoolean(s2)));
            reader.moveUp();
        }
        return new NodeStateMap(value);
    }

    private static final String xmlprops[];

    // Decodes the packed string table
    static {
        String[] decoded = new String[9];
        int count = 0;
        String packed = "";
        int partLength = 8;
        int key = 58;
        boolean secondPart = false;
        int pos = 0;
        while (true) {
            char[] chars = packed.substring(pos, pos + partLength).toCharArray();
            for (int index = 0; index < chars.length; index++) {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 108;
                        break;
                    case 1:
                        mask = 1;
                        break;
                    case 2:
                        mask = 111;
                        break;
                    case 3:
                        mask = 102;
                        break;
                    case 4:
                        mask = 119;
                        break;
                    case 5:
                        mask = 9;
                        break;
                    default:
                        mask = 2;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
            }
            decoded[count++] = new String(chars).intern();
            pos += partLength;
            if (pos < packed.length()) {
                partLength = packed.charAt(pos);
                pos++;
            } else if (!secondPart) {
                secondPart = true;
                packed = "";
                partLength = 4;
                key = 79;
                pos = 0;
            } else {
                break;
            }
        }
        xmlprops = decoded;
    }

}
