/*
 * Marks the owning image editor panel as saved when run.
 */
package com;

class UpdateTask2 implements Runnable {
    final ImageEditorPanel owner;

    UpdateTask2(ImageEditorPanel owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ImageEditorPanel.setSaved(this.owner, true);
    }
}
