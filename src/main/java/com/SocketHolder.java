package com;

/**
 * Receives the life cycle of a shown element: started, updated, ended and reset.
 */
public interface SocketHolder {
    void onStart();

    void onUpdate();

    void onEnd();

    void onReset();
}
