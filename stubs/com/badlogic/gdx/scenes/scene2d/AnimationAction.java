// Stand-in for libgdx 0.9's scene2d AnimationAction, written from this project's callers.
package com.badlogic.gdx.scenes.scene2d;

/** An action that takes duration seconds, through the interpolator when one is set. */
public abstract class AnimationAction extends Action {
	protected float duration;
	protected float invDuration;
	protected float taken;
	protected boolean done;
	protected Interpolator interpolator;
	protected Actor target;

	protected void setDuration(float duration) {
		this.duration = duration;
		this.invDuration = 1 / duration;
	}

	public void setInterpolator(Interpolator interpolator) {
		this.interpolator = interpolator;
	}

	@Override
	public void setTarget(Actor actor) {
		this.target = actor;
		this.taken = 0;
		this.done = false;
	}

	/** Adds delta to the time taken and gives the progress, 0 at the start and 1 at the end. */
	protected float advance(float delta) {
		taken += delta;
		if(taken >= duration) {
			done = true;
			return 1;
		}
		float time = taken * invDuration;
		return interpolator == null ? time : interpolator.getInterpolation(time);
	}

	/** Gives copy this action's interpolator, copied. */
	protected Action withInterpolator(AnimationAction copy) {
		if(interpolator != null) {
			copy.setInterpolator(interpolator.copy());
		}
		return copy;
	}

	@Override
	public boolean isDone() {
		return done;
	}

	public void finish() {
		done = true;
	}
}
