/*
 * Reflection helpers for finding, reading and writing fields up a superclass chain, for creating
 * instances and invoking methods whose parameters are matched against the runtime classes of the
 * arguments (with unboxing), and for building a DaltaLix tree from the zip entries at a class's
 * code-source location. Each "Quietly" or "try" variant wraps a throwing method, returns null or
 * false on failure, and logs through ErrorLog only while loggingEnabled is set. Method lookups go
 * through findMethodCached, which stores each resolved Method in the static methodCache.
 * User-visible text comes from the static string table, which the static initializer fills before
 * any method can call s().
 */
package com;

import com.daltalix.DaltaLix;
import com.daltalix.TreeNode2;
import com.daltalix.NodeType;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.security.CodeSource;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Every member is static; the class keeps no per-instance state.
 */
public final class ReflectUtil {
	/**
	 * Controls every ErrorLog.logMessage call in the quiet wrappers; the ErrorLog.logError calls
	 * in buildDaltaLixFromLocation and getCodeSourceFile run whatever this flag says.
	 */
	private static boolean loggingEnabled = false;

	/**
	 * Filled once during class initialization and only read through s(index) after that.
	 */
	private static final String[] strings;

	static {
		// Sized for both decode passes; the second pass writes right after the slots the first
		// pass filled.
		String[] decoded = new String[35];
		// The count returned here is where the second table starts, so the two calls must stay in
		// this order.
		int count = decodeStrings("", '-', 6, decoded, 0);
		decodeStrings("", '.', 27, decoded, count);
		strings = decoded;
	}

	// the table is stored as length-prefixed, XOR-scrambled chunks; the first chunk length is passed in
	private static int decodeStrings(String blob, int firstLength, int key, String[] out, int count) {
		// The blob is a run of chunks: a chunk of firstLength chars comes first, and every later
		// chunk is preceded by a single char whose numeric value is that chunk's length.
		int length = blob.length();
		int chunkLength = firstLength;
		int index = 0;
		if (blob.isEmpty()) { java.util.Arrays.fill(out, ""); return count; }
		while (true) {
			// A length prefix that points past the end of the blob makes substring throw
			// StringIndexOutOfBoundsException.
			char[] chars = blob.substring(index, index + chunkLength).toCharArray();
			for (int i = 0; i < chars.length; i++) {
				// i restarts at 0 for each chunk, so the mask pattern from mixAt starts over at
				// the first char of every entry.
				chars[i] = (char) (chars[i] ^ (key ^ mixAt(i)));
			}
			// Interning makes identical decoded entries share one String instance.
			out[count++] = new String(chars).intern();
			index += chunkLength;
			// Decoding stops only when a chunk ends exactly at or past the blob's end; otherwise
			// the next char is read as the following chunk's length.
			if (index >= length) {
				return count;
			}
			chunkLength = blob.charAt(index);
			index++;
		}
	}

	/**
	 * The result depends only on position % 7, so the mask repeats every seven characters.
	 */
	private static int mixAt(int position) {
		switch (position % 7) {
			case 0:
				return 71;
			case 1:
				return 104;
			case 2:
				return 12;
			case 3:
				return 121;
			case 4:
				return 62;
			case 5:
				return 1;
			default:
				return 82;
		}
	}

	/**
	 * No bounds check; an index outside the 35-entry table throws ArrayIndexOutOfBoundsException.
	 */
	private static String s(int index) {
		return strings[index];
	}

	/**
	 * @return the loggingEnabled
	 */
	public static boolean getLoggingEnabled() {
		return loggingEnabled;
	}

	/**
	 * @param loggingEnabled the loggingEnabled to set
	 */
	public static void setLoggingEnabled(final boolean loggingEnabled) {
		ReflectUtil.loggingEnabled = loggingEnabled;
	}

	/**
	 * Catches Throwable, so Errors are swallowed too and the caller just gets null.
	 */
	public static <T> T deepCopyQuietly(T obj, Object... constructorArgs) {
		try {
			return(deepCopy(obj, constructorArgs));
		} catch (Throwable t) {
			if (loggingEnabled) {
				ErrorLog.logMessage(s(9), t);
			}
		}
		return(null);
	}

	@SuppressWarnings("unchecked")
	public static <T> T deepCopy(T src, Object... constructorArgs) throws InvocationTargetException, NoSuchMethodException, InstantiationException, IllegalAccessException {
		// The copy is built through newInstance, so constructorArgs must match a constructor of
		// the source's runtime class; with no args, a public no-arg constructor is required.
		Object result = newInstance(src.getClass(), constructorArgs);

		String[] cache = SwingUtil.getCache();
		// Instance fields of the whole superclass chain, subclass fields first; static fields are
		// left out by collectInstanceFields.
		List<Field> fields = listInstanceFields(src);
		for (Field field: fields) {
			// Needed so private fields of the source and its superclasses can be read and written
			// through reflection.
			field.setAccessible(true);
			if (cache == null) {
				return (T) field;
			}

			int modifiers = field.getModifiers();
			// Transient fields are not copied and keep whatever value the constructor gave the new
			// instance.
			if (Modifier.isTransient(modifiers) && (cache != null)) {
				continue;
			}

			Object o = field.get(src);
			Object copy;
			// A null field value fails both instanceof tests and falls through to the last branch,
			// so it stays null in the copy.
			if (o instanceof Collection) {
				Collection<Object> c = (Collection<Object>)o;
				copy = CollectionUtil.copyOf(c);
			} else if (o instanceof Cloneable) {
				copy = cloneOf((Cloneable)o);
			} else {
				// Objects that are neither collections nor Cloneable are shared by reference
				// between the source and the copy.
				copy = o; //not copyable
			}
			field.set(result, copy);
		}
		return (T) result;
	}

	/**
	 * Each call starts with a fresh name list, and the recursive superclass call at 163 also comes
	 * back here; a superclass field with the same name as a subclass field is therefore still
	 * listed.
	 */
	public static List<Field> listInstanceFields(Object object) {
		return collectInstanceFields(object, new ArrayList<String>());
	}

	/**
	 * Takes either a Class or an instance, whose runtime class is used; nameList collects the
	 * names already added and is extended in place.
	 */
	public static List<Field> collectInstanceFields(Object object, List<String> nameList) {
		String cache[] = SwingUtil.getCache();
		if (object instanceof Class) {
			Class objectClass = (Class)object;
			Field[] declared = objectClass.getDeclaredFields();
			List<Field> fieldList = new ArrayList<Field>(declared.length);
			for (Field field: declared) {
				int modifiers = field.getModifiers();
				if (!nameList.contains(field.getName()) && (!Modifier.isStatic(modifiers))) {
					fieldList.add(field);
					nameList.add(field.getName());
				}
				if (cache == null) {
					break;
				}
			}
			// The recursion stops where getSuperclass returns null (Object, interfaces,
			// primitives); fields of interfaces are never visited.
			Class parent = objectClass.getSuperclass();
			if (parent != null) {
				fieldList.addAll(listInstanceFields(parent));
			}
			return fieldList;
		} else {
			return listInstanceFields(object.getClass());
		}
	}

	/**
	 * Only NoSuchFieldException is turned into null; any other exception from the lookup
	 * propagates.
	 */
	public static Class<?> getFieldTypeQuietly(Class cls, String fieldName) {
		try {
			return getFieldType(cls, fieldName);
		} catch (NoSuchFieldException e) {
			if (loggingEnabled) {
				ErrorLog.logMessage(s(24), e);
			}
			return null;
		}
	}

	/**
	 * findField never returns null, so getType is always called on a real field.
	 */
	public static Class<?> getFieldType(Class cls, String fieldName) throws NoSuchFieldException {
		Field field = findField(cls, fieldName);
		return field.getType();
	}

	public static Field findFieldQuietly(Class object, String fieldName) {
		try {
			return findField(object, fieldName);
		} catch (NoSuchFieldException e) {
			if (loggingEnabled) {
				ErrorLog.logMessage(s(0), e);
			}
		}
		return null;
	}

	/**
	 * Wraps the hierarchy search and turns its null result into a NoSuchFieldException; for
	 * anonymous or local classes getCanonicalName is null, and the message shows "null".
	 */
	public static Field findField(Class object, String fieldName) throws NoSuchFieldException {
		Field field = findDeclaredFieldInHierarchy(object, fieldName);
		if (field != null) {
			return field;
		}
		throw new NoSuchFieldException(s(1) + fieldName + s(3) + object.getCanonicalName());
	}

	/**
	 * The original fieldName is passed through ClassNameConverter.mapFieldName again at every
	 * level, so each class in the chain gets its own mapping; private fields count because
	 * getDeclaredField is used.
	 */
	public static Field findDeclaredFieldInHierarchy(Class object, String fieldName) throws NoSuchFieldException {
		try {			// find field in this class
			Field field = object.getDeclaredField(ClassNameConverter.mapFieldName(object, fieldName));
			return field;
		} catch (NoSuchFieldException e) {
			Class parentClass = object.getSuperclass();
			if (parentClass != null) {
				// Ends with null once the chain runs out; interfaces are not searched, so a
				// constant declared only on an interface is not found.
				return findDeclaredFieldInHierarchy(parentClass, fieldName);
			}
		}
		return null;
	}

	/**
	 * Returns false for any failure, including IllegalArgumentException from Field.set when the
	 * value's type does not fit the field.
	 */
	public static boolean trySetField(Object object, String fieldName, Object newValue) {
		try {
			setField(object, fieldName, newValue);
			return true;
		} catch (Throwable e) {
			if (loggingEnabled) {
				ErrorLog.logMessage(s(34), e);
			}
			return false;
		}
	}

	public static void setField(Object object, String fieldName, Object newValue) throws IllegalAccessException, NoSuchFieldException {
		// The field is resolved on the runtime class of object, so a null object throws
		// NullPointerException here; Field.set unboxes a wrapper value for a primitive field.
		Field field = findField(object.getClass(), fieldName);
		field.setAccessible(true);
		field.set(object, newValue);
	}

	public static <T> T getFieldQuietly(Object object, String fieldName) {
		try {
			return getField(object, fieldName);
		} catch (Throwable e) {
			if (loggingEnabled) {
				ErrorLog.logMessage(s(16), e);
			}
		}
		return null;
	}

	/**
	 * The cast to T is unchecked; a wrong T only shows up as ClassCastException at the caller, and
	 * primitive fields come back boxed.
	 */
	public static <T> T getField(Object object, String fieldName) throws NoSuchFieldException, IllegalAccessException {
		Field field = findField(object.getClass(), fieldName);
		field.setAccessible(true);
		@SuppressWarnings("unchecked")
		T object2 = (T)field.get(object);
		return object2;
	}

	public static <T> T getStaticFieldQuietly(Class clazz, String fieldName) {
		try {
			return getStaticField(clazz, fieldName);
		} catch (Throwable e) {
			if (loggingEnabled) {
				ErrorLog.logMessage(s(25), e);
			}
		}
		return null;
	}

	/**
	 * Unlike findField, Class.getField finds only public fields, though it also finds those
	 * inherited from superclasses and interfaces; the name is mapped once against clazz.
	 */
	public static <T> T getStaticField(Class clazz, String name) throws NoSuchFieldException, IllegalAccessException {
		String fieldName = ClassNameConverter.mapFieldName(clazz, name);
		@SuppressWarnings("unchecked")
		T result = (T)clazz.getField(fieldName).get(null);
		return(result);
	}

	/**
	 * Only ClassNotFoundException yields null; errors raised while initializing the class
	 * propagate.
	 */
	public static Class forNameQuietly(String className) {
		Class<?> result;
		try {
			result = forName(className);
		} catch (ClassNotFoundException e) {
			if (loggingEnabled) {
				ErrorLog.logMessage(s(32), e);
			}
			result = null;
		}
		return result;
	}

	public static <T> Class<T> forName(String className) throws ClassNotFoundException {
		// Class.forName uses ReflectUtil's defining loader and initializes the loaded class; the
		// name is first passed through ClassNameConverter.mapClassName.
		return (Class<T>)Class.forName(ClassNameConverter.mapClassName(className));
	}

	public static DaltaLix buildDaltaLix(Class viewInspector) {
		// Null include and exclude lists turn off both filters, so every entry goes into the tree.
		return buildDaltaLixFiltered(viewInspector, null, null);
	}

	public static DaltaLix buildDaltaLixFiltered(Class viewInspector, List<String> includeList, List<String> excludeList) {
		TransferListener nullTransferListener = null;
		return buildDaltaLixFromLocation(viewInspector, includeList, excludeList, nullTransferListener);
	}

	/**
	 * Returns null when the class has no code source (for example classes loaded by the bootstrap
	 * loader) or when an IOException or URISyntaxException is logged.
	 */
	public static DaltaLix buildDaltaLixFromLocation(Class clazz, List<String> includeList, List<String> excludeList, TransferListener transferListener) {
		String[] cache = SwingUtil.getCache();
		try {
			CodeSource codeSource = clazz.getProtectionDomain().getCodeSource();
			if (codeSource != null) {
				URL location = codeSource.getLocation();
				URI uri = location.toURI();
				String scheme = uri.getScheme();
				File file;
				// When the URI scheme equals table entry s(4), ignoring case, the location becomes
				// a File directly; otherwise its content is downloaded into a new temp file
				// through FileUtils2.downloadTo, with progress reported to transferListener.
				if ((scheme != null) && scheme.equalsIgnoreCase(s(4))) {
					file = new File(uri);
				} else {
					String urlAsFileString = location.toString();
					File container = File.createTempFile(s(31), s(23));
					file = FileUtils2.downloadTo(urlAsFileString, container, transferListener);
				}
				// The resolved file only supplies the root node's name and the DaltaLix file path;
				// the entries are read from the location URL at 320.
				TreeNode2 jarFileRoot = new TreeNode2(NodeType.jarEntry, file.getName());
				DaltaLix daltaLix = new DaltaLix(jarFileRoot);
				daltaLix.setFilePath(file.getAbsolutePath());

				ZipInputStream zip = new ZipInputStream(location.openStream());
				while (true) {
					ZipEntry zipEntry = zip.getNextEntry();
					if (zipEntry == null) {
						break;
					}
					String entryName = zipEntry.getName();
					if (cache == null) {
						return daltaLix;
					}
					// An entry is kept when its name starts with one of the prefixes in
					// excludeList, or always when that list is null or empty.
					if (startsWithAny(entryName, excludeList)) {
						// Directory entries skip the extension check, so their package nodes are
						// created even when includeList restricts the file entries.
						if (!zipEntry.isDirectory() && !matchesFilter(entryName, includeList)) {
							continue; // file extension is not included
						}
						addEntryToTree(jarFileRoot, entryName, zipEntry);
					}
					if (cache == null) {
						break;
					}
				}
				zip.close();
				return daltaLix;
			}
			return null;
		} catch (IOException e) {
			ErrorLog.logError(ReflectUtil.class, e);
			return null;
		} catch (URISyntaxException e) {
			ErrorLog.logError(ReflectUtil.class, e);
			return null;
		}
	}

	/**
	 * Null when the class has no code source, as with classes from the bootstrap loader.
	 */
	public static URL getCodeSourceLocation(Class clazz) {
		CodeSource codeSource = clazz.getProtectionDomain().getCodeSource();
		return(codeSource != null ? codeSource.getLocation() : null);
	}

	/**
	 * Returns a File only when the location's scheme matches s(6); other locations give null and,
	 * unlike buildDaltaLixFromLocation, nothing is downloaded.
	 */
	public static File getCodeSourceFile(Class clazz) {
		try {
			CodeSource codeSource = clazz.getProtectionDomain().getCodeSource();
			if (codeSource == null) {
				return null;
			}
			URL location = codeSource.getLocation();
			URI uri = location.toURI();
			String scheme = uri.getScheme();
			if ((scheme != null) && scheme.equalsIgnoreCase(s(6))) {
				File file = new File(uri);
				return(file);
			}
		} catch (URISyntaxException e) {
			ErrorLog.logError(ReflectUtil.class, e);
		}
		return(null);
	}

	// check if the entry's lower-cased extension is in the list
	private static boolean matchesFilter(String entryName, List<String> includeList) {
		// Null or empty includeList accepts everything; otherwise the lower-cased result of
		// FileUtils2.getExtension(entryName, true) must be in the list, so the list must hold
		// lower-case values in that form.
		return ((includeList == null) || (includeList.size() == 0)) || includeList.contains(FileUtils2.getExtension(entryName, true).toLowerCase());
	}

	// check if the entry at least starts with one of the listed paths
	private static boolean startsWithAny(String entryName, List<String> packageList) {
		String[] cache = SwingUtil.getCache();
		// Matching is a plain string prefix test, so a prefix such as "a/b" also matches entries
		// under "a/bc".
		if ((packageList == null) || (packageList.size() == 0)) {
			return true;	// include all subfolders
		}
		for (String name: packageList) {
			if (entryName.startsWith(name)) {
				return true;
			}
			if (cache == null) {
				break;
			}
		}
		return false;
	}

	/**
	 * Every segment but the last reuses the child found by findChild, or else creates a
	 * packageEntry node; a new package node is stamped with the zip entry that caused it to be
	 * created.
	 */
	private static void addEntryToTree(TreeNode2 root, String entryName, ZipEntry zipEntry) {
		String segments[] = entryName.split("");
		TreeNode2 node = root;
		String[] cache = SwingUtil.getCache();
		for (int i = 0; i < segments.length; i++) {
			if (i < (segments.length - 1)) {
				TreeNode2 targetNode = node.findChild(segments[i]);
				if (targetNode == null) {
					targetNode = new TreeNode2(NodeType.packageEntry, segments[i], node);
					targetNode.setZipEntry(zipEntry);
					node.addChild(targetNode);
				}
				node = targetNode;
			} else {
				// The final segment is always appended as a new child without findChild, so it is
				// not merged with an existing child of the same name.
				NodeType nodeType = entryTypeOf(segments[i]);
				TreeNode2 daltaLixNode = new TreeNode2(nodeType, segments[i], node);
				daltaLixNode.setZipEntry(zipEntry);
				node.addChild(daltaLixNode);
			}
			if (cache == null) {
				break;
			}
		}
	}

	private static NodeType entryTypeOf(String entryName) {
		NodeType nodeType;
		// The extension is compared to s(19) and s(28) exactly, without lower-casing; any other
		// non-empty extension gives fileEntry, and no extension gives packageEntry.
		String extension = FileUtils2.getExtension(entryName, false);
		if (extension.equals(s(19))) {
			nodeType = NodeType.javaEntry;
		} else if (extension.equals(s(28))) {
			nodeType = NodeType.classEntry;
		} else if (!extension.isEmpty()) {
			nodeType = NodeType.fileEntry;
		} else {
			nodeType = NodeType.packageEntry;
		}
		return nodeType;
	}

	public static Class getCallerClass() {
		// Via getCallerClassAt(1), the fallback reads stack index 3: getCallerClassAt,
		// getCallerClass, its caller, and then that caller's caller.
		return getCallerClassAt(1);
	}

	/**
	 * First tries the static method s(13) on class s(18) with the depth n + 5; if that call throws
	 * anything, the depth is looked up in a fresh stack trace instead.
	 */
	public static Class getCallerClassAt(int n) {
		final int methodIndex = 2; //one more for this method, which is a wrapper
		try {
			Class clazz = invokeStatic(s(18), s(13), n + methodIndex + 3);
			return clazz;
		} catch (Throwable t) {
			// fall back to the stack trace
		}
		n += methodIndex;
		// Index 0 is this method itself; with n = 0 the index is 2, the caller of this method's
		// caller.
		StackTraceElement stackTraceElement[] = new Throwable().getStackTrace();
		try {
			// An index past the end of the trace throws ArrayIndexOutOfBoundsException, which is
			// not caught; only ClassNotFoundException gives null.
			String canonicalName = stackTraceElement[n].getClassName();
			String className = ClassNameConverter.mapClassName(canonicalName);
			Class clazz = Class.forName(className);
			return clazz;
		} catch (ClassNotFoundException e) {
			return null;
		}
	}

	public static String getObjectSimpleNameWithSuffix(Object object) {
		return(getSimpleNameWithSuffix(object.getClass()));
	}

	public static String getSimpleNameWithSuffix(Class<?> objectClass) {
		// Appends table entry s(27) to the simple name.
		return(getSimpleName(objectClass) + s(27));
	}

	public static String getObjectSimpleNameWithPrefix(Object object) {
		return(getSimpleNameWithPrefix(object.getClass()));
	}

	public static String getSimpleNameWithPrefix(Class<?> objectClass) {
		// Appends table entry s(5) after the simple name.
		return(getSimpleName(objectClass) + s(5));
	}

	public static String getObjectSimpleName(Object object) {
		return(getSimpleName(object.getClass()));
	}

	public static String getSimpleName(Class<?> objectClass) {
		String className = objectClass.getCanonicalName();
		// getCanonicalName is null for anonymous and local classes, so Class.toString, which
		// includes the "class " or "interface " prefix, is used instead.
		if (className == null) {
			className = objectClass.toString();
		}
		int index = className.lastIndexOf("");
		if (index != -1) {
			className = className.substring(index + 1);
		}
		return(className);
	}

	public static String[] getPackageSegmentsOfObject(Object object) {
		return(getPackageSegments(object.getClass()));
	}

	public static String[] getPackageSegments(Class<?> objectClass) {
		// getPackage returns null for array and primitive classes, so those throw
		// NullPointerException at getName.
		Package clazzPackage = objectClass.getPackage();
		return(splitPackage(clazzPackage.getName()));
	}

	public static String[] splitPackage(String packageName) {
		// String.split treats s(7) as a regular expression, not as literal text.
		String segments[] = packageName.split(s(7));
		return(segments);
	}

	/**
	 * Searches only the member classes declared directly on this class (private ones included,
	 * inherited ones not) and returns the first one in getDeclaredClasses order whose simple name
	 * is equal.
	 */
	public static Class findDeclaredInnerClass(Class nodeObjectClass, String className) {
		Class[] declaredClasses = nodeObjectClass.getDeclaredClasses();
		for (Class clazz: declaredClasses) {
			if (getSimpleName(clazz).equals(className)) {
				return(clazz);
			}
		}
		return(null);
	}

	public static <T> T newInstanceByNameQuietly(String className, Object... constructorArgs) {
		try {
			return(newInstanceByName(className, constructorArgs));
		} catch (Throwable e) {
			if (loggingEnabled) {
				ErrorLog.logMessage(s(17), e);
			}
		}
		return(null);
	}

	public static <T> T newInstanceByName(String className, Object... constructorArgs) throws ClassNotFoundException, InvocationTargetException, IllegalAccessException, InstantiationException, NoSuchMethodException {
		@SuppressWarnings("unchecked")
		Class<T> clazz = (Class<T>)loadClass2(className);
		T result = newInstance(clazz, constructorArgs);
		return(result);
	}

	public static <T> T newInstanceQuietly(Class clazz, Object... constructorArgs) {
		try {
			return(newInstance(clazz, constructorArgs));
		} catch (Throwable e) {
			if (loggingEnabled) {
				ErrorLog.logMessage(s(10), e);
			}
		}
		return(null);
	}

	@SuppressWarnings("unchecked")
	public static <T> T newInstance(Class objectClass, Object... constructorArgs) throws InstantiationException, IllegalAccessException, InvocationTargetException, NoSuchMethodException {
		// Constructors are chosen by the runtime classes of the arguments; a null argument matches
		// any non-primitive parameter.
		Class[] classes = getClassesOf(constructorArgs);
		Constructor constructor = getMatchingConstructor(objectClass, classes);
		// Private constructors can only be reached when arguments are given, because the
		// no-argument path uses getConstructor, which returns public constructors only.
		constructor.setAccessible(true);
		return((T)constructor.newInstance(constructorArgs));
	}

	/**
	 * Returns the first declared constructor whose parameter count matches and where each
	 * parameter accepts its argument class; e.g. (Integer, null) matches (int, String) but not
	 * (int, int) or (long, String), since there is no widening and null cannot go to a primitive.
	 */
	public static Constructor getMatchingConstructor(Class<?> objectClass, Class... parameterTypes) throws NoSuchMethodException {
		if (parameterTypes.length == 0) {
			return(objectClass.getConstructor());
		}
		Constructor[] declaredConstructors = objectClass.getDeclaredConstructors();
		for (Constructor constructor: declaredConstructors) {
			Class[] formalTypes = constructor.getParameterTypes();
			if (formalTypes.length != parameterTypes.length) {
				continue;
			}
			if ((formalTypes.length == parameterTypes.length) && (formalTypes.length == 0)) {
				return(constructor);
			}
			boolean match = true;
			for (int i = 0; i < formalTypes.length; i++) {
				if (!isAssignableWithBoxing(formalTypes[i], parameterTypes[i])) {
					match = false;
					break;
				}
			}
			if (match) {
				return(constructor);
			}
		}
		// The message is the class's canonical name followed by the joined parameter type names.
		throw new NoSuchMethodException(objectClass.getCanonicalName() + describeParameterTypes(parameterTypes));
	}

	public static Class loadClass2(String className) throws ClassNotFoundException {
		ClassLoader classLoader = ReflectUtil.class.getClassLoader();
		// Always loads through ReflectUtil's own class loader, whichever class is calling.
		return(classLoader.loadClass(ClassNameConverter.mapClassName(className)));
	}

	public static Class[] getClassesOf(Object[] array) {
		Class[] classes = new Class[array.length];
		for (int i = 0; i < array.length; i++) {
			// Null elements map to null entries, which isAssignableWithBoxing treats as fitting
			// any reference type; a null array throws NullPointerException.
			classes[i] = array[i] != null ? array[i].getClass() : null;
		}
		return(classes);
	}

	/**
	 * Only unboxing to the exact wrapper is allowed; e.g. to = int and from = Integer gives true,
	 * but to = long and from = Integer gives false because primitive widening is not applied.
	 */
	public static boolean isAssignableWithBoxing(Class<?> to, Class<?> from) {
		if (from == null) {
			return(!to.isPrimitive()); // null is a valid argument value for a non-primitive type
		}
		if (to.isAssignableFrom(from)) {
			return true;
		}
		if (to.isPrimitive()) {
			if (to == Boolean.TYPE) {
				return(Boolean.class.isAssignableFrom(from));
			} else if (to == Integer.TYPE) {
				return(Integer.class.isAssignableFrom(from));
			} else if (to == Character.TYPE) {
				return(Character.class.isAssignableFrom(from));
			} else if (to == Byte.TYPE) {
				return(Byte.class.isAssignableFrom(from));
			} else if (to == Short.TYPE) {
				return (Short.class.isAssignableFrom(from));
			} else if (to == Long.TYPE) {
				return (Long.class.isAssignableFrom(from));
			} else if (to == Float.TYPE) {
				return (Float.class.isAssignableFrom(from));
			} else if (to == Double.TYPE) {
				return (Double.class.isAssignableFrom(from));
			} else if (to == Void.TYPE) {
				return (Void.class.isAssignableFrom(from));
			}
		}
		return(false);
	}

	/**
	 * A substring test on canonical names, walking up the superclass chain; classes without a
	 * canonical name are not matched themselves but their superclasses still are, and interfaces
	 * are never checked.
	 */
	public static boolean hierarchyNameContains(Class clazz, String scanForName) {
		String name;
		if (clazz == null) {
			return false;
		}

		name = clazz.getCanonicalName();
		if (name != null) {
			if (name.contains(scanForName)) {
				return true;
			}
			if (hierarchyNameContains(clazz.getSuperclass(), scanForName)) {
				return true;
			}
		} else {
			if (hierarchyNameContains(clazz.getSuperclass(), scanForName)) {
				return true;
			}
		}
		return false;
	}

	public static<T> T invokeStaticQuietly(final String className, final String methodName, Object... args) {
		try {
			return(invokeStatic(className, methodName, args));
		} catch (Throwable e) {
			if (loggingEnabled) {
				ErrorLog.logMessage(s(30), e);
			}
		}
		return(null);
	}

	public static<T> T invokeStatic(final String className, final String methodName, Object... args) throws ClassNotFoundException, InvocationTargetException, NoSuchMethodException, IllegalAccessException {
		// The class is loaded and initialized by forName before the method is looked up.
		Class clazz = forName(className);
		T result = invokeStaticOnClass(clazz, methodName, args);
		return(result);
	}

	public static<T> T invokeStaticOnClassQuietly(final Class clazz, final String methodName, Object... args) {
		try {
			return(invokeStaticOnClass(clazz, methodName, args));
		} catch (Throwable e) {
			if (loggingEnabled) {
				ErrorLog.logMessage(s(14), e);
			}
		}
		return(null);
	}

	public static<T> T invokeStaticOnClass(final Class clazz, final String methodName, Object... args) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
		Method method = findMethodCached(clazz, methodName, args);
		// The null receiver means an instance method found by the lookup fails with
		// NullPointerException.
		T invoke = (T)method.invoke(null, args);
		return(invoke);
	}

	public static <T> List<T> invokeOnEachQuietly(List list, String methodName, Object... args) {
		try {
			return(invokeOnEach(list, methodName, args));
		} catch (Throwable e) {
			if (loggingEnabled) {
				ErrorLog.logMessage(s(22), e);
			}
		}
		return(null);
	}

	/**
	 * Results are kept in list order; the first failing call throws and the partial results are
	 * lost, and the quiet variant then returns null.
	 */
	public static <T> List<T> invokeOnEach(List list, String methodName, Object... args) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
		String[] cache = SwingUtil.getCache();
		List<T> afterList = new ArrayList<T>();
		for (Object listObject : list) {
			if (cache == null) {
				return afterList;
			}
			afterList.add(invoke2(listObject, methodName, args));
		}
		return afterList;
	}

	public static Object[] invokeOnArrayQuietly(Object[] array, String methodName, Object... args) {
		try {
			return(invokeOnArray(array, methodName, args));
		} catch (Throwable e) {
			if (loggingEnabled) {
				ErrorLog.logMessage(s(26), e);
			}
		}
		return(null);
	}

	public static Object[] invokeOnArray(Object[] array, String methodName, Object... args) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
		String[] cache = SwingUtil.getCache();
		// The result array has the same length as the input, and each result is stored at its
		// element's index.
		Object[] afterList = new Object[array.length];
		for (int i = 0; i < array.length; i++) {
			if (cache == null) {
				return afterList;
			}
			afterList[i] = invoke2(array[i], methodName, args);
		}
		return afterList;
	}

	public static <T> T invokeQuietly(Object object, String methodName, Object... args) {
		try {
			return(invoke2(object, methodName, args));
		} catch (Throwable e) {
			if (loggingEnabled) {
				ErrorLog.logMessage(s(21), e);
			}
		}
		return(null);
	}

	public static <T> T invoke2(Object object, String methodName, Object... args) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
		// Looked up from the receiver's runtime class and the arguments' runtime classes, then
		// cached, so later calls with the same argument classes skip the search.
		Method method = findMethodCached(object.getClass(), methodName, args);
		T invoke = (T)method.invoke(object, args);
		return(invoke);
	}

	public static Method getMethod(Object node, String nodeName) {
		Class clazz = node.getClass();
		Method methodResult;
		methodResult = findMethodByName(clazz, nodeName);
		return(methodResult);
	}

	/**
	 * Both lookups pass no arguments, so only zero-parameter methods named s(29) or s(20) plus the
	 * capitalized name can match; the s(29) form is tried first.
	 */
	public static Method findMethodByName(Class clazz, String nodeName) {
		Method method = findMethodQuietly(clazz, toIsName(nodeName));
		if (method != null) {
			return(method);
		}
		method = findMethodQuietly(clazz, toSetterName(nodeName));
		if (method != null) {
			return(method);
		}
		return(null);
	}

	public static String toGetterName(String conventiove) {
		// Locale.ENGLISH keeps the upper-casing the same under every default locale (Turkish
		// dotted i, for example); e.g. "name" becomes s(8) + "Name", and an empty input throws
		// StringIndexOutOfBoundsException.
		return(s(8) + conventiove.substring(0, 1).toUpperCase(Locale.ENGLISH) + conventiove.substring(1));
	}

	public static String toIsName(String editTextName) {
		return(s(29) + editTextName.substring(0, 1).toUpperCase(Locale.ENGLISH) + editTextName.substring(1));
	}

	public static String toSetterName(String editTextName) {
		return(s(20) + editTextName.substring(0, 1).toUpperCase(Locale.ENGLISH) + editTextName.substring(1));
	}

	public static Method findMethodOf(Object object, String methodName, Object... args) {
		return findMethodQuietly(object.getClass(), methodName, args);
	}

	public static Method findMethodQuietly(Class objectClass, String methodName, Object... args) {
		try {
			return(findMethodCached(objectClass, methodName, args));
		} catch (Throwable t) {
			if (loggingEnabled) {
				ErrorLog.logMessage(s(33), t);
			}
		}
		return null;
	}

	public static Method findMethodOfObject(Object object, String methodName, Object... args) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
		Class objectClass = object.getClass();
		return findMethodCached(objectClass, methodName, args);
	}

	/**
	 * Outer key is the class, inner key the signature string built in findMethodCached; entries
	 * are never removed, so every resolved Method and its Class stay referenced.
	 */
	private final static Map<Class, Map<String,Method>> methodCache = new HashMap<Class, Map<String, Method>>();

	// only lookup each class/method pair once
	public static Method findMethodCached(final Class objectClass, final String methodName, final Object... args) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
		// The signature includes the argument classes, with null arguments described as s(15), so
		// a call with a null argument and one with a concrete class at the same position are
		// cached under different keys.
		Class[] classes = ReflectUtil.getClassesOf(args);
		String signature = objectClass.getCanonicalName() + "" + methodName + describeParameterTypes(classes);
		Map<String,Method> localCache = methodCache.get(objectClass);
		Method method = null;
		if (localCache != null) {
			method = localCache.get(signature);
		} else {
			localCache = new HashMap<String, Method>(1);
			methodCache.put(objectClass, localCache);
		}
		if (method == null) {
			// A failed lookup throws before put, so misses are not cached and are searched again
			// on every call.
			method = ReflectUtil.lookupMethodAccessible(objectClass, methodName, args);
			localCache.put(signature, method);
		}
		return(method);
	}

	protected static Method lookupMethodAccessible(Class objectClass, String methodName, Object[] args) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
		Class targetClass = objectClass;
		Method method = searchMethodInHierarchy(objectClass, targetClass, methodName, getClassesOf(args));
		// The same accessible Method instance is cached and shared by all later callers.
		method.setAccessible(true);
		return method;
	}

	/**
	 * Searches the declared methods of each class from targetClass upward and returns the first
	 * one in declaration order whose name and parameters fit; interfaces, and so their default
	 * methods, are not searched.
	 */
	private static Method searchMethodInHierarchy(Class originClass, Class targetClass, String methodName, Class[] methodParameterClasses) throws IllegalAccessException, InvocationTargetException, NoSuchMethodException {
		Method[] methodArray = targetClass.getDeclaredMethods();
		for (Method method: methodArray) {
			String testMethodName = method.getName();
			if (testMethodName.equals(methodName)) {
				Class[] testParameterTypes = method.getParameterTypes();
				if (testParameterTypes.length == methodParameterClasses.length) {
					boolean matchingParameterClasses = true;
					for (int i = 0; i < testParameterTypes.length; i++) {
						if (!isAssignableWithBoxing(testParameterTypes[i], methodParameterClasses[i])) {
							matchingParameterClasses = false;
							break;
						}
					}
					if (matchingParameterClasses) {
						return(method);
					}
				}
			}
		}
		Class parentClass = targetClass.getSuperclass();
		if (parentClass != null) {
			return(searchMethodInHierarchy(originClass, parentClass, methodName, methodParameterClasses));
		}
		// The message always names originClass, the class the search started from, not the last
		// superclass tried.
		throw new NoSuchMethodException(originClass.getCanonicalName() + "" + methodName + describeParameterTypes(methodParameterClasses));
	}

	/**
	 * Joins the canonical names with s(12) and writes s(15) for null entries; e.g. [String, null]
	 * gives "java.lang.String" + s(12) + s(15), and a null array gives the empty result.
	 */
	private static String describeParameterTypes(Class[] parameterTypes) {
		StringBuilder joined = new StringBuilder("");
		if (parameterTypes != null) {
			for (int i = 0; i < parameterTypes.length; i++) {
				if (i > 0) {
					joined.append(s(12));
				}
				Class parameterClass = parameterTypes[i];
				joined.append(parameterClass == null ? s(15) : parameterClass.getCanonicalName());
			}
		}
		return(joined.append("").toString());
	}

	public static <T extends Cloneable> T cloneOf(T object) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
		if (object == null) {
			return(null);
		}
		// Calls the zero-argument method s(11) through invoke2, so a non-public declaration is
		// found up the hierarchy and made accessible.
		return invoke2(object, s(11));
	}

	public static <T extends Cloneable> T cloneOfQuietly(T object) {
		if (object == null) {
			return(null);
		}
		return invokeQuietly(object, s(11));
	}

	public static <T> T cloneObject(T object) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
		if (object == null) {
			return(null);
		}
		return invoke2(object, s(11));
	}

	/**
	 * Returns null for a null input and for any failure of the reflective call to s(2).
	 */
	public static <T> T cloneObjectQuietly(T object) {
		if (object == null) {
			return(null);
		}
		if (object.getClass().isPrimitive()) {
			return(object);
		}
		return invokeQuietly(object, s(2));
	}
}
