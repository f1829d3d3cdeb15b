package unnamed;

import java.io.UnsupportedEncodingException;

/**
 * Base64 encoding and decoding of byte arrays and strings.
 */
public class Base64Codec2 {

  private static final String[] BASE64DIGITS;

  // Decodes the obfuscated string table: each part is XORed with a per-pass key
  // and a 7-byte mask; the first part is 23 chars long, every following part
  // is prefixed by its length.
  static {
    final String[] table = new String[8];
    int count = 0;
    final String[] encrypted = { "", "" };
    final int[] keys = { 52, 13 };
    final int[] masks = { 40, 61, 82, 97, 1, 75, 110 };

    for( int pass = 0; pass < encrypted.length; pass++ ){
      final String s = encrypted[pass];
      int sectionlen = '\u0017';
      int offset = 0;
      if( s.isEmpty() ){ java.util.Arrays.fill(table, count, table.length, ""); break; }
      while( true ){
        final char[] section = s.substring(offset, offset + sectionlen).toCharArray();
        for( int j = 0; j < section.length; j++ ){
          section[j] = (char)( section[j] ^ ( keys[pass] ^ masks[j % 7] ) );
        }
        table[count++] = new String(section).intern();
        offset += sectionlen;
        if( offset >= s.length() ){
          break;
        }
        sectionlen = s.charAt(offset);
        offset++;
      }
    }

    BASE64DIGITS = table;
  }

  /**
   * Binary encoding using the default encoding.
   * @param bytes
   * @return
   * @throws UnsupportedEncodingException
   * @throws IllegalArgumentException
   */
  public static String encodeToString(final byte[] bytes) throws UnsupportedEncodingException{

    return encodeToString(bytes, BASE64DIGITS[4]);

  }

  /**
   * Binary encoding
   * 
   * @param bytes
   * @param enodingName
   * @return
   * @throws UnsupportedEncodingException
   * @throws IllegalArgumentException
   */
  public static String encodeToString(final byte[] bytes, final String enodingName)
      throws UnsupportedEncodingException{

    if(bytes==null){
      throw new IllegalArgumentException(BASE64DIGITS[0]);
    }
    return(new String(encode(bytes),enodingName));

  }

  /**
   * String encoding, using the default character set.
   * 
   * @param source
   * @return
   * @throws UnsupportedEncodingException
   * @throws IllegalArgumentException
   */
  public static byte[] encode(final String source) throws UnsupportedEncodingException{

    return encode(source, BASE64DIGITS[3]);

  }

  /**
   * String encoding
   * 
   * @param source
   * @param enodingName
   * @return
   * @throws UnsupportedEncodingException
   * @throws IllegalArgumentException
   */
  public static byte[] encode(final String source, final String enodingName)
      throws UnsupportedEncodingException{
    if(source==null){
      throw new IllegalArgumentException(BASE64DIGITS[7]);
    }

    return encode(source.getBytes(enodingName));

  }

  /**
   * <p>
   * Translates the specified byte array into BASE64 characters.
   * </p>
   * 
   * @param bytes
   *          the byte array (not null)
   * @return the translated BASE64 characters (not null)
   * @throws IllegalArgumentException
   *           if the input is null
   */
  public static final byte[] encode(final byte[] bytes){

    if(bytes==null){
      throw new IllegalArgumentException(BASE64DIGITS[6]);
    }

    byte[] array=new byte[((bytes.length+2)/3)*4];

    int k=0;
    for(int i=0;i<bytes.length-2;i+=3){
      array[k++]=(byte)((bytes[i]>>>2)&0x003f);
      array[k++]=(byte)(((bytes[i]<<4)&0x003f)|((bytes[i+1]>>>4)&0x000f));
      array[k++]=(byte)(((bytes[i+1]<<2)&0x003f)|((bytes[i+2]>>>6)&0x0003));
      array[k++]=(byte)(bytes[i+2]&0x003f);
    }

    /* patch for last array elements */
    if(bytes.length%3==2){
      array[k++]=(byte)((bytes[bytes.length-2]>>>2)&0x003f);
      array[k++]=(byte)(((bytes[bytes.length-2]<<4)&0x003f)|((bytes[bytes.length-1]>>>4)&0x000f));
      array[k++]=(byte)((bytes[bytes.length-1]<<2)&0x003f);
    }else if(bytes.length%3==1){

      array[k++]=(byte)((bytes[bytes.length-1]>>>2)&0x003f);
      array[k++]=(byte)((bytes[bytes.length-1]<<4)&0x003f);
    }

    for(int ii=0;ii<k;ii++){
      if(((int)array[ii])<26){
        array[ii]+='A';
      }else if(((int)array[ii])<52){
        array[ii]=(byte)((array[ii])+'a'-26);
      }else if(((int)array[ii])<62){
        array[ii]=(byte)((array[ii])+'0'-52);
      }else if(((int)array[ii])<63){
        array[ii]='+';
      }else{
        array[ii]='/';
      }
    }

    /* pads the rest of the output */
    for(;k<array.length;k++){
      array[k]='=';
    }

    return array;
  }

  /**
   * String decoding, using the default character set.
   * 
   * @param source
   * @return
   * @throws UnsupportedEncodingException
   */
  public static String decodeToString(final byte[] source) throws UnsupportedEncodingException{
    return decodeToString(source, BASE64DIGITS[4]);
  }

  /**
   * String decoding, using given encoding
   * @param source
   * @param enodingName
   * 
   * @return String
   * @throws UnsupportedEncodingException if the codeset is not supported.
   * @throws IllegalArgumentException if the input string is not base64 encoded.
   */
  public static String decodeToString(final byte[] source, final String enodingName)
      throws UnsupportedEncodingException{
    
    if(source==null){
      throw new IllegalArgumentException(BASE64DIGITS[2]);
    }

    return (new String(decode(source),enodingName));

  }

  /**
   * Binary decoding
   * 
   * @param base64
   * @return
   * @throws UnsupportedEncodingException
   */
  static public final byte[] decode(final String base64) throws UnsupportedEncodingException{

    return decode(base64, BASE64DIGITS[4]);

  }

  /**
   * Binary decoding
   * 
   * @param base64
   * @return
   * @throws UnsupportedEncodingException
   */
  static public final byte[] decode(final String base64, final String encodingName)
      throws IllegalArgumentException,UnsupportedEncodingException{
    if(null!=base64){
      return decode(base64.getBytes(encodingName));
    }else{
      throw new IllegalArgumentException(BASE64DIGITS[1]);
    }
  }

  /**
   * Binary decoding
   * 
   * @param chars
   * @return the decoded bytes, or null if only one character remains after
   *         stripping the trailing '='
   */
  static public final byte[] decode(final byte[] chars) throws IllegalArgumentException{

    if(chars==null){
      throw new IllegalArgumentException(BASE64DIGITS[0]);
    }

    byte[] array=new byte[chars.length];
    int len = chars.length;

    // Ignores trailing =
    while(((len-1)>0)){
      if(chars[len-1]!='='){
        break;
      }
      len--;

    }

    if(len-1==0){
      return(null);
    }

    byte[] decoded=new byte[((len*3)/4)];

    char ch;
    // Decodes chars by mapping the Base64 chars.
    for(int i=0;i<len;i++){
      ch=(char)chars[i];

      if(ch=='+'){
        array[i]=(byte)62;
      }else if(chars[i]==0x002f){
        array[i]=(byte)63;
      }else if(chars[i]<=0x0039){
        array[i]=(byte)(chars[i]+52-0x0030);
      }else if(chars[i]<=0x005a){
        array[i]=(byte)(chars[i]-0x0041);
      }else if(chars[i]<=0x007a){
        array[i]=(byte)(chars[i]+26-0x0061);
      }

    }

    // Calculates the decoded Byte[].
    int i=0;
    int ii=0;
    for(;i<len&&ii<decoded.length/3*3;i+=4){
      decoded[ii++]=(byte)(((array[i]<<2)&0x00fc)|((array[i+1]>>>4)&0x0003));
      decoded[ii++]=(byte)(((array[i+1]<<4)&0x00f0)|((array[i+2]>>>2)&0x000f));
      decoded[ii++]=(byte)(((array[i+2]<<6)&0x00c0)|(array[i+3]&0x003f));
    }

    if(i>=len){
      return decoded;
    }

    // Three remaining characters give two bytes, two give one byte.
    if(i<len-2){
      decoded[ii++]=(byte)(((array[i]<<2)&0x00fc)|((array[i+1]>>>4)&0x0003));
      decoded[ii++]=(byte)(((array[i+1]<<4)&0x00f0)|((array[i+2]>>>2)&0x000f));
      return decoded;
    }
    if(i<len-1){
      decoded[ii++]=(byte)(((array[i]<<2)&0x00fc)|((array[i+1]>>>4)&0x0003));
      return decoded;
    }

    throw new IllegalArgumentException(BASE64DIGITS[5]);
  }

}
