// Stand-in for libgdx 0.9's JOGL desktop backend: hands on to the LWJGL3 backend. Its class name is
// what MyPonyLW.create checks to tell the desktop start from the live-wallpaper host.
package com.badlogic.gdx.backends.jogl;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/** Opens a window of the given title and size and runs the listener in it until it is closed. */
public class JoglApplication extends Lwjgl3Application {

	public JoglApplication(ApplicationListener listener, String title, int width, int height, boolean useGL20) {
		super(listener, configuration(title, width, height));
	}

	public static Lwjgl3ApplicationConfiguration configuration(String title, int width, int height) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle(title);
		config.setWindowedMode(width, height);
		config.disableAudio(true);
		return config;
	}
}
