/*
 * Converts between Boolean values and the JSON writer and lexer. Writing emits one of two tokens
 * from the string table, or hands a null to the writer. Reading maps the lexer's current token, or
 * a fully parsed value, to a Boolean and wraps it in an AtomicBoolean when that type is requested.
 * The single shared INSTANCE is created after the string table it depends on.
 */
package com;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Writes and reads {@link Boolean} values; reading also produces {@link AtomicBoolean}
 * when that is the requested type.
 *
 * <p>
 * Reading accepts the true and false tokens, an integer (1 means true) and any other
 * value that {@link TypeUtils} can turn into a boolean.
 * </p>
 */
public class BooleanCodec implements ValueWriter, ObjectDeserializer {
   /**
    * Assigned after strings in the static block, so the table is ready before any call made
    * through this instance.
    */
   public static final BooleanCodec INSTANCE;
   /**
    * Entry 0 prefixes deserialization error messages; entries 1 and 2 are the texts written for
    * true and false.
    */
   private static final String[] strings;

   static {
      // Decodes the packed string table.
      String[] decoded = new String[3];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      // Length of the first segment; any further lengths come from the char after each segment.
      int segmentLength = '\u001c';
      int key = 60;
      int pos = -1;

      while (true) {
         pos++;
         char[] chars = packed.substring(pos, pos + segmentLength).toCharArray();

         // Each char is XORed with the key combined with one of seven masks, chosen by position
         // modulo 7.
         for (int n = 0; n < chars.length; n++) {
            int mask;
            switch (n % 7) {
            case 0:
               mask = 40;
               break;
            case 1:
               mask = 39;
               break;
            case 2:
               mask = 106;
               break;
            case 3:
               mask = 33;
               break;
            case 4:
               mask = 32;
               break;
            case 5:
               mask = 45;
               break;
            default:
               mask = 36;
            }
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
      INSTANCE = new BooleanCodec();
   }

   @Override
   public void write(JsonSerializer serializer, Object obj, Object field, Type fieldType, int features) throws IOException {
      int flags = Flags.current();
      JsonWriter out = serializer.writer;
      // A null value is passed to writeNull with WriteNullBooleanAsFalse, so the writer's feature
      // settings decide what is emitted.
      if (obj == null) {
         out.writeNull(SerializerFeature.WriteNullBooleanAsFalse);
      } else {
         boolean booleanValue = (Boolean)obj;
         // true writes entry 1 and, when the flags are 0, stops there; false writes entry 2.
         if (booleanValue) {
            out.write(strings[1]);
            if (flags == 0) {
               return;
            }
         }

         out.write(strings[2]);
      }
   }

   @Override
   public <T> T deserialize(ParseContext context, Type fieldType, Object fieldName) {
      int flags = Flags.current();
      JsonStream lexer = context.lexer;
      Boolean obj;

      try {
         parse: {
            // Token code 6 yields TRUE and code 7 yields FALSE, each after advancing the lexer
            // with nextToken(16).
            if (lexer.token() == 6) {
               lexer.nextToken(16);
               obj = Boolean.TRUE;
               if (flags == 0) {
                  break parse;
               }
            }

            if (lexer.token() == 7) {
               lexer.nextToken(16);
               obj = Boolean.FALSE;
               if (flags == 0) {
                  break parse;
               }
            }

            if (lexer.token() == 2) {
               // The integer is read before nextToken, because advancing moves the lexer past it;
               // only exactly 1 gives TRUE, so 0, 2 or -1 all give FALSE.
               int intValue = lexer.intValue();
               lexer.nextToken(16);
               if (intValue == 1) {
                  obj = Boolean.TRUE;
                  if (flags == 0) {
                     break parse;
                  }
               }

               obj = Boolean.FALSE;
               if (flags == 0) {
                  break parse;
               }
            }

            // Any other token is parsed as a full value and converted by TypeUtils.toBoolean; a
            // null result returns at once and skips convert, so a request for AtomicBoolean also
            // gets null.
            Object obj3 = context.parse();
            if (obj3 == null) {
               return null;
            }
            obj = TypeUtils.toBoolean(obj3);
         }
      } catch (Exception e) {
         // Any exception from these steps, including a failed conversion, is wrapped with the
         // field name appended to entry 0; for a field named flag the message is entry 0 followed
         // by flag.
         throw new StateGuardException(strings[0] + fieldName, e);
      }

      return this.convert(fieldType, obj);
   }

   /**
    * Unchecked cast to the caller's type; for AtomicBoolean the value is unboxed into a new
    * instance, and for any other type the Boolean is returned as it is.
    */
   private <T> T convert(Type type, Object val) {
      return (T)(type == AtomicBoolean.class ? new AtomicBoolean((Boolean)val) : val);
   }

   @Override
   public int getSize() {
      return 6;
   }
}
