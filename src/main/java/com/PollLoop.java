/*
 * Background loop that steps a multi-frame icon through its frames until a stop is requested. Each
 * pass sleeps for the current frame's delay, then advances the frame index, wrapping from the last
 * frame back to 0. It then tells the animator, if one is set, that the frame changed.
 */
package com;

class PollLoop implements Runnable {
    final MultiFrameIcon owner;

    PollLoop(final MultiFrameIcon icon) {
        this.owner = icon;
    }

    @Override
    public void run() {
        while ((MultiFrameIcon.isStopRequested(owner)) == false) {
            int delay
                    = MultiFrameIcon.framesOf(owner)
                    .get(MultiFrameIcon.frameIndexOf(owner)).delay;
            // A zero delay would make the loop spin with no pause, so it is treated as 100 ms.
            if (delay == 0) {
                delay = 100;
            }
            try {
                // An interrupt only cuts the sleep short; the frame still advances and the stop
                // flag is checked again.
                Thread.sleep(delay);
            } catch (InterruptedException ignored) {
            }
            if (MultiFrameIcon.frameIndexOf(owner) == MultiFrameIcon.frameCountOf(owner) - 1) {
                MultiFrameIcon.setFrameIndexOf(owner, 0);
            } else {
                MultiFrameIcon.advanceFrameIndex(owner);
            }
            if (MultiFrameIcon.animatorOf(owner) != null) {
                MultiFrameIcon.animatorOf(owner).frameChanged();
            }
        }
    }
}
