/*
 * Swing Icon that shows one frame at a time from a decoded image stream. The constructor reads the
 * stream with a ScheduleRefreshTask and stores each frame image and delay as an AnimationFrame
 * keyed by index. When there is more than one frame, it starts a daemon thread running PollLoop,
 * which is given this icon. The static accessors at the bottom read and change the stop flag,
 * frame index, frame map and animator from outside the instance. Painting and size queries use
 * whichever frame the index currently points to.
 */
package com;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;

/* 多帧图标，帧数大于一时由后台线程切换帧。 */
@SuppressWarnings("unchecked")
public class MultiFrameIcon implements Icon {
	/**
	 * Result of decoder.read; frames are loaded only when it is 0.
	 */
	private int loadStatus = 0;
	private int frameCount = 0;
	/**
	 * Stays -1 if loading fails; set to 0 after a successful read and reset to 0 by
	 * startAnimation.
	 */
	private int frameIndex = -1;
	private Map<Integer, AnimationFrame> frames;
	private Thread animationThread;
	/**
	 * Set by stopAnimation and read through isStopRequested.
	 */
	private boolean stopRequested = false;
	/**
	 * Private and assigned only through setAnimator; read by other code through animatorOf.
	 */
	private Refreshable2 animator;

	public MultiFrameIcon(Class<?> resourceClass, String resourceName)
		throws IOException {
		// getResource returns null for a missing resource, so a wrong name ends in a
		// NullPointerException here.
		this(new BufferedInputStream(resourceClass.getResource(resourceName).openStream()));
	}

	public MultiFrameIcon(String path) throws FileNotFoundException {
		this(new BufferedInputStream(new FileInputStream(path)));
	}

	public MultiFrameIcon(BufferedInputStream stream) {
		String token = AnimationFrame.getToken();
		this.frames = new HashMap();

		ScheduleRefreshTask decoder = new ScheduleRefreshTask();
		this.loadStatus = decoder.read(stream);

		if (this.loadStatus == 0) {
			this.frameCount = decoder.getFrameCount();
			this.frameIndex = 0;

			// Frames are stored under consecutive keys; a decoder that reports 3 frames gives keys
			// 0, 1 and 2.
			for (int i = 0; i < this.frameCount; i++) {
				this.frames
						.put(Integer.valueOf(i), new AnimationFrame(decoder.getFrame(i), decoder.getDelay(i)));

				// With a null token the constructor returns after storing frame 0 alone and does
				// not start the animation.
				if (token == null) {
					return;
				}
			}

			startAnimation();
		}

	}

	public void startAnimation() {
		// Single-frame and failed loads never get a thread, and the frame index is rewound before
		// the thread starts.
		if (this.frameCount > 1) {
			this.frameIndex = 0;
			this.animationThread = new Thread(new PollLoop(this));
			// Daemon thread, so a running animation does not keep the JVM from exiting.
			this.animationThread.setDaemon(true);
			this.animationThread.start();
		}
	}

	public void stopAnimation() {
		// Needs a started animation; with no thread, animationThread is null. It only raises the
		// flag and does not wait for the thread.
		if (this.animationThread.isAlive())
			this.stopRequested = true;
	}

	@Override
	public void paintIcon(Component component, Graphics graphics,
			int x, int y) {
		// Nothing is drawn when loading failed or the stream held no frames.
		if (this.frameCount > 0)
			graphics.drawImage(
					((AnimationFrame) this.frames.get(Integer.valueOf(this.frameIndex))).image,
					x, y, component);
	}

	@Override
	public int getIconWidth() {
		// Needs at least one loaded frame; otherwise the map lookup yields null before the width
		// is read.
		return ((AnimationFrame) this.frames.get(this.frameIndex)).image.getWidth();
	}

	@Override
	public int getIconHeight() {
		return ((AnimationFrame) this.frames.get(this.frameIndex)).image.getHeight();
	}

	public BufferedImage getCurrentImage() {
		return ((AnimationFrame) this.frames.get(this.frameIndex)).image;
	}

	public int getLoadStatus() {
		return this.loadStatus;
	}

	public int getFrameCount() {
		return this.frameCount;
	}

	public int getFrameIndex() {
		return this.frameIndex;
	}

	public Map<Integer, AnimationFrame> getFrames() {
		return this.frames;
	}

	public Refreshable2 getAnimator() {
		return this.animator;
	}

	public void setAnimator(Refreshable2 animator) {
		this.animator = animator;
	}

	static boolean isStopRequested(MultiFrameIcon icon) {
		return icon.stopRequested;
	}

	static int frameIndexOf(MultiFrameIcon icon) {
		return icon.frameIndex;
	}

	static Map framesOf(MultiFrameIcon icon) {
		return icon.frames;
	}

	static int frameCountOf(MultiFrameIcon icon) {
		return icon.frameCount;
	}

	/**
	 * Returns the value just assigned.
	 */
	static int setFrameIndex(MultiFrameIcon icon, int index) {
		return icon.frameIndex = index;
	}

	/**
	 * Post-increment returns the old index: if the index is 2, this returns 2 and leaves 3. No
	 * wrap is applied here.
	 */
	static int advanceFrameIndex(MultiFrameIcon icon) {
		return icon.frameIndex++;
	}

	static Refreshable2 animatorOf(MultiFrameIcon icon) {
		return icon.animator;
	}
}
