/*
 * Wraps a single ToolbarPanel in a transparent 300 by 300 panel laid out by BlendContextI, and
 * keeps a reference to it so callers can get it back.
 */
package unnamed;

import java.awt.Dimension;

import javax.swing.JPanel;

public class ContentPanel2 extends JPanel {

	private static final long serialVersionUID = -6309374178636405014L;
	
	ToolbarPanel content;

	public ContentPanel2(ToolbarPanel content) {
		setLayout(new BlendContextI());
		this.content = content;
		setOpaque(false);
		setPreferredSize(new Dimension(300, 300));
		add(content);
	}
	
	public ToolbarPanel getContent() {
		return content;
	}

}
