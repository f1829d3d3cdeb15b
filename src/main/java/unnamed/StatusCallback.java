package unnamed;

/**
 * Callback that receives progress messages through onStatus and a completion signal through
 * onDone.
 */
public interface StatusCallback {
	public void onStatus(String message);

	public void onDone();
}
