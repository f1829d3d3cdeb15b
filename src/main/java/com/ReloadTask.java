/*
 * Reloads the text editor's active view when run: the view is marked inactive first, then
 * reloaded, then repainted.
 */
package com;

import unnamed.EditorView;

class ReloadTask implements Runnable {
    final TextEditor owner;

    ReloadTask(TextEditor textEditor) {
        this.owner = textEditor;
    }

    @Override
    public void run() {
        EditorView view = owner.viewManager.getActiveView();
        view.setActive(false);
        view.reload();
        view.repaintView();
    }
}
