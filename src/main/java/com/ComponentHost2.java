package com;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/**
 * Floating window that shows one item taken out of the tabs of an {@link EventSource}; closing it docks the item back.
 *
 * @param <T> the item model type
 */
public class ComponentHost2<T extends ItemModel> extends JDialog {
	protected final EventSource<T> source;
	protected final EventItem<T> item;

	public ComponentHost2(EventSource<T> source, EventItem<T> item) {
		super(SwingUtilities.getWindowAncestor(source));
		this.source = source;
		this.item = item;
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		getContentPane().setLayout(new BorderLayout());
		Component component = item.getModel().getComponent();
		if (component != null) {
			getContentPane().add(component, BorderLayout.CENTER);
		}
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				ComponentHost2.this.source.dockItem(ComponentHost2.this.item);
			}
		});
		update();
		pack();
		setLocationRelativeTo(source);
	}

	public EventItem<T> getItem() {
		return item;
	}

	/** Takes the title and icon of the window from the item model. */
	public void update() {
		ItemModel model = item.getModel();
		setTitle(model.getText());
		if (model.getIcon() instanceof ImageIcon) {
			setIconImage(((ImageIcon) model.getIcon()).getImage());
		}
	}
}
