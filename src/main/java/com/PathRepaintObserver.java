/*
 * Image observer for a tree node's image. Updates arrive for every frame, and it repaints only the
 * node's own path bounds in the PathView.
 */
package com;

import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.ImageObserver;

/**
 * 节点图片有新帧时，重绘该节点在树中的区域
 */
public class PathRepaintObserver implements ImageObserver {
    protected PathView tree;
    protected LoadableTreeNode state;

    public PathRepaintObserver(final PathView tree, final LoadableTreeNode state) {
        this.tree = tree;
        this.state = state;
    }

    @Override
    public boolean imageUpdate(Image img, int info, int x, int y, int w, int h) {
        if (state.isLoading()) {
            // Partial pixel updates are ignored; only a whole new frame or a completed image
            // triggers a repaint. Loading nodes are the only ones checked.
            if ((info & (ImageObserver.FRAMEBITS | ImageObserver.ALLBITS)) != 0) {
                Rectangle bounds = tree.getPathBounds(state.getPath());

                if (bounds != null) {
                    tree.repaint(bounds);
                }
            }
        }
        // Returning false once the image is complete or aborted tells AWT to stop sending updates.
        // Otherwise updates continue and are simply ignored after loading ends.
        return (info & (ImageObserver.ALLBITS | ImageObserver.ABORT)) == 0;
    }
}
