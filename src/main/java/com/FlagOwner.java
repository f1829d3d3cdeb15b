package com;

import java.awt.BorderLayout;
import java.io.File;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Panel listing files; files dropped on it are added to the list while dropping is enabled, and pressing
 * the mouse on it moves the focus to it.
 */
@SuppressWarnings("serial")
public class FlagOwner extends JPanel {

    /** Whether dropped files are accepted. */
    boolean dropEnabled = true;

    private final DefaultListModel<File> model = new DefaultListModel<File>();

    public FlagOwner() {
        super(new BorderLayout());
        JList<File> list = new JList<File>(model);
        add(new JScrollPane(list), BorderLayout.CENTER);
        setFocusable(true);
        FileTransferHandler handler = new FlagTransferHandler(this);
        setTransferHandler(handler);
        list.setTransferHandler(handler);
        FocusOnPressListener focusListener = new FocusOnPressListener(this);
        addMouseListener(focusListener);
        list.addMouseListener(focusListener);
    }

    /** Adds the files not listed yet, in order. */
    void addFiles(List<File> files) {
        for (File file : files) {
            if (!model.contains(file)) {
                model.addElement(file);
            }
        }
    }
}
