// Stand-in for libgdx 0.9's AccelerateDecelerateInterpolator; hands on to libgdx's Interpolation.
package com.badlogic.gdx.scenes.scene2d.interpolators;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Interpolator;

/** Starts and ends slowly: (1 - cos(pi * t)) / 2. */
public class AccelerateDecelerateInterpolator implements Interpolator {

	public static AccelerateDecelerateInterpolator $() {
		return new AccelerateDecelerateInterpolator();
	}

	@Override
	public float getInterpolation(float input) {
		return Interpolation.sine.apply(input);
	}

	@Override
	public Interpolator copy() {
		return $();
	}
}
