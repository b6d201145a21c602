// Stand-in for libgdx 0.9's Forever action, written from this project's callers.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

/** Runs its action again and again: each time it ends, a copy of it starts. */
public class Forever extends Action {
	private Action action;
	private Actor target;

	public static Forever $(Action action) {
		Forever forever = new Forever();
		forever.action = action;
		return forever;
	}

	@Override
	public void setTarget(Actor actor) {
		target = actor;
		action.setTarget(actor);
	}

	@Override
	public void act(float delta) {
		action.act(delta);
		if(action.isDone()) {
			action = action.copy();
			action.setTarget(target);
		}
	}

	@Override
	public boolean isDone() {
		return false;
	}

	@Override
	public Action copy() {
		return $(action.copy());
	}
}
