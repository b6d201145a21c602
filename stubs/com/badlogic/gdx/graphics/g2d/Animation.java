// Stand-in for libgdx 0.9's Animation (built from a java.util.List), written from this project's
// callers. It shares its full name with libgdx 1.11's Animation and is found first.
package com.badlogic.gdx.graphics.g2d;

import java.util.List;

/** Frames shown one after another, each for frameDuration seconds. */
public class Animation {
	private final float frameDuration;
	private final List<TextureRegion> keyFrames;

	public Animation(float frameDuration, List<TextureRegion> keyFrames) {
		this.frameDuration = frameDuration;
		this.keyFrames = keyFrames;
	}

	/** The frame shown at stateTime: looping starts over after the last, otherwise it stays. */
	public TextureRegion getKeyFrame(float stateTime, boolean looping) {
		int frame = (int)(stateTime / frameDuration);
		if(looping) {
			frame %= keyFrames.size();
		} else {
			frame = Math.min(frame, keyFrames.size() - 1);
		}
		return keyFrames.get(frame);
	}
}
