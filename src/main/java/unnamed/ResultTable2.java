package unnamed;

import javax.swing.JTable;

/**
 * Plain table container
 */

public class ResultTable2 extends JTable {
}
