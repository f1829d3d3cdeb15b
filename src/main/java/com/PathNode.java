/*
 * Immutable chain of path steps, each node pointing to its parent. toString renders the chain as a
 * string that begins with '$', with one step per node. appendTo recurses up to the root first, so
 * the steps come out in root-to-leaf order.
 */
package com;

public class PathNode {
	public final PathNode parent;
	public final Object key;
	public final Object value;
	public final int index;
	private static final String nullMarker;
    static {
    	String s = "";
    	final char[] chars = s.toCharArray();
    	int len = chars.length;
    	int key = 0x4a;
    	for (int i = 0; i < len; i++) {
    		char value = chars[i];
    	    switch (i % 7) {
    	        case 0 :
    	            value ^= (key ^ 0x76);
    	            break;
    	        case 1 : 
    		        value ^= (key ^ 0x1f);
    			    break;
    	        case 2 : 
    		        value ^= (key ^ 0x41);
    			    break;
    	        case 3 : 
    		        value ^= (key ^ 0x4d);
    			    break;
    	        case 4 : 
 		            value ^= (key ^ 0x7b);
    			    break;
    	        case 5 : 
    		        value ^= (key ^ 0x26);
    			    break;
    		    default : 
    			    value ^= (key ^ 0x53);
    	    }
    	    chars[i] = value;
    	}
		nullMarker = new String(chars).intern();
    }
    
	/**
	 * The fields are final and set only here, so a node never changes after construction.
	 */
	public PathNode(final PathNode parent, final Object key,
			final Object value, final int index, final int size) {

		this.parent = parent;
		this.key = key;
		this.value = value;
		this.index = index;
	}
	
	@Override
	public String toString() {
		// A root node prints as an empty string on its own, but contributes '$' when it is printed
		// as someone's parent.
		if (parent == null) {
			return "";
		} else {
			StringBuilder builder = new StringBuilder();
			appendTo(builder);
			return builder.toString();
		}
	}

	/**
	 * With a nonzero Flags.getMode(), each node adds exactly one step: '$' for the root,
	 * nullMarker for a null value, [n] for an Integer (3 gives [3]), or '.' plus the value's text.
	 */
	protected void appendTo(StringBuilder b) {
		int mode = Flags.getMode();
		if (parent == null) {
			b.append('$');
			if (mode != 0) {
				return;
			}
		}
		parent.appendTo(b);
		if (value == null) {
			b.append(nullMarker);
			if (mode != 0) {
				return;
			}
		}
		if (value instanceof Integer) {
			b.append('[');
			b.append(((Integer) value).intValue());
			b.append(']');
			if (mode != 0) {
				return;
			}
		}
		b.append('.');
		String str = value.toString();
		// In mode 0 the text is appended as is, except that text whose first character sorts below
		// '0' leaves only the dot.
		if (mode == 0) {
			if (str.length() > 0 && str.charAt(0) < '0') {
				return;
			}
			b.append(str);
			return;
		}
		// names containing characters outside [0-9A-Za-z] are written escaped
		boolean useQuotes = false;
		// Digits, ASCII letters and any character above 128 count as plain. Anything else, such as
		// a space or '-', switches to escaped output.
		for (int i = 0, len = str.length(); i < len; i++) {
			char c = str.charAt(i);
			if ((c >= '0' && c <= '9') || (c >= 'A' && c <= 'Z')
					|| (c >= 'a' && c <= 'z') || c > 128) {
			} else {
				useQuotes = true;
				break;
			}
		}
		if (useQuotes) {
			// A backslash or double quote gets three backslashes in front of it, and any other
			// special character gets two, so a-b is written as a\\-b.
			for (int i = 0, len = str.length(); i < len; i++) {
				char c = str.charAt(i);
				if (c == '\\') {
					b.append('\\');
					b.append('\\');
					b.append('\\');
				} else if ((c >= '0' && c <= '9') || (c >= 'A' && c <= 'Z')
						|| (c >= 'a' && c <= 'z') || c > 128) {
					b.append(c);
					continue;
				} else if (c == '\"') {
					b.append('\\');
					b.append('\\');
					b.append('\\');
				} else {
					b.append('\\');
					b.append('\\');
				}
				b.append(c);
			}
		} else {
			b.append(str);
		}
	}
	
	public PathNode getParent() {
		return parent;
	}
	
	public Object getKey() {
		return key;
	}
	
	public Object getValue() {
		return value;
	}
	
	public String getPath() {
		return toString();
	}
	
}
