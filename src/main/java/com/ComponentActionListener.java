package com;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;

/**
 * The delayed action of a cell tooltip: shows the tooltip of the cell once the hover delay has passed.
 */
class ComponentActionListener<T extends JComponent> implements ActionListener {
    final CellTooltipProvider<T> provider;
    final T component;
    final int x;
    final int y;

    ComponentActionListener(CellTooltipProvider<T> provider, T component, int x, int y) {
        this.provider = provider;
        this.component = component;
        this.x = x;
        this.y = y;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        if (component.isShowing()) {
            provider.showTooltip(component, x, y);
        }
    }
}
