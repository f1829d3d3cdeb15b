/*
 * Forwards cache events to a MainDialog, calling its refresh only for events whose type equals
 * CacheEvent.REFRESH and ignoring all others.
 */
package unnamed;

class EventForwarder implements ResultCallback3 {
    final MainDialog target;

    EventForwarder(MainDialog target) {
        this.target = target;
    }

    @Override
    public void onResult(CacheEvent e) {
        if (e.getType() == CacheEvent.REFRESH) {
            target.refresh();
        }
    }
}
