/*
 * Handles mouse presses on a Context's tab strip. A left click toggles the enabled item under the
 * pointer when the source allows toggling. A popup click builds a menu for the clicked tab,
 * enables its entries from the source's settings, the child count and whether the tabs sit in a
 * SplitPaneView, then shows it centred under that tab.
 */
package com;

import com.ui.SplitPaneView;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class Owner extends MouseAdapter {
	final Context owner;
	private static final String[] labels;

	static {
		final String[] decoded = new String[26];
		int count = 0;
		String packed = "";
		int chunkLength = 3;
		int key = 82;
		int index = -1;
		boolean lastPart = false;
		// The text is decoded chunk by chunk. Each char is XORed with the key and a seven-step
		// position value, and the char after a chunk gives the next chunk's length. The loop then
		// repeats once for the second part with its own key and starting length.
		while (true) {
			index++;
			final char[] value = packed.substring(index, index + chunkLength).toCharArray();
			for (int i = 0; i < value.length; ++i) {
				value[i] ^= key ^ (i % 7 == 0
					? 35
					: i % 7 == 1 ? 77
					: i % 7 == 2 ? 69
					: i % 7 == 3 ? 109
					: i % 7 == 4 ? 109
					: i % 7 == 5 ? 1
					: 25);
			}
			decoded[count++] = new String(value).intern();
			index += chunkLength;
			if (index < packed.length()) {
				// each chunk is preceded by its length
				chunkLength = packed.charAt(index);
				continue;
			}
			if (lastPart) {
				break;
			}
			// continue with the second packed part
			packed = "";
			chunkLength = 5;
			key = 90;
			index = -1;
			lastPart = true;
		}
		labels = decoded;
	}

	Owner(final Context context) {
		super();
		this.owner = context;
	}

	@Override
	public void mousePressed(final MouseEvent e) {
		// Readiness is read before the click is handled, so it reflects the state before any
		// toggle below.
		final boolean ready = Context.isReady();
		if (WindowUtil.isLeftClick(e)) {
			// A left click on a non-toggleable source ends all handling, so the popup check below
			// is skipped too.
			if (!this.owner.source().isToggleable()) {
				return;
			}
			int tabIndex = this.owner.tabs.indexAt(e.getPoint());
			if (tabIndex != -1) {
				final ItemModel model = this.owner.itemAt(tabIndex);
				if (model.isEnabled()) {
					this.owner.toggleItem(model);
				}
			}
			// a handled left click only goes on to the popup check when the context is ready
			if (!ready) {
				return;
			}
		}
		if (WindowUtil.isPopupClick(e)) {
			final EventSource src = this.owner.source();
			if (!src.isPopupEnabled()) {
				return;
			}
			int tabIndex = this.owner.tabs.indexAt(e.getPoint());
			if (tabIndex != -1) {
				final ItemModel model = this.owner.itemAt(tabIndex);
				final boolean hasToggle = src.isToggleable() && model.isEnabled();
				final boolean hasZoom = src.isToggleable() && this.owner.children.size() > 1;
				final boolean hasErase = (this.owner.children.size() > 1) && src.isMultiple();
				final boolean splitMode = this.owner.tabs.getParent() instanceof SplitPaneView;
				// The cast is reached only when the parent is a SplitPaneView, because && stops on
				// a false splitMode. Orientation value 1 switches two entries to their alternative
				// labels.
				final boolean vertical = splitMode && (((SplitPaneView) this.owner.tabs.getParent()).getOrientation() == 1);
				final ByteUtils menu = new ByteUtils(labels[10]);
				menu.addHeader(Context.class, labels[11], labels[12]);
				menu.addLabel(labels[13]);
				menu.addItem(labels[20], labels[24], KeyBindings.U, hasToggle, new IndexSelectListener(this, tabIndex));
				menu.addEntry(labels[16], labels[9], hasZoom, new ActionHandler2(this, tabIndex));
				menu.addSeparator();
				menu.addEntry(labels[21], labels[23], hasErase, new ItemActionListener(this, model));
				menu.addEntry(labels[6], labels[2], hasErase, new ItemActionListener2(this, model));
				menu.addEntry(labels[0], labels[18], hasErase, new DeferredAction(this, model));
				menu.addEntry(labels[17], labels[14], hasErase, new RowLimit(this, model));
				menu.addSeparator();
				menu.addEntry(labels[3], labels[7], splitMode, new OwnerActionListener4(this));
				menu.addEntry(vertical ? labels[5] : labels[25], labels[22], splitMode, new OwnerActionListener2(this));
				menu.addEntry(vertical ? labels[1] : labels[4], labels[15], splitMode, new ForwardingActionListener2(this));
				menu.addEntry(labels[8], labels[19], splitMode, new ForwardingActionListener(this));
				final DebugFlags2 box = menu.build();
				final Dimension size = box.getPreferredSize();
				final Rectangle abHome = this.owner.tabs.getBoundsAt(tabIndex);
				// The menu's left edge is the tab's centre minus half the menu width. Its top is
				// the tab's bottom less the menu's vertical offset plus 5. For a tab at x 100 and
				// 80 wide, with a menu 120 wide, x is 100 + 40 - 60 = 80.
				box.show(this.owner.tabs, abHome.x + abHome.width / 2 - size.width / 2, abHome.y + abHome.height - box.getVerticalOffset() + 5);
			}
		}
	}
}
