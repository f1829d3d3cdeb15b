/*
 * Keyboard navigation for the file chooser's popup list. Keys are handled only while that popup is
 * showing and the list has rows. The accept keys and the open key act on the selected row.
 * PREVIOUS and NEXT move the selection with wrap-around and then scroll the new row into view.
 */
package com;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;

class ListKeyHandler extends KeyAdapter {
    final FileListOwner owner;
    ListKeyHandler(FileListOwner owner) {
        this.owner = owner;
    }
    @Override
    public void keyPressed(KeyEvent e) {
        // Read once per key press; each branch below returns right after its action only when this
        // tag is non-null.
        final String toReturn = FileChooserPanel.getStateTag();

        if (owner.chooser.popup.isShowing()) {
            final int listSize = FileListOwner.getList(owner).getModel().getSize();
            if (listSize > 0) {
                int selectedIndex = FileListOwner.getList(owner).getSelectedIndex();
                // -1 means no row is selected; that case skips to the end, which selects the first
                // row.
                if (selectedIndex != -1) {
                    if (BubbleStyles.ACCEPT.matches(e) || BubbleStyles.ACCEPT_ALTERNATE.matches(e) || BubbleStyles.ACCEPT_SECONDARY.matches(e)) {
                        FileListOwner.acceptSelection(owner);
                        if (toReturn != null) return;
                    }

                    if (BubbleStyles.OPEN.matches(e)) {
                        FileListOwner.openFile(owner, (File) FileListOwner.getList(owner).getSelectedValue());
                        if (toReturn != null) return;
                    }

                    if (BubbleStyles.PREVIOUS.matches(e)) {
                        // Wrap-around: with 5 rows, PREVIOUS on index 0 selects index 4.
                        if (FileListOwner.getList(owner).getSelectedIndex() == 0) {
                            FileListOwner.getList(owner).setSelectedIndex(FileListOwner.getList(owner).getModel().getSize() - 1);

                            scrollSelectionVisible();
                            if (toReturn != null) return;
                        }
                        FileListOwner.getList(owner).setSelectedIndex((FileListOwner.getList(owner).getSelectedIndex()) - 1);
                        scrollSelectionVisible();
                        if (toReturn != null) return;
                    }

                    if (BubbleStyles.NEXT.matches(e)) {
                        // Wrap-around the other way: on the last row, NEXT selects index 0.
                        if ((FileListOwner.getList(owner).getSelectedIndex()) == (FileListOwner.getList(owner).getModel().getSize() - 1)) {
                            FileListOwner.getList(owner).setSelectedIndex(0);
                            scrollSelectionVisible();
                            if (toReturn != null) return;
                        }
                    } else {
                        // Any key other than NEXT returns here, so the increment below runs only
                        // for NEXT.
                        return;
                    }
                    FileListOwner.getList(owner).setSelectedIndex(FileListOwner.getList(owner).getSelectedIndex() + 1);
                    scrollSelectionVisible();
                    if (toReturn != null) return;
                }
                // Reached when nothing was selected: any key while the popup shows selects the
                // first row.
                FileListOwner.getList(owner).setSelectedIndex(0);
                scrollSelectionVisible();
            }
        }
    }

    /**
     * Asks the list UI for the bounds of the single selected cell and scrolls the list so that
     * rectangle is visible; it must run after the selection changes.
     */
    private void scrollSelectionVisible() {
        FileListOwner.getList(owner).scrollRectToVisible(FileListOwner.getList(owner).getUI().getCellBounds(FileListOwner.getList(owner), FileListOwner.getList(owner).getSelectedIndex(), FileListOwner.getList(owner).getSelectedIndex()));
    }
}
