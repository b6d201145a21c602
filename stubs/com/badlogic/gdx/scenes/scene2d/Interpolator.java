// Stand-in for libgdx 0.9's scene2d Interpolator, written from this project's callers.
package com.badlogic.gdx.scenes.scene2d;

public interface Interpolator {
	/** Maps the time fraction 0..1 to the progress fraction. */
	float getInterpolation(float input);

	Interpolator copy();
}
