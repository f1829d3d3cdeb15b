package com;

import java.util.Collections;
import java.util.List;

/**
 * A table whose columns are named by keys.
 */
public interface TableDataSource {

	/** The column keys a file table starts with (the key names are blanked in this copy, so none are listed). */
	List<String> DEFAULT_COLUMN_KEYS = Collections.emptyList();
}
