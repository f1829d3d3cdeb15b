/*
 * Lets callers read and write a text field's text, reach its InputPanel document, attach listeners
 * and set a MarkerSource model.
 */
package com;

import java.awt.event.KeyListener;

import javax.swing.event.DocumentListener;

/**
 * "Getter"/"Setter" Interface into text field.
 */
interface TextFieldAccessor {
  String getText();

  void setText(String val);

  InputPanel getDocument();

  void addDocumentListener2(DocumentListener listener);

  void addKeyListener(KeyListener listener);

  void setModel(MarkerSource model);
}
