/*
 * Exposes a count, a list of DataEntry items and character-array chunks.
 */
package com;

import java.util.List;

public interface DataSource {

    int getCount();

    List<DataEntry> getEntries();

    public List<char[]> getChunks();
}
