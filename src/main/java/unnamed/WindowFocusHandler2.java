/*
 * Tracks focus for a SuggestionPopup. Gaining focus stores the time in lastClickTime and moves
 * focus to its input field; losing it calls hideLater and stores the time in lastKeyTime.
 */
package unnamed;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

class WindowFocusHandler2 implements WindowFocusListener
{
	final SuggestionPopup window;

	WindowFocusHandler2(SuggestionPopup popup)
	{
		window = popup;
	}

	@Override
	public void windowGainedFocus(WindowEvent e)
	{
		window.lastClickTime = System.currentTimeMillis();
		window.inputField.requestFocus();
	}

	@Override
	public void windowLostFocus(WindowEvent e)
	{
		window.hideLater();
		window.lastKeyTime = System.currentTimeMillis();
	}
}
