package com;

import java.awt.Window;

/**
 * A {@link com.WindowLocationLink} that only follows its leader while the model is not locked.
 */
class UnlockedWindowLink extends WindowLocationLink {

    final ChartModel winch;

    UnlockedWindowLink(ChartModel winch, Window follower, Window leader) {
        super(follower, leader);
        this.winch = winch;
    }

    @Override
    public boolean isFollowEnabled() {
        return !winch.locked;
    }
}
