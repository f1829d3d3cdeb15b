/*
 * A Runnable that asks the application context to refresh when it runs.
 */
package unnamed;

class RefreshTask8 implements Runnable {

	final EdtPostRunnable owner;
	
	RefreshTask8(EdtPostRunnable edtPostRunnable) {
		this.owner = edtPostRunnable;
		
	}

	@Override
	public void run() {
		AppContext.getInstance().refresh();
	}

}
