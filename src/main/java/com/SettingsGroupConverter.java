/*
 * XStream converter for SettingsGroup. It writes the group name and type as attributes and each
 * map entry as a child element, and reads such elements back into a new HashMap. Attribute and
 * element names come from a static strings table filled at class load by splitting packed sources
 * into chunks and XORing each character. Both marshal and unmarshal read DebugLog.isActive() once
 * per call and branch on that flag throughout.
 */
package com;

import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.converters.reflection.ReflectionConverter;
import com.thoughtworks.xstream.converters.reflection.ReflectionProvider;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.thoughtworks.xstream.mapper.Mapper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class SettingsGroupConverter extends ReflectionConverter {
	private static final String[] strings;

	public SettingsGroupConverter(Mapper mapper, ReflectionProvider reflectionProvider) {
		super(mapper, reflectionProvider);
	}

	@Override
	public boolean canConvert(Class type) {
		// Compares with equals, so it matches only SettingsGroup itself and not its subclasses.
		return type.equals(SettingsGroup.class);
	}

	@Override
	public void marshal(Object source, HierarchicalStreamWriter writer, MarshallingContext context) {
		boolean active = DebugLog.isActive();
		SettingsGroup settingsGroup = (SettingsGroup) source;
		// Name and type are added before any child node is started, because a
		// HierarchicalStreamWriter takes attributes only before child nodes.
		writer.addAttribute(strings[14], settingsGroup.getName());
		writer.addAttribute(strings[7], settingsGroup.getType());
		Iterator iterator = settingsGroup.getSettings().entrySet().iterator();

		while (true) {
			if (!iterator.hasNext()) {
				break;
			}

			Entry entry = (Entry) iterator.next();
			String key = (String) entry.getKey();
			Object value = entry.getValue();
			String nodeName;
			// keys that cannot be used as element names are written as an attribute of a generic node
			nodeBlock: {
				// With the active flag set, a key accepted by NodeNames becomes the element name
				// and the block exits. Any other key falls through to the generic node, which
				// carries the key as an attribute.
				if (NodeNames.isValid(key)) {
					nodeName = key;
					writer.startNode(nodeName);
					if (active) {
						break nodeBlock;
					}
				}

				nodeName = strings[6];
				writer.startNode(nodeName);
				writer.addAttribute(strings[3], key);
			}

			String serialized;
			valueBlock: {
				// A null value gets a type attribute from the strings table and, with the active
				// flag set, is not converted.
				if (value == null) {
					writer.addAttribute(strings[4], strings[12]);
					if (active) {
						break valueBlock;
					}
				}

				serialized = this.mapper.serializedClass(value.getClass());
				// The type attribute is left out when the element name already equals the mapper's
				// alias for the value's class. On read, a missing type attribute falls back to the
				// element name, so such an entry round-trips by its name alone.
				if (!nodeName.equals(serialized)) {
					writer.addAttribute(strings[4], serialized);
				}

				// Writes the value's content inside the open node, which is why endNode must come
				// after it.
				context.convertAnother(value);
			}

			writer.endNode();

			if (!active) {
				break;
			}
		}

	}

	@Override
	public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
		boolean active = DebugLog.isActive();
		// Uses the two-argument constructor, so the stored name is kept and no name lookup occurs.
		SettingsGroup settingsGroup = new SettingsGroup(reader.getAttribute(strings[5]), reader.getAttribute(strings[8]));
		// Entries collect here and replace the group's settings only after every child is read.
		Map values = new HashMap();

		while (reader.hasMoreChildren()) {
			reader.moveDown();
			String nodeName = reader.getNodeName();
			if (!active) {
				return settingsGroup;
			}

			String key;
			// A node with the entry-node name and no attributes is read as a pair of child nodes;
			// every other node is a single entry.
			if (nodeName.equals(strings[13]) && reader.getAttributeCount() == 0) {
				// entry node: first child holds the key, second child the value
				reader.moveDown();
				key = reader.getValue();
				reader.moveUp();
				reader.moveDown();
				// The value child's element name is resolved through the mapper to choose the
				// class to convert into.
				values.put(key, context.convertAnother(values, this.mapper.realClass(reader.getNodeName())));
				reader.moveUp();
			} else {
				// The key comes from the key attribute when present and from the element name
				// otherwise; the type falls back to the element name in the same way.
				String keyAttr = reader.getAttribute(strings[11]);
				key = null;

				try {
					key = keyAttr;
					if (key == null) {
						key = nodeName;
					}

					String typeAttr = reader.getAttribute(strings[10]);
					if (typeAttr == null) {
						typeAttr = nodeName;
					}

					if (typeAttr.equals(strings[0])) {
						values.put(key, null);
					} else {
						values.put(key, context.convertAnother(values, this.mapper.realClass(typeAttr)));
					}
				} catch (Throwable e) {
					if (DebugLog.isDebugEnabled()) {
						ErrorLog.log(this, strings[1] + settingsGroup.getType() + strings[9] + key + strings[2], e);
					}
				}
			}

			// Returns to the group level so hasMoreChildren inspects the next sibling.
			reader.moveUp();
		}

		settingsGroup.setSettings(values);
		return settingsGroup;
	}

	static {
		// Splits each packed source into chunks: the first has the part's fixed length and each
		// later one follows its length character. Each character is XORed with the part key and a
		// mask that cycles over seven positions, and the results are stored in order.
		String[] decoded = new String[15];
		int count = 0;
		String[] packed = {"", ""};
		int[] firstLengths = {4, 5};
		int[] keys = {57, 66};

		if (packed[0].isEmpty()) java.util.Arrays.fill(decoded, ""); else
		for (int part = 0; part < packed.length; part++) {
			String source = packed[part];
			int length = source.length();
			int chunkLength = firstLengths[part];
			int index = 0;

			while (true) {
				char[] chars = source.substring(index, index + chunkLength).toCharArray();

				for (int i = 0; i < chars.length; i++) {
					int mask;
					switch (i % 7) {
						case 0:
							mask = 10;
							break;
						case 1:
							mask = 124;
							break;
						case 2:
							mask = 91;
							break;
						case 3:
							mask = 61;
							break;
						case 4:
							mask = 67;
							break;
						case 5:
							mask = 77;
							break;
						default:
							mask = 36;
					}

					// For example, position 3 in part 1 uses key 66 and mask 61, so the character
					// is XORed with 66 ^ 61 = 127.
					chars[i] = (char) (chars[i] ^ (keys[part] ^ mask));
				}

				decoded[count++] = new String(chars).intern();
				index += chunkLength;
				if (index >= length) {
					break;
				}

				// each following chunk is prefixed by its length
				chunkLength = source.charAt(index);
				index++;
			}
		}

		strings = decoded;
	}
}
