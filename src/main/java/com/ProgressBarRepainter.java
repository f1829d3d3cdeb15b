/*
 * Runnable that repaints one progress bar when run; it also holds the ProgressBarTimerAction that
 * created it.
 */
package com;

import javax.swing.JProgressBar;

class ProgressBarRepainter implements Runnable {

    final JProgressBar bar;
    final ProgressBarTimerAction owner;

    ProgressBarRepainter(ProgressBarTimerAction this$0, JProgressBar bar1)
    {
        owner = this$0;
        bar = bar1;
    }

    @Override
    public void run()
    {
        bar.repaint();
    }
}
