package com;

/**
 * Writes entries for one kind of component; {@link #getType()} names the class it serves.
 */
public interface LogWriter {

    /**
     * @return the component class this writer serves
     */
    Class<?> getType();
}
