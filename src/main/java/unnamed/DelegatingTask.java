/*
 * Runnable that passes the panel given at construction to the static
 * MenuItemPanel.triggerHoverUpdate each time it runs.
 */
package unnamed;

class DelegatingTask implements Runnable {

	 final MenuItemPanel owner;

	DelegatingTask(MenuItemPanel menuItemPanel2) {
		owner = menuItemPanel2;
		
	}

	@Override
	public void run() {
		
		MenuItemPanel.triggerHoverUpdate(owner);
		
	}

}
