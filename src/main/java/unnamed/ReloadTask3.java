/*
 * Appends ButtonFactory's default text as a line to the owning error log panel.
 */
package unnamed;

class ReloadTask3 implements Runnable {
	final ErrorLogPanel owner;

	ReloadTask3(final ErrorLogPanel owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void run() {
		this.owner.appendLine(ButtonFactory.defaultText);
	}
}
