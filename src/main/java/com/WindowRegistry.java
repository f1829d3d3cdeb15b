package com;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Base class keeping a list of windows and the data associated with each window.
 *
 * <p>
 * Every add or remove updates both collections and then calls {@link #layoutWindows()},
 * which subclasses implement.
 * </p>
 *
 * <p>
 * <strong>Thread Safety:</strong> all changes happen while holding the protected
 * {@code lock} object; subclasses should use {@code synchronized(lock)} when
 * reading the window collections.
 * </p>
 *
 * <p>
 * <strong>Type Parameters:</strong>
 * <ul>
 * <li>{@code W} - Type of window managed (must extend {@link Window})</li>
 * <li>{@code C} - Type of data associated with each window</li>
 * </ul>
 * </p>
 */
public abstract class WindowRegistry<W extends Window, C> implements WindowManager<W, C> {
   protected final List<W> windows = new ArrayList();
   protected final Map<W, C> windowData = new WeakHashMap();
   protected final Object lock = new Object();

   public void addWindow(W window) {
      this.addWindowWithData(window, (C)null);
   }

   @Override
   public void addWindowWithData(W window, C data) {
      synchronized(this.lock) {
         this.windows.add(window);
         this.windowData.put(window, data);
         this.layoutWindows();
      }
   }

   @Override
   public void removeWindow(W window) {
      synchronized(this.lock) {
         this.windows.remove(window);
         this.windowData.remove(window);
         this.layoutWindows();
      }
   }
}
