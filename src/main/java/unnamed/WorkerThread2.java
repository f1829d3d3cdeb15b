/*
 * Thread subclass holding a TcpSession; its run body is empty.
 */
package unnamed;

class WorkerThread2 extends Thread {
	final TcpSession owner;

	WorkerThread2(TcpSession owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
	}
}
