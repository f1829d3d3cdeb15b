/*
 * Moves a follower window by the same amount its leader moves. attach registers the link on the
 * leader as a component listener, and each move event shifts the follower by the leader's change
 * since the last recorded location.
 */
package com;

import java.awt.Point;
import java.awt.Window;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

public class WindowLocationLink extends ComponentAdapter {

    protected final Window follower;
    protected final Window leader;
    protected boolean followEnabled = true;
    protected Point lastLeaderLocation;

    public WindowLocationLink(Window follower, Window leader) {
        this.follower = follower;
        this.leader = leader;
        this.lastLeaderLocation = leader.getLocation();
    }

    public boolean isFollowEnabled() {
        return followEnabled;
    }

    public void setFollowEnabled(boolean followEnabled) {
        this.followEnabled = followEnabled;
    }

    public void recordLeaderLocation() {
        lastLeaderLocation = leader.getLocation();
    }

    public Window getFollower() {
        return follower;
    }

    public Window getLeader() {
        return leader;
    }

    @Override
    public void componentResized(ComponentEvent e) {
        recordLeaderLocation();
    }

    @Override
    public void componentMoved(ComponentEvent e) {
        // isFollowEnabled is asked on every move. While it is false the baseline stays put, so the
        // first followed move afterwards also applies all earlier shifts unless
        // recordLeaderLocation is called first.
        if (isFollowEnabled() && follower != null && leader != null) {
            Point leaderLocation = leader.getLocation();
            Point followerLocation = follower.getLocation();
            // Example: with the baseline at (100, 100) and the leader now at (130, 90), a follower
            // at (400, 200) goes to (430, 190).
            follower.setLocation(
                    followerLocation.x + leaderLocation.x - lastLeaderLocation.x,
                    followerLocation.y + leaderLocation.y - lastLeaderLocation.y);
            lastLeaderLocation = leaderLocation;
        }
    }

    public static WindowLocationLink attach(Window follower, Window leader) {
        WindowLocationLink wma = new WindowLocationLink(follower, leader);
        leader.addComponentListener(wma);
        return wma;
    }

    public static void detach(Window leader, WindowLocationLink wma) {
        leader.removeComponentListener(wma);
    }
}
