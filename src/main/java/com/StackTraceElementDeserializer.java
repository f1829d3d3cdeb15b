/*
 * Turns a JSON object read from the parser's lexer into a java.lang.StackTraceElement, or returns
 * null when the first token is 8. Keys are scanned one at a time against a fourteen-entry string
 * table built by the static initializer. Four keys fill the constructor's class, method, file and
 * line arguments, a few others are checked and discarded, and the reserved key's string value must
 * equal one table entry. Any other key or value type raises StateGuardException with a message
 * from the same table, and a single shared INSTANCE is created once the table exists.
 */
package com;

import java.lang.reflect.Type;

public class StackTraceElementDeserializer implements ObjectDeserializer {

   public static final StackTraceElementDeserializer INSTANCE;

   private static final String[] LITERALS;

   @Override
   public int getSize() {
      return 12;
   }

   @Override
   public <T> T deserialze(JsonDeserializer parser, Type type, Object fieldName) {
      // flowState comes from the shared base class; most accept-and-continue branches below take
      // effect only when it is null, and a non-null value ends the loop after one key.
      int[] flowState = AbstractJsonDeserializer.getInitState();
      JsonLexer lexer = parser.lexer;

      try {
         // Token 8 in place of an object is consumed and yields null instead of an element.
         if(lexer.token() == 8) {
            lexer.nextToken();
            return null;
         }

         // Only tokens 12 or 16 may start the body; the message appends Labels' text for the token
         // actually found.
         if(lexer.token() != 12 && lexer.token() != 16) {
            throw new StateGuardException(LITERALS[11] + Labels.labelFor(lexer.token()));
         }
      } catch (StateGuardException e) {
         // asJsonException hands back the same exception, so it propagates unchanged.
         throw asJsonException(e);
      }

      String declaringClass = null;
      String methodName = null;
      String fileName = null;
      // Any field missing from the input keeps these defaults: null strings and line number 0.
      int lineNumber = 0;

      while(true) {
         String key = lexer.scanSymbol(parser.getSymbolTable());

         fieldRead: {
            int token;
            int expected;
            compare: {
               // A null key means no symbol was scanned; with flowState null, token 13 ends the
               // object and token 16 is skipped as an extra comma when AllowArbitraryCommas is
               // enabled.
               if(key == null) {
                  token = lexer.token();
                  expected = 13;
                  if(flowState != null) {
                     break compare;
                  }

                  if(token == expected) {
                     lexer.nextToken(16);
                     if(flowState == null) {
                        break;
                     }
                  }

                  if(lexer.token() == 16 && lexer.isEnabled(Attribute2.AllowArbitraryCommas) && flowState == null) {
                     continue;
                  }
               }

               lexer.nextTokenWithColon(4);

               // First constructor argument: token 8 stores null, token 4 stores the string,
               // anything else throws LITERALS[10]; with non-null flowState a string value also
               // reaches the throw.
               if(LITERALS[9].equals(key)) {
                  if(lexer.token() == 8) {
                     declaringClass = null;
                     break fieldRead;
                  }

                  if(lexer.token() == 4) {
                     declaringClass = lexer.stringValue();
                     if(flowState == null) {
                        break fieldRead;
                     }
                  }

                  throw new StateGuardException(LITERALS[10]);
               }

               if(LITERALS[4].equals(key)) {
                  if(lexer.token() == 8) {
                     methodName = null;
                     break fieldRead;
                  }

                  if(lexer.token() == 4) {
                     methodName = lexer.stringValue();
                     if(flowState == null) {
                        break fieldRead;
                     }
                  }

                  throw new StateGuardException(LITERALS[7]);
               }

               if(LITERALS[5].equals(key)) {
                  if(lexer.token() == 8) {
                     fileName = null;
                     break fieldRead;
                  }

                  if(lexer.token() == 4) {
                     fileName = lexer.stringValue();
                     if(flowState == null) {
                        break fieldRead;
                     }
                  }

                  throw new StateGuardException(LITERALS[7]);
               }

               // Line number accepts token 8 as 0 or token 2 as an int; for example a token 2
               // value whose intValue is 42 gives an element with line number 42.
               if(LITERALS[13].equals(key)) {
                  if(lexer.token() == 8) {
                     lineNumber = 0;
                     if(flowState == null) {
                        break fieldRead;
                     }
                  }

                  if(lexer.token() == 2) {
                     lineNumber = lexer.intValue();
                     if(flowState == null) {
                        break fieldRead;
                     }
                  }

                  throw new StateGuardException(LITERALS[7]);
               }

               // This key's value is skipped, not stored: tokens 8, 6 or 7 are consumed here with
               // nextToken(16), unlike the string cases, which leave the lexer on the value.
               if(LITERALS[6].equals(key)) {
                  if(lexer.token() == 8) {
                     lexer.nextToken(16);
                     if(flowState == null) {
                        break fieldRead;
                     }
                  }

                  if(lexer.token() == 6) {
                     lexer.nextToken(16);
                     if(flowState == null) {
                        break fieldRead;
                     }
                  }

                  if(lexer.token() == 7) {
                     lexer.nextToken(16);
                     if(flowState == null) {
                        break fieldRead;
                     }
                  }

                  throw new StateGuardException(LITERALS[7]);
               }

               // Matched by reference rather than equals; a string value other than LITERALS[12]
               // is rejected with that value in the message, and token 8 is also accepted.
               if(key == CommonStrings.RESERVED_KEY) {
                  if(lexer.token() == 4) {
                     String typeName = lexer.stringValue();
                     if(!typeName.equals(LITERALS[12])) {
                        throw new StateGuardException(LITERALS[2] + typeName);
                     }

                     if(flowState == null) {
                        break fieldRead;
                     }
                  }

                  if(lexer.token() == 8) {
                     break fieldRead;
                  }

                  throw new StateGuardException(LITERALS[7]);
               }

               // these keys are read and ignored
               if(LITERALS[8].equals(key)) {
                  if(lexer.token() == 8) {
                     break fieldRead;
                  }

                  if(lexer.token() == 4) {
                     lexer.stringValue();
                     if(flowState == null) {
                        break fieldRead;
                     }
                  }

                  throw new StateGuardException(LITERALS[7]);
               }

               if(LITERALS[0].equals(key)) {
                  if(lexer.token() == 8) {
                     break fieldRead;
                  }

                  if(lexer.token() == 4) {
                     lexer.stringValue();
                     if(flowState == null) {
                        break fieldRead;
                     }
                  }

                  throw new StateGuardException(LITERALS[7]);
               }

               // Any key not matched above, other than LITERALS[3], is rejected with its name in
               // the message.
               if(!LITERALS[3].equals(key)) {
                  throw new StateGuardException(LITERALS[1] + key);
               }

               // LITERALS[3] shares the check below: token 8 passes, token 4 is read and
               // discarded, anything else throws LITERALS[7].
               token = lexer.token();
               expected = 8;
            }

            // Also reached for a null key under non-null flowState, where the expected token is 13
            // rather than 8.
            if(token != expected) {
               if(lexer.token() == 4) {
                  lexer.stringValue();
                  if(flowState == null) {
                     break fieldRead;
                  }
               }

               throw new StateGuardException(LITERALS[7]);
            }
         }

         // Token 13 after a field ends the object; otherwise the loop goes on to the next key.
         if(lexer.token() == 13) {
            lexer.nextToken(16);
            if(flowState == null) {
               break;
            }
         }

         if(flowState != null) {
            break;
         }
      }

      // The result is cast to T without a check, so the caller's requested type must accept a
      // StackTraceElement.
      return (T) new StackTraceElement(declaringClass, methodName, fileName, lineNumber);
   }

   private static StateGuardException asJsonException(StateGuardException exception) {
      return exception;
   }

   static
   {
      // Fills the fourteen-entry table from two encoded blocks in turn: the first chunk length is
      // given up front (13, then 27) and each later length is the character after the previous
      // chunk; every character is XORed with the block's key (84, then 51) combined with a mask
      // picked by its position modulo 7.
      String[] strings = new String[14];
      int count = 0;
      String encoded = "";
      int length = ("").length();
      char chunkLength = '\r';
      int keyMix = 84;
      int index = -1;
      boolean secondPass = false;

      // two encoded blocks, each made of length-prefixed chunks
      while(true)
      {
         index++;
         char[] chars = encoded.substring(index, index + chunkLength).toCharArray();
         for(int keyc = 0; keyc < chars.length; keyc++)
         {
            int mask;
            switch(keyc % 7)
            {
            case 0:
               mask = 78;
               break;
            case 1:
               mask = 95;
               break;
            case 2:
               mask = 38;
               break;
            case 3:
               mask = 21;
               break;
            case 4:
               mask = 44;
               break;
            case 5:
               mask = 99;
               break;
            default:
               mask = 15;
               break;
            }

            chars[keyc] = (char)(chars[keyc] ^ (keyMix ^ mask));
         }

         strings[count++] = (new String(chars)).intern();
         index += chunkLength;
         if(index < length)
         {
            chunkLength = encoded.charAt(index);
            continue;
         }

         // When the first block runs out the state resets for the second; when the second runs out
         // the loop stops.
         if(secondPass)
         {
            break;
         }

         encoded = "";
         length = ("").length();
         chunkLength = '\u001b';
         index = -1;
         keyMix = 51;
         secondPass = true;
      }

      LITERALS = strings;
      INSTANCE = new StackTraceElementDeserializer();
   }
}
