/*
 * When run, stores a key/value pair in the editor's app config, then updates the matching table
 * cell for the tag name.
 */
package unnamed;

class DeferredUpdateTask2 implements Runnable {
	
	final String key;
	final String value;
	final String tagName;
	final CellEditor r;
	
	DeferredUpdateTask2(CellEditor ce, String key, String v
			, String tagName) {
		this.r = ce;
		this.key = key;
		this.value = v;
		this.tagName = tagName;
	}

	@Override
	public void run() {
		// If the config write throws, the cell is not updated; the error is printed, not rethrown.
		try {
			r.app.getConfig()
				.set(key, value);					
			r.table.updateCell(key, value, tagName);
		} catch (Exception e9) {
			e9.printStackTrace();
		}
	}

}
