/*
 * When run, removes the entry for its fixed key from the owner's pendingByHost map.
 */
package unnamed;

class MapEntryRemover implements Runnable {
  final CaptureManager owner;
  private final String key;

  MapEntryRemover(final CaptureManager owner, final String key) {
    super();
    this.owner = owner;
    this.key = key;
  }

  public void run() {
    this.owner.pendingByHost.remove(this.key);
  }
}
