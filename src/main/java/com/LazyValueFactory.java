/*
 * UI defaults entry that builds a fresh DefaultListRenderer on every lookup instead of sharing one
 * instance.
 */
package com;

import javax.swing.UIDefaults;

class LazyValueFactory implements UIDefaults.ActiveValue {

    final Startup startup;

    LazyValueFactory(Startup startup) {
        this.startup = startup;
    }

    @Override
    public Object createValue(UIDefaults table) {
        return new DefaultListRenderer();
    }
}
