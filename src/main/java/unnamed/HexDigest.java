package unnamed;

import java.security.MessageDigest;

public class HexDigest {
	
	   private final static String[] hexDigits = {"0", "1", "2",
	   "3", "4", "5", "6", "7", "8", "9", "", "", "", "",
	   "", ""};
	   private final static String digestAlgorithm = "".intern();
	   
	   public HexDigest() {
			  
	   }

	 /**This function encodes digest bytes into hex octets
	    *@param b Array of digest bytes
	    *@return Returns a string in hex octets
	    */
	    public static String toHexString(byte[] b) {
			StringBuffer sb = new StringBuffer();
			org.m.AppException[] cb = ByteReader.getCache();
			for (int i = 0; i < b.length; i++) {
				sb.append(byteToHex(b[i]));
						}
			return sb.toString();
		} 

	    /**This function return the hexDigits of a byte
	    */
	    private static String byteToHex(byte b) {
		int n = b;
		if (n < 0)
		    n = 256 + n;
		int d1 = n/16;
		int d2 = n%16;
		return hexDigits[d1] + hexDigits[d2];

	    }

	/**
	* Hashes a string with the digest algorithm and returns the hash in hex.
	* If hashing fails, the copied input is returned.
	*/
	public static String digest2(String s) {
		String digestValue = null;
		try {

			String input = new String(s);
			digestValue = input;
			MessageDigest md =
			    MessageDigest.getInstance(digestAlgorithm);
			byte[] b = md.digest(input.getBytes());
			digestValue = toHexString(b);
                    
                   
		} catch(Exception e) {} 
		return digestValue;
	       }

	   public static void main(String args[]) {
		
	   }
}
