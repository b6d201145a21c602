// Stand-in for libgdx 0.9's scene2d Group, written from this project's callers. It shares its full
// name with libgdx 1.11's Group and is found first.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Matrix4;

import java.util.ArrayList;
import java.util.List;

/** Children are drawn in the order added, moved by x/y, scaled and rotated about the origin. */
public class Group extends Actor {
	public final List<Actor> children = new ArrayList<Actor>();
	private final Matrix4 transform = new Matrix4();
	private final Matrix4 parentTransform = new Matrix4();

	public Group() {
		this(null);
	}

	public Group(String name) {
		super(name);
	}

	public void addActor(Actor actor) {
		children.add(actor);
	}

	public List<Actor> getActors() {
		return children;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		for(int i = 0; i < children.size(); i++) {
			children.get(i).act(delta);
		}
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		parentTransform.set(batch.getTransformMatrix());
		transform.set(parentTransform).translate(x + originX, y + originY, 0).rotate(0, 0, 1, rotation)
			.scale(scaleX, scaleY, 1).translate(-originX, -originY, 0);
		batch.setTransformMatrix(transform);
		for(int i = 0; i < children.size(); i++) {
			Actor child = children.get(i);
			if(child.visible) {
				child.draw(batch, parentAlpha);
			}
		}
		batch.setTransformMatrix(parentTransform);
	}

	public void clear() {
		children.clear();
	}
}
