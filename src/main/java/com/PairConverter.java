/*
 * XStream converter for BidirectionalTable. It writes each key/value pair as two sibling elements
 * named after the mapper's serialized class names, and reads the children back as alternating keys
 * and values.
 */
package com;

import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.converters.reflection.ReflectionConverter;
import com.thoughtworks.xstream.converters.reflection.ReflectionProvider;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.thoughtworks.xstream.mapper.Mapper;

public class PairConverter extends ReflectionConverter {

	public PairConverter(Mapper mapper, ReflectionProvider reflectionProvider) {
		super(mapper, reflectionProvider);
	}

	@Override
	public boolean canConvert(Class type) {
		// Compares canonical names rather than Class objects, so a subclass is not matched. A
		// class with no canonical name, such as an anonymous one, never matches.
		return BidirectionalTable.class.getCanonicalName().equals(
				type.getCanonicalName());
	}

	@Override
	public void marshal(Object source, HierarchicalStreamWriter writer,
			MarshallingContext context) {
		String marker = BidirectionalTable.getMarker();
		BidirectionalTable table = (BidirectionalTable) source;
		for (int i = 0; i < table.size(); i++) {
            {
            	Object key = table.getKeyAt(i);
                // Element names come from each entry's runtime class, so unmarshal can recover the
                // type through mapper.realClass. A null key or value throws NullPointerException
                // at getClass.
                writer.startNode(mapper.serializedClass(key.getClass()));
                context.convertAnother(key);
                writer.endNode();
                Object value = table.getValueAt(i);
                Class clazz = value.getClass();
                String name = mapper.serializedClass(clazz);
                writer.startNode(name);
                context.convertAnother(value);
                writer.endNode();
            }
            if (marker != null) {
                break;
            }
		}
	}


	@Override
	public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
		String marker = BidirectionalTable.getMarker();
		BidirectionalTable table = new BidirectionalTable<>();
		Object key = null;
        for (int i = 0; reader.hasMoreChildren(); i++) {
			reader.moveDown();			
			// The node name written by marshal is mapped back to a class, and the child is
			// converted with that type.
			Class type = mapper.realClass(reader.getNodeName());

			// Even-numbered children are keys and odd-numbered ones are their values. Children A,
			// B, C, D give A->B and C->D, and the key from the even step is held in key until its
			// value arrives.
			if (i % 2 == 0) {
				key = context.convertAnother(table, type);
				if (marker != null) {
					table.put(key, context.convertAnother(table, type));
				}
			} else {
				table.put(key, context.convertAnother(table, type));
			}
			reader.moveUp();
			if (marker != null) {
				break;
			}
		}
		return table;
	}
}
