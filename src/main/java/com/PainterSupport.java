package com;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.JComponent;

/**
 * Installs a painter on the component a UI delegate paints, and keeps the component told
 * (through a {@link WeakComponentRepainter}) when the painter wants it repainted or laid out.
 */
public final class PainterSupport {
	private static final Map<JComponent, ComponentEvent2> repainters = new WeakHashMap<JComponent, ComponentEvent2>();

	private PainterSupport() {
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static void attach(JComponent c, ComponentRenderer painter) {
		if (painter == null) {
			return;
		}
		painter.install(c);
		Boolean opaque = painter.getPreferredOpacity(c);
		if (opaque != null) {
			c.setOpaque(opaque.booleanValue());
		}
		ComponentEvent2 repainter = new WeakComponentRepainter(new WeakReference(c), new WeakReference(painter));
		painter.addListener(repainter);
		repainters.put(c, repainter);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static void detach(JComponent c, ComponentRenderer painter) {
		if (painter == null) {
			return;
		}
		ComponentEvent2 repainter = repainters.remove(c);
		if (repainter != null) {
			painter.removeListener(repainter);
		}
		painter.uninstall(c);
	}
}
