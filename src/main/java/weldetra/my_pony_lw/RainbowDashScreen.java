/*
 * Builds an animated wallpaper scene and keeps its particle layer in step with the settings.
 * initialize creates a background, rows of drifting clouds, swaying flowers, grass, a pulsing
 * shadow and a bobbing character group, each driven by libGDX actions that loop or repeat. The
 * character's body, wings and eyelids are children of one container, so the container's
 * up-and-down motion carries them all together. initializeParticles and disableParticles show or
 * hide a single particle actor named p1 looked up in MyPonyLW.root and record the result in
 * sparklesVisible; onConfigChanged calls whichever one brings that flag in line with
 * showParticles.
 */
package weldetra.my_pony_lw;

import com.badlogic.gdx.scenes.scene2d.actions.Delay;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.actions.Forever;
import com.badlogic.gdx.scenes.scene2d.actions.RotateTo;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleTo;
import com.badlogic.gdx.scenes.scene2d.actions.Sequence;
import com.badlogic.gdx.scenes.scene2d.interpolators.AccelerateDecelerateInterpolator;

public class RainbowDashScreen extends WallpaperScreen {

	public RainbowDashScreen(String screenName) {
		super(screenName);

	}

	/**
	 * Builds every actor of the scene in one pass; objects created later in the method, such as
	 * grass0 after the flowers, come after earlier ones in creation order.
	 */
	@Override
	public void initialize() {
		// All scene creations here
		
		ImageCache.subFolderName = "main";
		
		// background
		GameObject bg = new GameObject("background", true, false);
		bg.setPositionXY(0, 0);

		// sky clouds
		GameObject cloud_light0_0 = new GameObject("cloudLight0", true, true);
		GameObject cloud_light0_1 = new GameObject("cloudLight0", true, true);
		cloud_light0_0.setWidth(224);
		cloud_light0_0.setHeight(39);
		cloud_light0_1.setWidth(224);
		cloud_light0_1.setHeight(39);

		// Each cloud row uses two copies of one image at different x positions, so one copy can be
		// on screen while the other is elsewhere in its lane.
		cloud_light0_0.setPositionXY(719, 481);
		cloud_light0_1.setPositionXY(72, 481);

		MoveTo cloud_light0_0_moveTo0 = new MoveTo(960, 481, 37, 0, false);
		// The start x of -224 is minus this cloud's width of 224, so this trip begins one full
		// cloud width left of x = 0 and runs to x = 960.
		MoveTo cloud_light0_0_moveTo1 = new MoveTo(-224, 481, 960, 481, 180,
				37, true);

		MoveTo cloud_light0_1_moveTo0 = new MoveTo(960, 481, 127, 0, false);
		MoveTo cloud_light0_1_moveTo1 = new MoveTo(-224, 481, 960, 481, 180,
				127, true);

		cloud_light0_0.action(cloud_light0_0_moveTo0);
		cloud_light0_0.action(cloud_light0_0_moveTo1);
		cloud_light0_1.action(cloud_light0_1_moveTo0);
		cloud_light0_1.action(cloud_light0_1_moveTo1);

		// sky clouds
		GameObject cloud_light1_0 = new GameObject("cloudLight0", true, true);
		GameObject cloud_light1_1 = new GameObject("cloudLight0", true, true);
		cloud_light1_0.setWidth(360);
		cloud_light1_0.setHeight(62);
		cloud_light1_1.setWidth(360);
		cloud_light1_1.setHeight(62);

		cloud_light1_0.setPositionXY(547, 713);
		cloud_light1_1.setPositionXY(-110, 713);

		MoveTo cloud_light1_0_moveTo0 = new MoveTo(960, 713, 56, 0, false);
		MoveTo cloud_light1_0_moveTo1 = new MoveTo(-360, 713, 960, 713, 180,
				56, true);

		MoveTo cloud_light1_1_moveTo0 = new MoveTo(960, 713, 146, 0, false);
		MoveTo cloud_light1_1_moveTo1 = new MoveTo(-360, 713, 960, 713, 180,
				146, true);

		cloud_light1_0.action(cloud_light1_0_moveTo0);
		cloud_light1_0.action(cloud_light1_0_moveTo1);
		cloud_light1_1.action(cloud_light1_1_moveTo0);
		cloud_light1_1.action(cloud_light1_1_moveTo1);

		// sky clouds
		GameObject cloud_light2_0 = new GameObject("cloudLight0", true, true);
		GameObject cloud_light2_1 = new GameObject("cloudLight0", true, true);
		cloud_light2_0.setWidth(360);
		cloud_light2_0.setHeight(62);
		cloud_light2_0.setOriginX(180);
		// A scale of -1 mirrors the image horizontally; with originX at 180, half the 360 width,
		// it flips in place about its centre.
		cloud_light2_0.setScaleX(-1);
		cloud_light2_1.setWidth(360);
		cloud_light2_1.setHeight(62);
		cloud_light2_1.setOriginX(180);
		cloud_light2_1.setScaleX(-1);

		cloud_light2_0.setPositionXY(24, 641);
		cloud_light2_1.setPositionXY(-360, 641);

		// This row ends at 1320, which is 960 plus the 360 width, not 960 like the unflipped rows.
		MoveTo cloud_light2_0_moveTo0 = new MoveTo(1320, 641, 128, 0, false);
		MoveTo cloud_light2_0_moveTo1 = new MoveTo(-360, 641, 1320, 641, 180,
				128, true);

		// This copy gets only the repeating MoveTo, with no first one-off move, unlike
		// cloud_light2_0.
		MoveTo cloud_light2_1_moveTo0 = new MoveTo(-360, 641, 1320, 641, 180,
				38, true);

		cloud_light2_0.action(cloud_light2_0_moveTo0);
		cloud_light2_0.action(cloud_light2_0_moveTo1);
		cloud_light2_1.action(cloud_light2_1_moveTo0);

		// clouds

		GameObject cloud0_0 = new GameObject("cloud0", true, true);
		GameObject cloud0_1 = new GameObject("cloud0", true, true);
		cloud0_0.setWidth(200);
		cloud0_0.setHeight(112);
		cloud0_1.setWidth(200);
		cloud0_1.setHeight(112);

		cloud0_0.setPositionXY(149, 652);
		cloud0_1.setPositionXY(-200, 652);

		MoveTo cloud0_0_moveTo0 = new MoveTo(960, 652, 144, 0, false);
		MoveTo cloud0_0_moveTo1 = new MoveTo(-200, 652, 960, 652, 120, 144, true);

		// Like cloud_light2_1, this copy has a single MoveTo with the last flag true and no
		// separate first move.
		MoveTo cloud0_1_moveTo0 = new MoveTo(960, 652, 120, 54, true);

		cloud0_0.action(cloud0_0_moveTo0);
		cloud0_0.action(cloud0_0_moveTo1);
		cloud0_1.action(cloud0_1_moveTo0);

		// clouds
		GameObject cloud1_0 = new GameObject("cloud0", true, true);
		GameObject cloud1_1 = new GameObject("cloud0", true, true);
		cloud1_0.setWidth(354);
		cloud1_0.setHeight(194);
		cloud1_1.setWidth(354);
		cloud1_1.setHeight(194);

		cloud1_0.setPositionXY(542, 505);
		cloud1_1.setPositionXY(-121, 505);

		MoveTo cloud1_0_moveTo0 = new MoveTo(960, 505, 29, 0, false);
		MoveTo cloud1_0_moveTo1 = new MoveTo(-354, 505, 960, 505, 90, 29, true);

		MoveTo cloud1_1_moveTo0 = new MoveTo(960, 505, 74, 0, false);
		MoveTo cloud1_1_moveTo1 = new MoveTo(-354, 505, 960, 505, 90, 74, true);

		cloud1_0.action(cloud1_0_moveTo0);
		cloud1_0.action(cloud1_0_moveTo1);
		cloud1_1.action(cloud1_1_moveTo0);
		cloud1_1.action(cloud1_1_moveTo1);

		// clouds
		GameObject cloud2_0 = new GameObject("cloud0", true, true);
		GameObject cloud2_1 = new GameObject("cloud0", true, true);
		cloud2_0.setWidth(354);
		cloud2_0.setHeight(194);
		cloud2_1.setWidth(354);
		cloud2_1.setHeight(194);
		cloud2_0.setScaleX(-1);
		cloud2_1.setScaleX(-1);

		cloud2_0.setPositionXY(8, 397);
		cloud2_1.setPositionXY(-354, 397);

		// 1314 is 960 plus the 354 width; this flipped row sets no originX, unlike cloud_light2.
		MoveTo cloud2_0_moveTo0 = new MoveTo(1314, 397, 43, 0, false);
		MoveTo cloud2_0_moveTo1 = new MoveTo(-354, 397, 1314, 397, 60, 43, true);

		MoveTo cloud2_1_moveTo1 = new MoveTo(1314, 397, 60, 13, true);

		cloud2_0.action(cloud2_0_moveTo0);
		cloud2_0.action(cloud2_0_moveTo1);
		cloud2_1.action(cloud2_1_moveTo1);

		// plants
		GameObject flower0 = new GameObject("flower0", true, true);
        flower0.setOnCreateFilter(true);
		flower0.setPositionXY(38, 178);
		flower0.setOriginX(47);
		flower0.setOriginY(5);

		// RotateTo.$(angle, duration) turns to an absolute angle, so the looped pair swings the
		// flower from +5 to -10 degrees and back, 4 seconds each way. The origin set above is the
		// pivot of the swing.
		RotateTo flower0_rotate1 = RotateTo.$(5, 4);
		RotateTo flower0_rotate2 = RotateTo.$(-10, 4);

		// Easing at both ends makes the flower slow down at each end of its swing instead of
		// reversing abruptly.
		flower0_rotate1.setInterpolator(AccelerateDecelerateInterpolator.$());
		flower0_rotate2.setInterpolator(AccelerateDecelerateInterpolator.$());

		flower0.action(Forever.$(Sequence.$(flower0_rotate1, flower0_rotate2)));

		// flower
		GameObject flower1 = new GameObject("flower1", true, true);
        flower1.setOnCreateFilter(true);
		flower1.setPositionXY(787, 146);
		flower1.setOriginX(32);
		flower1.setOriginY(4);

		RotateTo flower1_rotate1 = RotateTo.$(6, 8);
		RotateTo flower1_rotate2 = RotateTo.$(-11, 8);

		flower1_rotate1.setInterpolator(AccelerateDecelerateInterpolator.$());
		flower1_rotate2.setInterpolator(AccelerateDecelerateInterpolator.$());

		flower1.action(Forever.$(Sequence.$(flower1_rotate1, flower1_rotate2)));

		// flower
		GameObject flower2 = new GameObject("flower2", true, true);
        flower2.setOnCreateFilter(true);
		flower2.setPositionXY(831, 160);
		flower2.setOriginX(39);
		flower2.setOriginY(9);

		RotateTo flower2_rotate1 = RotateTo.$(4, 6);
		RotateTo flower2_rotate2 = RotateTo.$(-8, 6);

		flower2_rotate1.setInterpolator(AccelerateDecelerateInterpolator.$());
		flower2_rotate2.setInterpolator(AccelerateDecelerateInterpolator.$());

		flower2.action(Forever.$(Sequence.$(flower2_rotate1, flower2_rotate2)));

		// flower
		GameObject flower3 = new GameObject("flower2", true, true);
        flower3.setOnCreateFilter(true);
		flower3.setPositionXY(255, 213);
		flower3.setOriginX(39);
		flower3.setOriginY(9);

		RotateTo flower3_rotate1 = RotateTo.$(4, 6);
		RotateTo flower3_rotate2 = RotateTo.$(-8, 6);

		flower3_rotate1.setInterpolator(AccelerateDecelerateInterpolator.$());
		flower3_rotate2.setInterpolator(AccelerateDecelerateInterpolator.$());

		flower3.action(Forever.$(Sequence.$(flower3_rotate1, flower3_rotate2)));

		GameObject grass0 = new GameObject("grass0", true, true);
		grass0.setPositionXY(0, 0);

		// shadow
		GameObject shadow = new GameObject("shadow", true, true, 0.1f, 1f);
		shadow.setPositionXY(290, 89);
		shadow.setOriginX(149);
		shadow.setOriginY(22);

		// ScaleTo.$(x, y, duration) targets absolute scales, so the shadow pulses between 0.8 and
		// 0.73 of its size, one second per half-cycle, about origin (149, 22).
		ScaleTo shadow_scale1 = ScaleTo.$(0.8f, 0.8f, 1);
		ScaleTo shadow_scale2 = ScaleTo.$(0.73f, 0.73f, 1);
		shadow_scale1.setInterpolator(AccelerateDecelerateInterpolator.$());
		shadow_scale2.setInterpolator(AccelerateDecelerateInterpolator.$());

		shadow.action(Forever.$(Sequence.$(shadow_scale1, shadow_scale2)));

		// Created with no image; it serves only as a parent whose movement is shared by the body,
		// wings and eyelids.
		GameObject body_container = new GameObject();

		body_container.setPositionXY(245, 171);

		// The rest position is y = 171; the loop moves the group to 176 and then to 166, 5 pixels
		// either side.
		MoveTo body_moveTo0 = new MoveTo(245, 176, 1, 0, false);
		MoveTo body_moveTo1 = new MoveTo(245, 166, 1, 0, false);
		body_moveTo0.setInterpolator(AccelerateDecelerateInterpolator.$());
		body_moveTo1.setInterpolator(AccelerateDecelerateInterpolator.$());
		body_container.action(Forever.$(Sequence.$(body_moveTo0, body_moveTo1)));

		// RD Body
		GameObject body = new GameObject("body", false, true, 0.1f, 1f);
		body.setPositionXY(0, 0);

		// RD body eyes
		GameObject eyelids = new GameObject("eyes0", false, true, 0.1f, 1f);
		eyelids.setPositionXY(22, 163);
		// Alpha starts at 0, so the eyelids are invisible until the first fade-in.
		eyelids.color.a = 0;

		FadeIn eyelids_fadeIn1 = FadeIn.$(0.1f);
		FadeOut eyelids_fadeOut1 = FadeOut.$(0.1f);

		// Nothing happens for the first 3 seconds. Each loop then waits 7 s, fades in over 0.1 s,
		// holds 0.3 s and fades out over 0.1 s, a 7.5 s cycle. The first blink therefore starts at
		// 10 s.
		eyelids.action(Delay.$(Forever.$(Delay.$(
				Sequence.$(eyelids_fadeIn1, Delay.$(eyelids_fadeOut1, 0.3f)),
				7f)), 3f));

		// wing 0 animation
		GameObject wing0 = new GameObject(false, 0.1f, 1f);
		// The wing image comes from an animation key named wing0 with a frame value of 0.12 rather
		// than from a single image name.
		wing0.AddAnim(new GameObjectAnimation.AnimKey("wing0", 0.12f));
		wing0.setPositionXY(225, 77);

		// wing 1 animation
		GameObject wing1 = new GameObject(false, 0.1f, 1f);
		wing1.AddAnim(new GameObjectAnimation.AnimKey("wing1", 0.12f));
		wing1.setPositionXY(75, 88);

		// Children draw in the order they are added, so wing1 is behind the body while wing0 and
		// the eyelids are drawn over it.
		body_container.addActor(wing1);
		body_container.addActor(body);
		body_container.addActor(wing0);
		body_container.addActor(eyelids);

	}

	public void initializeParticles()
	{
        // Looks the actor up by name first, so repeated calls reuse the existing p1 instead of
        // building a second one.
        GameObject main_particles = (GameObject) MyPonyLW.root.findActor("p1");
		
		// Only on the first call, when no p1 exists yet, is the actor built and its particle
		// effect created.
		if (main_particles == null) {
			// particles
			main_particles = new GameObject("p1", true, 0.1f, 1f);
			main_particles.setPositionXY(0, 0);
			main_particles.setOriginX(460);
			main_particles.setOriginY(600);
			
			main_particles.createParticle("p1", false);
		}

		// The flag is set before visibility is applied so onConfigChanged later compares against
		// the state actually shown.
		sparklesVisible = true;
		main_particles.visible = sparklesVisible;
	}
	
	public void disableParticles() {
		// The flag is cleared even when no p1 actor exists yet; in that case nothing is hidden and
		// only the flag changes.
		sparklesVisible = false;
        GameObject particle = (GameObject) MyPonyLW.root.findActor("p1");
		
		if (particle != null)
			particle.visible = sparklesVisible;
	}
	
	/**
	 * Acts only when sparklesVisible and showParticles disagree. Calling it again with unchanged
	 * settings does nothing, because the first call brings the flag into line with the setting.
	 */
	@Override
	public void onConfigChanged() {
		// show or hide particles to match the settings
		if (sparklesVisible && !showParticles)
			disableParticles();
		else if (!sparklesVisible && showParticles)
			initializeParticles();
	}
}
