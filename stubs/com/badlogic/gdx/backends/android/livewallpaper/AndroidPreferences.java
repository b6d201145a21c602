// Stand-in for gdxlw's AndroidPreferences: hands on to the LWJGL3 backend's preferences file.
package com.badlogic.gdx.backends.android.livewallpaper;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Preferences;

/** The settings stored under name, in the LWJGL3 backend's ".prefs/" folder. */
public class AndroidPreferences extends Lwjgl3Preferences {

	public AndroidPreferences(String name) {
		super(name, ".prefs/");
	}
}
