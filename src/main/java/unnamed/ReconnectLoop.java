/*
 * Watches the owning service's current server connection, taken from the controller about every
 * 600 ms while the service is running. When a new non-null connection differs from the last one
 * seen, it pauses, logs a fixed message and pauses again. Whenever the connection is active it
 * submits a ReconnectTask. The loop records its thread on the owner and ends when running is
 * false, the error array is non-null, the final sleep is interrupted, or any exception is thrown.
 */
package unnamed;

import com.ServerConnection;

import org.m.AppException;

class ReconnectLoop implements Runnable {

	final ClientService owner;
	private static final String suffix;

	static
	{
		// Each char is XORed with key ^ a mask chosen by index % 7, and the result is interned
		// into suffix.
		char[] chars = "".toCharArray();
		int key = 71;
		for (int index = 0; index < chars.length; index++) {
			int mask;
			switch (index % 7) {
			case 0:
				mask = 94;
				break;
			case 1:
				mask = 77;
				break;
			case 2:
				mask = 42;
				break;
			case 3:
				mask = 41;
				break;
			case 4:
				mask = 16;
				break;
			case 5:
				mask = 69;
				break;
			default:
				mask = 126;
				break;
			}
			chars[index] = (char) (chars[index] ^ (key ^ mask));
		}
		suffix = new String(chars).intern();
	}

	ReconnectLoop(ClientService i) {
		owner = i;
	}

	public void run() {
		owner.worker = Thread.currentThread();
		// The errors are read once, before the loop, so a non-null array ends the loop right after
		// the first connection fetch.
		AppException[] errors = Item3.getErrors();
		// Starting from the owner's connection on entry means no log is written if the connection
		// has not changed since then.
		ServerConnection previous = owner.connection;
		try {
			while (true) {
				if (!owner.running)
					return;
				owner.connection = owner.controller.getClient().getConnection();
				if (errors != null)
					return;
				if (owner.connection != null) {
					if (!owner.connection.equals(previous)) {
						try {
							Thread.sleep(1000L);
						} catch (InterruptedException e) {
							e.printStackTrace();
							// errors is null here, so an interrupt skips the log and restarts the
							// loop without updating previous.
							if (errors == null)
								continue;
						}
						owner.log(Constants.prefix + suffix);
						try {
							Thread.sleep(500L);
						} catch (InterruptedException e) {
							e.printStackTrace();
							if (errors == null)
								continue;
						}
					}
					if (owner.connection.isActive())
						AppContext2.scheduler.submit(new ReconnectTask(this));
					// Remembering the connection means the log is written only on a change, while
					// the active check runs on every pass.
					previous = owner.connection;
				}
				try {
					Thread.sleep(600L);
				} catch (InterruptedException e) {
					return;
				}
			}
		} catch (Exception e) {
			// any unexpected error ends the loop
		}
		return;
	}
}
