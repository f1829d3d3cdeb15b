/*
 * Runnable that prepares the shared AppContext window, centers it over the context's parent
 * component, and then displays it.
 */
package unnamed;

class CenterFrameTask implements Runnable {
	
	final UpdateDownloader frame;
	
	CenterFrameTask(UpdateDownloader frame) {
		this.frame = frame;
	}

	public void run() {
		AppContext.getInstance().prepareWindow();
		// 居中
		AppContext.getInstance().getWindow().setLocationRelativeTo(AppContext.getInstance().getParentComponent());
		AppContext.getInstance().displayWindow();
	}

}
