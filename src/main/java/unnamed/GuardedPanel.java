/*
 * Holds one class-wide AppException array that is read and replaced through static accessors, with
 * a static block that may install a fresh three-element array.
 */
package unnamed;

import javax.swing.JPanel;

import org.app.AppException;

public class GuardedPanel extends JPanel {

	private static final long serialVersionUID = -2762976355751829966L;

	private static AppException[] guard;

	public static void setGuard(AppException[] guard) {
		GuardedPanel.guard = guard;
		
	}

	public static AppException[] getGuard() {
		return guard;
	}
	
	static {
		if (getGuard() != null) {
			AppException[] exceptions = new AppException[3];
			setGuard(exceptions);
		}
	}
}
