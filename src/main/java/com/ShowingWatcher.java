/*
 * Attached to a TextEditor as a hierarchy listener, it waits for a showing-state change and then
 * calls TextEditor.onShown later on the event thread.
 */
package com;

import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

import javax.swing.SwingUtilities;

/** 可见性变化监听器，组件首次显示时通知编辑器，随后自行移除。 */
class ShowingWatcher implements HierarchyListener {
   final TextEditor editor;

   ShowingWatcher(TextEditor editor) {
      this.editor = editor;
   }

   @Override
   public void hierarchyChanged(HierarchyEvent e) {
      // 4 is HierarchyEvent.SHOWING_CHANGED; together with isShowing, this acts only when the
      // editor becomes visible, not when it is hidden.
      if((e.getChangeFlags() & 4L) != 0L && this.editor.isShowing()) {
         // Deferred to the event queue, so onShown runs after the current hierarchy event has
         // finished dispatching.
         SwingUtilities.invokeLater(() -> {
            TextEditor.onShown(this.editor);
         });
         // Removed right away, so later hide and show cycles do not call onShown again.
         this.editor.removeHierarchyListener(this);
      }
   }
}
