/*
 * Shows a modal OK/Cancel dialog with a prompt label above one labelled input row per entry in
 * names, and returns what was typed. promptFields lays out the rows with a GridBagLayout and
 * schedules a FieldFocusTask on unnamed.Scheduler.executor. It then blocks in JOptionPane and
 * records the outcome in the static confirmed flag, which callers can read after the call.
 */
package com;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.concurrent.TimeUnit;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class FieldDialog {
    /**
     * Outcome of the most recent promptFields call; it is static, so each call overwrites it for
     * every caller.
     */
    static boolean confirmed;

    /**
     * names and passwords are read by the same index, so passwords must be at least as long as
     * names; returns one string per name in names order, or null when OK was not chosen.
     */
    public static String[] promptFields(Component parent, String action, String field, String prompt, String[] names, boolean[] passwords) {
        GridBagConstraints c = new GridBagConstraints(0, 0, 1, 1, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0);
        Container panel = new JPanel();
        panel.setLayout(new GridBagLayout());
        c.weightx = 1;
        c.gridwidth = GridBagConstraints.REMAINDER; //end row
        c.gridx = 0;
        panel.add(new JLabel(prompt), c);
        c.gridy++;
        // RELATIVE makes each row label span every column but the last, leaving column 1 for its
        // input field.
        c.gridwidth = GridBagConstraints.RELATIVE; //next-to-last
        JTextField[] fields = new JTextField[names.length];
        for(int i = 0; i < names.length; i++) {
            c.fill = GridBagConstraints.NONE;
            c.gridx = 0;
            c.weightx = 1;
            panel.add(new JLabel(names[i]), c);
            c.gridx = 1;
            c.fill = GridBagConstraints.HORIZONTAL;
            c.weighty = 1;   //request any extra vertical space
            if(!passwords[i]) {
                fields[i] = new JPasswordField(20);
            } else {
                fields[i] = new JTextField(20);
            }
            panel.add(fields[i], c);
            c.gridy++;
        }
        // The task gets the whole fields array and runs 200 ms later, because showConfirmDialog
        // below blocks this thread until the dialog closes.
        unnamed.Scheduler.executor.schedule(new FieldFocusTask(fields), 200L, TimeUnit.MILLISECONDS);
        Component root = SwingUtilities.getRoot(parent);
        // The dialog is owned by the top-level ancestor of parent; Cancel, closing the window or
        // any other result leaves confirmed false.
        confirmed = JOptionPane.showConfirmDialog(root, panel, action + separator + field,
                JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.OK_OPTION;
        if(confirmed) {
            String[] content = new String[names.length];
            for(int i = 0; i < names.length; i++) {
                content[i] = fields[i].getText();
            }
            return content;
        }
        return null;
    }

    /**
     * Placed between action and field in the dialog title; assigned once by the static block
     * below.
     */
    private static final String separator;

    static {
        // the separator is stored xor-masked
        int[] mask = {55, 5, 118, 117, 88, 5, 106};
        char[] chars = "".toCharArray();
        for (int index = 0; index < chars.length; index++) {
            // Each character is xored with 28 combined with the mask entry at its index modulo 7,
            // so the mask repeats every seven characters.
            chars[index] = (char) (chars[index] ^ (28 ^ mask[index % 7]));
        }
        separator = new String(chars).intern();
    }
}
