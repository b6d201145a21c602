// Stand-in for libgdx 0.9's ScaleTo action, written from this project's callers.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.AnimationAction;

/** Scales the target from its scale at the start to the given one. */
public class ScaleTo extends AnimationAction {
	private float fromScaleX, fromScaleY;
	private float toScaleX, toScaleY;

	public static ScaleTo $(float scaleX, float scaleY, float duration) {
		ScaleTo action = new ScaleTo();
		action.toScaleX = scaleX;
		action.toScaleY = scaleY;
		action.setDuration(duration);
		return action;
	}

	@Override
	public void setTarget(Actor actor) {
		super.setTarget(actor);
		fromScaleX = actor.scaleX;
		fromScaleY = actor.scaleY;
	}

	@Override
	public void act(float delta) {
		float progress = advance(delta);
		target.scaleX = fromScaleX + (toScaleX - fromScaleX) * progress;
		target.scaleY = fromScaleY + (toScaleY - fromScaleY) * progress;
	}

	@Override
	public Action copy() {
		return withInterpolator($(toScaleX, toScaleY, duration));
	}
}
