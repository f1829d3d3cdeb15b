/*
 * Checked exception with no message that holds an XmodemProtocol object in its field.
 */
package unnamed;

public class WrappedException extends Exception {

	final XmodemProtocol cause;

	public WrappedException(XmodemProtocol wrap)
	{
		super();
		cause = wrap;
	}

}
