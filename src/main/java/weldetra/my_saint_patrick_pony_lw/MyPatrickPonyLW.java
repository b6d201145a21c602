/*
 * Runs a wallpaper variant on top of MyPonyLW: it names its own preferences store, builds a
 * PatrickScreen when loading, and on resume re-reads preferences only if they changed or the
 * selected wall differs from the one last applied, then passes the particle flag and chosen pony
 * to the screen.
 */
package weldetra.my_saint_patrick_pony_lw;

import weldetra.my_pony_lw.ImageCache;
import weldetra.my_pony_lw.MyPonyLW;

public class MyPatrickPonyLW extends MyPonyLW {

    public String MY_PONY_PREFS = "com.blogspot.androidlivewall.saint_patrick_pony_lw_preferences";

    @Override
    protected String getPrefsName() {
        return MY_PONY_PREFS;
    }

    @Override
    protected void loadWallScreen(boolean... params) {
        // With params[0] false, no new screen is built and the existing wallScreen is reused, so
        // it must already be set.
        if (params[0])
            wallScreen = new PatrickScreen("patrick");
        prevSelectedWall = selectedWall;
        wallScreen.showParticles = showParticles;
        wallScreen.onConfigChanged();
        changePonyImage();
    }


    @Override
    public void resume() {
        ImageCache.getManager().finishLoading();
        if (prefsChanged || selectedWall != prevSelectedWall) {
            readAllPrefs();
            if (selectedWall != prevSelectedWall) {
                changePonyImage();
                prevSelectedWall = selectedWall;
            }
            // A wall that cannot move has its camera x fixed at half the zoom-scaled full wall
            // width.
            if (wallNotMovable)
                camera.position.x = VIRTUAL_WALL_FULL_WIDTH * camera.zoom * 0.5f;
            wallScreen.showParticles = showParticles;
            wallScreen.onConfigChanged();
            prefsChanged = false;
        }
    }

    @Override
    protected void readAllPrefs() {
        super.readAllPrefs();

    }

    private void changePonyImage() {
        ((PatrickScreen)wallScreen).setActivePony(selectedWall);
    }


}
