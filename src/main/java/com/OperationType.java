package com;

/**
 * Operations of a JSON Patch document (RFC 6902).
 */
public enum OperationType {
    add, remove, replace, move, copy, test
}
