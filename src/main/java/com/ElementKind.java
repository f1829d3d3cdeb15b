package com;

/**
 * Which part of a referenced text entry a reference stands for: its text, its mnemonic marker or its accelerator label.
 */
public enum ElementKind {
    text,
    marker,
    label
}
