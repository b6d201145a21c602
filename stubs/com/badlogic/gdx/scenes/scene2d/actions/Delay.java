// Stand-in for libgdx 0.9's Delay action, written from this project's callers.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

/** Waits duration seconds, then starts its action and runs it to its end. */
public class Delay extends Action {
	private Action action;
	private float duration;
	private float taken;
	private boolean started;
	private Actor target;

	public static Delay $(Action action, float duration) {
		Delay delay = new Delay();
		delay.action = action;
		delay.duration = duration;
		return delay;
	}

	@Override
	public void setTarget(Actor actor) {
		target = actor;
		taken = 0;
		started = false;
	}

	@Override
	public void act(float delta) {
		taken += delta;
		if(taken < duration) {
			return;
		}
		if(!started) {
			started = true;
			action.setTarget(target);
			// the action gets only the time past the delay
			delta = taken - duration;
		}
		action.act(delta);
	}

	@Override
	public boolean isDone() {
		return started && action.isDone();
	}

	@Override
	public Action copy() {
		return $(action.copy(), duration);
	}
}
