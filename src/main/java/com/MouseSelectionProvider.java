/*
 * Maps a mouse event to a non-null list of the tree items at that event.
 */
package com;

import java.awt.event.MouseEvent;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface MouseSelectionProvider {
	@NotNull
	List<TreeItem> getItemsAt(@NotNull MouseEvent event);
	
}
