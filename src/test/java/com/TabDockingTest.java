/*
 * Adds one item to an EventSource and records what its listener is told as the item is placed,
 * collapsed by toggling and opened again.
 */
package com;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

class TabDockingTest {

	@Test
	void tabGroupTellsVisitorsWhenItemsArePlacedCollapsedAndReopened() {
		final List<String> events = new ArrayList<String>();
		// Builds the source with all three flags set and with Options(true).
		EventSource<ItemModel> source = new EventSource<ItemModel>(true, true, true, new EventSource.Options(true));
		source.addListener(new AbstractEventAdapter<ItemModel>() {
			@Override
			public void visitWithContext(EventSource<ItemModel> owner, Context<ItemModel> context, EventItem<ItemModel> item) {
				events.add("placed " + context.children.size());
			}

			@Override
			public void enter(EventSource<ItemModel> owner, EventItem<ItemModel> item) {
				events.add("enter");
			}

			@Override
			public void exit(EventSource<ItemModel> owner, EventItem<ItemModel> item) {
				events.add("exit");
			}
		});
		JLabel view = new JLabel();
		ItemModel<JLabel> model = new ItemModel<JLabel>("a", "tip", view);
		source.addItem(model);
		// The item's context is where its tab lives and where the toggle and open calls go.
		Context<ItemModel> context = source.itemOf(model).getContext();

		// Toggling the only item collapses it and hides its view.
		context.toggleItem(context.itemAt(0));
		assertFalse(view.isVisible());
		context.openItem(model);

		// Placement sees one child; entering, exiting on the toggle, then entering again on reopen
		// follow in that order.
		assertEquals(List.of("placed 1", "enter", "exit", "enter"), events);
		// The reopened item's tab is selected.
		assertEquals(0, context.tabs.getSelectedIndex());
	}
}
