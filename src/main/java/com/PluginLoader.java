package com;

/**
 * One-time initialization of {@code ProxyManager}.
 */
public class PluginLoader {
    /**
     * Whether {@link #initialize()} has already run.
     */
    protected static boolean initialized = false;

    /**
     * Registers the authenticator and the listener with {@code ProxyManager}
     * once, then refreshes it.
     */
    public static synchronized void initialize() {
        if (!initialized) {
            initialized = true;
            ProxyManager.setAuthenticator(new ProxyAuthenticator());
            ProxyManager.setListener(new ProxyListener());
            ProxyManager.refreshProxy();
        }
    }
}
