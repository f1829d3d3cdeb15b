/*
 * Keeps ColumnTitles in step with result events. Messages and completion clear and refresh it,
 * while the start and end of an item push that item's collected paths.
 */
package com;

import java.util.Iterator;
import java.util.List;

import org.common.AppException;

class RefreshListener4 implements ResultListener {
	
	RefreshListener4() {}
	
	@Override
	public void onMessage(String message, String value) {
		refreshAll();
	}
	
	@Override
	public void onItemStart(TreeNode4 item) {
		refreshFiltered(item);
	}
	
	@Override
	public void onItemDone(TreeNode4 item) {
		refreshFiltered(item);
	}
	
	@Override
	public void onComplete() {
		refreshAll();
	}
	
	private void refreshAll() {
		// Clearing is skipped when there are no items.
		if (ColumnTitles.items.size() > 0) {
			ColumnTitles.clearItems();
		}
		ColumnTitles.refresh();
	}
	
	private void refreshFiltered(TreeNode4 item) {
		AppException[] exception = ColumnTitles.getErrors();
		List list = PathUtils.collectPaths(item);
		AppException[] exception2 = exception;
		// With existing items, paths are added one at a time, and non-null errors stop after the
		// first added path. Otherwise all paths are added and the list is then also passed to
		// setItems.
		if (ColumnTitles.items.size() > 0) {
			for (Iterator iterator = list.iterator(); iterator.hasNext();) {
				String s = (String) iterator.next();
				ColumnTitles.addItem(s);
				if (exception2 != null) {
					return;
				}
			}
		}
		ColumnTitles.setItems(list);
	}
}
