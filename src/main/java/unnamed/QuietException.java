/*
 * Checked exception holding a detail string, whose printStackTrace override prints nothing.
 */
package unnamed;

public class QuietException extends Exception {

	private static final long serialVersionUID = 8735513900170495107L;
	String detail;

	QuietException(String err) {
		this.detail = err;
	}

	@Override
	public void printStackTrace() {
	}

}
