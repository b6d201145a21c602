// Stand-in for libgdx 0.9's FadeIn action, written from this project's callers.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.AnimationAction;

/** Fades the target from its alpha at the start to opaque. */
public class FadeIn extends AnimationAction {
	protected float toAlpha = 1;
	private float fromAlpha;

	public static FadeIn $(float duration) {
		FadeIn action = new FadeIn();
		action.setDuration(duration);
		return action;
	}

	@Override
	public void setTarget(Actor actor) {
		super.setTarget(actor);
		fromAlpha = actor.color.a;
	}

	@Override
	public void act(float delta) {
		target.color.a = fromAlpha + (toAlpha - fromAlpha) * advance(delta);
	}

	@Override
	public Action copy() {
		return withInterpolator($(duration));
	}
}
