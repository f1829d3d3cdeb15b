/*
 * Value-change listener that ignores the property, component and value it gets and just refreshes
 * its binding.
 */
package com;

class TargetListener implements ValueChangeListener {

    final PropertyBinding target;

    TargetListener(PropertyBinding target) {
        this.target = target;
    }

    @Override
    public void onValueChanged(String propertyName, String componentName, Object value) {
        target.refresh();
    }
}
