/*
 * Starts the wallpaper app in a 960 by 854 desktop window using the libgdx JOGL backend.
 */
package weldetra.my_saint_patrick_pony_lw;

import com.badlogic.gdx.backends.jogl.JoglApplication;

public class SaintPatrickPonyLWDesktop {
	public static void main (String[] argv) {
		new JoglApplication(new MyPatrickPonyLW(), "My Patrick Pony LW App", 960, 854, false);
	}
}
