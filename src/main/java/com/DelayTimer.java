package com;

import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * A named Swing timer used for delayed actions and short UI animations.
 */
@SuppressWarnings("serial")
public class DelayTimer extends Timer {

	// obfuscator flag read by loops of the callers; they run normally while it is set
	private static boolean flagged = true;

	protected final String name;

	public DelayTimer(String name, long delay, ActionListener listener) {
		super(toDelay(delay), listener);
		this.name = name;
	}

	public DelayTimer(String name, long delay) {
		this(name, delay, null);
	}

	public DelayTimer(long delay, ActionListener listener) {
		this(null, delay, listener);
	}

	private static int toDelay(long delay) {
		return (int) Math.max(0L, Math.min(Integer.MAX_VALUE, delay));
	}

	/**
	 * Creates and starts a repeating timer.
	 */
	public static DelayTimer start(long delay, ActionListener listener) {
		DelayTimer timer = new DelayTimer(delay, listener);
		timer.start();
		return timer;
	}

	/**
	 * Creates and starts a timer that fires once after the delay.
	 */
	public static DelayTimer schedule(String name, long delay, ActionListener listener) {
		DelayTimer timer = new DelayTimer(name, delay, listener);
		timer.setRepeats(false);
		timer.start();
		return timer;
	}

	/**
	 * Creates and starts a timer that fires once after the delay.
	 */
	public static DelayTimer schedule(long delay, ActionListener listener) {
		return schedule(null, delay, listener);
	}

	public static boolean isFlagged() {
		return flagged;
	}

	/**
	 * Starts the animation unless it is running already.
	 */
	public void play() {
		if (!isRunning()) {
			start();
		}
	}

	/**
	 * Starts the animation, or keeps it going when it runs already.
	 */
	public void trigger() {
		play();
	}

	/**
	 * Starts the animation from its first step.
	 */
	public void startAnimation() {
		restart();
	}

	/**
	 * Stops the animation at its current step.
	 */
	public void stopAnimation() {
		stop();
	}

	/**
	 * Stops the animation after its last step.
	 */
	public void finish() {
		stop();
	}

	/**
	 * Cancels a scheduled, not yet fired action.
	 */
	public void cancel() {
		stop();
	}
}
