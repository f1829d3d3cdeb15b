/*
 * Runnable that, when the owning editor has a renderer listener, reports the editor's current
 * renderer to it as a user-made change.
 */
package com;

class ActionFirer implements Runnable {

    final TextEditor owner;

    ActionFirer(TextEditor this$0)
    {
        owner = this$0;
    }

    @Override
    public void run()
    {
        if (TextEditor.getRendererListener(owner) != null)
        {
            Renderer r = owner.getRenderer();
            TextEditor.getRendererListener(owner).rendererChanged(r, ChangeSource.User);
        }
    }
}
