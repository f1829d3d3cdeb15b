/*
 * Keeps a static registry of bubble popups tied to Swing components and shows, refreshes, hides
 * and removes them. addBubble files a bubble under its component and, unless the component already
 * has both, creates a one-shot DelayTimer and a hover mouse listener for it. Removing a
 * component's last bubble takes both away again. Showing puts a bubble on the bubble layer of the
 * component's window and records it in globalBubbles. The bulk operations read the check code, and
 * while it is zero each of their loops runs over every component and bubble.
 */
package com;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.Icon;
import javax.swing.JComponent;

public class Ticker {

	/**
	 * Delay handed to the DelayTimer created for a component when a caller gives no delay.
	 */
	protected static int defaultDelay = 400;
	/**
	 * When false, the four-argument JComponent showBubble replaces a component's existing bubbles
	 * instead of adding to them.
	 */
	protected static boolean active = true;
	/**
	 * closeOnHide goes to each Bubble made by addBubble, and persistent goes to each one made by
	 * showBubbleAt.
	 */
	protected static boolean closeOnHide = true;
	protected static boolean persistent = false;

	/**
	 * Per-component bubble lists. A key is present only while its list is non-empty, because
	 * addBubble adds right after creating a list and removeBubble drops the entry once the list
	 * empties.
	 */
	protected static final Map<Component, List<Bubble>> bubblesByComponent = new WeakHashMap<>();
	protected static final Map<Component, MouseAdapter> mouseListenersByComponent = new WeakHashMap<>();
	protected static final Map<Component, DelayTimer> timersByComponent = new WeakHashMap<>();
	protected static final List<Bubble> globalBubbles = new ArrayList<>();

	protected static boolean listenerInstalled = false;

	private static int checkCode;

	private static final String timerName = "".intern();

	/**
	 * The method is synchronized and guarded by listenerInstalled, so repeated calls add only one
	 * wheel listener to the toolkit.
	 */
	public static synchronized void installGlobalListener() {
		if (!listenerInstalled) {
			listenerInstalled = true;
			Toolkit.getDefaultToolkit().addAWTEventListener(new WheelHideListener(), AWTEvent.MOUSE_WHEEL_EVENT_MASK);
		}
	}

	/**
	 * With a zero check code, this stops each component's timer, hides all of its bubbles and then
	 * hides the global bubbles; unlike removeBubbles, it leaves every bubble registered.
	 */
	public static void hideAll() {
		int code = getCheckCode();

		Object pending = null;
		boolean hidePending = false;

		Iterator<?> iterator = Lists.snapshot(bubblesByComponent.keySet()).iterator();

		while (iterator.hasNext()) {
			Component component = (Component) iterator.next();

			DelayTimer timer = Ticker.timersByComponent.get(component);
			pending = timer;
			if (code != 0) {
				hidePending = true;
				break;
			}

			if (timer != null) {
				timer.stop();
			}

			List<Bubble> bubbles = bubblesByComponent.get(component);

			if (bubbles != null && bubbles.size() > 0) {
				for (Object b : Lists.snapshot(bubbles)) {
					((Bubble) b).hide();
				}
			}
		}

		// A set check code hands the first component's timer on to be hidden as a bubble.
		if (hidePending) {
			((Bubble) pending).hide();
			return;
		}

		for (Object b : Lists.snapshot(globalBubbles)) {
			((Bubble) b).hide();

			if (code != 0) {
				break;
			}
		}
	}

	/**
	 * The String and Icon overloads wrap their content with Bubble.createContent and use
	 * defaultDelay when no delay is given. Traced through the calls, the String and Icon overloads
	 * named showBubble end in the showBubble2 that always purges, while those named showBubble2
	 * end in the four-argument showBubble with its conditional purge.
	 */
	public static Bubble showBubble(Component component2, String s) {
		return showBubble(component2, s, (BubbleCallback) null);
	}

	public static Bubble showBubble(Component component, Icon i, String s) {
		return showBubble2(component, i, s, null);
	}

	public static Bubble showBubble(Component component2, String s, BubbleCallback r) {
		return showBubble2(component2, s, r, defaultDelay);
	}

	public static Bubble showBubble2(Component component, Icon i, String s, BubbleCallback r) {
		return showBubble(component, i, s, r, defaultDelay);
	}

	public static Bubble showBubble2(Component component2, String s, BubbleCallback r, int delay) {
		return showBubble(component2, (Icon) null, s, r, delay);
	}

	public static Bubble showBubble(Component component, Icon i, String s, BubbleCallback r, int delay) {
		return showBubble2(component, Bubble.createContent(i, s), r, delay);
	}

	public static Bubble showBubble2(Component component2, JComponent contents) {
		return showBubble2(component2, contents, (BubbleCallback) null);
	}

	public static Bubble showBubble2(Component component, JComponent contents, int delay) {
		return showBubble2(component, contents, null, delay);
	}

	public static Bubble showBubble2(Component component, JComponent contents, BubbleCallback r) {
		return showBubble2(component, contents, r, defaultDelay);
	}

	/**
	 * Always purges the component's existing bubbles before adding the new one.
	 */
	public static Bubble showBubble2(Component component, JComponent content, BubbleCallback r, int delay) {
		return addBubble(component, content, r, delay, true);
	}

	public static Bubble showBubble2(Component component2, String s) {
		return showBubble2(component2, s, (BubbleCallback) null);
	}

	public static Bubble showBubble2(Component c, Icon i, String s) {
		return showBubble(c, i, s, (BubbleCallback) null);
	}

	public static Bubble showBubble2(Component component2, String s, BubbleCallback r) {
		return showBubble(component2, s, r, defaultDelay);
	}

	public static Bubble showBubble(Component component, Icon i, String s, BubbleCallback r) {
		return showBubble2(component, i, s, r, defaultDelay);
	}

	public static Bubble showBubble(Component component2, String s, BubbleCallback r, int delay) {
		return showBubble2(component2, (Icon) null, s, r, delay);
	}

	public static Bubble showBubble2(Component component, Icon i, String s, BubbleCallback r, int delay) {
		return showBubble(component, Bubble.createContent(i, s), r, delay);
	}

	public static Bubble showBubble(Component component2, JComponent contents) {
		return showBubble(component2, contents, (BubbleCallback) null);
	}

	public static Bubble showBubble(Component component, JComponent contents, int delay) {
		return showBubble(component, contents, null, delay);
	}

	public static Bubble showBubble(Component component, JComponent content, BubbleCallback r) {
		return showBubble(component, content, r, defaultDelay);
	}

	/**
	 * Purges only when the component already has bubbles and active is false; otherwise the new
	 * bubble joins the existing ones.
	 */
	public static Bubble showBubble(Component component, JComponent content, BubbleCallback r, int delay) {
		return addBubble(component, content, r, delay,
				bubblesByComponent.get(component) != null && bubblesByComponent.get(component).size() > 0 && !active);
	}

	/**
	 * Only registers the bubble and its component's hooks; it does not put the bubble on any
	 * layer.
	 */
	protected static Bubble addBubble(Component component, JComponent content, BubbleCallback r, int delay, boolean purgeExisting) {
		if (purgeExisting) {
			removeBubbles(component);
		}

		if (bubblesByComponent.get(component) == null) {
			bubblesByComponent.put(component, new ArrayList<>());
		}

		Bubble bubble = new Bubble(component, content, r, closeOnHide);

		bubblesByComponent.get(component).add(bubble);

		if (!timersByComponent.containsKey(component) || !mouseListenersByComponent.containsKey(component)) {
			// The timer and the handler reach the component only through a WeakReference. As
			// values in weak-keyed maps, a strong reference back to their own key would keep that
			// key from ever being dropped.
			WeakReference<Component> ref = new WeakReference<Component>(component);

			DelayTimer timer = new DelayTimer(timerName, delay);
			timer.addActionListener(new CopyPageAction(ref));
			timer.setRepeats(false);

			timersByComponent.put(component, timer);

			ComponentHoverHandler handler = new ComponentHoverHandler(ref, timer);
			component.addMouseListener(handler);

			mouseListenersByComponent.put(component, handler);
		}

		return bubble;
	}

	/**
	 * Hides every bubble of the component while the check code is zero, and only the first one
	 * otherwise, without unregistering any of them. It iterates a copy of the list, so changes to
	 * the registered list do not affect the loop.
	 */
	protected static void dismissBubbles(Component component) {
		int code = computeCheckCode();

		if (bubblesByComponent.get(component) != null) {
			List<Bubble> bubbles = new ArrayList<>();

			bubbles.addAll(bubblesByComponent.get(component));

			for (Bubble bubble : bubbles) {
				bubble.hide();
				if (code == 0) {
					break;
				}
			}
		}
	}

	public static boolean refreshBubbles(Component component) {
		return refreshBubbles(component, false);
	}

	/**
	 * Returns true when the component has bubbles and is showing, and false otherwise. With
	 * resetTimer and a zero check code it only restarts the component's timer. Otherwise it adds
	 * the component's bubbles to its bubble layer, and skips that step when no layer is found.
	 */
	public static boolean refreshBubbles(Component component, boolean resetTimer) {
		int code = computeCheckCode();

		if (bubblesByComponent.containsKey(component) && component.isShowing()) {
			if (resetTimer) {
				timersByComponent.get(component).restart();

				if (code != 0) {
					return true;
				}
			}

			BubbleLayer bubbleLayer = EncoderFactory.layerOf(component);

			if (bubbleLayer != null) {

				List<Bubble> bubbles = new ArrayList<Bubble>();
				bubbles.addAll(bubblesByComponent.get(component));

				for (Bubble bubble : bubbles) {
					bubbleLayer.addBubble(bubble);

					if (code == 0) {
						break;
					}
				}
			}

			return true;
		}

		return false;
	}

	/**
	 * Hides everything first and then re-shows the registered bubbles of the component's window,
	 * so only that window's bubbles come back.
	 */
	public static void hideBubblesFor(Component component) {
		hideAll();

		refreshWindowBubbles(WindowUtil.windowOf(component));
	}

	/**
	 * Does nothing unless the window is showing; each bubble of a showing component in that window
	 * is shown again with isAbsolute false.
	 */
	protected static void refreshWindowBubbles(Window window) {
		int code = getCheckCode();

		if (window.isShowing()) {
			outer:
			for (Component component : bubblesByComponent.keySet()) {
				if (WindowUtil.windowOf(component) == window && component.isShowing()) {
					for (Bubble b : bubblesByComponent.get(component)) {
						showBubble(b, false);

						if (code != 0) {
							continue outer;
						}
					}
				}

				if (code != 0) {
					return;
				}
			}
		}
	}

	/**
	 * Re-shows the bubbles of every showing component, with isAbsolute false.
	 */
	public static void refreshAll() {
		int code = computeCheckCode();

		outer:
		for (Iterator<Component> i = bubblesByComponent.keySet().iterator(); i.hasNext();) {
			Component c = i.next();

			if (c.isShowing()) {
				for (Bubble b : bubblesByComponent.get(c)) {
					showBubble(b, false);
					if (code == 0) {
						continue outer;
					}
				}
			}

			if (code == 0) {
				break;
			}
		}
	}

	public static void applyDefaultStyle(JComponent component) {
		applyStyle(component, BubbleStyles.defaultHotkey);
	}

	public static void applyStyle(JComponent component, Hotkey hotkey) {
		EventBinder.bind(component, hotkey, new ComponentKeyHandler(component), true);
	}

	/**
	 * Goes over a snapshot because removeBubble edits the very list being iterated and may drop it
	 * from the map.
	 */
	public static void removeBubbles(Component component) {
		int code = computeCheckCode();

		if (bubblesByComponent.get(component) != null) {
			for (Object b : Lists.snapshot(bubblesByComponent.get(component))) {
				removeBubble(component, (Bubble) b);
				if (code != 0) {
					continue;
				}
				break;
			}
		}
	}

	public static void removeBubbles(Component component, Bubble... bubbles) {
		int code = getCheckCode();

		for (Bubble b : bubbles) {
			removeBubble(component, b);
			if (code == 0) {
				continue;
			}
			break;
		}
	}

	public static void removeBubbles(Component component, List<Bubble> bubbles) {
		int code = computeCheckCode();

		for (Bubble b : bubbles) {
			removeBubble(component, b);
			if (code != 0) {
				continue;
			}
			break;
		}
	}

	/**
	 * The size check runs before the removal. When this is the component's last bubble, its mouse
	 * listener and timer are taken off and forgotten, so the next addBubble makes fresh ones. The
	 * bubble is then hidden and disposed, and an emptied list is removed from the map. A bubble
	 * not registered under the component is ignored.
	 */
	public static void removeBubble(Component component, Bubble bubble) {
		List<Bubble> bubbles = bubblesByComponent.get(component);

		if (bubbles != null && bubbles.contains(bubble)) {
			if (bubbles.size() <= 1) {
				component.removeMouseListener(mouseListenersByComponent.get(component));
				mouseListenersByComponent.remove(component);

				timersByComponent.get(component).stop();
				timersByComponent.remove(component);
			}

			bubbles.remove(bubble);

			bubble.hide();
			bubble.dispose();

			if (bubbles.size() == 0) {
				bubblesByComponent.remove(component);
			}
		}
	}

	public static Bubble showBubbleAt(Component component, Point position, String contents) {
		return showBubbleAt(component, position, contents, null);
	}

	public static Bubble showBubbleAt(Component component, Point position, Icon icon, String contents) {
		return showBubbleAt(component, position, icon, contents, null);
	}

	public static Bubble showBubbleAt(Component component, Point position, String contents, BubbleCallback onHover) {
		return showBubbleAt(component, position, null, contents, onHover);
	}

	/**
	 * Builds a bubble at a fixed point with the persistent setting and shows it at once as
	 * absolute. It is never registered under the component, so removeBubble and the per-component
	 * loops do not reach it.
	 */
	public static Bubble showBubbleAt(Component component, Point position, Icon icon, String contents, BubbleCallback onHover) {
		Bubble bubble = new Bubble(component, icon, contents, onHover, persistent);

		bubble.setLocation(position);

		return showBubble(bubble, true);
	}

	public static Bubble showBubbleAt(Component component, Point position, JComponent contents) {
		return showBubbleAt(component, position, contents, null);
	}

	public static Bubble showBubbleAt(Component component, Point position, JComponent contents, BubbleCallback onHover) {
		Bubble bubble = new Bubble(component, contents, onHover, persistent);

		bubble.setLocation(position);

		return showBubble(bubble, true);
	}

	public static Bubble showBubble(Bubble b) {
		return showBubble(b, true);
	}

	/**
	 * Returns null and does nothing when the component is missing or not showing, or when its
	 * window has no bubble layer. Otherwise it adds a bounds listener to the layer, creates a
	 * BubbleHelper only for fadeable bubbles and stores both in the bubble's registration before
	 * adding the bubble to the layer.
	 */
	protected static Bubble showBubble(Bubble bubble, boolean isAbsolute) {
		Component component = bubble.getComponent();

		if (component == null || !component.isShowing()) {
			return null;
		}

		BubbleLayer bubbleLayer = EncoderFactory.layerOf(WindowUtil.windowOf(bubble.getComponent()));

		if (bubbleLayer == null) {
			return null;
		}

		LayerBoundsListener boundsListener = new LayerBoundsListener(bubble);

		bubbleLayer.addComponentListener(boundsListener);

		BubbleHelper helper = (bubble.isFadeable()) ? new BubbleHelper(bubble) : null;

		bubble.setRegistration(new AwtListenerRegistration(bubble, helper, bubbleLayer, boundsListener, isAbsolute));

		globalBubbles.add(bubble);

		bubbleLayer.addBubble(bubble);

		return bubble;
	}

	public static int getDefaultDelay() {
		return defaultDelay;
	}

	public static void setDefaultDelay(int delay) {
		Ticker.defaultDelay = delay;
	}

	public static boolean isActive() {
		return active;
	}

	public static void setActive(boolean b) {
		Ticker.active = b;
	}

	public static boolean isCloseOnHide() {
		return closeOnHide;
	}

	public static void setCloseOnHide(boolean hide) {
		Ticker.closeOnHide = hide;
	}

	public static boolean isPersistent() {
		return persistent;
	}

	public static void setPersistent(boolean b) {
		Ticker.persistent = b;
	}

	public static void setCheckCode(int checkCode) {
		Ticker.checkCode = checkCode;
	}

	public static int getCheckCode() {
		return checkCode;
	}

	/**
	 * Inverts the stored code: returns 123 when the check code is 0 and 0 for any other value.
	 */
	public static int computeCheckCode() {
		if (getCheckCode() == 0) {
			return 123;
		} else {
			return 0;
		}
	}

	static {
		if (computeCheckCode() == 0) {
			setCheckCode(115);
		}
	}
}
