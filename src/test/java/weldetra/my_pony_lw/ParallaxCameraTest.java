/*
 * Checks that calculateParallaxMatrix folds the camera position into the matrix translation,
 * scales it by the factor only outside 0.99 to 1.01, and rebuilds it after the camera moves.
 */
package weldetra.my_pony_lw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.badlogic.gdx.math.Matrix4;

import org.junit.Test;

public class ParallaxCameraTest {

	@Test
	public void foldsTheTranslationInAndScalesItOutsideTheBand() {
		MyPonyLW.ParallaxCamera camera = new MyPonyLW().new ParallaxCamera(480, 800);
		camera.position.set(300, 400, 0);
		Matrix4 normal = camera.calculateParallaxMatrix(1);
		assertEquals(-2f / 480 * 300, normal.val[Matrix4.M03], 1e-6);
		assertEquals(-2f / 800 * 400, normal.val[Matrix4.M13], 1e-6);
		assertSame("inside 0.99 to 1.01 no factor applies", normal, camera.calculateParallaxMatrix(1.005f));
		// With factor 0.1 the expected x translation is -2/480 × 300 × 0.1 = -0.125.
		assertEquals(-2f / 480 * 300 * 0.1f, camera.calculateParallaxMatrix(0.1f).val[Matrix4.M03], 1e-6);
		camera.position.x = 600;
		assertEquals("a new position rebuilds the copy", -2f / 480 * 600 * 0.1f,
				camera.calculateParallaxMatrix(0.1f).val[Matrix4.M03], 1e-6);
	}
}
