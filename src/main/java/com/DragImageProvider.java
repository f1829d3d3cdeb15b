/*
 * Declares what a drag source needs for a dragged item: its data flavor, a drag image with offset
 * during the drag, and a drop callback.
 */
package com;

import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.image.BufferedImage;

public interface DragImageProvider<T> {

    DataFlavor getDataFlavor();

    BufferedImage getDragImage(T t, DragSourceDragEvent event);

    Point getDragOffset(T t, DragSourceDragEvent event);

    void onDrop(T t, DragSourceDropEvent event);

}
