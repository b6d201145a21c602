package weldetra.my_pony_lw;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.jogl.JoglApplication;
import com.badlogic.gdx.utils.ScreenUtils;
import com.eightbitmage.gdxlw.LibdgxWallpaperApp;
import com.eightbitmage.gdxlw.LiveWallpaperHost;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * Runs a wallpaper as one of its starts does, on a thread of its own, and carries out checks on
 * its render thread, between two frames.
 */
public class WallpaperRun implements AutoCloseable {
	private final Thread thread;
	private volatile Throwable failure;

	public static WallpaperRun desktop(LibdgxWallpaperApp wallpaper) throws Exception {
		return new WallpaperRun(() -> new JoglApplication(wallpaper, "test", 960, 854, false));
	}

	public static WallpaperRun host(LibdgxWallpaperApp wallpaper, String... settings) throws Exception {
		return new WallpaperRun(() -> LiveWallpaperHost.start(wallpaper, null, settings));
	}

	private WallpaperRun(Runnable start) throws Exception {
		// The wallpaper's static state outlives an app: each run starts as a new process would.
		MyPonyLW.root = null;
		MyPonyLW.wallScreen = null;
		MyPonyLW.selectedWall = 0;
		MyPonyLW.enableParallax = false;
		MyPonyLW.showParticles = true;
		Gdx.app = null;
		thread = new Thread(() -> {
			try {
				start.run();
			} catch(Throwable t) {
				failure = t;
			}
		});
		thread.start();
		while(Gdx.app == null) {
			checkAlive();
			Thread.sleep(5);
		}
		frames(3);
	}

	private void checkAlive() {
		if(!thread.isAlive()) {
			throw new AssertionError("the app has ended", failure);
		}
	}

	/** Carries out check on the render thread and gives its result. */
	public <T> T call(Callable<T> check) throws Exception {
		FutureTask<T> task = new FutureTask<T>(check);
		Gdx.app.postRunnable(task);
		while(!task.isDone()) {
			checkAlive();
			Thread.sleep(5);
		}
		return task.get();
	}

	/** Lets count frames pass. */
	public void frames(int count) throws Exception {
		for(int i = 0; i < count; i++) {
			call(() -> null);
		}
	}

	/** Carries out a line as if typed to the live-wallpaper host, and lets it take effect. */
	public void command(String line) throws Exception {
		((LiveWallpaperHost)Gdx.app).command(line);
		frames(2);
	}

	/** Draws a frame as the app does and gives the colour at (x, y) from the bottom left, as RGB. */
	public int pixel(int x, int y) throws Exception {
		return call(() -> {
			Gdx.app.getApplicationListener().render();
			byte[] rgba = ScreenUtils.getFrameBufferPixels(x, y, 1, 1, false);
			return (rgba[0] & 0xff) << 16 | (rgba[1] & 0xff) << 8 | rgba[2] & 0xff;
		});
	}

	/** Closes the window as its user would, and gives any exception that ended the app. */
	@Override
	public void close() throws Exception {
		Gdx.app.exit();
		thread.join();
		if(failure != null) {
			throw new AssertionError("the app failed", failure);
		}
	}
}
