/*
 * Deserializes into a fresh TargetObject on each call: the stored class's no-argument constructor
 * builds the instance, and the parse context fills it using the field name. The failure message is
 * prepared once, when the class loads.
 */
package com;

import java.lang.reflect.Type;

public class InstanceCreatorAdapter implements ObjectDeserializer {

   /**
    * Must name a class with an accessible no-argument constructor, or every deserialize call
    * fails.
    */
   public final Class<TargetObject> factory;
   private static final String typeNameTable;

   // Decodes the message passed to StateGuardException.
   static {
      char[] chars = "".toCharArray();

      for (int i = 0; i < chars.length; ++i) {
         int mask;
         switch (i % 7) {
         case 0:
            mask = 26;
            break;
         case 1:
            mask = 12;
            break;
         case 2:
            mask = 20;
            break;
         case 3:
            mask = 52;
            break;
         case 4:
            mask = 27;
            break;
         case 5:
            mask = 41;
            break;
         default:
            mask = 111;
            break;
         }
         chars[i] = (char) (chars[i] ^ (18 ^ mask));
      }

      typeNameTable = new String(chars).intern();
   }

   public InstanceCreatorAdapter(Class<TargetObject> factory) {
      this.factory = factory;
   }

   @Override
   public <T> T deserialize(ParseContext parser, Type type, Object fieldName) {
      TargetObject instance;

      try {
         // Any exception from reflective construction, checked or unchecked, becomes a
         // StateGuardException that carries only the fixed message.
         instance = this.factory.newInstance();
      } catch (Exception ex) {
         throw new StateGuardException(typeNameTable);
      }

      return (T) parser.populate(instance, fieldName);
   }

   @Override
   public int getSize() {
      return 12;
   }
}
