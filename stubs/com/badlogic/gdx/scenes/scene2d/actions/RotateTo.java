// Stand-in for libgdx 0.9's RotateTo action, written from this project's callers.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.AnimationAction;

/** Turns the target from its rotation at the start to the given one. */
public class RotateTo extends AnimationAction {
	private float fromRotation, toRotation;

	public static RotateTo $(float rotation, float duration) {
		RotateTo action = new RotateTo();
		action.toRotation = rotation;
		action.setDuration(duration);
		return action;
	}

	@Override
	public void setTarget(Actor actor) {
		super.setTarget(actor);
		fromRotation = actor.rotation;
	}

	@Override
	public void act(float delta) {
		target.rotation = fromRotation + (toRotation - fromRotation) * advance(delta);
	}

	@Override
	public Action copy() {
		return withInterpolator($(toRotation, duration));
	}
}
