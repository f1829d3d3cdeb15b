/*
 * Renders tree rows, drawing leaves with one shared JCheckBox and everything else through a
 * DefaultTreeCellRenderer. The two keys built at class load name a UIManager font and a
 * focus-painting flag, which the constructor applies to the checkbox. For each leaf, the checkbox
 * takes its text from the tree, or its text and selected state from a NamedFlag user object. The
 * checkbox is returned only while NodeTree.getMode() is non-zero; in mode 0, leaves fall back to
 * the default renderer.
 */
package unnamed;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JCheckBox;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;

class CheckBoxTreeCellRenderer implements TreeCellRenderer {
    protected JCheckBox getCheckBox() {
      return checkBox;
    }
    private JCheckBox checkBox;
    private DefaultTreeCellRenderer defaultRenderer;
     
	
    
    /**
     * Index 0 is the UIManager font key and index 1 is the focus-painted key, both read in the
     * constructor.
     */
    private static final String[] keys;

    // The keys are stored scrambled and unscrambled on class load;
    // each entry is a length char followed by that many scrambled chars
    static {
        String[] decoded = new String[2];
        int index = 0;
        String packed = "";
        // The first entry is 9 chars long, and each later entry is preceded by one char whose code
        // is its length, read at the bottom of the loop. The loop stops once pos reaches the end
        // of packed, and decoded has room for only two entries.
        int length = 9;
        int pos = 0;
        while (true) {
            char[] chars = packed.substring(pos, pos + length).toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int mask;
                switch (i % 7) {
                    case 0:
                        mask = 51;
                        break;
                    case 1:
                        mask = 43;
                        break;
                    case 2:
                        mask = 113;
                        break;
                    case 3:
                        mask = 29;
                        break;
                    case 4:
                        mask = 107;
                        break;
                    case 5:
                        mask = 111;
                        break;
                    default:
                        mask = 52;
                        break;
                }
                // Each char is XORed with 85 ^ mask, with mask cycling over seven values by index
                // mod 7.
                chars[i] = (char) (chars[i] ^ (85 ^ mask));
            }
            decoded[index++] = new String(chars).intern();
            pos += length;
            if (pos >= packed.length()) {
                break;
            }
            length = packed.charAt(pos);
            pos++;
        }
        keys = decoded;
    }
	
    public CheckBoxTreeCellRenderer() {
        checkBox = new JCheckBox();
        defaultRenderer = new DefaultTreeCellRenderer();

        Font f = UIManager.getFont(keys[0]);
        if (f != null) {
          checkBox.setFont(f);
        }
        Boolean focusPainted = (Boolean) UIManager.get(keys[1]);
        // A missing key yields null, which leaves focus painting off.
        checkBox.setFocusPainted(focusPainted != null && focusPainted.booleanValue());
      }
     

	public 	
    Component getTreeCellRendererComponent(
      JTree  tree,
      Object value,
      boolean isSelected,
      boolean expanded,
      boolean leaf,
      int row,
      boolean hasFocus) {
		// The mode is read on every call, so a mode change shows on the next repaint.
		int mode = NodeTree.getMode() ;

        Component c;
        if (leaf) {
 
          // Focus is passed as false here, so the text does not depend on which row has focus.
          String stringValue = tree.convertValueToText(value, isSelected,expanded, leaf,  row, false); 
         
     
          checkBox.setText(stringValue);
          // All rows share the checkbox, so its text and selection are reset on each call.
          // Otherwise a row without a NamedFlag would show the previous row's check state.
          checkBox.setSelected(false);
          checkBox.setEnabled(tree.isEnabled());
          
          if (value != null && value instanceof DefaultMutableTreeNode) {
              Object userObject = ((DefaultMutableTreeNode) value).getUserObject();
              if (userObject instanceof 	NamedFlag) {
            	  NamedFlag m = (NamedFlag) userObject;
                  checkBox.setText(m.getName2());
                  checkBox.setSelected(m.isSelected());
              }
          }
          // In mode 0 the prepared checkbox is discarded, and the leaf drops through to the
          // default renderer.
          if(mode != 0 ){
        	  return checkBox;
          }
      }

      // Non-leaf nodes always reach this line, as do leaves in mode 0.
      c = defaultRenderer.getTreeCellRendererComponent(
        tree, value, isSelected, expanded, leaf, row, hasFocus);
      return c;
    }
    
  }
