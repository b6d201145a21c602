// Stand-in for the host of a live wallpaper on Android (gdxlw's wallpaper service and the
// wallpaper's settings screen), so that the settings and the home-screen scrolling run here: it runs
// the wallpaper in a phone-sized window, hands it its settings as AndroidPreferences, and carries out
// lines typed on standard input.
package com.eightbitmage.gdxlw;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.android.livewallpaper.AndroidPreferences;
import com.badlogic.gdx.backends.jogl.JoglApplication;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Window;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3WindowAdapter;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3WindowListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;

import weldetra.my_pony_lw.MyPonyLW;
import weldetra.my_saint_patrick_pony_lw.MyPatrickPonyLW;

/**
 * Usage: LiveWallpaperHost pony|patrick [KEY=VALUE ...]. Typed lines: "offset X" scrolls the home
 * screen to X (0 left, 1 right); "KEY VALUE" changes a setting and resumes the wallpaper, as when
 * its settings screen closes. Other lines are ignored.
 */
public class LiveWallpaperHost extends Lwjgl3Application {
	/** Stored in the wallpaper's preferences when it first asks for them, before it reads them. */
	private static String[] startSettings;
	private Preferences prefs;

	private LiveWallpaperHost(LibdgxWallpaperApp wallpaper, Lwjgl3ApplicationConfiguration config) {
		super(wallpaper, config);
	}

	/** Runs wallpaper in a 480x800 window until it is closed. */
	public static void start(LibdgxWallpaperApp wallpaper, Lwjgl3WindowListener windowListener, String... settings) {
		startSettings = settings;
		Lwjgl3ApplicationConfiguration config = JoglApplication.configuration("Live wallpaper host", 480, 800);
		config.setWindowListener(windowListener);
		new LiveWallpaperHost(wallpaper, config);
	}

	@Override
	public Preferences getPreferences(String name) {
		if(prefs == null) {
			prefs = new AndroidPreferences(name);
			for(String setting : startSettings) {
				String[] keyValue = setting.split("=", 2);
				prefs.putString(keyValue[0], keyValue[1]);
			}
		}
		return prefs;
	}

	/** Carries out one typed line on the render thread. */
	public void command(String line) {
		String[] words = line.trim().split("\\s+");
		if(words.length != 2) {
			return;
		}
		postRunnable(() -> {
			LibdgxWallpaperApp wallpaper = (LibdgxWallpaperApp)getApplicationListener();
			if(words[0].equals("offset")) {
				wallpaper.offsetChange(Float.parseFloat(words[1]), 0, 0, 0, 0, 0);
			} else {
				prefs.putString(words[0], words[1]);
				MyPonyLW.prefsChanged = true;
				wallpaper.resume();
			}
		});
	}

	public static void main(String[] args) {
		LibdgxWallpaperApp wallpaper = args[0].equals("patrick") ? new MyPatrickPonyLW() : new MyPonyLW();
		start(wallpaper, new Lwjgl3WindowAdapter() {
			@Override
			public void created(Lwjgl3Window window) {
				LiveWallpaperHost host = (LiveWallpaperHost)Gdx.app;
				Thread input = new Thread(() -> {
					BufferedReader reader = new BufferedReader(new InputStreamReader(System.in));
					try {
						for(String line = reader.readLine(); line != null; line = reader.readLine()) {
							host.command(line);
						}
					} catch(IOException e) {
						Gdx.app.error("LiveWallpaperHost", "standard input failed", e);
					}
				});
				input.setDaemon(true);
				input.start();
			}
		}, Arrays.copyOfRange(args, 1, args.length));
	}
}
