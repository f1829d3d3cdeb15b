package org.telveto;

public class TextUtils {
	
	private static String property;
	private static org.m.a[] guard;

	static {
		if (getGuard() != null) {
			setGuard(new org.m.a[5]);
		}
		property = System.getProperty( decode("", 121) );
	}

	/**
	 * Strings are stored XOR-encoded; this reverses the encoding.
	 */
	private static String decode(String text, int key) {
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 7) {
			case 0: mask = 101; break;
			case 1: mask = 60; break;
			case 2: mask = 17; break;
			case 3: mask = 19; break;
			case 4: mask = 78; break;
			case 5: mask = 48; break;
			default: mask = 104; break;
			}
			chars[i] = (char) (chars[i] ^ (key ^ mask));
		}
		return new String(chars).intern();
	}

	public static void setProperty(String s){
		property = s;
	}
	
	public static String getProperty(){
		return property;
	}
	
	public static boolean isBlank( String str ){
		if ( str == null ) return true;
		if ( str.trim().length() == 0 ) return true;
		return false;
	}
	
	/**
	 * <p>Gets the substring between the first occurrence of <code>open</code>
	 * and the next occurrence of <code>close</code> after it.
	 * The separators are not returned.</p>
	 *
	 * @param str  the String containing the substring
	 * @param open  the String before the substring
	 * @param close  the String after the substring
	 * @return the substring, <code>null</code> if no match
	 */
	public static String substringBetween(String str, String open, String close) {
		int start = str.indexOf(open);
		if (start < 0) {
			return null;
		}
		start += open.length();
		int end = str.indexOf(close, start);
		if (end < 0) {
			return null;
		}
		return str.substring(start, end);
	}

	public static void setGuard(org.m.a[] values) {
		guard = values;
	}

	public static org.m.a[] getGuard() {
		return guard;
	}
}
