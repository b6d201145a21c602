/*
 * Builds an animated wallpaper scene from GameObject actors and libgdx scene2d actions. The scene
 * has a background, paired clouds that drift across, an owl whose parts sit in one container,
 * swaying flowers, rabbit ears and blinking eyes, six alternative pony bodies, gold, and particle
 * emitters. initialize creates everything once, and every pony starts hidden so that setActivePony
 * can unload all pony skins, load the chosen one and show only that body. The sparkle emitter p0
 * is handled apart from the rest. initializeParticles and disableParticles switch it through the
 * inherited sparklesVisible flag, and onConfigChanged calls whichever one brings it in line with
 * the inherited showParticles setting.
 */
package weldetra.my_saint_patrick_pony_lw;

import com.badlogic.gdx.scenes.scene2d.actions.Delay;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.actions.Forever;
import com.badlogic.gdx.scenes.scene2d.actions.RotateTo;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleTo;
import com.badlogic.gdx.scenes.scene2d.actions.Sequence;
import com.badlogic.gdx.scenes.scene2d.interpolators.AccelerateDecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

import weldetra.my_pony_lw.GameObject;
import weldetra.my_pony_lw.ImageCache;
import weldetra.my_pony_lw.MoveTo;
import weldetra.my_pony_lw.MyPonyLW;
import weldetra.my_pony_lw.WallpaperScreen;

public class PatrickScreen extends WallpaperScreen {

	/**
	 * Pony bodies in creation order, so an index picks a body: 0 is the first created and 5 the
	 * last. The list is filled by initialize and is null before it runs.
	 */
	public List<GameObject> ponies;
	
	/**
	 * Index last passed to setActivePony; it starts at the first body.
	 */
	private int selectedPony = 0;
	
	public PatrickScreen(String screenName){
		super(screenName);
	}
	
	@Override
	public void initialize() {
		//---------------------------------------------------------------------------
		
		// background
		
		GameObject bg = new GameObject("background", true, false);
		bg.setPositionXY(0, 0);

		//---------------------------------------------------------------------------
        // CLOUDS
		
		// LIGHT0
		
		GameObject cloud_light0_0 = new GameObject("cloudLight0", true, true);
		GameObject cloud_light0_1 = new GameObject("cloudLight0", true, true);
		
		cloud_light0_0.setWidth(224);
		cloud_light0_0.setHeight(39);
		
		cloud_light0_1.setWidth(224);
		cloud_light0_1.setHeight(39);

		// The two copies of a cloud start at different x positions. The first MoveTo takes each
		// copy to x=960, the right edge of the 960-wide window. The second MoveTo names the point
		// (-224, 481), exactly one cloud width left of x=0, so the cloud comes back from fully out
		// of view.
		cloud_light0_0.setPositionXY(960 - 224 - 17, 481);
		cloud_light0_1.setPositionXY(72, 481);

		MoveTo cloud_light0_0_moveTo0 = new MoveTo(960, 481, 37, 0, false);
		MoveTo cloud_light0_0_moveTo1 = new MoveTo(0 - 224, 481, 960, 481, 180, 37, true);
		
		MoveTo cloud_light0_1_moveTo0 = new MoveTo(960, 481, 127, 0, false);
		MoveTo cloud_light0_1_moveTo1 = new MoveTo(0 - 224, 481, 960, 481, 180, 127, true);

		cloud_light0_0.action(cloud_light0_0_moveTo0);
		cloud_light0_0.action(cloud_light0_0_moveTo1);
		
		cloud_light0_1.action(cloud_light0_1_moveTo0);
		cloud_light0_1.action(cloud_light0_1_moveTo1);
		
		//---------------------------------------------------------------------------
		
		// LIGHT1
		
		GameObject cloud_light1_0 = new GameObject("cloudLight0", true, true);
		GameObject cloud_light1_1 = new GameObject("cloudLight0", true, true);
		
		cloud_light1_0.setWidth(360);
		cloud_light1_0.setHeight(62);
		
		cloud_light1_1.setWidth(360);
		cloud_light1_1.setHeight(62);

		cloud_light1_0.setPositionXY(960 - 360 - 53, 713);
		cloud_light1_1.setPositionXY(-110, 713);
		
		
		MoveTo cloud_light1_0_moveTo0 = new MoveTo(960, 713, 56, 0, false);
		MoveTo cloud_light1_0_moveTo1 = new MoveTo(0 - 360, 713, 960, 713, 180, 56, true);
		
		MoveTo cloud_light1_1_moveTo0 = new MoveTo(960, 713, 146, 0, false);
		MoveTo cloud_light1_1_moveTo1 = new MoveTo(0 - 360, 713, 960, 713, 180, 146, true);

		cloud_light1_0.action(cloud_light1_0_moveTo0);
		cloud_light1_0.action(cloud_light1_0_moveTo1);
		
		cloud_light1_1.action(cloud_light1_1_moveTo0);
		cloud_light1_1.action(cloud_light1_1_moveTo1);		
		
		//---------------------------------------------------------------------------
		
		// LIGHT2
		
		GameObject cloud_light2_0 = new GameObject("cloudLight0", true, true);
		GameObject cloud_light2_1 = new GameObject("cloudLight0", true, true);
		
		cloud_light2_0.setWidth(360);
		cloud_light2_0.setHeight(62);
		// The origin is set to half the 360-pixel width, so the -1 x scale mirrors the cloud about
		// its own centre. With an origin of 0 it would flip out to the left of its position.
		cloud_light2_0.setOriginX(180);
		cloud_light2_0.setScaleX(-1.0f);
		
		cloud_light2_1.setWidth(360);
		cloud_light2_1.setHeight(62);
		cloud_light2_1.setOriginX(180);
		cloud_light2_1.setScaleX(-1.0f);
		
		
		cloud_light2_0.setPositionXY(24, 641);
		cloud_light2_1.setPositionXY(0 - 360, 641);
		
		
		// The mirrored light clouds travel to x=1320, which is 960 + 360, one cloud width further
		// than the unmirrored ones.
		MoveTo cloud_light2_0_moveTo0 = new MoveTo(1320, 641, 128, 0, false);
		MoveTo cloud_light2_0_moveTo1 = new MoveTo(0 - 360, 641, 1320, 641, 180, 128, true);
		
		// This copy gets a single MoveTo of the same kind (final argument true) that its partner
		// runs second. cloud0_1 and cloud2_1 below follow the same pattern.
		MoveTo cloud_light2_1_moveTo0 = new MoveTo(0 - 360, 641, 1320, 641, 180, 38, true);

		cloud_light2_0.action(cloud_light2_0_moveTo0);
		cloud_light2_0.action(cloud_light2_0_moveTo1);
		
		cloud_light2_1.action(cloud_light2_1_moveTo0);
		
		//---------------------------------------------------------------------------
		
		// CLOUD0
		
		GameObject cloud0_0 = new GameObject("cloud0", true, true);
		GameObject cloud0_1 = new GameObject("cloud0", true, true);
		
		cloud0_0.setWidth(200);
		cloud0_0.setHeight(112);
		
		cloud0_1.setWidth(200);
		cloud0_1.setHeight(112);

		cloud0_0.setPositionXY(149, 652);
		cloud0_1.setPositionXY(0 - 200, 652);
		
		MoveTo cloud0_0_moveTo0 = new MoveTo(960, 652, 144, 0, false);
		MoveTo cloud0_0_moveTo1 = new MoveTo(0 - 200, 652, 960, 652, 120, 144, true);
		
		MoveTo cloud0_1_moveTo0 = new MoveTo(960, 652, 120, 54, true);

		cloud0_0.action(cloud0_0_moveTo0);
		cloud0_0.action(cloud0_0_moveTo1);
		
		cloud0_1.action(cloud0_1_moveTo0);

		//---------------------------------------------------------------------------
		
		// CLOUD1
		
		GameObject cloud1_0 = new GameObject("cloud0", true, true);
		GameObject cloud1_1 = new GameObject("cloud0", true, true);
		
		cloud1_0.setWidth(354);
		cloud1_0.setHeight(194);
		
		cloud1_1.setWidth(354);
		cloud1_1.setHeight(194);

		cloud1_0.setPositionXY(960 - 354 - 64, 505);
		cloud1_1.setPositionXY(-121, 505);
		
		MoveTo cloud1_0_moveTo0 = new MoveTo(960, 505, 29, 0, false);
		MoveTo cloud1_0_moveTo1 = new MoveTo(0 - 354, 505, 960, 505, 90, 29, true);
		
		MoveTo cloud1_1_moveTo0 = new MoveTo(960, 505, 74, 0, false);
		MoveTo cloud1_1_moveTo1 = new MoveTo(0 - 354, 505, 960, 505, 90, 74, true);

		cloud1_0.action(cloud1_0_moveTo0);
		cloud1_0.action(cloud1_0_moveTo1);
		
		cloud1_1.action(cloud1_1_moveTo0);
		cloud1_1.action(cloud1_1_moveTo1);
		
		//---------------------------------------------------------------------------
		
		// CLOUD2
		
		GameObject cloud2_0 = new GameObject("cloud0", true, true);
		GameObject cloud2_1 = new GameObject("cloud0", true, true);
		
		cloud2_0.setWidth(354);
		cloud2_0.setHeight(194);
		
		cloud2_1.setWidth(354);
		cloud2_1.setHeight(194);
		

		cloud2_0.setScaleX(-1.0f);
		cloud2_0.setPositionXY(8, 397);
		cloud2_1.setPositionXY(0 - 354, 397);
		cloud2_1.setScaleX(-1.0f);
		
		
		// 1314 is 960 + 354, again one cloud width past the right edge for a mirrored cloud.
		MoveTo cloud2_0_moveTo0 = new MoveTo(1314, 397, 43, 0, false);
		MoveTo cloud2_0_moveTo1 = new MoveTo(0 - 354, 397, 1314, 397, 60, 43, true);
		
		MoveTo cloud2_1_moveTo0 = new MoveTo(1314, 397, 60, 13, true);

		cloud2_0.action(cloud2_0_moveTo0);
		cloud2_0.action(cloud2_0_moveTo1);
		
		cloud2_1.action(cloud2_1_moveTo0);
		
		//---------------------------------------------------------------------------
		
		// ANIMATED OBJECTS
		
		// owl-container
		GameObject owl_container = new GameObject();
		owl_container.setPositionXY(133, 116);
		owl_container.setOriginX(73);
		owl_container.setOriginY(46);
		
		// Over 1 s the owl goes to 102% width and 98% height, then back to 100% over 1 s. Forever
		// repeats this 2-second pulse.
		ScaleTo owl_scale1 = ScaleTo.$(1.02f, 0.98f, 1.0f);
		ScaleTo owl_scale2 = ScaleTo.$(1.0f, 1.0f, 1.0f);
		
		owl_container.action(Forever.$(Sequence.$(owl_scale1, owl_scale2)));
		
		
		GameObject owl = new GameObject("owl", false, true);
		owl.setPositionXY(0, 0);
		
		
		// RIGHT wing moves up and down
		GameObject owl_wing0 = new GameObject("owl-wing0", false, true);
		owl_wing0.setPositionXY(94, 64);
		// The origin sits at the wing root, so the 10-degree rotation swings the wing around that
		// joint. The left wing uses -10 degrees, so the two wings move in mirror.
		owl_wing0.setOriginX(9);
		owl_wing0.setOriginY(45);
		
		RotateTo owl_wing0_rotate1 = RotateTo.$(10.0f, 1.0f); 
		RotateTo owl_wing0_rotate2 = RotateTo.$(0.0f, 1.0f);
		
		owl_wing0.action(Forever.$(Sequence.$(owl_wing0_rotate1, owl_wing0_rotate2)));
		
		// LEFT wing moves up and down
		GameObject owl_wing1 = new GameObject("owl-wing1", false, true);
		owl_wing1.setPositionXY(13, 55);
		owl_wing1.setOriginX(3);
		owl_wing1.setOriginY(41);
		
		RotateTo owl_wing1_rotate1 = RotateTo.$(-10.0f, 1.0f); 
		RotateTo owl_wing1_rotate2 = RotateTo.$(0.0f, 1.0f);
		
		owl_wing1.action(Forever.$(Sequence.$(owl_wing1_rotate1, owl_wing1_rotate2)));					
		
		
		GameObject owl_eyes = new GameObject("owl-eyes", false, true);
		owl_eyes.setPositionXY(21, 113);
		
		FadeIn eyelids_fadeIn = FadeIn.$(0.1f);
		FadeOut eyelids_fadeOut = FadeOut.$(0.1f);
		
		// The eyelid image starts fully transparent, and the fades raise its alpha only briefly,
		// so it shows only during each blink.
		owl_eyes.color.a = 0.0f;
		
		// Timeline: wait 3 s once, then repeat forever: wait 6 s, fade in over 0.1 s, hold 0.3 s,
		// fade out over 0.1 s. One cycle lasts 6 + 0.1 + 0.3 + 0.1 = 6.5 s.
		owl_eyes.action(Delay.$( Forever.$(Delay.$(Sequence.$(eyelids_fadeIn,  Delay.$(eyelids_fadeOut, 0.3f)), 6.0f)), 3.0f));
		


		// Children draw in the order they are added, so the wings and eyes are drawn over the owl
		// body.
		owl_container.addActor(owl);
		owl_container.addActor(owl_wing0);
		owl_container.addActor(owl_wing1);
		owl_container.addActor(owl_eyes);
		
		
		
		

		//---------------------------------------------------------------------------
		
		// FLOWERS
		
		GameObject flower0 = new GameObject("flower0", true, true);
		flower0.setOnCreateFilter(true);
		flower0.setWidth(75);
		flower0.setHeight(78);
		flower0.setPositionXY(36 - 18, 255 - 74);
		// The pivot is near the bottom edge (y=4), so the flower sways from its base instead of
		// turning about its middle.
		flower0.setOriginX(68);
		flower0.setOriginY(4);
		
		// Swings between +5 and -10 degrees, 4 s each way, for an 8 s period. The
		// accelerate-decelerate interpolator slows each swing at both ends. The other flowers use
		// the same pattern with their own angles and times.
		RotateTo flower0_rotate1 = RotateTo.$(5.0f, 4.0f); 
		RotateTo flower0_rotate2 = RotateTo.$(-10.0f, 4.0f);
		
		flower0_rotate1.setInterpolator(AccelerateDecelerateInterpolator.$());
		flower0_rotate2.setInterpolator(AccelerateDecelerateInterpolator.$());
		
		flower0.action(Forever.$(Sequence.$(flower0_rotate1, flower0_rotate2)));
		
		GameObject flower1 = new GameObject("flower1", true, true);
		flower1.setOnCreateFilter(true);
		flower1.setWidth(69);
		flower1.setHeight(73);
		flower1.setPositionXY(113 - 15, 222 - 73);
		flower1.setOriginX(15);
		flower1.setOriginY(5);

		
		RotateTo flower1_rotate1 = RotateTo.$(6.0f, 8.0f); 
		RotateTo flower1_rotate2 = RotateTo.$(-11.0f, 8.0f);
		
		flower1_rotate1.setInterpolator(AccelerateDecelerateInterpolator.$());
		flower1_rotate2.setInterpolator(AccelerateDecelerateInterpolator.$());
		
		flower1.action(Forever.$(Sequence.$(flower1_rotate1, flower1_rotate2)));
		
		
		GameObject flower2 = new GameObject("flower0", true, true);
		flower2.setOnCreateFilter(true);
		flower2.setWidth(63);
		flower2.setHeight(72);
		flower2.setPositionXY(567, 223);
		flower2.setOriginX(50);
		flower2.setOriginY(4);
		
		RotateTo flower2_rotate1 = RotateTo.$(4.0f, 6.0f); 
		RotateTo flower2_rotate2 = RotateTo.$(-8.0f, 6.0f);
		
		flower2_rotate1.setInterpolator(AccelerateDecelerateInterpolator.$());
		flower2_rotate2.setInterpolator(AccelerateDecelerateInterpolator.$());
		
		flower2.action(Forever.$(Sequence.$(flower2_rotate1, flower2_rotate2)));
		
		
		GameObject flower3 = new GameObject("flower1", true, true);
		flower3.setOnCreateFilter(true);
		flower3.setWidth(80);
		flower3.setHeight(92);
		flower3.setPositionXY(869 - 21, 164);
		flower3.setOriginX(21);
		flower3.setOriginY(4);
		
		RotateTo flower3_rotate1 = RotateTo.$(4.0f, 6.0f); 
		RotateTo flower3_rotate2 = RotateTo.$(-8.0f, 6.0f);
		
		flower3_rotate1.setInterpolator(AccelerateDecelerateInterpolator.$());
		flower3_rotate2.setInterpolator(AccelerateDecelerateInterpolator.$());
		
		flower3.action(Forever.$(Sequence.$(flower3_rotate1, flower3_rotate2)));
		
		//---------------------------------------------------------------------------

		// GRASS0
		
		GameObject grass0 = new GameObject("grass0", true, true);
		grass0.setPositionXY(0, 0);
		
		//---------------------------------------------------------------------------
		
		// EARS
		
		GameObject ear0 = new GameObject("ear0", true, true);		
		ear0.setOnCreateFilter(true);
		ear0.setPositionXY(872 - 82, 552 - 298);
		ear0.setOriginX(43);
		ear0.setOriginY(12);
		
		RotateTo ear0_rotate1 = RotateTo.$(10.0f, 4.0f); 
		RotateTo ear0_rotate2 = RotateTo.$(0.0f, 4.0f);

		// Ear timing: a 5 s initial wait, then each cycle waits 5 s, tilts to 10 degrees over 4 s,
		// holds 2 s and returns over 4 s. That makes 5 + 4 + 2 + 4 = 15 s per cycle.
		ear0.action(Delay.$( Forever.$(Delay.$(Sequence.$(ear0_rotate1, Delay.$(ear0_rotate2, 2.0f)), 5.0f)), 5.0f));
		
		
		GameObject ear1 = new GameObject("ear1", true, true);		
		ear1.setOnCreateFilter(true);
		ear1.setPositionXY(929 - 82, 537 - 298);
		ear1.setOriginX(12);
		ear1.setOriginY(16);
		
		RotateTo ear1_rotate1 = RotateTo.$(-5.0f, 4.0f); 
		RotateTo ear1_rotate2 = RotateTo.$(0.0f, 4.0f);

		ear1.action(Delay.$( Forever.$(Delay.$(Sequence.$(ear1_rotate1, Delay.$(ear1_rotate2, 2.0f)), 5.0f)), 5.0f));

		//---------------------------------------------------------------------------

		// RABBIT-HEAD
		
		GameObject rabbit_head = new GameObject("rabbit-head", true, true);
		rabbit_head.setPositionXY(848 - 82, 539 - 298);
		
		//---------------------------------------------------------------------------
		
		// RABBIT-EYES 
		
		GameObject rabbit_eyes = new GameObject("rabbit-eyes", true, true);
		rabbit_eyes.setPositionXY(845 - 82, 493 - 298);
		rabbit_eyes.color.a = 0.0f;
		
		// copy() gives this actor its own fade actions, because an action keeps its own target and
		// progress and the owl's eyes already run the originals. Rabbit cycle: an 8 s wait plus a
		// 0.5 s blink, after a 5 s start.
		rabbit_eyes.action(Delay.$( Forever.$(Delay.$(Sequence.$(eyelids_fadeIn.copy(),  Delay.$(eyelids_fadeOut.copy(), 0.3f)), 8.0f)), 5.0f));		
		

		//---------------------------------------------------------------------------
		
		//---------------------------------------------------------------------------
		
		// PONIES
		
		

		ponies = new ArrayList<GameObject>();
		
		
		// RAINBOW DASH

		GameObject rainbow_dash = new GameObject("body0", true, true);
		rainbow_dash.objectSubFolder = "body0";
		rainbow_dash.setPositionXY(225 + 82, 403 - 298);
		// Hidden until setActivePony selects it. Its eyes are added as a child, so they hide and
		// show with the body.
		rainbow_dash.visible = false;
		
		ponies.add(rainbow_dash);
		
		
		GameObject rainbow_eyes = new GameObject("body0-eyes", false, true);
		rainbow_eyes.setPositionXY(130 - 82, 580 - 298);
		rainbow_dash.addActor(rainbow_eyes);
		
		rainbow_eyes.color.a = 0.0f;
		
		// Each pony's eyes use the same timing: 7 s before the first blink, then one cycle every
		// 10 + 0.5 = 10.5 s.
		rainbow_eyes.action(Delay.$( Forever.$(Delay.$(Sequence.$(eyelids_fadeIn.copy(),  Delay.$(eyelids_fadeOut.copy(), 0.3f)), 10.0f)), 7.0f));		
		

		// RARITY
		
		GameObject rarity = new GameObject("body1", true, true);
		rarity.objectSubFolder = "body1";
		rarity.setPositionXY(182 + 82, 395 - 298);
		rarity.visible = false;
		
		ponies.add(rarity);
		
		GameObject rarity_eyes = new GameObject("body1-eyes", false, true);
		rarity_eyes.setPositionXY(42, 255 + 2);
		rarity.addActor(rarity_eyes);
		
		rarity_eyes.color.a = 0.0f;

		rarity_eyes.action(Delay.$( Forever.$(Delay.$(Sequence.$(eyelids_fadeIn.copy(),  Delay.$(eyelids_fadeOut.copy(), 0.3f)), 10.0f)), 7.0f));		

		
		// APPLE JACK
		
		GameObject apple_jack = new GameObject("body2", true, true);
		apple_jack.objectSubFolder = "body2";
		apple_jack.setPositionXY(261 + 82, 366 - 298);
		apple_jack.visible = false;
		
		
		ponies.add(apple_jack);
		
		GameObject apple_eyes = new GameObject("body2-eyes", false, true);
		apple_eyes.setPositionXY(26, 506 - 298);
		apple_jack.addActor(apple_eyes);
		
		apple_eyes.color.a = 0.0f;
		
		apple_eyes.action(Delay.$( Forever.$(Delay.$(Sequence.$(eyelids_fadeIn.copy(),  Delay.$(eyelids_fadeOut.copy(), 0.3f)), 10.0f)), 7.0f));		

		
		// PINKY PIE
		
		GameObject pinky_pie = new GameObject("body3", true, true);
		pinky_pie.objectSubFolder = "body3";
		pinky_pie.setPositionXY(218 + 82, 387 - 298);
		pinky_pie.visible = false;
		
		ponies.add(pinky_pie);
		
		GameObject pinky_eyes = new GameObject("body3-eyes", false, true);
		pinky_eyes.setPositionXY(194, 217 + 2);
		pinky_pie.addActor(pinky_eyes);
		
		pinky_eyes.color.a = 0.0f;

		pinky_eyes.action(Delay.$( Forever.$(Delay.$(Sequence.$(eyelids_fadeIn.copy(),  Delay.$(eyelids_fadeOut.copy(), 0.3f)), 10.0f)), 7.0f));		

		// TWILIGHT SPARKLE
		
		GameObject twilight_sparkle = new GameObject("body4", true, true);
		twilight_sparkle.objectSubFolder = "body4";
		twilight_sparkle.setPositionXY(186 + 82, 392 - 298);
		twilight_sparkle.visible = false;
		
		ponies.add(twilight_sparkle);
		
		GameObject twilight_eyes = new GameObject("body4-eyes", false, true);
		twilight_eyes.setPositionXY(69, 275 + 1);
		twilight_sparkle.addActor(twilight_eyes);
		
		twilight_eyes.color.a = 0.0f;

		twilight_eyes.action(Delay.$( Forever.$(Delay.$(Sequence.$(eyelids_fadeIn.copy(),  Delay.$(eyelids_fadeOut.copy(), 0.3f)), 10.0f)), 7.0f));		

		
		// FLUTTERSHY
		
		GameObject fluttershy = new GameObject("body5", true, true);
		fluttershy.objectSubFolder = "body5";
		fluttershy.setPositionXY(233 + 82, 385 - 298);
		fluttershy.visible = false;
		
		ponies.add(fluttershy);
		
		GameObject fluttershy_eyes = new GameObject("body5-eyes", false, true);
		fluttershy_eyes.setPositionXY(110, 291);
		fluttershy.addActor(fluttershy_eyes);
		
		fluttershy_eyes.color.a = 0.0f;

		fluttershy_eyes.action(Delay.$( Forever.$(Delay.$(Sequence.$(eyelids_fadeIn.copy(),  Delay.$(eyelids_fadeOut.copy(), 0.3f)), 10.0f)), 7.0f));		

		
			
		//---------------------------------------------------------------------------
		
		// GOLD
		
		GameObject gold = new GameObject("gold", true, true);
		gold.setPositionXY(192 + 82, 404 - 298);
		
		//---------------------------------------------------------------------------
		
		// PARTICLES
		
 		GameObject particles1 = new GameObject(true, 1, 1);
		particles1.setPositionXY(0, 0);
		particles1.setOriginX(203 + 82);
		particles1.setOriginY(235);
		
		particles1.createParticle("p1", false);
		
		GameObject particles2 = new GameObject(true, 1, 1);
		particles2.setPositionXY(0, 0);
		particles2.setOriginX(251 + 82);
		particles2.setOriginY(237);
		
		particles2.createParticle("p2", false);
		
		//---------------------------------------------------------------------------
		
	}
	
	public void setActivePony(int index) {
		// Blocks until the image manager has no pending loads, so the unloads below act on
		// finished work.
		ImageCache.getManager().finishLoading();
		
		// unload all
		for (GameObject pony : ponies) {
			// Every body is unloaded and hidden, including the one about to be chosen, so
			// afterwards only one pony skin is loaded. Picking the same index again reloads that
			// skin.
			ImageCache.unload(name, pony.skinName);
			pony.clearSkin();
			pony.visible = false;
		}
		
		// An index outside 0 to 5 throws here, after every pony was already unloaded and hidden.
		// That leaves no body on screen and selectedPony unchanged.
		GameObject pony = ponies.get(index);
		ImageCache.load(name, pony.skinName);
		pony.visible = true;
		
		selectedPony = index;
	}

	public void initializeParticles() {
		// Looks for an existing emitter named p0 first, so repeated calls reuse one actor instead
		// of stacking new ones.
		GameObject main_particles = (GameObject)MyPonyLW.root.findActor("p0");
		
		if (main_particles == null) {
			main_particles = new GameObject("p0", true, 0.1f, 1);
			main_particles.setPositionXY(0, 0);
			main_particles.setOriginX(460);
			main_particles.setOriginY(560);
			
			main_particles.createParticle("p0", false);
		}
		
		// onConfigChanged reads this flag to decide which method to call next.
		sparklesVisible = true;

		main_particles.visible = sparklesVisible;
	}

	public void disableParticles() {
		sparklesVisible = false;
		
		// The null check covers the case where initializeParticles never ran. Disabling before
		// enabling then just clears the flag.
		GameObject particle = (GameObject)MyPonyLW.root.findActor("p0");
		if (particle != null) {
			particle.visible = sparklesVisible;
		}
	}
	
	@Override
	public void onConfigChanged() {
		// Acts only when the flag and the setting disagree. On with the setting off disables the
		// emitter, off with the setting on enables it, and a matching pair does nothing, so
		// repeated calls change nothing.
		if (sparklesVisible && !showParticles) {
			disableParticles();
		} else if (!sparklesVisible && showParticles) {
			initializeParticles();
		}
	}
	
}
