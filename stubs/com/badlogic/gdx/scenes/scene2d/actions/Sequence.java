// Stand-in for libgdx 0.9's Sequence action, written from this project's callers.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

/** Runs its actions one after another, each started on the target when the one before ends. */
public class Sequence extends Action {
	private Action[] actions;
	private int current;
	private Actor target;

	public static Sequence $(Action... actions) {
		Sequence sequence = new Sequence();
		sequence.actions = actions;
		return sequence;
	}

	@Override
	public void setTarget(Actor actor) {
		target = actor;
		current = 0;
		actions[0].setTarget(actor);
	}

	@Override
	public void act(float delta) {
		actions[current].act(delta);
		if(actions[current].isDone() && ++current < actions.length) {
			actions[current].setTarget(target);
		}
	}

	@Override
	public boolean isDone() {
		return current >= actions.length;
	}

	@Override
	public Action copy() {
		Action[] copies = new Action[actions.length];
		for(int i = 0; i < actions.length; i++) {
			copies[i] = actions[i].copy();
		}
		return $(copies);
	}
}
