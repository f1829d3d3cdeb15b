package com;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.FocusAdapter;
import java.awt.event.KeyAdapter;
import java.awt.event.MouseAdapter;
import java.awt.event.WindowAdapter;
import java.beans.PropertyChangeListener;

import javax.swing.text.JTextComponent;

public class ListenerBinder {

	/** Register a {@link PressAdapter} on a component with no target.
	 *
	 * @param component the component to listen on
	 * @param callback the mouse handler
	 * @return the registered mouse adapter
	 */
	public static MouseAdapter bindMouse(Component component, MouseClickListener callback) {
		return bindMouseFiltered(component, null, callback);
	}

	/** Register a {@link PressAdapter} on a component.
	 *
	 * @param component the component to listen on
	 * @param target optional target passed to the adapter
	 * @param callback the mouse handler
	 * @return the registered mouse adapter
	 */
	public static MouseAdapter bindMouseFiltered(Component component, BackgroundTask target, MouseClickListener callback) {
		PressAdapter listener = new PressAdapter(target, callback);
		component.addMouseListener(listener);
		return listener;
	}

	/** Register a {@link MouseEnterAdapter} on a component.
	 *
	 * @param component the component to listen on
	 * @param callback the mouse handler
	 * @return the registered mouse adapter
	 */
	public static MouseAdapter bindMouseDirect(Component component, MouseClickListener callback) {
		MouseEnterAdapter listener = new MouseEnterAdapter(callback);
		component.addMouseListener(listener);
		return listener;
	}

	/** Register a {@link PressMouseAdapter} on a component.
	 *
	 * @param component the component to listen on
	 * @param callback the mouse handler
	 * @return the registered mouse adapter
	 */
	public static MouseAdapter bindMouseTracked(Component component, MouseClickListener callback) {
		PressMouseAdapter listener = new PressMouseAdapter(callback);
		component.addMouseListener(listener);
		return listener;
	}

	/** Register a mouse-motion handler with no target.
	 *
	 * @param component the component to listen on
	 * @param callback the motion handler
	 * @return the registered mouse adapter
	 */
	public static MouseAdapter bindMouseMotion(Component component, MouseClickListener callback) {
		return bindMouseMotionFiltered(component, null, callback);
	}

	/** Register a mouse-motion handler.
	 *
	 * @param component the component to listen on
	 * @param target optional target passed to the adapter
	 * @param callback the motion handler
	 * @return the registered mouse adapter
	 */
	public static MouseAdapter bindMouseMotionFiltered(Component component, BackgroundTask target, MouseClickListener callback) {
		DragForwarder listener = new DragForwarder(target, callback);
		component.addMouseMotionListener(listener);
		return listener;
	}

	/** Register a {@link FilteredMouseListener} with no target.
	 *
	 * @param component the component to listen on
	 * @param callback the mouse event handler
	 * @return the registered mouse adapter
	 */
	public static MouseAdapter bindMouseListener(Component component, MouseClickListener callback) {
		return bindFilteredMouse(component, null, callback);
	}

	/** Register a {@link FilteredMouseListener}.
	 *
	 * @param component the component to listen on
	 * @param target optional target passed to the adapter
	 * @param callback the mouse event handler
	 * @return the registered mouse adapter
	 */
	public static MouseAdapter bindFilteredMouse(Component component, BackgroundTask target, MouseClickListener callback) {
		FilteredMouseListener listener = new FilteredMouseListener(target, callback);
		component.addMouseListener(listener);
		return listener;
	}

	/** Register a {@link DoubleClickAdapter} on a component.
	 *
	 * @param component the component to listen on
	 * @param callback the mouse event handler
	 * @return the registered mouse adapter
	 */
	public static MouseAdapter bindMouseReleased(Component component, MouseClickListener callback) {
		DoubleClickAdapter listener = new DoubleClickAdapter(callback);
		component.addMouseListener(listener);
		return listener;
	}

	/** Register a {@link MousePressAdapter2} on a component.
	 *
	 * @param component the component to listen on
	 * @param callback the mouse event handler
	 * @return the registered mouse adapter
	 */
	public static MouseAdapter bindMousePressed(Component component, MouseClickListener callback) {
		MousePressAdapter2 listener = new MousePressAdapter2(callback);
		component.addMouseListener(listener);
		return listener;
	}

	/** Register a {@link FilteredKeyListener} with no filter.
	 *
	 * @param component the component to listen on
	 * @param callback the key handler
	 * @return the registered key adapter
	 */
	public static KeyAdapter bindKey(Component component, KeyHandler callback) {
		return bindKeyFiltered(component, null, callback);
	}

	/** Register a {@link FilteredKeyListener}.
	 *
	 * @param component the component to listen on
	 * @param filter optional filter for key events
	 * @param callback the key handler
	 * @return the registered key adapter
	 */
	public static KeyAdapter bindKeyFiltered(Component component, KeyFilter filter, KeyHandler callback) {
		FilteredKeyListener listener = new FilteredKeyListener(filter, callback);
		component.addKeyListener(listener);
		return listener;
	}

	/** Register a {@link FilteredKeyAdapter} with no filter.
	 *
	 * @param component the component to listen on
	 * @param callback the key handler
	 * @return the registered key adapter
	 */
	public static KeyAdapter bindKeyDefault(Component component, KeyHandler callback) {
		return bindKeyTyped(component, null, callback);
	}

	/** Register a {@link FilteredKeyAdapter}.
	 *
	 * @param component the component to listen on
	 * @param filter optional filter for key events
	 * @param callback the key handler
	 * @return the registered key adapter
	 */
	public static KeyAdapter bindKeyTyped(Component component, KeyFilter filter, KeyHandler callback) {
		FilteredKeyAdapter listener = new FilteredKeyAdapter(filter, callback);
		component.addKeyListener(listener);
		return listener;
	}

	/** Register a {@link PressedKeyAdapter} with no filter.
	 *
	 * @param component the component to listen on
	 * @param callback the key handler
	 * @return the registered key adapter
	 */
	public static KeyAdapter bindKeyPressed(Component component, KeyHandler callback) {
		return bindKeyFilteredPressed(component, null, callback);
	}

	/** Register a {@link PressedKeyAdapter}.
	 *
	 * @param component the component to listen on
	 * @param filter optional filter for key events
	 * @param callback the key handler
	 * @return the registered key adapter
	 */
	public static KeyAdapter bindKeyFilteredPressed(Component component, KeyFilter filter, KeyHandler callback) {
		PressedKeyAdapter listener = new PressedKeyAdapter(filter, callback);
		component.addKeyListener(listener);
		return listener;
	}

	/** Register a {@link FocusGainAdapter} on a component.
	 *
	 * @param component the component to listen on
	 * @param callback the focus handler
	 * @return the registered focus adapter
	 */
	public static FocusAdapter bindFocusGained(Component component, FocusCallback callback) {
		FocusGainAdapter listener = new FocusGainAdapter(callback);
		component.addFocusListener(listener);
		return listener;
	}

	/** Register a {@link FocusLossAdapter} on a component.
	 *
	 * @param component the component to listen on
	 * @param callback the focus handler
	 * @return the registered focus adapter
	 */
	public static FocusAdapter bindFocusLost(Component component, FocusCallback callback) {
		FocusLossAdapter listener = new FocusLossAdapter(callback);
		component.addFocusListener(listener);
		return listener;
	}

	/** Register a {@link WindowCloseAdapter} on a window.
	 *
	 * @param window the window to listen on
	 * @param callback the window handler
	 * @return the registered window adapter
	 */
	public static WindowAdapter bindWindowClosing(Window window, WindowEventHandler callback) {
		WindowCloseAdapter listener = new WindowCloseAdapter(callback);
		window.addWindowListener(listener);
		return listener;
	}

	/** Attach a listener that receives both window and component events.
	 *
	 * @param window the window to listen on
	 * @param callback the window/component event handler
	 * @return the registered listener
	 */
	public static ComponentAdapterBase bindWindowEvents(Window window, CopyOptions callback) {
		ComponentForwarder listener = new ComponentForwarder(callback);
		window.addWindowListener(listener);
		window.addComponentListener(listener);
		return listener;
	}

	private static final String propertyName;
	static {
		char[] buf = "".toCharArray();
		for (int i = 0; i < buf.length; i++) {
			buf[i] ^= ((char) (40)) ^ (i % 7 == 0 ? 55 : (i % 7 == 1 ? 123 : (i % 7 == 2 ? 125 : (i % 7 == 3 ? 81 : (i % 7 == 4 ? 72 : (i % 7 == 5 ? 9 : 123))))));
		}
		propertyName = new String(buf).intern();
	}


	/** Attach a pair of listeners: one on the document, one for a property change of the component.
	 *
	 * @param textComponent the text component whose document is observed
	 * @param callback the document-change handler
	 * @return a pair containing the document listener and property listener
	 */
	public static ListenerPair<DocumentTextListener, PropertyChangeListener> bindDocumentChanges(JTextComponent textComponent, DocumentChangeListener callback) {
		DocumentTargetListener docListener = new DocumentTargetListener(callback);
		textComponent.getDocument().addDocumentListener(docListener);
		DocumentSwapListener swapListener = new DocumentSwapListener(docListener);
		textComponent.addPropertyChangeListener(propertyName, swapListener);
		return new ListenerPair<DocumentTextListener, PropertyChangeListener>(docListener, swapListener);
	}

	/** Attach a {@link DelegatingComponentListenerShown} to a model.
	 *
	 * @param source the model to observe
	 * @param callback the value handler
	 * @return the registered listener
	 */
	public static EmptyComponentListener attachChangeListener(ChartModel source, ValueListener callback) {
		DelegatingComponentListenerShown listener = new DelegatingComponentListenerShown(callback);
		source.addListener(listener);
		return listener;
	}

	/** Attach a {@link DelegatingComponentListenerMoved} to a model.
	 *
	 * @param source the model to observe
	 * @param callback the value handler
	 * @return the registered listener
	 */
	public static EmptyComponentListener attachValidListener(ChartModel source, ValueListener callback) {
		DelegatingComponentListenerMoved listener = new DelegatingComponentListenerMoved(callback);
		source.addListener(listener);
		return listener;
	}

	/** Attach a {@link DelegatingComponentListenerResized} to a model.
	 *
	 * @param source the model to observe
	 * @param callback the value handler
	 * @return the registered listener
	 */
	public static EmptyComponentListener attachRowListener(ChartModel source, ValueListener callback) {
		DelegatingComponentListenerResized listener = new DelegatingComponentListenerResized(callback);
		source.addListener(listener);
		return listener;
	}

	/** Attach a {@link DelegatingComponentListenerHidden} to a model.
	 *
	 * @param source the model to observe
	 * @param callback the value handler
	 * @return the registered listener
	 */
	public static EmptyComponentListener attachStateListener(ChartModel source, ValueListener callback) {
		DelegatingComponentListenerHidden listener = new DelegatingComponentListenerHidden(callback);
		source.addListener(listener);
		return listener;
	}

	/** Attach a callback to an event source.
	 *
	 * @param source the event source
	 * @param callback the entry handler
	 * @param <T> the event type
	 * @return the registered generic listener
	 */
	public static <T extends ItemModel> GenericRegistration<T> attachRemovable(EventSource<T> source, CallbackHandler<T> callback) {
		EventHandlerAdapter registration = new EventHandlerAdapter(callback);
		source.addListener(registration);
		return registration;
	}

	/** Attach a callback to an event source.
	 *
	 * @param source the event source
	 * @param callback the entry handler
	 * @param <T> the event type
	 * @return the registered generic listener
	 */
	public static <T extends ItemModel> GenericRegistration<T> attachSource(EventSource<T> source, CallbackHandler<T> callback) {
		CallbackHandlerAdapter registration = new CallbackHandlerAdapter(callback);
		source.addListener(registration);
		return registration;
	}

	/** Attach a filter to an event source.
	 *
	 * @param source the event source
	 * @param filter the filter predicate
	 * @param <T> the event type
	 * @return the registered filter listener
	 */
	public static <T extends ItemModel> GenericRegistration<T> attachFilteredSource(EventSource<T> source, FilterPredicate<T> filter) {
		FilteredHandlerAdapter registration = new FilteredHandlerAdapter(filter);
		source.addListener(registration);
		return registration;
	}

	/** Attach a forwarding listener to an event source.
	 *
	 * @param source the event source
	 * @param callback the entry handler
	 * @param <T> the event type
	 * @return the registered forwarding listener
	 */
	public static <T extends ItemModel> GenericRegistration<T> attachForwardingSource(EventSource<T> source, CallbackHandler<T> callback) {
		ForwardingHandlerAdapter registration = new ForwardingHandlerAdapter(callback);
		source.addListener(registration);
		return registration;
	}

}
