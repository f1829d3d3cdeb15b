/*
 * Disables the owner's button when a CacheEvent reports a task start and re-enables it when one
 * reports a task finish.
 */
package unnamed;

class ButtonStateListener2 implements ResultCallback3 {
    @Override
    public void onResult(CacheEvent event) {
        int[] i = PasswordPanel2.getCodes();
        int id = event.getType();
        if (id == CacheEvent.TASK_STARTED) {
            owner.button.setEnabled(false);
            // With non-null codes the method returns here and skips the TASK_FINISHED check.
            if (i != null) {
                return;
            }
        }
        if (id == CacheEvent.TASK_FINISHED) {
            owner.button.setEnabled(true);
        }
    }

    ButtonStateListener2(ActivityLog log) {
        owner = log;
    }

    final ActivityLog owner;
}
