package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.border.Border;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

import net.miginfocom.swing.MigLayout;

import org.m.AppException;

public class NodeCellRenderer extends DefaultTreeCellRenderer {

	static Border                      panelBorder;

	private static final long serialVersionUID = -5923707606670862567L;

	static IconCache                   iconLoader;

	static ImageIcon                   expandedIcon;
	public static ImageIcon            collapsedIcon;
	public static ImageIcon            defaultIcon;
	public static  ImageIcon            specialIcon;
	
	
	
	JPanel panel;
	JLabel iconLabel;
	JLabel titleLabel;
	JLabel countLabel;
	JLabel dateLabel;
	JLabel statusLabel;
	
	int maxWidth = 250;
	
	HashMap<Integer, ArrayList<int[]>> columnBounds = new HashMap<Integer, ArrayList<int[]>>();
	
	int preferredWidth = 650;

	public NodeCellRenderer() {
		int mode = NodeTree.getMode();

		this.panel = new JPanel();
		this.panel.setOpaque(false);
		this.panel.setLayout(new MigLayout(strings[0], strings[7], ""));

		this.iconLabel = new JLabel();
		this.iconLabel.setOpaque(false);
		this.iconLabel.setText(" ");
		this.panel.add(this.iconLabel, strings[8]);

		this.titleLabel = new JLabel();
		this.titleLabel.setOpaque(false);
		this.panel.add(this.titleLabel, strings[3]);

		this.countLabel = new JLabel();
		this.countLabel.setOpaque(false);
		this.panel.add(this.countLabel, strings[2]);

		this.dateLabel = new JLabel();
		this.dateLabel.setOpaque(false);
		this.panel.add(this.dateLabel, strings[6]);

		this.statusLabel = new JLabel();
		this.statusLabel.setOpaque(false);
		this.statusLabel.setBackground(Color.blue);
		this.panel.add(this.statusLabel, strings[11]);

		this.panel.setBorder(panelBorder);
		this.panel.setBackground(Color.yellow);

		if (AppException.current() != null) {
			mode++;
			NodeTree.setMode(mode);
		}

	}

	private final static String[] strings;

	// decode the string table
	static {
		String[] decoded = new String[14];
		int count = 0;
		String data = "";
		int dataLength = data.length();
		char chunkLength = '\u000e';
		int index = -1;
		int key = 71;
		boolean secondPart = false;
		while (true) {
			index++;
			char[] chars = data.substring(index, index + chunkLength).toCharArray();
			for (int j = 0; j < chars.length; j++) {
				int mask;
				switch (j % 7) {
				case 0:
					mask = 99;
					break;
				case 1:
					mask = 8;
					break;
				case 2:
					mask = 93;
					break;
				case 3:
					mask = 73;
					break;
				case 4:
					mask = 23;
					break;
				case 5:
					mask = 127;
					break;
				default:
					mask = 29;
					break;
				}
				chars[j] = (char) (chars[j] ^ (key ^ mask));
			}
			decoded[count++] = new String(chars).intern();
			if ((index += chunkLength) < dataLength) {
				chunkLength = data.charAt(index);
				continue;
			}
			if (secondPart) {
				break;
			}
			data = "";
			dataLength = data.length();
			chunkLength = '\u0011';
			index = -1;
			key = 6;
			secondPart = true;
		}
		strings = decoded;
	}

	static {
		panelBorder = BorderFactory.createEmptyBorder(2, 1, 2, 1);
		NodeCellRenderer.iconLoader = AppContext.getInstance().getIconCache();

		NodeCellRenderer.expandedIcon = NodeCellRenderer.iconLoader.getIcon(strings[9]);
		NodeCellRenderer.collapsedIcon = NodeCellRenderer.iconLoader.getIcon(strings[12]);
		NodeCellRenderer.defaultIcon = NodeCellRenderer.iconLoader.getIcon(strings[4]);
		NodeCellRenderer.specialIcon = NodeCellRenderer.iconLoader.getIcon(strings[13]);

	}

	public static ImageIcon pickIcon(FileNode node, boolean expanded) {
		if (!expanded) {
			return NodeCellRenderer.collapsedIcon;
		}
		return NodeCellRenderer.expandedIcon;
	}

	public static ImageIcon pickDocIcon(FileEntry2 entry) {
		if (entry.getOrder() == ProfileConfig2.fallbackCode) {
			return NodeCellRenderer.specialIcon;
		}
		if (entry.getOrder() == ProfileConfig2.primaryCode) {
			return NodeCellRenderer.defaultIcon;
		}
		return NodeCellRenderer.defaultIcon;
	}

	/* --------------------------- */
	/* Render a cell in the JTree */
	@Override
	public JPanel getTreeCellRendererComponent(final JTree tree, final Object value, final boolean sel, final boolean expanded, final boolean leaf, final int row, final boolean hasFocus) {

		boolean isDebug = NodeTree.getDefaultExpandRows() != 0;

		super.setBackgroundNonSelectionColor(new Color(0, 0, 0, 0));

		int indentSize = 25;
		int indentSizeCumulative = 0;
		int levelCheck;

		String titleLabelString = "";
		;

		Color nodeColor = Color.black;

		if (value != null) {
			// Get the DefaultMutableTreeNode
			if (value.getClass().equals(DefaultMutableTreeNode.class)) {

				DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;

				Object data = node.getUserObject();

				titleLabelString = " ";

				if (data == null) {

				} else if (data.getClass().equals(FileNode.class)) {

					FileNode fNode = (FileNode) data;
					String name = fNode.getFile().getName();

					if (name.equals(strings[5]) && !isDebug) {
						titleLabelString = strings[1];
					} else {
						PathState pathState = AppContext.getInstance().getRegistry().getPathState(name);

						titleLabelString = pathState.getDisplayName();

						if (CryptoKeys.isMarked(pathState)) {
							nodeColor = Color.red;
						}
					}

					this.iconLabel.setIcon(NodeCellRenderer.pickIcon(fNode, expanded));

					this.titleLabel.setText("");
					this.countLabel.setText("");
					this.dateLabel.setText("");
					this.statusLabel.setText("");

				} else if (data.getClass().equals(FileEntry2.class)) {
					
					FileEntry2 fChild = (FileEntry2) data;

					this.iconLabel.setIcon(NodeCellRenderer.pickDocIcon(fChild));
					titleLabelString = fChild.getFileName().replace(strings[10], "");

					ProfileConfig2 profile = AppContext.getInstance().getRegistry().getProfile(fChild.getAbsolutePath());

					if (profile != null) {
						titleLabelString = profile.getDisplayName();
						this.titleLabel.setText(profile.getTitle());
						;

						this.countLabel.setText(profile.getPageCount() + "");
						this.dateLabel.setText(profile.getLabel2());
						this.statusLabel.setText(profile.getUrl());
					}

					if (CryptoKeys.isMarked(profile)) {
						nodeColor = Color.red;
					}

				}

				// title should consume the entire remaining space
				levelCheck = indentSize * node.getLevel();
				indentSizeCumulative = this.maxWidth - levelCheck;

				this.iconLabel.setText(titleLabelString);

				int maxWidth = indentSizeCumulative;

				Dimension labelSize = this.iconLabel.getPreferredSize();

				labelSize.setSize(maxWidth, labelSize.getHeight());

				this.iconLabel.setMaximumSize(labelSize);
				this.iconLabel.setMinimumSize(labelSize);
				this.iconLabel.setPreferredSize(labelSize);

				this.iconLabel.setForeground(nodeColor);

				this.titleLabel.setForeground(nodeColor);
				this.countLabel.setForeground(nodeColor);
				this.dateLabel.setForeground(nodeColor);
				this.statusLabel.setForeground(nodeColor);

			}
		}

		Component cs[] = ((JPanel) this.panel).getComponents();

		String rowText = value.hashCode() + "";

		ArrayList<int[]> bounds = this.columnBounds.get(rowText);

		if (bounds == null) {
			bounds = new ArrayList<int[]>();
		}
		bounds.clear();

		// with the flag set, the bounds of a row with labels are not recorded
		boolean storeBounds = true;

		for (Component c : cs) {
			JLabel jl = (JLabel) c;

			if (isDebug) {
				storeBounds = false;
				break;
			}

			int iconDelta = 0;

			if (jl.getIcon() == null) {

			} else {

				iconDelta = jl.getIcon().getIconWidth() + jl.getIconTextGap();
			}

			int textDelta = jl.getFontMetrics(jl.getFont()).stringWidth((jl.getText() == null) ? "" : jl.getText());

			bounds.add(new int[] { jl.getX(), jl.getX() + textDelta + iconDelta });

		}

		if (storeBounds) {
			this.columnBounds.put(row, bounds);
		}

		this.panel.setPreferredSize(new Dimension(this.preferredWidth - (this.maxWidth - indentSizeCumulative), this.panel.getPreferredSize().height));

		return this.panel;
	}

	public boolean containsX(int row, int x) {

		boolean isDebug = NodeTree.getDefaultExpandRows() != 0;

		ArrayList<int[]> bounds = this.columnBounds.get(row);

		boolean b = false;

		Iterator<int[]> bi = bounds.iterator();

		while (bi.hasNext()) {

			int[] xBounds = (int[]) bi.next();

			int l = xBounds[0];
			int r = xBounds[1];

			if (isDebug) {
				return (x & 1) != 0;
			}

			boolean bb = x >= l && x <= r;

			if (bb) {
				b = true;
				if (!isDebug) {
					break;
				}
			}
			if (isDebug) {
				break;
			}
		}

		return b;
	}

}
