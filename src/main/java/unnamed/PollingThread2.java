/*
 * Loops forever, recording 1200 sent and 44400 (1200 * 37) received on the monitor about every 10
 * ms.
 */
package unnamed;

class PollingThread2 extends Thread {
  private final TransferMonitor poller;

  PollingThread2(final TransferMonitor poller) {
    super();
    this.poller = poller;
  }

  public void run() {
    while (true) {
      this.poller.recordSent(1200);
      this.poller.recordReceived(1200 * 37);
      try {
        Thread.sleep(10);
      }
      catch (final InterruptedException e) {
        e.printStackTrace();
      }
    }
  }
}
