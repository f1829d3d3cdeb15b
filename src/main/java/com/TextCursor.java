/*
 * Keeps a caret position over a text buffer and moves it by word or by one step. moveBy picks the
 * path, and LineEditor.getMargin() switches skipWord and stepOne between word scanning (zero) and
 * single-character moves (nonzero). Equality and hashing use the position and the text with
 * trailing whitespace stripped.
 */
package com;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class TextCursor {
     @NotNull
     public final StringBuffer text;
     public int position;

     public TextCursor(@NotNull StringBuffer text, int position) {
          this.text = text;
          this.position = position;
     }

     @NotNull
     public TextCursor copy() {
          // The new StringBuffer copies the text, so editing the copy leaves this cursor's buffer
          // untouched.
          return new TextCursor(new StringBuffer(text), position);
     }

     @Override
     public boolean equals(Object o) {
          if (this == o) return true;
          if (!(o instanceof TextCursor f)) return false;
          // Trailing whitespace is ignored, so "ab  " and "ab" at position 2 are equal; hashCode
          // strips the same way so equal cursors hash alike.
          return position == f.position && text.toString().stripTrailing().equals(f.text.toString().stripTrailing());
     }

     @Override
     public int hashCode() {
          return Objects.hash(text.toString().stripTrailing(), position);
     }

     void moveBy(
             boolean forward, MoveGranularity granularity) {
          MoveGranularity localG = granularity;
          int x = LineEditor.getMargin();
          // Code 2 from ShellTypeMap.ordinals jumps by word; any other code steps once, then also
          // calls skipWord when the margin is nonzero.
          switch (ShellTypeMap.ordinals[localG.ordinal()]) {
               case 2 -> skipWord(forward);
               default -> {
                    stepOne(forward);
                    if (x != 0)
                         skipWord(forward);
               }
          }
     }

     private static final String wordChars;

     static {
          // Decodes the extra characters that count as part of a word.
          char[] chars = "".toCharArray();
          for (int index = 0; index < chars.length; index++) {
               int mask = switch (index % 7) {
                    case 0 -> 119;
                    case 1 -> 115;
                    case 2 -> 25;
                    case 3 -> 8;
                    case 4 -> 100;
                    case 5 -> 62;
                    default -> 2;
               };
               chars[index] = (char) (chars[index] ^ (100 ^ mask));
          }
          wordChars = new String(chars).intern();
     }

     private void skipWord(boolean forward) {
          String str = text.toString();
          int x = LineEditor.getMargin();
          if (forward) {
               // With margin 0 the cursor crosses the rest of the word and the separators after
               // it: in "ab  cd" from 0 it stops at 4.
               if (x == 0) {
                    // skip the rest of the current word, then the separators up to the next one
                    while (position < str.length() && (Character.isLetterOrDigit(str.charAt(position))
                            || wordChars.indexOf(str.charAt(position)) != -1))
                         position++;
                    while (position < str.length() && !Character.isLetterOrDigit(str.charAt(position))
                            && wordChars.indexOf(str.charAt(position)) == -1)
                         position++;
                    return;
               }
               // With a nonzero margin it stays put on a word character or at the end; on a
               // separator the ++ and -- below cancel and the final ++ gives one step ahead.
               if (position >= str.length() || Character.isLetterOrDigit(str.charAt(position))
                       || wordChars.indexOf(str.charAt(position)) != -1)
                    return;
               position++;
          }
          // Backward scanning starts at the character left of the cursor; with margin 0, "ab  cd"
          // from 6 scans 5, 4, 3 and the final ++ lands on 4.
          position--;
          if (x == 0) {
               // skip the separators before the cursor, then go back to the start of the word
               while (position >= 0 && !Character.isLetterOrDigit(str.charAt(position))
                       && wordChars.indexOf(str.charAt(position)) == -1)
                    position--;
               while (position >= 0 && (Character.isLetterOrDigit(str.charAt(position))
                       || wordChars.indexOf(str.charAt(position)) != -1))
                    position--;
          } else if (position >= 0 && (Character.isLetterOrDigit(str.charAt(position))
                  || wordChars.indexOf(str.charAt(position)) != -1)) {
               position--;
          }
          position++;
     }

     private void stepOne(boolean forward) {
          int x = LineEditor.getMargin();
          String line = text.toString();
          if (!forward)
               position--;
          // With a nonzero margin only the backward decrement applies, and a position of 0 is
          // raised to 1.
          if (x != 0 && position >= 0) {
               if (position == 0)
                    position++;
               return;
          }
          boolean found = false;
          // With margin 0 it walks until a non-alphanumeric follows at least one letter or digit,
          // or an end is reached; wordChars is not consulted here. Forward in "ab cd" from 0 stops
          // at 2.
          while (position >= 0) {
               if (position >= line.length())
                    return;
               if (Character.isLetterOrDigit(line.charAt(position)))
                    found = true;
               else if (found)
                    break;
               position += forward ? 1 : -1;
          }
          // Backward the loop stops left of the word, so this moves onto its first letter: "ab cd"
          // from 5 ends at 3.
          if (!forward)
               position++;
     }
}
