package com;

public class CodedException extends AppException {
	private static final long serialVersionUID = -1L;

	private final String category; 
	private final String subject; 
	private final String reason; 

	// resources 
	private static final String[] STRINGS; 

	static {
		String[] decoded = new String[11];
		int index = unpack("", '\u0007', 31, decoded, 0);
		unpack("", 'T', 87, decoded, index);
		STRINGS = decoded;
	}
	
	CodedException(int code, String subject, String reason) {
		super(buildMessage(code, subject, reason)); 
		
		this.category = describeCategory(code); 
		this.subject = subject; 
		this.reason = reason; 
	}

	public String getCategory() { 
		return category; 
	} 
	
	public String getSubject() { 
		return subject; 
	} 
	
	public String getReason() { 
		return reason; 
	} 
	
	private static String buildMessage(int code, String subject, String reason) { 
		String message = String.format(STRINGS[9], describeCategory(code), subject, reason); 
		
		return message; 
	} 
	
	private static String describeCategory(int code) { 
		switch (code) { 
		case 0:  
			return STRINGS[6]; 

		case 1: 
			return STRINGS[7]; 

		case 2: 
			return STRINGS[5]; 

		case 3: 
			return STRINGS[4]; 

		case 4: 
			return STRINGS[0]; 

		case 5: 
			return STRINGS[1]; 

		case 6: 
			return STRINGS[10]; 

		case 7: 
			return STRINGS[8]; 

		case 8: 
			return STRINGS[3]; 

		case 9: 
			return STRINGS[2]; 

		default: 
			return ""; 
		} 
	} 

	// decodes one packed string table into target from index on, returns the next free index
	private static int unpack(String packed, char firstLength, int salt, String[] target, int index) {
		if (packed.isEmpty()) { java.util.Arrays.fill(target, index, target.length, ""); return target.length; }
		int position = 0;
		char chunkLength = firstLength;
		while (true) {
			char[] chars = packed.substring(position, position + chunkLength).toCharArray();
			for (int k = 0; k < chars.length; k++) {
				int key;
				switch (k % 7) {
				case 0:
					key = 27;
					break;
				case 1:
					key = 60;
					break;
				case 2:
					key = 17;
					break;
				case 3:
					key = 38;
					break;
				case 4:
					key = 60;
					break;
				case 5:
					key = 108;
					break;
				default:
					key = 69;
					break;
				}
				chars[k] = (char) (chars[k] ^ (salt ^ key));
			}
			target[index++] = new String(chars).intern();
			position += chunkLength;
			if (position >= packed.length()) {
				return index;
			}
			chunkLength = packed.charAt(position);
			position++;
		}
	}
}
