/*
 * Runs the live wallpaper: on non-JOGL backends it reads shared preferences, then builds one
 * static Stage with a ParallaxCamera over a 480x800 virtual screen and creates the WallpaperScreen
 * chosen by selectedWall, to which render forwards each frame. The launcher's scroll offset moves
 * the camera across a wallpaper twice the virtual width. resize picks the viewport, zoom and
 * orientation, and resume re-reads preferences when prefsChanged is set, swapping screens if the
 * selection changed. The static root, inPortraitMode and enableParallax are read by GameObject.
 */
package weldetra.my_pony_lw;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.livewallpaper.AndroidPreferences;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.eightbitmage.gdxlw.LibdgxWallpaperApp;

public class MyPonyLW extends LibdgxWallpaperApp {
	
	public static final int VIRTUAL_WALL_WIDTH = 480;
	public static final int VIRTUAL_WALL_HEIGHT = 800;
	public static final int VIRTUAL_WALL_FULL_WIDTH = VIRTUAL_WALL_WIDTH * 2;
	
	protected ParallaxCamera camera;
	
	public static Stage root;
	
	public static WallpaperScreen wallScreen;
	
	public static boolean inPortraitMode = false;
	
	public static boolean enableParallax = false;
	
	/**
	 * Launcher scroll fraction, 0 at the first home page and 1 at the last.
	 */
	protected float xOffset;
	
	/**
	 * resume re-reads preferences only when this is true, then clears it.
	 */
	public static  boolean prefsChanged = false;
	public static boolean showParticles = true;
	
	public static int  selectedWall = 0;
	/**
	 * -1 matches no selection, so the first load always builds a screen.
	 */
	protected int prevSelectedWall = -1;
	
	protected boolean wallNotMovable = false;
	
	public final String MY_PONY_PREFS = "com.blogspot.androidlivewall.my_pony_lw_preferences";
	
	protected AndroidPreferences prefs;
	
	@Override
	public void create() {
		// On the desktop JOGL backend no preferences are read and the static defaults apply.
		if(!Gdx.app.getClass().getName().equals("com.badlogic.gdx.backends.jogl.JoglApplication")) {
			prefs = (AndroidPreferences)Gdx.app.getPreferences(getPrefsName());
			readAllPrefs();
		}
		// root is static and survives a later create, which reuses its camera and builds a new
		// screen only when dispose has destroyed the old one.
		if(root == null) {
			root = new Stage(VIRTUAL_WALL_WIDTH,VIRTUAL_WALL_HEIGHT,true);
			camera = new ParallaxCamera(VIRTUAL_WALL_WIDTH,VIRTUAL_WALL_HEIGHT);
			
			root.setCamera(camera);
			loadWallScreen(true);
		} else {
			camera = (ParallaxCamera) root.getCamera();
			if(wallScreen == null) {
				loadWallScreen(true);
			}
		}
	}
	
	protected String getPrefsName() {
		return MY_PONY_PREFS;
	}

	@Override
	public void dispose() {
		if(wallScreen != null) {
			wallScreen.destroy();
			wallScreen = null;
		}
	}

	@Override
	public void pause() {
	}
	
	@Override
	public void render() {
		if(wallScreen != null)
			wallScreen.draw(Gdx.graphics.getDeltaTime());
	}

	/**
	 * Example: a 480x800 screen is narrower than 960 and taller than wide, so it gets the 480x800
	 * viewport at zoom 1; a 1280x800 screen uses its real size with zoom 960 / 1280 = 0.75,
	 * fitting the full wallpaper width. The third setViewport argument is Stage's stretch flag.
	 */
	private void resizeFixedViewport(int width, int height) {
		boolean rotated = false;
		float shiftX = 0f;
		float shiftY = 0f;
		if(width < VIRTUAL_WALL_FULL_WIDTH) {
			camera.zoom = 1;
			if(width < height) {
				// Портретная ориентация
				root.setViewport(VIRTUAL_WALL_WIDTH,VIRTUAL_WALL_HEIGHT,rotated);
				inPortraitMode = true;
			} else {
				// Альбомная ориентация: виртуальный экран повёрнут, по вертикали центрируем
				root.setViewport(VIRTUAL_WALL_HEIGHT,VIRTUAL_WALL_WIDTH,rotated);
				shiftY = (VIRTUAL_WALL_HEIGHT - camera.viewportHeight) * 0.5f;
				inPortraitMode = false;
			}
		} else {
			// Широкий экран: реальное разрешение, полная ширина обоев вмещается через zoom
			root.setViewport(width,height,true);
			camera.zoom = (float) (VIRTUAL_WALL_FULL_WIDTH) / width;
			inPortraitMode = false;
		}
		camera.position.x = getXOffset() - shiftX;
		camera.position.y = (camera.viewportHeight * 0.5f) + shiftY;
		
		// Makes the next calculateParallaxMatrix rebuild even if the camera x has not moved.
		camera.screenRotated = true;
	}

	

	@Override
	public void resize(int width, int height) {
		resizeFixedViewport(width, height);
		// Неподвижные обои: камера всегда по центру полной ширины
		if(wallNotMovable) {
			// At zoom 1 this is x 480, the middle of the 960-wide wallpaper.
			camera.position.x = VIRTUAL_WALL_FULL_WIDTH * camera.zoom * 0.5f;
		}
		
	}

	@Override
	public void resume() {
		// Reattaches the camera to the static stage on resume.
		root.setCamera(camera);
		if(prefsChanged) {
			readAllPrefs();

			if(selectedWall != prevSelectedWall) {
				loadWallScreen();
			}
			if(wallNotMovable) {
				camera.position.x = VIRTUAL_WALL_FULL_WIDTH * camera.zoom * 0.5f;
			}
			if(wallScreen != null) {
				wallScreen.showParticles = showParticles;
				wallScreen.onConfigChanged();
			}
			prefsChanged = false;
		}
	}

	@Override
	public void offsetChange(float xOffset, float yOffset, float xOffsetStep,float yOffsetStep, int xPixelOffset, int yPixelOffset) {
		this.xOffset = xOffset;
		if((!wallNotMovable) && (camera != null)) {
			camera.position.x = getXOffset();
		}
	}
	
	/**
	 * Example: with a 480 viewport, xOffset 0, 0.5 and 1 give 240, 480 and 720, so the view slides
	 * from the left half to the right half. On wide screens the result is half the zoomed width,
	 * 480 with the resize zoom, so the view stays centred.
	 */
	public float getXOffset() {
		float screen_width = camera.viewportWidth;
		if(screen_width < VIRTUAL_WALL_FULL_WIDTH) {
			return (screen_width * 0.5f) + ((VIRTUAL_WALL_FULL_WIDTH - screen_width) * xOffset);
		} else {
			return (screen_width * camera.zoom * 0.5f);
		}
	}

	/**
	 * Caches two matrices: parallaxNormal, rebuilt when the camera x moves or after a resize, and
	 * parallaxCombined, rebuilt when the requested factor changes. Both are returned by reference
	 * and change on later calls.
	 */
	public class ParallaxCamera extends OrthographicCamera {
		public ParallaxCamera (float viewportWidth, float viewportHeight) {
			super(viewportWidth,viewportHeight);
		}
		private Matrix4 parallaxNormal = new Matrix4();
		private Matrix4 parallaxCombined = new Matrix4();
		private float lastCameraPosX = -1;
		private float lastParallaxX = 1;
		public boolean screenRotated = false;
		
		public Matrix4 calculateParallaxMatrix(float parallaxX) {
			// update recomputes projection from the current viewport and zoom before it is copied.
			update();
			if (lastCameraPosX != position.x || screenRotated) {
				screenRotated = false;
				lastCameraPosX = position.x;
				lastParallaxX = 1;
				// Проекция со сдвигом на позицию камеры
				parallaxNormal.set(projection);
				parallaxNormal.val[Matrix4.M03] = parallaxNormal.val[Matrix4.M00] * -1
					* position.x;
				parallaxNormal.val[Matrix4.M13] = parallaxNormal.val[Matrix4.M11] * -1
					* position.y;
			}
			// Для слоя с параллаксом горизонтальный сдвиг масштабируется коэффициентом
			if ((parallaxX <= 0.99f) || (parallaxX >= 1.01f)) {
				if (lastParallaxX != parallaxX) {
					lastParallaxX = parallaxX;
					parallaxCombined.set(parallaxNormal);
					// A factor of 0.5 halves the horizontal translation, so the layer scrolls at
					// half the camera's speed.
					parallaxCombined.val[Matrix4.M03] *= parallaxX;
				}
				return parallaxCombined;
			} else {
				return parallaxNormal;
			}

			
		}
	}
	
	protected void loadWallScreen(boolean... params) {
		// The || short-circuits, so a call without arguments, as from resume after a selection
		// change, never reads params[0].
		if(selectedWall != prevSelectedWall || params[0]) {
			prevSelectedWall = selectedWall;
			if(wallScreen != null) {
				wallScreen.destroy();
				wallScreen = null;
			}
			switch(selectedWall) {
				case 0:
					wallScreen = new FluttershyScreen("fluttershy");
					break;
				case 1:
					wallScreen = new RainbowDashScreen("rainbowdash");
					break;
			}
			wallScreen.showParticles = showParticles;
			wallScreen.onConfigChanged();
		}
	}
	
	protected void readAllPrefs() {
		wallNotMovable = prefs.getBoolean("set_pony_center",false);
		// The selection is stored as a string and parsed; "0" picks the first screen.
		selectedWall = Integer.parseInt(prefs.getString("selected_pony","0"));
		enableParallax = prefs.getBoolean("set_pony_parallax",false);
		showParticles = prefs.getBoolean("set_pony_sparkles",true);
	}
}
