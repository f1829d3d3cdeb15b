/*
 * A ProgressListener that ignores progress and completion events and always returns true from
 * shouldContinue, so it never asks for work to stop.
 */
package unnamed;

import com.ProgressListener;

class NullListener implements ProgressListener {
   final NetworkMonitor owner;

   NullListener(NetworkMonitor owner) {
      this.owner = owner;
   }

   @Override
   public void onProgress(int code, String name, String message, long amount) {
   }

   @Override
   public void onComplete() {
   }

   @Override
   public boolean shouldContinue(long amount) {
      return true;
   }
}
