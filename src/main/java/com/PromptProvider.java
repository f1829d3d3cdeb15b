/*
 * Contract for prompting, under a parent component, for a choice among given values, returning the
 * chosen strings.
 */
package com;

import java.awt.Component;

public interface PromptProvider {

    public abstract String[] promptForValues(Component parent, String heading, String prompt, String emptyValueLabel, String values[], boolean multiSelect);
}
