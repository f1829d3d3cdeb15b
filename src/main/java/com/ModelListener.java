/*
 * Receives notice of a row insert, a cell change with old and new values, or a row removal.
 */
package com;

import java.util.EventListener;

public interface ModelListener extends EventListener {
    void onRowInserted(int index);

    void onCellChanged(int row, Object old, Object value);

    void onRowRemoved(int index);
}
