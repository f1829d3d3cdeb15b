/*
 * Holds a connection handler, a start time, a running count and a limit; increment raises the
 * count by one and nothing here compares it with the limit.
 */
package unnamed;

public class ProgressCounter {

    ServerConnection handler;
    /**
     * Stays 0 until setStartTime is called, because the constructor does not set it.
     */
    long startTime;
    int count;
    int limit;

    ProgressCounter(ServerConnection handler, int limit) {
        this.handler = handler;
        this.limit = limit;
    }

    /**
     * Adds one with no upper bound, so the count can go past the limit.
     */
    void increment() {
        count++;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public ServerConnection getHandler() {
        return handler;
    }

    public void setHandler(ServerConnection handler) {
        this.handler = handler;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
