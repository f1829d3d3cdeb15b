package com;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import javax.swing.JComboBox;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A combo box bound to a stored setting: choices are written to the store, and store changes select in the box.
 */
class SettingBindingTest {

    @TempDir
    static Path home;

    @Test
    void comboBoxFollowsStoredSetting() {
        System.setProperty("user.home", home.toString());
        JComboBox<String> box = new JComboBox<String>(new String[] {"a", "b", "c"});
        new ComboBoxBinding(new BindingInfo(box, "view", "mode", Integer.valueOf(-1), true, true));

        box.setSelectedIndex(2);
        assertEquals(Integer.valueOf(2), Logger2.getInt("view", "mode", null));

        Logger2.put("view", "mode", Integer.valueOf(1));
        assertEquals(1, box.getSelectedIndex());
    }
}
