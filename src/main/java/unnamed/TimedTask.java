/*
 * Constructing one opens a StatusFrame, schedules a DelayedStatusTask for it with delay 1000 on
 * the shared scheduler, and then calls reconnect on the frame.
 */
package unnamed;

public class TimedTask {
   long startTime;
   HttpFetcher state;

   TimedTask() {
      StatusFrame statusFrame = new StatusFrame(null);
      AppContext.scheduler.schedule(new DelayedStatusTask(this, statusFrame), 1000);
      statusFrame.reconnect();
   }
}
