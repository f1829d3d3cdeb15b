/*
 * When the mouse leaves the tracked panel, three tasks are queued on the shared scheduler with
 * delays of 100, 300 and 1000, and each is given this handler. The other mouse events do nothing.
 */
package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import org.common.AppException;

class MouseExitHandler implements MouseListener {
	final PointerTrackingPanel outer;

  MouseExitHandler(PointerTrackingPanel panel) {
      this.outer = panel;
   }

   public void mouseReleased(MouseEvent event) {
   }

   public void mousePressed(MouseEvent event) {
   }

   public void mouseExited(MouseEvent event) {
      int[] flags = PointerTrackingPanel.getFlags();
      AppContext.scheduler.schedule(new PanelRefreshRunnable(this), 100);
      AppContext.scheduler.schedule(new CleanupTask(this), 300);
      
      try {
         AppContext.scheduler.schedule(new ServiceStarter(this), 1000);
         // The check runs after the third task is queued; a non-null current exception makes the
         // panel's shared flags a one-element array holding zero.
         if(AppException.current() != null) {
            PointerTrackingPanel.setFlags(new int[1]);
         }

      } catch (AppException e) {
         throw rethrow(e);
      }
   }

   public void mouseEntered(MouseEvent event) {
   }

   public void mouseClicked(MouseEvent event) {
   }

   private static AppException rethrow(AppException e) {
      return e;
   }
}
