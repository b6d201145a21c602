/*
 * Starts the wallpaper app on the desktop JOGL backend in a 960x854 window.
 */
package weldetra.my_pony_lw;

import com.badlogic.gdx.backends.jogl.JoglApplication;

public class PonyLWDesktop {
	
	public static void main (String[] argv) {
		new JoglApplication(new MyPonyLW(),"MyPony LW App",960,854, false);
		
	}
}
