package com;

import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.converters.reflection.ReflectionConverter;
import com.thoughtworks.xstream.converters.reflection.ReflectionProvider;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.mapper.Mapper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.m.Environment;

/**
 * Converts {@link Skin} model objects from XML and resolves style inheritance.
 */
public class EvConverter extends ReflectionConverter {
	/**
	 * Alternate XML file paths for selected resource names.
	 */
	private static final Map<String, Map<String, String>> fieldAliases;

	/**
	 * String constants for tags and messages.
	 */
	private static final String[] stringTable;
	// decodes the string table
	static {
		String[] table = new String[23];
		String encoded = "";
		int stringIndex = 0;
		int offset = -1;
		int length = encoded.length();
		char size = '\u0010';
		int mix = 112;
		boolean lastPart = false;
		while (true) {
			offset++;
			char[] out = encoded.substring(offset, offset + size).toCharArray();
			for (int modulo = 0; modulo < out.length; modulo++) {
				int mode;
				switch (modulo % 7) {
				case 0:
					mode = 23;
					break;
				case 1:
					mode = 93;
					break;
				case 2:
					mode = 11;
					break;
				case 3:
					mode = 111;
					break;
				case 4:
					mode = 25;
					break;
				case 5:
					mode = 102;
					break;
				default:
					mode = 13;
				}
				out[modulo] = (char) (out[modulo] ^ (mix ^ mode));
			}
			table[stringIndex++] = new String(out).intern();
			offset += size;
			if (offset < length) {
				size = encoded.charAt(offset);
				continue;
			}
			if (lastPart)
				break;
			// the second encoded block uses another key
			lastPart = true;
			encoded = "";
			offset = -1;
			length = encoded.length();
			size = '\u0011';
			mix = 101;
		}
		stringTable = table;
		fieldAliases = new LinkedHashMap<String, Map<String, String>>();
	}

	public EvConverter(Mapper mapper, ReflectionProvider reflectionProvider) {
		super(mapper, reflectionProvider);
	}

	@Override
	public boolean canConvert(Class type) {
		return type.equals(Skin.class);
	}

	@Override
	public Object unmarshal(HierarchicalStreamReader reader,
			UnmarshallingContext context) {
		Skin skin = new Skin();

		List<Style> entries = new ArrayList<Style>();
		List<ResourceFile> evImport = new ArrayList<ResourceFile>();
		// read <skin> children
		while (reader.hasMoreChildren()) {
			reader.moveDown();
			String nodeName = reader.getNodeName();
			if (nodeName.equals(stringTable[3]))
				skin.setName(reader.getValue());
			else if (nodeName.equals(stringTable[10]))
				skin.setTokens(reader.getValue());
			else if (nodeName.equals(stringTable[7]))
				skin.setFontName(reader.getValue());
			else if (nodeName.equals(stringTable[13]))
				skin.setBorderName(reader.getValue());
			else if (nodeName.equals(stringTable[0]))
				skin.setDescription(reader.getValue());
			else if (nodeName.equals(stringTable[11]))
				skin.setClassName(reader.getValue());
			else if (nodeName.equals(stringTable[19]))
				skin.setClassName(reader.getValue());
			else if (nodeName.equals(stringTable[6]))
				entries.add((Style) context.convertAnother(entries, Style.class));
			else if (nodeName.equals(stringTable[20])) {
				String className = reader
						.getAttribute(stringTable[15]);
				evImport.add(new ResourceFile(NodePosition.nearClass, reader
						.getValue(), className));
			}
			reader.moveUp();
		}
		// import other EVs
		for (int i = 0; i < evImport.size(); ++i) {
			ResourceFile rf = evImport.get(i);
			if (rf.getLocation() == null) {
				String lookupClass = skin.getClassName();
				if (lookupClass == null)
					throw new AppException(stringTable[8]
							+ rf.getName() + stringTable[2]);
				else
					rf.setLocation(lookupClass);
			}
			Skin importEv = lookupEv(rf);
			if (importEv == null)
				throw new AppException(stringTable[14]
						+ rf.getName() + stringTable[18]);
			else
				entries.addAll(i, importEv.getEntries());
		}
		// place all inherit styles in this skin
		skin.setEntries(entries);
		// merge parent styles
		Map<BorderStyle, Map<String, Style>> variants = new LinkedHashMap<BorderStyle, Map<String, Style>>(
				BorderStyle.values().length);
		for (Style rule : entries) {
			// seperate BorderStyle rules
			BorderStyle border = rule.getBorder();
			Map<String, Style> styles = variants.get(border);
			if (styles == null) {
				styles = new LinkedHashMap<String, Style>(1);
				variants.put(border, styles);
			}
			styles.put(rule.getName(), rule);
		}
		skin.setVariants(variants);
		// apply style inheritence for each style named and each border
		for (Map.Entry<BorderStyle, Map<String, Style>> rules : variants
				.entrySet()) {
			// variants were by reference, no need to re-add
			List<String> visited = new ArrayList<String>();
			for (Map.Entry<String, Style> e : rules.getValue().entrySet())
				mergeInherited(e.getKey(), e.getValue(), rules.getValue(),
						visited);
		}
		if (Environment.current() != null)
			Style.setDefaultId("");
		return skin;
	}

	/**
	 * Loads the requested look and feel.
	 * 
	 * @param rf the skin resource to load
	 * @return the skin, or null if it could not be loaded
	 */
	protected Skin lookupEv(final ResourceFile rf) {
		Skin ev;
		try {
			// check if path override exists
			Map<String, String> values = fieldAliases.get(rf.getLocation());
			if (values != null) {
				String path = values.get(rf.getName());
				if (path != null) {
					ev = (Skin) XmlStorage
							.readXml(path);
					return ev;
				}
			}
			// fallback when no override exists
			ev = (Skin) XmlStorage
					.loadResource(rf);
		} catch (Throwable e) {
			ErrorLog.log(this, e);
			ev = null;
		}
		return ev;
	}

	/**
	 * Adds all inherit style entries from their parent styles, as long as the
	 * sub-style does not overwrite the parent's setting. When a sub-style
	 * defines a setting already defined in the parent, the sub-style setting is
	 * used.
	 * 
	 * @param child
	 *            the name of this style
	 * @param rule
	 *            the style
	 * @param rulesByName
	 *            all styles indexed by name with inheritence
	 */
	private void mergeInherited(String child, Style rule,
			Map<String, Style> rulesByName, List<String> steps) {
		// while style has parent name, get the parent Style
		String parentKey = rule.getTag();
		if (parentKey == null)
			return;
		// has parent been visited?
		if (steps.contains(child))
			return;
		// detect unignorable error: "infinite recursion"
		if (parentKey.equals(child))
			throw new AppException(stringTable[16]
					+ rule.getBorder() + "" + child
					+ stringTable[21]);
		Style parentRule = rulesByName.get(parentKey);
		if (parentRule == null)
			throw new AppException(stringTable[12]
					+ rule.getBorder() + "" + child
					+ stringTable[17] + parentKey + stringTable[5]);
		// first merge grand-parents style, if any inherits
		steps.add(child);
		mergeInherited(parentRule.getName(), parentRule, rulesByName, steps);
		// copy parent's extra settings
		copyMissingEntries(rule.getAttributes(), parentRule.getAttributes());
		copyMissingEntries(rule.getExtras(), parentRule.getExtras());
		// copy parent's settings
		mergeFieldEntries(rule, parentRule);
	}

	/**
	 * Copy all entries missing from the target map.
	 * 
	 * @param target the map to recieve missing entries
	 * @param parent the map to copy missing entries from
	 */
	private void copyMissingEntries(Map<String, Object> target,
			Map<String, Object> parent) {
		for (Map.Entry<String, Object> entry : parent.entrySet()) {
			String key = entry.getKey();
			if (!target.containsKey(key))
				target.put(key, entry.getValue());
		}
	}

	/**
	 * Copies all missing parent settings.
	 * 
	 * @param rule the style to recieve missing parent settings
	 * @param parentRule the parent style to copy missing settings from
	 */
	private void mergeFieldEntries(Style rule,
			Style parentRule) {
		Map<String, Setting> rulesByName = indexByName(rule,
				rule.getRules());
		Map<String, Setting> parentRulesByName = indexByName(
				parentRule, parentRule.getRules());
		for (Map.Entry<String, Setting> parentEntry : parentRulesByName
				.entrySet()) {
			String key = parentEntry.getKey();
			Setting setting = parentEntry.getValue();
			if (rulesByName.containsKey(key)) {
				Setting current = rulesByName.get(key);
				Class currentField = ReflectUtil.getSimpleName(current
						.getType());
				Class parentField = ReflectUtil.getSimpleName(setting.getType());
				if (currentField != null && parentField != null) {
					// when both types resolve and match, copy missing members
					if (ReflectUtil.isAssignableWithBoxing(parentField, currentField))
						copyMissingEntries(current.getAttributes(), setting.getAttributes());
					continue;
				}
				// report the type that could not be resolved
				String unresolved = currentField == null ? current.getType()
						: setting.getType();
				throw new AppException(stringTable[12]
						+ rule.getBorder() + "" + rule.getName()
						+ stringTable[1] + unresolved
						+ stringTable[22]);
			}
			Setting s = new Setting();
			s.setName(setting.getName());
			s.setType(setting.getType());
			// copy of the parent's attributes
			s.setAttributes(MapUtils.copyMap(setting.getAttributes()));
			rulesByName.put(key, s);
		}
		// make sure at least one setting is enabled
		int count = rulesByName.size();
		boolean anyEnabled = false;
		if (count > 0) {
			for (Setting setting : rulesByName.values()) {
				if (setting.isEnabled()) {
					anyEnabled = true;
					break;
				}
			}
		}
		if (count > 0 && !anyEnabled) {
			Setting border = rulesByName.get(stringTable[4]);
			if (border == null)
				border = rulesByName.entrySet().iterator().next().getValue();
			border.setEnabled(true);
		}
		List<Setting> newList = rule.getRules();
		newList.clear();
		newList.addAll(rulesByName.values());
	}

	/**
	 * Indexes style's settings by name.
	 * 
	 * @param rule a style having these settings
	 * @param rules all settings in this style
	 * @return all settings indexed by their name
	 */
	private Map<String, Setting> indexByName(Style rule,
			List<Setting> rules) {
		Map<String, Setting> rulesByName = new LinkedHashMap<String, Setting>(
				rules.size());
		for (Setting setting : rules) {
			String key = setting.getName();
			if (rulesByName.containsKey(key))
				throw new AppException(stringTable[12]
						+ rule.getBorder() + "" + rule.getName()
						+ stringTable[9] + key
						+ stringTable[22]);
			rulesByName.put(key, setting);
		}
		return rulesByName;
	}

	/**
	 * Used to identify alternate resource paths. Keys are used by the
	 * converter.
	 * 
	 * @param rfName the skin's class name
	 * @param rfPath the look and feel name associated with the class name
	 * @param path the path for the replacement resoure
	 */
	public static void registerFieldAlias(String rfName, String rfPath, String path) {
		Map<String, String> values = fieldAliases.get(rfName);
		if (values == null) {
			values = new LinkedHashMap<String, String>();
			fieldAliases.put(rfName, values);
		}
		values.put(rfPath, path);
	}
}
