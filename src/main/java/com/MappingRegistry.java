/*
 * Registers once per run, after Logger2.init, a delegate class for each of six component classes
 * with UiDelegateRegistry, guarded by a static flag under the class lock.
 */
package com;

import com.milerix.SelectionUtil;

public class MappingRegistry {
    protected static boolean initialized = false;

    public static synchronized void registerMappings() {
        // The flag is set before any registration, so later calls, including ones waiting on the
        // lock, skip the whole block.
        if (!initialized) {
            initialized = true;
            Logger2.init();
            UiDelegateRegistry.register (EventSource.class, EventSourceDelegate.class);
            UiDelegateRegistry.register (SelectionUtil.class, SelectionUtilDelegate.class);
            UiDelegateRegistry.register (DateModel.class, DateModelDelegate.class);
            UiDelegateRegistry.register (LayoutItem.class, LayoutItemDelegate.class);
            UiDelegateRegistry.register (LayoutSettings.class, LayoutSettingsDelegate.class);
            UiDelegateRegistry.register (StateModel.class, StateModelDelegate.class);
        }
    }
}
