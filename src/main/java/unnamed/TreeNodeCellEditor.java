package unnamed;

import java.awt.Component;
import java.util.EventObject;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellEditor;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellEditor;

import com.CheckBoxComponent;

public class TreeNodeCellEditor extends DefaultTreeCellEditor {
	
	static private final String[] strings;

	/* Decodes the string table; each part is prefixed by its length. */
	static {
		String[] values = new String[2];
		int index = 0;
		String source = "";
		int sourceLength = "".length();
		char partLength = '\u0003';
		int pos = -1;
		while (true) {
			pos++;
			char[] chars = source.substring(pos, pos + partLength).toCharArray();
			for (int k = 0; k < chars.length; k++) {
				int mask;
				switch (k % 7) {
					case 0:
						mask = 84;
						break;
					case 1:
						mask = 42;
						break;
					case 2:
						mask = 103;
						break;
					case 3:
						mask = 40;
						break;
					case 4:
						mask = 101;
						break;
					case 5:
						mask = 121;
						break;
					default:
						mask = 58;
						break;
				}
				chars[k] = (char) (chars[k] ^ (54 ^ mask));
			}
			values[index++] = new String(chars).intern();
			if ((pos += partLength) < sourceLength) {
				partLength = source.charAt(pos);
				continue;
			}
			break;
		}
		strings = values;
	}

	CheckBoxComponent model = new SimpleModel();

	public TreeNodeCellEditor(JTree tree, DefaultTreeCellRenderer renderer,
			TreeCellEditor editor) {
		super(tree, renderer, editor);
	}

	@Override
	public Component getTreeCellEditorComponent(JTree tree, Object value,
			boolean isSelected, boolean expanded, boolean leaf, int row) {
		Object node = ((DefaultMutableTreeNode) value).getUserObject();

		String filename = strings[0];

		if (node.getClass().equals(FileEntry.class))
			filename = ((FileEntry) node).getFile().getName();

		if (node.getClass().equals(FolderNode.class))
			filename = ((FolderNode) node).getDirectory().getName();

		Component ra = super.getTreeCellEditorComponent(tree, filename,
				isSelected, expanded, leaf, row);

		return ra;
	}

	@Override
	public boolean isCellEditable(EventObject event) {
		return super.isCellEditable(event);
	}

	@Override
	public Object getCellEditorValue() {

		return strings[1];
	}

}
