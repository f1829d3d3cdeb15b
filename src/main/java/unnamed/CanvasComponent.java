/*
 * Empty JComponent subclass with a package-private constructor; adds no state or painting.
 */
package unnamed;

import javax.swing.JComponent;

public class CanvasComponent extends JComponent {

	private static final long serialVersionUID = 8519257522449658955L;

	CanvasComponent() {
	}

}
