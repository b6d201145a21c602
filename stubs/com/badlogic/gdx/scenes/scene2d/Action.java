// Stand-in for libgdx 0.9's scene2d Action, written from this project's callers.
package com.badlogic.gdx.scenes.scene2d;

/** Something an actor does over time. The actor drops it once it is done. */
public abstract class Action {

	/** Starts the action on actor. */
	public abstract void setTarget(Actor actor);

	public abstract void act(float delta);

	public abstract boolean isDone();

	/** A fresh action that does the same, to be started anew. */
	public abstract Action copy();
}
