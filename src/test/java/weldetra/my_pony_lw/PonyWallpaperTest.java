/*
 * Drives the pony wallpaper end to end through WallpaperRun, started as the desktop window or
 * under the live-wallpaper host with optional key=value settings. The tests send host commands
 * such as offset, selected_pony and set_pony_parallax, then read MyPonyLW's static state,
 * ImageCache and drawn pixels packed as RGB. Helpers find the body container, check a folder's
 * main atlas, and read the sparkle emitter's x by reflection.
 */
package weldetra.my_pony_lw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.ObjectMap;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/** What the pony wallpaper does, run from its desktop start or from the live-wallpaper host. */
public class PonyWallpaperTest {
	/**
	 * Packed RGB that run.pixel returns at points the tests expect the scene's background to
	 * cover.
	 */
	private static final int BACKGROUND = 0x96c8f0;

	/**
	 * Picks the first root actor with exactly four children; callers read children 0 and 2 as the
	 * wings. With no such actor it fails with an AssertionError instead of returning null.
	 */
	static GameObject bodyContainer() {
		for(Actor actor : MyPonyLW.root.getActors()) {
			if(((GameObject)actor).children.size() == 4) {
				return (GameObject)actor;
			}
		}
		throw new AssertionError("no body container");
	}

	/**
	 * Uses ImageCache's data/atlas/<folder>/<sub>/pack layout with the sub-folder fixed to main,
	 * so atlases in other sub-folders count as not loaded.
	 */
	static boolean loaded(String folder) {
		return ImageCache.getManager().isLoaded("data/atlas/" + folder + "/main/pack", TextureAtlas.class);
	}

	@SuppressWarnings("unchecked")
	static float sparklesX() throws Exception {
		// particleStack is private to GameObject, so it is read by reflection; the x is that of
		// the first emitter of effect p1 on actor p1, and this fails if either is absent.
		Field effects = GameObject.class.getDeclaredField("particleStack");
		effects.setAccessible(true);
		return ((ObjectMap<String,ParticleEffect>)effects.get(MyPonyLW.root.findActor("p1"))).get("p1").getEmitters().first().getX();
	}

	@Test
	public void desktopStartShowsFluttershy() throws Exception {
		MyPonyLW wallpaper = new MyPonyLW();
		// Closing the run exits the app, joins its thread and rethrows any failure, so a crash
		// during the checks still fails the test.
		try(WallpaperRun run = WallpaperRun.desktop(wallpaper)) {
			assertTrue(MyPonyLW.wallScreen instanceof FluttershyScreen);
			assertNull("the desktop start reads no settings", wallpaper.prefs);
			assertTrue(loaded("fluttershy"));
			assertEquals("the scene's background", BACKGROUND, run.pixel(620, 250));
			// The window is 854 high, so y 830 shows only the black clear colour, which packs to
			// 0.
			assertEquals("cleared above the 800 high scene", 0, run.pixel(480, 830));
			assertTrue(MyPonyLW.root.findActor("p1").visible);
		}
	}

	@Test
	public void fitsTheWindowAsItIsResized() throws Exception {
		try(WallpaperRun run = WallpaperRun.desktop(new MyPonyLW())) {
			OrthographicCamera camera = (OrthographicCamera)MyPonyLW.root.getCamera();
			// The resize runs on the render thread through run.call; the three frames let it reach
			// the camera.
			run.call(() -> Gdx.graphics.setWindowedMode(480, 800));
			run.frames(3);
			assertEquals(480, camera.viewportWidth, 0);
			assertEquals(800, camera.viewportHeight, 0);
			assertEquals(400, camera.position.y, 0);
			assertTrue(MyPonyLW.inPortraitMode);
			run.call(() -> Gdx.graphics.setWindowedMode(800, 480));
			run.frames(3);
			assertEquals(800, camera.viewportWidth, 0);
			assertEquals(480, camera.viewportHeight, 0);
			assertEquals("landscape is centred on the scene's height", 400, camera.position.y, 0);
			assertFalse(MyPonyLW.inPortraitMode);
			run.call(() -> Gdx.graphics.setWindowedMode(1920, 1000));
			run.frames(3);
			assertEquals(1920, camera.viewportWidth, 0);
			// At 1920 by 1000 the test expects half zoom, with x held at 480.
			assertEquals(0.5f, camera.zoom, 0);
			assertEquals(480, camera.position.x, 0);
			run.call(() -> Gdx.graphics.setWindowedMode(800, 480));
			run.frames(3);
			assertEquals("narrow again, at full scale", 1, camera.zoom, 0);
			assertEquals(400, camera.position.y, 0);
		}
	}

	@Test
	public void followsTheHomeScreenOffset() throws Exception {
		try(WallpaperRun run = WallpaperRun.host(new MyPonyLW())) {
			Camera camera = MyPonyLW.root.getCamera();
			// The expected x steps 240 per half offset: 240 at 0, 480 at 0.5, 720 at 1, that is
			// 240 + 480 × offset.
			assertEquals(240, camera.position.x, 0);
			run.command("offset 0.5");
			assertEquals(480, camera.position.x, 0);
			run.command("offset 1");
			assertEquals(720, camera.position.x, 0);
			run.command("set_pony_center true");
			assertEquals(480, camera.position.x, 0);
			run.command("offset 0");
			assertEquals("a centred wallpaper does not scroll", 480, camera.position.x, 0);
		}
	}

	@Test
	public void readsTheSettingsAtTheStart() throws Exception {
		// Settings are key=value strings given to the host at start; with sparkles off no p1 actor
		// is added, so findActor gives null.
		try(WallpaperRun run = WallpaperRun.host(new MyPonyLW(), "selected_pony=1", "set_pony_center=true",
				"set_pony_parallax=true", "set_pony_sparkles=false")) {
			assertTrue(MyPonyLW.wallScreen instanceof RainbowDashScreen);
			assertEquals(480, MyPonyLW.root.getCamera().position.x, 0);
			assertTrue(MyPonyLW.enableParallax);
			assertNull(MyPonyLW.root.findActor("p1"));
		}
	}

	@Test
	public void switchesPonyAndFreesTheOldScene() throws Exception {
		try(WallpaperRun run = WallpaperRun.host(new MyPonyLW())) {
			// Kept so the test can check after the switch that the old background is off the stage
			// with its skinRegion cleared.
			GameObject oldBackground = (GameObject)MyPonyLW.root.getActors().get(0);
			assertTrue(oldBackground.skinRegion != null);
			run.command("selected_pony 1");
			assertTrue(MyPonyLW.wallScreen instanceof RainbowDashScreen);
			assertFalse(MyPonyLW.root.getActors().contains(oldBackground));
			assertNull(oldBackground.skinRegion);
			assertFalse(loaded("fluttershy"));
			assertTrue(loaded("rainbowdash"));
			run.command("selected_pony 0");
			assertTrue(MyPonyLW.wallScreen instanceof FluttershyScreen);
			assertFalse(loaded("rainbowdash"));
		}
	}

	@Test
	public void rainbowDashFlapsBothWings() throws Exception {
		try(WallpaperRun run = WallpaperRun.host(new MyPonyLW(), "selected_pony=1")) {
			GameObject body = bodyContainer();
			Set<String> frames = new HashSet<String>();
			// Forty samples 20 ms apart cover about 0.8 s; each reads both wings' frame names on
			// the render thread, and the set must gather two frames per wing.
			for(int i = 0; i < 40; i++) {
				run.call(() -> {
					frames.add(((TextureAtlas.AtlasRegion)((GameObject)body.children.get(0)).skinRegion).name);
					return frames.add(((TextureAtlas.AtlasRegion)((GameObject)body.children.get(2)).skinRegion).name);
				});
				Thread.sleep(20);
			}
			assertTrue(frames.toString(), frames.containsAll(Set.of("wing0-f01", "wing0-f02", "wing1-f01", "wing1-f02")));
		}
	}

	@Test
	public void sparklesHideAndShowAgain() throws Exception {
		try(WallpaperRun run = WallpaperRun.host(new MyPonyLW())) {
			Actor sparkles = MyPonyLW.root.findActor("p1");
			run.command("set_pony_sparkles false");
			assertFalse(sparkles.visible);
			run.command("set_pony_sparkles true");
			assertTrue(sparkles.visible);
			// The actor count shows that a repeated true adds no second sparkle actor.
			int actors = MyPonyLW.root.getActors().size();
			run.command("set_pony_sparkles true");
			assertEquals("a repeated value changes nothing", actors, MyPonyLW.root.getActors().size());
			assertSame(sparkles, MyPonyLW.root.findActor("p1"));
		}
	}

	@Test
	public void parallaxLayersScrollApart() throws Exception {
		try(WallpaperRun run = WallpaperRun.host(new MyPonyLW(), "selected_pony=1", "set_pony_sparkles=false")) {
			run.command("set_pony_parallax true");
			// The pixel lies inside the body, so it differs from the background colour.
			int body = run.pixel(150, 300);
			assertNotEquals(BACKGROUND, body);
			run.command("offset 1");
			assertEquals("the body scrolls a tenth as far as the scene", body, run.pixel(150, 300));
			run.command("set_pony_parallax false");
			assertNotEquals("without parallax the body scrolls with the scene", body, run.pixel(150, 300));
			run.command("set_pony_parallax true");
			run.command("set_pony_sparkles true");
			// 460 - 480 × 0.9 = 460 - 432 = 28, the emitter x the test expects.
			float shifted = 460 - 480 * (1 - 0.1f);
			assertEquals("shown with parallax on, the sparkles shift as a skin would", shifted, sparklesX(), 0);
			run.command("set_pony_parallax false");
			run.command("set_pony_parallax true");
			assertEquals("off and on again, the sparkles are where they were", shifted, sparklesX(), 0);
		}
	}

	@Test
	public void closingDestroysTheScreen() throws Exception {
		MyPonyLW wallpaper = new MyPonyLW();
		WallpaperRun run = WallpaperRun.desktop(wallpaper);
		// Disposing and then creating the same instance on the render thread must rebuild a
		// drawable scene.
		run.call(() -> {
			wallpaper.dispose();
			wallpaper.create();
			return null;
		});
		assertEquals("created again, it shows its scene again", BACKGROUND, run.pixel(620, 250));
		run.close();
		// Checked after close, because root, the asset manager and the animation map are static
		// and outlive the app.
		assertTrue(MyPonyLW.root.getActors().isEmpty());
		assertEquals(0, ImageCache.getManager().getLoadedAssets());
		assertEquals(0, ImageCache.animations.size);
	}
}
