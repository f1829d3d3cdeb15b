package com;

/**
 * Base of the classes that hold one decoded constant string; a subclass gives it either as its key or as its value.
 */
public abstract class AbstractKeyProvider {

    /**
     * @return the held string; by default the one the subclass gives as its value
     */
    String getKey() {
        return getValue();
    }

    /**
     * @return the held string; by default the one the subclass gives as its key
     */
    String getValue() {
        return getKey();
    }
}
