/*
 * A Runnable that forwards run to execute on the Dialog2 it holds, so that call can be handed to a
 * thread or executor.
 */
package com;

class DelegatingRunnable implements Runnable {
  final Dialog2 dialog;

  DelegatingRunnable(Dialog2 dialog) {
    this.dialog = dialog;
  }

  @Override
  public void run() {
    this.dialog.execute();
  }
}
