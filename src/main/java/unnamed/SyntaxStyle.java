package unnamed;

import org.fife.ui.rsyntaxtextarea.SyntaxConstants;

class SyntaxStyle implements SyntaxConstants {
	String style;
	private final static String defaultStyle = "".intern();
	
	public SyntaxStyle() {
		this.style = defaultStyle;
	}
}
