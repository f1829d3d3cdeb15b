package com;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamConverter;

import java.io.Serializable;

/**
 * Represents a value for plain text.
 */
@XStreamAlias("text")
@XStreamConverter(TextValueConverter.class)
public final class TextValue implements Serializable, Cloneable {
  public TextValue() {
    this("");
  }

  public TextValue(final String text) {
    this(text, null);
  }

  public TextValue(final String text, final String message) {
    this.text = text;
    this.note = message;
  }

  public String getText() {
    return text;
  }

  public void setText(final String text) {
    this.text = text;
  }

  public String getNote() {
    return note;
  }

  public void setNote(final String note) {
    this.note = note;
  }

  @Override
  public TextValue clone() {
    return new TextValue(text, note);
  }

  @Override
  public String toString() {
    return text;
  }

  private String text;
  private String note;
}
