package weldetra.my_pony_lw;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * A scene on MyPonyLW.root. Its images come from data/atlas/<name>/, and initialize builds its
 * actors.
 */
public abstract class WallpaperScreen {
	
	public String name;
	
	public boolean showParticles = true;
	
	/** Set by a screen's initializeParticles and cleared by its disableParticles. */
	public boolean sparklesVisible = false;
	
	public WallpaperScreen(String name) {
		this.name = name;
		ImageCache.folderName = name;
		ImageCache.load(name,ImageCache.subFolderName);
		initialize();
	}
	
	public abstract void initialize();
	
	public abstract void onConfigChanged();
	
	/**
	 * Atlases queued since the last frame finish loading first, because the actors take their
	 * images from the manager while they draw.
	 */
	public void draw(float delta) {
		Gdx.gl.glClearColor(0,0,0,1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		ImageCache.getManager().finishLoading();
		MyPonyLW.root.act(delta);
		MyPonyLW.root.draw();
	}
	
	/**
	 * Frees the scene and its atlases. The animations go too: another screen's frames may have the
	 * same names.
	 */
	public void destroy() {
		for(Actor actor : MyPonyLW.root.getActors()) {
			((GameObject)actor).clear();
		}
		MyPonyLW.root.clear();
		ImageCache.getManager().clear();
		ImageCache.animations.clear();
	}
}
