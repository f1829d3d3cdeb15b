package com;

/**
 * Entry of the SSH layer: holds the logger that its codecs, key exchanges and MACs write to.
 */
public class CryptoProvider {

    private static final Logger3 FALLBACK_LOGGER = new NoOpListener2();

    private static Logger3 logger = FALLBACK_LOGGER;

    public static Logger3 getLogger() {
        return logger;
    }

    public static Logger3 getFallbackLogger() {
        return FALLBACK_LOGGER;
    }
}
