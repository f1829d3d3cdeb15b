/*
 * Runnable that calls requestFocus on the owning FieldPasswordHandler's field each time it runs.
 */
package unnamed;

class FocusRequestRunnable implements Runnable {

	final FieldPasswordHandler owner;

	@Override
	public void run() {
		owner.field.requestFocus();
	}

	FocusRequestRunnable(FieldPasswordHandler owner) {
		this.owner = owner;
	}

}
