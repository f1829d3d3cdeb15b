/*
 * Resolves an IPv4-style address to a host name. The static block fills lookupKeys by unpacking
 * encoded strings at class load, and reverseLookup reads those keys to set up a JNDI directory
 * query on the address's four parts in reverse order. When that query yields no name, it falls
 * back to InetAddress, and then to the address itself.
 */
package org.telveto;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

public class DnsLookup {
	
	/**
	 * Six keys, filled once in the static block; reverseLookup reads every index from 0 to 5.
	 */
	private static final String [] lookupKeys;

	static {
		String[] strings = new String[6];
		// The second call starts at the index the first call returned, so both blobs fill one
		// shared array without overlap.
		int count = unpack("", '"', 120, strings, 0);
		unpack("", '\r', 1, strings, count);
		lookupKeys = strings;
	}

	/**
	 * Splits a blob of length-prefixed encoded chunks into the given array.
	 */
	private static int unpack(String blob, int length, int key, String[] out, int count) {
		// An empty blob fills the remaining slots with empty strings and returns the array length,
		// as if the array were full.
		if (blob.isEmpty()) { java.util.Arrays.fill(out, count, out.length, ""); return out.length; }
		int pos = 0;
		while (true) {
			out[count++] = decode(blob.substring(pos, pos + length), key);
			pos += length;
			if (pos >= blob.length()) {
				return count;
			}
			// The caller passes the first chunk's length; each later chunk's length is read from
			// the char just before it.
			length = blob.charAt(pos++);
		}
	}

	/**
	 * Strings are stored XOR-encoded; this reverses the encoding.
	 */
	private static String decode(String text, int key) {
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 7) {
			case 0: mask = 115; break;
			case 1: mask = 55; break;
			case 2: mask = 116; break;
			case 3: mask = 127; break;
			case 4: mask = 15; break;
			case 5: mask = 36; break;
			default: mask = 40; break;
			}
			// The mask depends on the position modulo 7, so position 7 uses the same mask as
			// position 0.
			chars[i] = (char) (chars[i] ^ (key ^ mask));
		}
		return new String(chars).intern();
	}
	
	public static void main (String [] args) {
		
	}
	
	private static String reverseLookup(String address) {
		String name = null;
		String [] dd = address.split(lookupKeys[5]);

		// Only an address that splits into exactly four parts goes to the directory query.
		if(dd.length == 4){
			try {
				Hashtable<String, String> env = new Hashtable<String, String>();
				env.put(lookupKeys[2], lookupKeys[0]);
				
				DirContext ctx = new InitialDirContext(env);
				// The four parts are joined last-first, and then the suffix key is appended.
				Attributes attrs = ctx.getAttributes(dd[3]+""+dd[2]+""+dd[1]+""+dd[0] + lookupKeys[4] , new String [] {  lookupKeys[1] });
				for (NamingEnumeration<?> e1 = attrs.getAll(); e1.hasMoreElements();) {
					Attribute attr = (Attribute) e1.next();
					String attrId = attr.getID();
					for (Enumeration<?> vals = attr.getAll(); vals.hasMoreElements();) {
						String value = vals.nextElement().toString();
				        // If several values match the attribute id, the last one read wins.
				        if (lookupKeys[3].equals(attrId)) {
				        	int len = value.length();
				        	// A trailing dot is dropped, so "host." is returned as "host".
				        	if(value.charAt(len-1) == '.') {
				        		name = value.substring(0, len-1);
				        	} else {
				        		name = value;
				        	}
				        }
				    }
				}
				ctx.close();
			} catch (NamingException e) {
				// A failed query is only logged; name stays null, so the InetAddress fallback
				// below runs.
				e.printStackTrace();
				System.out.print("");
			}
		}
		if(null == name) {
			try {
				InetAddress inetAddress = InetAddress.getByName(address);
				name = inetAddress.getCanonicalHostName();
			} catch (UnknownHostException e) {
				// An address that cannot be resolved is returned unchanged as the name.
				name = address;
			}
		}
		return name;
	}
}
