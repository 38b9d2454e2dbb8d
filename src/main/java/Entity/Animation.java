/*
 * Steps through a frame array on a nanosecond clock: setFrames restarts at frame 0, each update
 * moves one frame on once more than delay milliseconds have passed, and wrapping past the last
 * frame sets playedOnce.
 */
package Entity;

import java.awt.image.BufferedImage;

/**
 * Cycles through frames, one every delay milliseconds.
 */
public class Animation {

	private BufferedImage[] frames;
	private int currentFrame;

	private long startTime;
	private long delay;

	private boolean playedOnce;

	public void setFrames(BufferedImage[] frames) {
		this.frames = frames;
		currentFrame = 0;
		startTime = System.nanoTime();
		playedOnce = false;
	}

	public void setDelay(long d) {
		delay = d;
	}

	public void update() {
		long elapsed = (System.nanoTime() - startTime) / 1000000;
		if (elapsed > delay) {
			currentFrame++;
			startTime = System.nanoTime();
		}
		if (currentFrame == frames.length) {
			currentFrame = 0;
			playedOnce = true;
		}
	}

	public BufferedImage getImage() {
		return frames[currentFrame];
	}

	public boolean hasPlayedOnce() {
		return playedOnce;
	}

}
