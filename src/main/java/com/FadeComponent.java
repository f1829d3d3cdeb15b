package com;

/**
 * A shown element that its registration can ask whether it listens for clicks, detach from and close.
 */
public interface FadeComponent {
    /** Whether the element listens for mouse presses anywhere to hide itself. */
    boolean isListening();

    void removeListener(SocketHolder listener);

    /** Releases the element once it is no longer shown. */
    void close();
}
