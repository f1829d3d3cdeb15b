package com;

import org.common.AppException;

/**
 * How a surface is filled: flat, or with a gradient.
 */
public enum RenderMode3 {
    simple,
    gradient;

    private static AppException[] exceptionCache;

    public static AppException[] getExceptionCache() {
        return exceptionCache;
    }

    public static void setExceptionCache(AppException[] cache) {
        exceptionCache = cache;
    }
}
