package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.text.SimpleDateFormat;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;

public class RecordCellRenderer2 extends DefaultTableCellRenderer
{
  private static final long serialVersionUID = -4831785058698167609L;

  private static final String[] labels;
  
  Border border;

  SimpleDateFormat dateFormat;

  public RecordCellRenderer2()
  {
    border = BorderFactory.createEmptyBorder(4, 4, 4, 2);
    dateFormat = new SimpleDateFormat(labels[0]);
  }


  @Override
  public Component getTableCellRendererComponent(JTable table, Object value,
      boolean isSelected, boolean hasFocus, int row, int column)
  {
    int[] arr=PageListPanel.getGuard();
    
    Component g=super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

    JLabel label = (JLabel) g;
    int alignment = SwingConstants.LEFT;

    int col = table.convertColumnIndexToModel(column);
    if (value.getClass().equals(Settings5.class))
    {
      Settings5 m_account = (Settings5) value;

      String text = "";
      int size = m_account.getCount();
      
      do {
      if (col == 1) {
        
        if (size == Settings5.defaultSize) {
          text = labels[3];
          if (arr != null) { break; }
        }
        
        text = m_account.getDisplayName();
        if (arr != null) { break; }
      }

      if (col == 2) {
        
        if (size == Settings5.minSize) {
          text = labels[1];
          if (arr != null) { break; }
        }
        
        if (size != Settings5.maxSize) { break; }
          text = labels[2];
          if (arr != null) { break; }
      }

      if (col == 3) {
        if (m_account.getLabel3() == null) { break; }
          text = m_account.getLabel3();
          if (arr != null) { break; }
      }

      if (col == 4) {
        if (m_account.getIndex2() > 0) 
        {
            text = "" + m_account.getIndex2();
        }
      }
      }while(false);

      
      label.setText(text);
    }

    label.setHorizontalAlignment(alignment);
    
    label.setBorder(border);
    
    label.setForeground(new Color(30, 30, 30));
    
    if (isSelected) {
      label.setOpaque(true);
      if (arr != null)
        return g;
    }
    
    if (row % 2 == 0) {
      label.setOpaque(true);
      label.setBackground(new Color(50, 50, 50, 2));
      if (arr != null)
        return g;
    }

    label.setOpaque(true);
    label
        .setBackground(new Color(50, 50, 50, 6));

    return g;
  }

  static
  {
    // decodes the string table
    String[] decoded = new String[4];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    char chunkLength = '\u0010';
    int pos = -1;

    outer:
    while (true)
    {
      int key = 45;
      pos++;
      String chunk = data.substring(pos, pos + chunkLength);
      int stage = -1;

      while (true)
      {
        char[] chars = chunk.toCharArray();

        for (int k = 0; k < chars.length; k++)
        {
          int mask;

          switch (k % 7)
          {
            case 0:
              mask = 76;
              break;
            case 1:
              mask = 51;
              break;
            case 2:
              mask = 2;
              break;
            case 3:
              mask = 28;
              break;
            case 4:
              mask = 119;
              break;
            case 5:
              mask = 46;
              break;
            default:
              mask = 114;
              break;
          }

          chars[k] = (char) (chars[k] ^ (key ^ mask));
        }

        decoded[count++] = new String(chars).intern();

        if (stage == 0)
        {
          if ((pos += chunkLength) >= dataLength)
            break outer;

          chunkLength = data.charAt(pos);
        }
        else
        {
          if ((pos += chunkLength) < dataLength)
          {
            chunkLength = data.charAt(pos);
            continue outer;
          }

          data = "";
          dataLength = "".length();
          chunkLength = '\u0006';
          pos = -1;
        }

        key = 54;
        pos++;
        chunk = data.substring(pos, pos + chunkLength);
        stage = 0;
      }
    }

    labels = decoded;
  }
}
