package weldetra.my_saint_patrick_pony_lw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import org.junit.Test;

import weldetra.my_pony_lw.GameObject;
import weldetra.my_pony_lw.ImageCache;
import weldetra.my_pony_lw.MyPonyLW;
import weldetra.my_pony_lw.WallpaperRun;

/** What the Saint Patrick wallpaper does, run from its desktop start or from the live-wallpaper host. */
public class PatrickWallpaperTest {

	/** Checks that only the pony at index shows, with its own image and its eyes, and only its atlas is loaded. */
	private static void assertOnlyPony(int index) {
		PatrickScreen screen = (PatrickScreen)MyPonyLW.wallScreen;
		for(int i = 0; i < 6; i++) {
			assertEquals("pony " + i, i == index, screen.ponies.get(i).visible);
			assertEquals("body" + i, i == index, ImageCache.getManager().isLoaded("data/atlas/patrick/body" + i + "/pack"));
		}
		GameObject pony = screen.ponies.get(index);
		assertEquals("body" + index, ((TextureAtlas.AtlasRegion)pony.skinRegion).name);
		assertEquals("body" + index + "-eyes", ((GameObject)pony.children.get(0)).skinName);
	}

	@Test
	public void desktopStartShowsPonyZero() throws Exception {
		MyPatrickPonyLW wallpaper = new MyPatrickPonyLW();
		try(WallpaperRun run = WallpaperRun.desktop(wallpaper)) {
			assertTrue(MyPonyLW.wallScreen instanceof PatrickScreen);
			assertOnlyPony(0);
			assertTrue(MyPonyLW.root.findActor("p0").visible);
			run.call(() -> {
				// a fresh scene, acted here alone: every pony's eyes fade in after 7 + 10 s
				MyPonyLW.wallScreen.destroy();
				wallpaper.loadWallScreen(true);
				GameObject eyes = (GameObject)((PatrickScreen)MyPonyLW.wallScreen).ponies.get(0).children.get(0);
				MyPonyLW.root.act(17.05f);
				MyPonyLW.root.act(0.05f);
				assertEquals("pony 0 blinks with eyes of its own", 1, eyes.color.a, 1e-3);
				return null;
			});
		}
	}

	@Test
	public void showsTheChosenPony() throws Exception {
		try(WallpaperRun run = WallpaperRun.host(new MyPatrickPonyLW())) {
			run.command("selected_pony 3");
			assertOnlyPony(3);
		}
	}
}
