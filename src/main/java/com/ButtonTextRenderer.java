/*
 * Renders a payload onto a Swing button. It sets the resolved text and sets a mnemonic only when
 * there is text. It then replaces any earlier accelerator binding with a new one built from the
 * payload's key stroke string, storing it in the base class map so the next render can unbind it.
 */
package com;

import javax.swing.AbstractButton;
import javax.swing.KeyStroke;

import org.common.AppException;

public class ButtonTextRenderer extends ComponentAttributeBase<AbstractButton> {

  private static AppException rethrow(AppException e) {
    return e;
  }

	@Override
	public void render(AbstractButton item, String action, Payload payload, Object... computed) {
    int state = Renderer2.getState();
    String title = resolveText(payload, computed);
    char key = '\0';

    try {
      item.setText(title != null ? title : null);

      if (title != null && payload.getMnemonic() != null)
        key = payload.getMnemonic();

      // A '\0' key clears any earlier mnemonic.
      item.setMnemonic(key);
      // The old binding is unbound first so that repeated renders don't stack accelerators on the
      // same button.
      if (hasBinding(item))
        EventBinder.unbind(getBinding(item));

      if (payload.getAccelerator() != null) {
        KeyStroke keyStroke;
        // getKeyStroke returns null for a string it can't parse, and in that case no new binding
        // is stored.
        if ((keyStroke = KeyStroke.getKeyStroke(payload.getAccelerator())) != null) {
          putBinding(item, EventBinder.bind(item, WindowUtil.fromKeyStroke(keyStroke)));
        }
      }

      if (state != 0) {
        AppException.setFlags(new int[4]);
      }
    } catch(AppException cause) {throw rethrow(cause);} 
	}
}
