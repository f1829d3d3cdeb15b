package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ZoomComboListener implements ItemListener {
    final FontSettingsPanel owner;

    ZoomComboListener(FontSettingsPanel owner) {
        this.owner = owner;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() == ItemEvent.SELECTED) {
            owner.fontSize = Integer.parseInt((String) owner.sizeBox.getSelectedItem());
            owner.applyFont();
        }
    }
}
