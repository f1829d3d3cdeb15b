package com;

/**
 * Raised when a local agent channel cannot be opened or used.
 */
public class ChannelException extends Exception {
  private static final long serialVersionUID = 1L;

  public ChannelException(String message) {
    super(message);
  }

  public ChannelException(String message, Throwable cause) {
    super(message, cause);
  }
}
