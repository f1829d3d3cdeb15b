/*
 * Holds two settings, an enabled flag defaulting to true and a maximum count defaulting to 10.
 * They are copied to and from a ConfigObject under names taken from a table built in the static
 * block. clone() makes a fresh instance and copies both fields. The other methods are plain
 * accessors.
 */
package unnamed;

import com.ConfigObject;

public class SettingsData {
   boolean enabled = true;
   int maxCount = 10;
   /**
    * Setting names, selected by fixed index in load and save.
    */
   private static final String[] keys;

   static {
      // decodes the key table, chunk by chunk, from two packed parts
      String[] decoded = new String[4];
      // count is the next free slot in decoded, and index sits one before the current chunk. The
      // first chunk length is fixed; each later length is the char that follows the previous
      // chunk.
      int count = 0;
      String packed = "";
      int packedLength = packed.length();
      char chunkLength = 13;
      int key = 126;
      int index = -1;
      boolean secondPart = false;

      while(true) {
         index++;
         char[] chars = packed.substring(index, index + chunkLength).toCharArray();

         for(int position = 0; position < chars.length; position++) {
            int mask;
            switch(position % 7) {
            case 0:
               mask = 95;
               break;
            case 1:
               mask = 23;
               break;
            case 2:
               mask = 89;
               break;
            case 3:
               mask = 61;
               break;
            case 4:
               mask = 28;
               break;
            case 5:
               mask = 127;
               break;
            default:
               mask = 47;
            }

            // Each character is XORed with key ^ mask, with mask chosen by position mod 7.
            chars[position] = (char)(chars[position] ^ (key ^ mask));
         }

         decoded[count++] = (new String(chars)).intern();
         // index now points at the next chunk's length char, and the index++ at the loop top steps
         // past it.
         index += chunkLength;
         if(index < packedLength) {
            chunkLength = packed.charAt(index);
            continue;
         }

         // The end of the first part switches to the second part, with key 107 and first chunk
         // length 14; the end of the second part stops the loop.
         if(secondPart) {
            break;
         }

         packed = "";
         packedLength = packed.length();
         chunkLength = 14;
         index = -1;
         key = 107;
         secondPart = true;
      }

      keys = decoded;
   }

   /**
    * Builds the copy through the constructor rather than Object.clone, so Cloneable is not needed.
    * Both fields are primitives, so the copy shares nothing with this instance.
    */
   public SettingsData clone() {
      SettingsData copy = new SettingsData();
      copy.maxCount = this.maxCount;
      copy.enabled = this.enabled;
      return copy;
   }

   public void load(ConfigObject config) {
      String[] names = keys;
      // Overwrites both fields from names[2] and names[3].
      this.enabled = config.getBoolean(names[2]);
      this.maxCount = config.getInt(names[3]);
   }

   public ConfigObject save() {
      // Each call returns a new ConfigObject with just two entries, the flag and the count boxed,
      // under names[1] and names[0].
      ConfigObject config = new ConfigObject();
      String[] names = keys;
      config.put(names[1], Boolean.valueOf(this.enabled));
      config.put(names[0], Integer.valueOf(this.maxCount));
      return config;
   }

   public boolean isEnabled() {
      return this.enabled;
   }

   public void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }

   public int getMaxCount() {
      return this.maxCount;
   }

   public void setMaxCount(int maxCount) {
      this.maxCount = maxCount;
   }
}
