/*
 * Fills the Cipher3 contract while refusing every use: the constructor and each method throw
 * UnsupportedOperationException. Because the only constructor throws, creating an instance fails,
 * including through a subclass, whose constructor has to call it. Messages come from a two-entry
 * static table; open uses entry 0 and every other member uses entry 1.
 */
package com;

/**
 * Stub implementation of {@link Cipher3}.
 * The constructor and every operation throw {@link UnsupportedOperationException}.
 */
public class StubCipher implements Cipher3 {
   /**
    * Two message texts, filled once by the static block.
    */
   private static final String[] strings;

   static {
      // Decodes the packed string table.
      String[] decoded = new String[2];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      int segmentLength = '\u0015';
      int key = 3;
      int pos = -1;

      // The decoding loop runs only when the packed text is non-empty; otherwise both entries are
      // set to empty strings.
      if (packed.isEmpty()) java.util.Arrays.fill(decoded, ""); else
      while (true) {
         pos++;
         char[] chars = packed.substring(pos, pos + segmentLength).toCharArray();

         for (int n = 0; n < chars.length; n++) {
            int mask;
            switch (n % 7) {
            case 0:
               mask = 102;
               break;
            case 1:
               mask = 116;
               break;
            case 2:
               mask = 60;
               break;
            case 3:
               mask = 78;
               break;
            case 4:
               mask = 31;
               break;
            case 5:
               mask = 41;
               break;
            default:
               mask = 50;
            }
            // Each char is XORed with the key combined with one of seven masks, chosen by position
            // modulo 7.
            chars[n] = (char)(chars[n] ^ (key ^ mask));
         }

         decoded[count++] = new String(chars).intern();
         if ((pos += segmentLength) < packedLength) {
            segmentLength = packed.charAt(pos);
            continue;
         }

         break;
      }

      strings = decoded;
   }

   public StubCipher() {
      // Throwing here stops construction, so the methods below are reached only if an instance is
      // obtained some other way.
      throw new UnsupportedOperationException(strings[1]);
   }

   @Override
   public void open(String filename, int flags) throws Exception {
      // The only member that reports entry 0 rather than entry 1.
      throw new UnsupportedOperationException(strings[0]);
   }

   @Override
   public byte[] generateKey() throws Exception {
      throw new UnsupportedOperationException(strings[1]);
   }

   @Override
   public byte[] encrypt(byte[] data) throws Exception {
      throw new UnsupportedOperationException(strings[1]);
   }

   @Override
   public boolean verify(byte[] signature) throws Exception {
      throw new UnsupportedOperationException(strings[1]);
   }
}
