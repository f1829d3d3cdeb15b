/*
 * Keeps a slider, a spinner and two text areas in step with a combo-box selection and a data
 * model. The action and item callbacks both run the same refresh. It resets the slider and spinner
 * ranges from the model, then formats a label and a detail text for the slider's offset. Each area
 * is written only when its text differs from what was last written, and those last texts are kept
 * between calls for the comparison.
 */
package com;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.SpinnerNumberModel;

import org.support.AppException;

class ChangeSyncListener implements ActionListener, ItemListener {
    /**
     * Text last written to detailArea and labelArea; refresh compares new text against these
     * fields to skip redundant setText calls.
     */
    private String lastDetail;
    private String lastLabel;
    final ComparePanel owner;
    final JComboBox unitBox;
    final DataSource model;
    final JSlider slider;
    final JSpinner spinner;
    final PanelHost formatter;
    final JTextArea labelArea;
    final JTextArea detailArea;

    ChangeSyncListener(ComparePanel owner, JComboBox unitBox, DataSource model, JSlider slider, JSpinner spinner, PanelHost formatter, JTextArea labelArea, JTextArea detailArea) {
        this.owner = owner;
        this.unitBox = unitBox;
        this.model = model;
        this.slider = slider;
        this.spinner = spinner;
        this.formatter = formatter;
        this.labelArea = labelArea;
        this.detailArea = detailArea;
        this.lastLabel = "";
        this.lastDetail = "";
    }

    public void refresh() {
        ContextInfo selectedUnit = (ContextInfo) this.unitBox.getSelectedItem();
        ArrayRegistry.getCache();
        // The range starts at the model's count and spans one step per chunk: a count of 3 with 4
        // chunks gives a range of 3 to 7.
        int minValue = this.model.getCount();
        int maxValue = minValue + this.model.getChunks().size();
        this.slider.setMinimum(minValue);
        this.slider.setMaximum(maxValue);
        // The spinner gets a fresh model whose value is raised to at least minValue. Only that
        // lower bound is applied, and SpinnerNumberModel throws IllegalArgumentException if the
        // kept value lies above maxValue.
        SpinnerNumberModel newModel = new SpinnerNumberModel(Math.max(((Integer) this.spinner.getValue()).intValue(), minValue), minValue, maxValue, 1);
        this.spinner.setModel(newModel);
        // Both formatters receive the offset from the start of the range, not the raw value: a
        // slider at 5 with minimum 3 yields 2.
        int currentValue = this.slider.getValue() - this.slider.getMinimum();
        String newLabel = this.formatter.describe(selectedUnit, currentValue);
        String newDetail = ComparePanel.formatPrefixOf(this.owner, this.formatter, currentValue);
        if (!newLabel.equals(this.lastLabel)) {
            this.labelArea.setText(newLabel);
            this.lastLabel = newLabel;
        }
        if (!newDetail.equals(this.lastDetail)) {
            this.detailArea.setText(newDetail);
            this.lastDetail = newDetail;
        }
        if (AppException.getErrorState() != null) {
            ArrayRegistry.setCache(new AppException[5]);
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        refresh();
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        refresh();
    }
}
