// Stand-in for libgdx 0.9's scene2d Stage, written from this project's callers. It shares its full
// name with libgdx 1.11's Stage and is found first.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.List;

/** A root Group drawn through a camera with one SpriteBatch. */
public class Stage {
	private final Group root = new Group();
	private final SpriteBatch batch = new SpriteBatch();
	private Camera camera = new OrthographicCamera();

	public Stage(float width, float height, boolean stretch) {
		setViewport(width, height, stretch);
	}

	/**
	 * Stretched, the camera sees exactly width x height; otherwise one side grows so that the view
	 * has the screen's aspect ratio.
	 */
	public void setViewport(float width, float height, boolean stretch) {
		float screenWidth = Gdx.graphics.getWidth();
		float screenHeight = Gdx.graphics.getHeight();
		if(!stretch && screenWidth * height > screenHeight * width) {
			width = height * screenWidth / screenHeight;
		} else if(!stretch) {
			height = width * screenHeight / screenWidth;
		}
		camera.viewportWidth = width;
		camera.viewportHeight = height;
	}

	public void setCamera(Camera camera) {
		this.camera = camera;
	}

	public Camera getCamera() {
		return camera;
	}

	public void addActor(Actor actor) {
		root.addActor(actor);
	}

	public List<Actor> getActors() {
		return root.getActors();
	}

	/** The first actor on the stage with that name, or null. */
	public Actor findActor(String name) {
		for(Actor actor : root.getActors()) {
			if(name.equals(actor.name)) {
				return actor;
			}
		}
		return null;
	}

	public void act(float delta) {
		root.act(delta);
	}

	public void draw() {
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		root.draw(batch, 1);
		batch.end();
	}

	public void clear() {
		root.clear();
	}
}
