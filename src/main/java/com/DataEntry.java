package com;

/**
 * One entry of a {@link DataSource} history.
 */
public class DataEntry {
}
