/*
 * Shows the colour replacements held by the inner model as a three-column grid: source swatch,
 * target swatch and remove button. Each add or remove on the model rebuilds every row, so the grid
 * mirrors the list.
 */
package com;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Lists the color replacements, one row each (source and target color swatches and a remove button).
 */
public class ColorReplacementPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    /** The replacements shown; removing one rebuilds the rows. */
    public class Model {
        private final List<ColorReplacementData> items = new ArrayList<>();

        public void colorReplacementAdd(ColorReplacementData data) {
            items.add(data);
            rebuild();
        }

        public ColorReplacementData colorReplacementDataItem(int index) {
            return items.get(index);
        }

        public void colorReplacementRemove(ColorReplacementData data) {
            // Removes the first equal entry; ColorReplacementData does not override equals, so
            // this matches the same instance.
            items.remove(data);
            rebuild();
        }

        public int size() {
            return items.size();
        }
    }

    final Model model = new Model();

    public ColorReplacementPanel() {
        // Zero rows lets the grid grow by one row per replacement; the three columns match the
        // three components added for each item.
        super(new GridLayout(0, 3, 4, 4));
    }

    public Model getModel() {
        return model;
    }

    void rebuild() {
        removeAll();
        for (int i = 0; i < model.size(); i++) {
            ColorReplacementData data = model.colorReplacementDataItem(i);
            add(swatch(data.getSource()));
            add(swatch(data.getTarget()));
            JButton remove = new JButton("\u00d7");
            // The listener gets the row's position at build time, and rebuilding after each change
            // keeps these positions in step with the model.
            remove.addActionListener(new IndexSelectListener(this, i));
            add(remove);
        }
        revalidate();
        repaint();
    }

    private static JLabel swatch(Color color) {
        JLabel label = new JLabel();
        label.setOpaque(true);
        label.setBackground(color);
        label.setPreferredSize(new Dimension(24, 16));
        return label;
    }
}
