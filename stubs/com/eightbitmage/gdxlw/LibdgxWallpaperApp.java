// Stand-in for the gdxlw live-wallpaper library's LibdgxWallpaperApp, written from its callers.
package com.eightbitmage.gdxlw;

import com.badlogic.gdx.ApplicationListener;

/** A wallpaper that the host also tells of the home screen's scrolling. */
public abstract class LibdgxWallpaperApp implements ApplicationListener {

	/** xOffset goes from 0 (the left home screen) to 1 (the right one). */
	public abstract void offsetChange(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep,
			int xPixelOffset, int yPixelOffset);
}
