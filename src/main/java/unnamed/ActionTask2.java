/*
 * Runnable that calls release() on the renderer given at construction each time it runs, so the
 * release can be queued.
 */
package unnamed;

class ActionTask2 implements Runnable {


	ActionTask2(EntryCellRenderer2 entryCellRenderer2) {
		renderer = entryCellRenderer2;
		
	}

	final EntryCellRenderer2 renderer;
	
	
	@Override
	public void run() {
		
		renderer.release();
		
	}

}
