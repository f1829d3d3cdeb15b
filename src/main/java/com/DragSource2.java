package com;

import java.awt.AlphaComposite;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.TransferHandler;

/**
 * A small draggable panel shown in a popup: its content can be dragged out through its transfer handler,
 * its action button runs the action and fades the panel out, and the popup is hidden once it has faded.
 */
@SuppressWarnings("serial")
public class DragSource2 extends JPanel {

	/** Opacity the panel is painted with; the fade timer lowers it step by step. */
	float alpha = 1.0f;

	/** Popup the panel is shown in; hidden when the fade ends. */
	Popup target;

	/** Action run when the action button is pressed. */
	final Action actionTarget;

	private final Timer fadeTimer;

	public DragSource2(JComponent content, TransferHandler transferHandler, Action action) {
		super(new BorderLayout(4, 0));
		this.actionTarget = action;
		setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
		setTransferHandler(transferHandler);
		add(content, BorderLayout.CENTER);
		if (action != null) {
			JButton button = new JButton(action);
			button.setFocusable(false);
			// the button's own action is replaced by the forwarder, which also fades the panel out
			button.removeActionListener(action);
			button.addActionListener(new ActionForwarder(this));
			add(button, BorderLayout.EAST);
		}
		DragStartListener dragListener = new DragStartListener(this);
		content.addMouseListener(dragListener);
		content.addMouseMotionListener(dragListener);
		addMouseListener(dragListener);
		addMouseMotionListener(dragListener);
		fadeTimer = new DelayTimer(40, new FadeListener(this));
	}

	/** The drag source the event's component belongs to, or null. */
	static DragSource2 fromEvent(MouseEvent event) {
		Component component = event.getComponent();
		if (component instanceof DragSource2) {
			return (DragSource2) component;
		}
		return component == null ? null : (DragSource2) SwingUtilities.getAncestorOfClass(DragSource2.class, component);
	}

	/** Shows the panel fully opaque in a popup at the given screen point. */
	public void show(Component owner, int x, int y) {
		stopFading();
		if (target != null) {
			target.hide();
		}
		alpha = 1.0f;
		target = PopupFactory.getSharedInstance().getPopup(owner, this, x, y);
		target.show();
	}

	/** Runs the action for the event and fades the panel out. */
	void handleAction(ActionEvent event, ActionListener action) {
		if (action != null) {
			action.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, event.getActionCommand(),
					event.getWhen(), event.getModifiers()));
		}
		fadeOut();
	}

	/** Starts fading the panel out; the popup is hidden when it is transparent. */
	public void fadeOut() {
		if (target != null && !fadeTimer.isRunning()) {
			fadeTimer.start();
		}
	}

	void stopFading() {
		fadeTimer.stop();
	}

	@Override
	public void paint(Graphics g) {
		Graphics2D g2 = (Graphics2D) g.create();
		try {
			g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, Math.max(0f, Math.min(1f, alpha))));
			super.paint(g2);
		} finally {
			g2.dispose();
		}
	}
}
