/*
 * On each checkbox action, stores the checkbox state in Logger2 under strings from decodedStrings.
 * It makes the text field editable only when checked. It sets the panel's result field to the
 * formatted text, or to empty when unchecked. The strings are decoded once when the class loads.
 */
package com;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleEditListener implements ActionListener
{
   final CheckBoxComponent textField;
   final OptionCheckBox checkBox;
   final ImageEditorPanel panel;
   
   ToggleEditListener( final ImageEditorPanel panel, final OptionCheckBox checkBox, final CheckBoxComponent textField ) {
      super();
      this.panel = panel;
      this.checkBox = checkBox;
      this.textField = textField;
   }
   
   @Override
   public void actionPerformed( final ActionEvent e ) {
      final boolean selected = this.checkBox.isSelected();
      // The state is saved before the UI changes, with decodedStrings[1] as the property name and
      // decodedStrings[0] as the key, the order Logger2.put takes in PropertyBinding.
      Logger2.put( ToggleEditListener.decodedStrings[ 1 ], ToggleEditListener.decodedStrings[ 0 ], selected );
      this.textField.setEditable( selected );
      ImageEditorPanel.getResultField( this.panel )
            .setText( selected ? ImageEditorPanel.formatText( this.panel, this.textField.getText() ) : "" );
   }
   
   private static final String[] decodedStrings = decodeStrings();
   
   // the strings are stored xor-encoded, each block prefixed by its length
   private static String[] decodeStrings() {
      final String data = "";
      final String[] result = new String[ 2 ];
      int resultIndex = 0;
      final int length = data.length();
      int offset = -1;
      // The first block's length is fixed at 16, and offset starts at -1 so that block begins at
      // 0. Each later block is preceded by one char holding its length.
      char blockSize = '\u0010';
      while( true ) {
         ++offset;
         final char[] buffer = data.substring( offset, offset + blockSize )
                      .toCharArray();
         for( int charIndex = 0; charIndex < buffer.length; ++charIndex ) {
            final int keyValue = switch( charIndex % 7 ) {
               case 0 -> 45;
               case 1 -> 122;
               case 2 -> 53;
               case 3 -> 57;
               case 4 -> 127;
               case 5 -> 40;
               default -> 94;
            };
            // Each char is XORed with 68 XOR a key chosen by its position modulo 7 within the
            // block.
            buffer[ charIndex ] = (char) ( buffer[ charIndex ] ^ ( 68 ^ keyValue ) );
         }
         final String s2 = new String( buffer )
               .intern();
         result[ resultIndex++ ] = s2;
         // Decoding stops once the offset reaches or passes the end of the data; otherwise the
         // char at the offset gives the next block length.
         if( ( offset += blockSize ) >= length ) {
            break;
         }
         blockSize = data.charAt( offset );
      }
      return result;
   }
}
