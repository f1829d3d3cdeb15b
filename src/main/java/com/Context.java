package com;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A tab group of an {@link EventSource}: shows its item models as tabs, opens, collapses and expands them
 * and tells the source's visitors what happened.
 *
 * @param <T> the item model type
 */
public class Context<T extends ItemModel> {
	private static boolean ready;

	final EventSource<T> source;
	final DragComponent tabs;
	final List<T> children = new ArrayList<T>();

	public Context(EventSource<T> source) {
		this.source = source;
		this.tabs = new DragComponent();
		DragStartListener2 drag = new DragStartListener2(this, tabs);
		tabs.addMouseListener(drag);
		tabs.addMouseMotionListener(drag);
		final KeyEventHandler keys = new KeyEventHandler(this);
		tabs.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				keys.handleKey(e);
			}
		});
		tabs.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				int index = tabs.getSelectedIndex();
				if (index >= 0 && index < children.size()) {
					Context.this.source.fireVisit(itemAt(index));
				}
			}
		});
	}

	public static boolean isReady() {
		return ready;
	}

	public EventSource<T> source() {
		return source;
	}

	public EventSource.Options getOptions() {
		return source.getOptions();
	}

	public DragComponent getTabs() {
		return tabs;
	}

	public List<T> getChildren() {
		return CollectionUtil.copyOf(children);
	}

	public T itemAt(int index) {
		return children.get(index);
	}

	public int indexOf(T model) {
		return children.indexOf(model);
	}

	/** Adds an item as the last tab of this group. */
	void add(EventItem<T> item) {
		T model = item.getModel();
		children.add(model);
		item.setContext(this);
		Component component = model.getComponent();
		tabs.addTab(model.getText(), model.getIcon(), component, model.getTooltipText());
		update();
	}

	/** Removes the tab of an item from this group. */
	void remove(EventItem<T> item) {
		int index = children.indexOf(item.getModel());
		if (index < 0) {
			return;
		}
		children.remove(index);
		tabs.removeTabAt(index);
		item.setContext(null);
	}

	/**
	 * Collapses an open item or expands a collapsed one.
	 *
	 * @param model the item model of a tab of this group
	 */
	public void toggleItem(T model) {
		int index = children.indexOf(model);
		if (index < 0) {
			return;
		}
		boolean open = !model.isSelected();
		model.setSelected(open);
		update();
		if (open) {
			tabs.setSelectedIndex(index);
			source.fireEnter(model);
		} else {
			source.fireExit(model);
		}
	}

	/**
	 * Shows an item: expands it when collapsed and selects its tab.
	 *
	 * @param model the item model of a tab of this group
	 */
	public void openItem(T model) {
		int index = children.indexOf(model);
		if (index < 0) {
			return;
		}
		if (!model.isSelected()) {
			model.setSelected(true);
			update();
			source.fireEnter(model);
		}
		tabs.setSelectedIndex(index);
		Component component = model.getComponent();
		if (component != null) {
			component.requestFocusInWindow();
		}
	}

	/** Brings the tabs up to date with their item models. */
	public void update() {
		for (int i = 0; i < children.size(); i++) {
			T model = children.get(i);
			Component component = model.getComponent();
			if (tabs.getComponentAt(i) != component) {
				tabs.setComponentAt(i, component);
			}
			tabs.setTitleAt(i, model.getText());
			tabs.setIconAt(i, model.getIcon());
			tabs.setToolTipTextAt(i, model.getTooltipText());
			tabs.setForegroundAt(i, model.getForeground());
			tabs.setBackgroundAt(i, model.getBackground());
			tabs.setEnabledAt(i, model.isEnabled());
			if (component != null) {
				component.setVisible(model.isSelected());
			}
		}
		tabs.revalidate();
		tabs.repaint();
	}
}
