package com;

/**
 * Kind of a transition; random is the only value named by its callers.
 */
public enum Kind {
    random
}
