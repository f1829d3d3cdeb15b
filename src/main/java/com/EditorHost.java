package com;

import com.dialog.DialogCallback;
import com.popup.PopupWindow;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Colour field: a swatch of the colour, a popup colour editor opened from it, and a screen colour
 * picker started by pressing the mouse on the swatch and dragging it over the screen.
 */
public class EditorHost extends JPanel
{
	private static String flag;

	/** When set, pressing the mouse on the swatch starts picking a colour from the screen. */
	boolean pickerEnabled = true;

	/** Window the field is shown in; owner of the popup editor and of the picker preview. */
	Window parentWindow;

	/** Swatch showing the colour; the popup editor is placed under it. */
	final JLabel component;

	/** Colour chooser of the popup editor. */
	final ColorEditor editor;

	/** Content of the popup editor: the chooser and its buttons. */
	final JPanel editorComponent;

	/** Popup editor, created while the field is shown in a window. */
	PopupWindow window;

	private final ResizeListener2 layoutListener;

	private Color value;

	public EditorHost()
	{
		super(new BorderLayout());
		component = new JLabel();
		component.setOpaque(true);
		component.setFocusable(true);
		component.setPreferredSize(new Dimension(40, 20));
		add(component, BorderLayout.CENTER);

		editor = new ColorEditor();
		editorComponent = new JPanel(new BorderLayout());
		editorComponent.add(editor, BorderLayout.CENTER);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		DialogCallback callback = new DialogButtonListener(this);
		JButton ok = new JButton(UIManager.getString("OptionPane.okButtonText"));
		ok.setFocusable(false);
		ok.addActionListener(e -> callback.onOk(e));
		JButton cancel = new JButton(UIManager.getString("OptionPane.cancelButtonText"));
		cancel.setFocusable(false);
		cancel.addActionListener(e -> callback.onCancel(e));
		buttons.add(ok);
		buttons.add(cancel);
		editorComponent.add(buttons, BorderLayout.SOUTH);

		WindowDragger dragger = new WindowDragger(this);
		component.addMouseListener(dragger);
		component.addMouseMotionListener(dragger);
		component.addMouseListener(new MouseAdapter()
		{
			@Override
			public void mouseClicked(MouseEvent e)
			{
				if (SwingUtilities.isLeftMouseButton(e) && isEnabled())
				{
					component.requestFocusInWindow();
					onPrimaryKey();
				}
			}
		});
		component.addFocusListener(new FocusLostListener(this));
		layoutListener = new ResizeListener2(this);
		component.addComponentListener(layoutListener);
		addPropertyChangeListener("value", new VisibilityListener(this));
		setValue(Color.WHITE);
	}

	static String getFlag()
	{
		return flag;
	}

	static String getMode()
	{
		return flag;
	}

	static String currentState()
	{
		return flag;
	}

	/**
	 * Sets the colour, shows it on the swatch and tells the "value" property listeners.
	 */
	public void setValue(Color value)
	{
		Color old = this.value;
		this.value = value;
		component.setBackground(value);
		component.repaint();
		firePropertyChange("value", old, value);
	}

	@Override
	public void addNotify()
	{
		super.addNotify();
		parentWindow = SwingUtilities.getWindowAncestor(this);
		if (parentWindow != null)
		{
			parentWindow.addComponentListener(layoutListener);
			window = new PopupWindow(parentWindow);
			window.setFocusableWindowState(false);
			window.setAlwaysOnTop(parentWindow.isAlwaysOnTop());
			window.add(editorComponent);
		}
	}

	@Override
	public void removeNotify()
	{
		if (window != null)
		{
			window.dispose();
			window = null;
		}
		if (parentWindow != null)
		{
			parentWindow.removeComponentListener(layoutListener);
			parentWindow = null;
		}
		super.removeNotify();
	}

	/**
	 * Loads the colour into the chooser of the popup editor.
	 */
	void refresh()
	{
		if (value != null)
		{
			editor.setColor(value);
		}
	}

	/**
	 * Keeps the popup editor under the swatch when the swatch or its window moves.
	 */
	void updateLayout()
	{
		if (window != null && window.isVisible())
		{
			Point location = component.getLocationOnScreen();
			window.setLocation(location.x, location.y + component.getHeight());
		}
	}

	/** The swatch lost the focus: the popup editor closes without taking its colour. */
	void handleFocusLost()
	{
		if (window != null)
		{
			window.setVisible(false);
		}
	}

	/** Opens the popup editor, or closes it taking the colour chosen in it. */
	void onPrimaryKey()
	{
		if (window == null)
		{
			return;
		}
		if (window.isVisible())
		{
			setValue(editor.getValue());
			window.setVisible(false);
		}
		else if (component.isShowing())
		{
			window.pack();
			window.setVisible(true);
			refresh();
			updateLayout();
		}
	}

	/** Closes the popup editor. */
	void onSecondaryKey()
	{
		if (window != null)
		{
			window.setVisible(false);
		}
	}

	/** Colour chooser whose value is the chosen colour. */
	static final class ColorEditor extends JColorChooser
	{
		Color getValue()
		{
			return getColor();
		}
	}
}
