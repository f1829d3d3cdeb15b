package com;

/**
 * Common marker of the component mix-in interfaces (log sink, reloadable, grid access, listener factory).
 */
public interface BaseTitled {
}
