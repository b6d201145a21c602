package weldetra.my_pony_lw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.interpolators.AccelerateDecelerateInterpolator;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The rules that the scenes rest on, on the pony wallpaper's desktop start. */
public class SceneRulesTest {
	private static MyPonyLW wallpaper;
	private static WallpaperRun run;

	@BeforeClass
	public static void start() throws Exception {
		wallpaper = new MyPonyLW();
		run = WallpaperRun.desktop(wallpaper);
	}

	@AfterClass
	public static void close() throws Exception {
		run.close();
	}

	@Test
	public void moveTo() throws Exception {
		run.call(() -> {
			GameObject target = new GameObject("target", false);
			target.setPositionXY(100, 100);
			// delta (300, -100) at speed 100 takes 3 s, by the longer axis
			MoveTo move = new MoveTo(400, 0, 1, 100, 0, false);
			move.setTarget(target);
			move.act(1.5f);
			assertEquals(250, target.x, 1e-3);
			assertEquals(50, target.y, 1e-3);
			// its copy keeps the speed and, with no start given, starts from the target's place
			target.setPositionXY(250, 50);
			Action copy = move.copy();
			copy.setTarget(target);
			copy.act(0.75f);
			assertEquals(325, target.x, 1e-3);

			// through an interpolator, the time counts from the start time, over the speed's duration
			target.setPositionXY(100, 100);
			move = new MoveTo(400, 0, 1, 100, 1, false);
			move.setInterpolator(AccelerateDecelerateInterpolator.$());
			move.setTarget(target);
			move.act(2.5f);
			assertEquals(250, target.x, 1e-3);

			// a start of (0,0) means the target's current place
			target.setPositionXY(100, 100);
			move = new MoveTo(0, 0, 300, 100, 2, 0, false);
			move.setTarget(target);
			move.act(1);
			assertEquals(200, target.x, 1e-3);

			// a looped pass starts again from its start, with no second delay
			move = new MoveTo(-100, 50, 100, 50, 2, 1, true);
			move.setTarget(target);
			move.act(1.5f);
			assertEquals(-50, target.x, 1e-3);
			move.act(1.5f);
			assertEquals(-100, target.x, 1e-3);
			assertFalse(move.isDone());
			move.act(0.5f);
			assertEquals(-50, target.x, 1e-3);
			// its copy keeps the given start
			target.setPositionXY(30, 30);
			copy = move.copy();
			copy.setTarget(target);
			copy.act(2);
			assertEquals(0, target.x, 1e-3);
			return null;
		});
	}

	@Test
	public void loadWallScreenKeepsAnUnchangedSelection() throws Exception {
		run.call(() -> {
			WallpaperScreen screen = MyPonyLW.wallScreen;
			wallpaper.loadWallScreen(false);
			assertSame(screen, MyPonyLW.wallScreen);
			wallpaper.loadWallScreen(true);
			assertNotSame(screen, MyPonyLW.wallScreen);
			assertTrue(MyPonyLW.wallScreen instanceof FluttershyScreen);
			return null;
		});
	}

	@Test
	public void animationFramesAreCollectedInOrderAndShared() throws Exception {
		run.frames(2);
		run.call(() -> {
			GameObject body = PonyWallpaperTest.bodyContainer();
			Animation wing = ((GameObject)body.children.get(2)).animCache;
			assertSame("both wings use the frames cached as wing0", wing, ((GameObject)body.children.get(0)).animCache);
			assertSame(wing, ImageCache.animations.get("wing0"));
			assertEquals("wing0-f01", ((TextureAtlas.AtlasRegion)wing.getKeyFrame(0, false)).name);
			assertEquals("wing0-f03", ((TextureAtlas.AtlasRegion)wing.getKeyFrame(0.25f, false)).name);
			assertEquals("three frames, then round again", "wing0-f01",
					((TextureAtlas.AtlasRegion)wing.getKeyFrame(0.37f, true)).name);
			return null;
		});
	}

	@Test
	public void screenTimingFollowsItsComments() throws Exception {
		run.call(() -> {
			// a fresh scene, acted here alone
			wallpaper.loadWallScreen(true);
			GameObject flower = (GameObject)MyPonyLW.root.findActor("flower0");
			flower.act(4);
			assertEquals(5, flower.rotation, 1e-3);
			flower.act(2);
			assertEquals("the second leg starts at 5, halfway to -10", -2.5f, flower.rotation, 1e-3);

			GameObject eyelids = (GameObject)PonyWallpaperTest.bodyContainer().children.get(3);
			eyelids.act(9.9f);
			assertEquals(0, eyelids.color.a, 1e-3);
			eyelids.act(0.15f);
			assertEquals("the first blink fades in after 3 + 7 s", 0.5f, eyelids.color.a, 1e-3);
			return null;
		});
	}
}
