// Stand-in for libgdx 0.9's scene2d Actor (public fields, actions), written from this project's
// callers. It shares its full name with libgdx 1.11's Actor and is found first.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

public class Actor {
	public final String name;
	public float x, y, width, height;
	public float originX, originY;
	public float scaleX = 1, scaleY = 1;
	public float rotation;
	public final Color color = new Color(1, 1, 1, 1);
	public boolean visible = true;
	private final List<Action> actions = new ArrayList<Action>();

	public Actor(String name) {
		this.name = name;
	}

	/** Starts action on this actor; it runs beside the ones already running. */
	public void action(Action action) {
		action.setTarget(this);
		actions.add(action);
	}

	/** Runs every action and drops the finished ones. */
	public void act(float delta) {
		for(int i = 0; i < actions.size(); i++) {
			Action action = actions.get(i);
			action.act(delta);
			if(action.isDone()) {
				actions.remove(i--);
			}
		}
	}

	public void draw(SpriteBatch batch, float parentAlpha) {
	}
}
