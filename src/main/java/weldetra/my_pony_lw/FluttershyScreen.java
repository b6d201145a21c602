/*
 * Builds one animated wallpaper scene out of GameObject actors and scene2d actions, and switches a
 * sparkle particle effect on and off. initialize lays out the background, pairs of clouds that
 * move toward the right, four swaying flowers, grass, a pulsing shadow and a bobbing container
 * holding the character's wings, body and blinking eyelids. The particle methods find the emitter
 * by the name "p1" in MyPonyLW.root and record its state in the inherited sparklesVisible flag.
 * onConfigChanged compares that flag with the inherited showParticles setting and calls whichever
 * method brings them back in line.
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

public class FluttershyScreen  extends WallpaperScreen {

    public FluttershyScreen(String name) {
        super(name);
    }

    @Override
    public void initialize() {
        // images come from the "main" subfolder
        ImageCache.subFolderName = "main";

        GameObject obj;

        // background
        obj = new GameObject("background", true, false);
        obj.setPositionXY(0, 0);

        // Each cloud kind gets two objects sharing one image, placed at different x values so the
        // pair covers the sky. The second MoveTo of a block is given -224, minus this cloud's 224
        // width, which at that x puts the whole image just left of 0.
        GameObject cloudLight0_0 = new GameObject("cloudLight0", true, true);
        GameObject cloudLight0_1 = new GameObject("cloudLight0", true, true);
        cloudLight0_0.setWidth(224);
        cloudLight0_0.setHeight(39);
        cloudLight0_1.setWidth(224);
        cloudLight0_1.setHeight(39);
        cloudLight0_0.setPositionXY(719, 481);
        cloudLight0_1.setPositionXY(72, 481);

        {
            // Both calls in this block share 37, and the next block pairs 127 the same way, so
            // changing one of these numbers means changing its twin.
            MoveTo moveTo0 = new MoveTo(960, 481, 37, 0, false);
            MoveTo moveTo1 = new MoveTo(-224, 481, 960, 481, 180, 37, true);

            cloudLight0_0.action(moveTo0);
            cloudLight0_0.action(moveTo1);
        }
        {
            MoveTo moveTo0 = new MoveTo(960, 481, 127, 0, false);
            MoveTo moveTo1 = new MoveTo(-224, 481, 960, 481, 180, 127, true);

            cloudLight0_1.action(moveTo0);
            cloudLight0_1.action(moveTo1);
        }

        GameObject cloudLight1_0 = new GameObject("cloudLight0", true, true);
        GameObject cloudLight1_1 = new GameObject("cloudLight0", true, true);
        cloudLight1_0.setWidth(360);
        cloudLight1_0.setHeight(62);
        cloudLight1_1.setWidth(360);
        cloudLight1_1.setHeight(62);
        cloudLight1_0.setPositionXY(547, 713);
        cloudLight1_1.setPositionXY(-110, 713);

        {
            MoveTo moveTo0 = new MoveTo(960, 713, 56, 0, false);
            MoveTo moveTo1 = new MoveTo(-360, 713, 960, 713, 180, 56, true);

            cloudLight1_0.action(moveTo0);
            cloudLight1_0.action(moveTo1);
        }
        {
            MoveTo moveTo0 = new MoveTo(960, 713, 146, 0, false);
            MoveTo moveTo1 = new MoveTo(-360, 713, 960, 713, 180, 146, true);

            cloudLight1_1.action(moveTo0);
            cloudLight1_1.action(moveTo1);
        }

        // These two use the same image mirrored: scaleX -1 about originX 180, half the 360 width,
        // flips it within its own box, and their target x becomes 1320, which is 960 plus 360.
        GameObject cloudLight2_0 = new GameObject("cloudLight0", true, true);
        GameObject cloudLight2_1 = new GameObject("cloudLight0", true, true);
        cloudLight2_0.setWidth(360);
        cloudLight2_0.setHeight(62);
        cloudLight2_0.setOriginX(180);
        cloudLight2_0.setScaleX(-1);
        cloudLight2_1.setWidth(360);
        cloudLight2_1.setHeight(62);
        cloudLight2_1.setOriginX(180);
        cloudLight2_1.setScaleX(-1);
        cloudLight2_0.setPositionXY(24, 641);
        cloudLight2_1.setPositionXY(-360, 641);

        {
            MoveTo moveTo0 = new MoveTo(1320, 641, 128, 0, false);
            MoveTo moveTo1 = new MoveTo(-360, 641, 1320, 641, 180, 128, true);

            cloudLight2_0.action(moveTo0);
            cloudLight2_0.action(moveTo1);
        }
        {
            // cloudLight2_1, like cloud0_1 and cloud2_1, gets only the longer kind of MoveTo, with
            // 38 in place of its partner's 128.
            MoveTo moveTo1 = new MoveTo(-360, 641, 1320, 641, 180, 38, true);
            cloudLight2_1.action(moveTo1);
        }

        GameObject cloud0_0 = new GameObject("cloud0", true, true);
        GameObject cloud0_1 = new GameObject("cloud0", true, true);
        cloud0_0.setWidth(200);
        cloud0_0.setHeight(112);
        cloud0_1.setWidth(200);
        cloud0_1.setHeight(112);
        cloud0_0.setPositionXY(149, 652);
        cloud0_1.setPositionXY(-200, 652);

        {
            MoveTo moveTo0 = new MoveTo(960, 652, 144, 0, false);
            MoveTo moveTo1 = new MoveTo(-200, 652, 960, 652, 120, 144, true);

            cloud0_0.action(moveTo0);
            cloud0_0.action(moveTo1);
        }
        {
            MoveTo moveTo1 = new MoveTo(960, 652, 120, 54, true);
            cloud0_1.action(moveTo1);
        }

        GameObject cloud1_0 = new GameObject("cloud0", true, true);
        GameObject cloud1_1 = new GameObject("cloud0", true, true);
        cloud1_0.setWidth(354);
        cloud1_0.setHeight(194);
        cloud1_1.setWidth(354);
        cloud1_1.setHeight(194);
        cloud1_0.setPositionXY(542, 505);
        cloud1_1.setPositionXY(-121, 505);

        {
            MoveTo moveTo0 = new MoveTo(960, 505, 29, 0, false);
            MoveTo moveTo1 = new MoveTo(-354, 505, 960, 505, 90, 29, true);

            cloud1_0.action(moveTo0);
            cloud1_0.action(moveTo1);
        }
        {
            MoveTo moveTo0 = new MoveTo(960, 505, 74, 0, false);
            MoveTo moveTo1 = new MoveTo(-354, 505, 960, 505, 90, 74, true);

            cloud1_1.action(moveTo0);
            cloud1_1.action(moveTo1);
        }

        GameObject cloud2_0 = new GameObject("cloud0", true, true);
        GameObject cloud2_1 = new GameObject("cloud0", true, true);
        cloud2_0.setWidth(354);
        cloud2_0.setHeight(194);
        cloud2_1.setWidth(354);
        cloud2_1.setHeight(194);
        // cloud2 is mirrored without setting originX, unlike cloudLight2, and its target 1314 is
        // 960 plus the 354 width.
        cloud2_0.setScaleX(-1);
        cloud2_0.setPositionXY(8, 397);
        cloud2_1.setPositionXY(-354, 397);
        cloud2_1.setScaleX(-1);

        {
            MoveTo moveTo0 = new MoveTo(1314, 397, 43, 0, false);
            MoveTo moveTo1 = new MoveTo(-354, 397, 1314, 397, 60, 43, true);

            cloud2_0.action(moveTo0);
            cloud2_0.action(moveTo1);
        }
        {
            MoveTo moveTo1 = new MoveTo(1314, 397, 60, 13, true);
            cloud2_1.action(moveTo1);
        }

        GameObject flower0 = new GameObject("flower0", true, true);
        flower0.setOnCreateFilter(true);
        flower0.setPositionXY(38, 178);
        flower0.setOriginX(47);
        flower0.setOriginY(5);
        {
            // RotateTo.$(5, 4) turns to 5 degrees over 4 seconds and the next turns to -10 over 4
            // more, so each Forever loop swings 15 degrees about origin (47, 5) and back in 8
            // seconds; the ease-in-out interpolator slows each end of the swing.
            RotateTo rotateTo0 = RotateTo.$(5, 4);
            rotateTo0.setInterpolator(AccelerateDecelerateInterpolator.$());
            RotateTo rotateTo1 = RotateTo.$(-10, 4);
            rotateTo1.setInterpolator(AccelerateDecelerateInterpolator.$());
            flower0.action(Forever.$(Sequence.$(rotateTo0, rotateTo1)));
        }

        GameObject flower1 = new GameObject("flower1", true, true);
        flower1.setOnCreateFilter(true);
        flower1.setPositionXY(787, 146);
        flower1.setOriginX(32);
        flower1.setOriginY(4);
        {
            // flower1 swings between 6 and -11 degrees over 8 seconds each way, a 16-second cycle,
            // so it does not move in step with flower0.
            RotateTo rotateTo0 = RotateTo.$(6, 8);
            rotateTo0.setInterpolator(AccelerateDecelerateInterpolator.$());
            RotateTo rotateTo1 = RotateTo.$(-11, 8);
            rotateTo1.setInterpolator(AccelerateDecelerateInterpolator.$());
            flower1.action(Forever.$(Sequence.$(rotateTo0, rotateTo1)));
        }

        GameObject flower2 = new GameObject("flower2", true, true);
        flower2.setOnCreateFilter(true);
        flower2.setPositionXY(831, 160);
        flower2.setOriginX(39);
        flower2.setOriginY(9);
        {
            RotateTo rotateTo0 = RotateTo.$(4, 6);
            rotateTo0.setInterpolator(AccelerateDecelerateInterpolator.$());
            RotateTo rotateTo1 = RotateTo.$(-8, 6);
            rotateTo1.setInterpolator(AccelerateDecelerateInterpolator.$());
            flower2.action(Forever.$(Sequence.$(rotateTo0, rotateTo1)));
        }

        // flower3 reuses the flower2 image and the same 4 to -8 degree, 6-second swing at another
        // spot, so these two sway with identical timing.
        GameObject flower3 = new GameObject("flower2", true, true);
        flower3.setOnCreateFilter(true);
        flower3.setPositionXY(255, 213);
        flower3.setOriginX(39);
        flower3.setOriginY(9);
        {
            RotateTo rotateTo0 = RotateTo.$(4, 6);
            rotateTo0.setInterpolator(AccelerateDecelerateInterpolator.$());
            RotateTo rotateTo1 = RotateTo.$(-8, 6);
            rotateTo1.setInterpolator(AccelerateDecelerateInterpolator.$());
            flower3.action(Forever.$(Sequence.$(rotateTo0, rotateTo1)));
        }

        // grass
        GameObject grass0 = new GameObject("grass0", true, true);
        grass0.setPositionXY(0, 0);

        // shadow
        GameObject shadow = new GameObject("shadow", true, true, 0.1f, 1.0f);
        shadow.setPositionXY(309, 111);
        shadow.setOriginX(149);
        shadow.setOriginY(22);
        {
            // The shadow eases between 0.8 and 0.73 scale, one second each way, about origin (149,
            // 22), so it grows and shrinks around that point rather than around its corner.
            ScaleTo scaleTo0 = ScaleTo.$(0.8f, 0.8f, 1.0f);
            scaleTo0.setInterpolator(AccelerateDecelerateInterpolator.$());
            ScaleTo scaleTo1 = ScaleTo.$(0.73f, 0.73f, 1.0f);
            scaleTo1.setInterpolator(AccelerateDecelerateInterpolator.$());

            shadow.action(Forever.$(Sequence.$(scaleTo0, scaleTo1)));
        }

        // body
        GameObject body_container = new GameObject();
        // body_container is the parent of the wings, body and eyelids, so moving it carries all of
        // them, and their positions below are relative to it.
        body_container.setPositionXY(265, 181);
        {
            // The container bobs 5 units either side of its start y of 181, between 176 and 186.
            MoveTo moveTo0 = new MoveTo(265, 176, 1, 0, false);
            MoveTo moveTo1 = new MoveTo(265, 186, 1, 0, false);
            moveTo0.setInterpolator(AccelerateDecelerateInterpolator.$());
            moveTo1.setInterpolator(AccelerateDecelerateInterpolator.$());
            body_container.action(Forever.$(Sequence.$(moveTo0, moveTo1)));
        }

        GameObject body = new GameObject("body", false, true, 0.1f, 1.0f);
        body.setPositionXY(0, 0);

        // eyelids
        GameObject eyelids = new GameObject("eyes0", false, true, 0.1f, 1.0f);
        eyelids.setPositionXY(16, 263);
        // Alpha starts at 0 so the eyelid overlay stays hidden until the blink action fades it in.
        eyelids.color.a = 0;

        {
            // Traced: wait 3 seconds once, then forever wait 7, fade in for 0.1, hold 0.3, fade
            // out for 0.1, which gives one blink every 7.5 seconds, the first starting at 10
            // seconds.
            FadeIn fadeIn0 = FadeIn.$(0.1f);
            FadeOut fadeOut0 = FadeOut.$(0.1f);

            // repeat the action
            eyelids.action(Delay.$(Forever.$(Delay.$(Sequence.$(fadeIn0, Delay.$(fadeOut0, 0.3f)), 7.0f)), 3.0f));
        }

        GameObject wing0 = new GameObject(false, 0.1f, 1.0f);
        wing0.AddAnim(new GameObjectAnimation.AnimKey("wing0", 0.12f));
        wing0.setPositionXY(187, 59);

        // wing1 reuses the wing0 frames, mirrored by scaleX -1 and offset by (6, 9) from wing0.
        GameObject wing1 = new GameObject(false, 0.1f, 1.0f);
        wing1.AddAnim(new GameObjectAnimation.AnimKey("wing0", 0.12f));
        wing1.setPositionXY(193, 68);
        wing1.setScaleX(-1);

        // scene2d draws a group's children in the order they were added, so wing1 sits behind the
        // body, and wing0 and the eyelids sit in front of it; reordering these lines changes the
        // layering.
        body_container.addActor(wing1);
        body_container.addActor(body);
        body_container.addActor(wing0);
        body_container.addActor(eyelids);
    }

    public void initializeParticles() {
        // Looking up "p1" first means repeated calls reuse one emitter instead of creating another
        // each time the setting is turned back on.
        GameObject main_particles = (GameObject)MyPonyLW.root.findActor("p1");
        if (main_particles == null) {
            main_particles = new GameObject("p1", true, 0.1f, 1.0f);
            main_particles.setPositionXY(0, 0);
            main_particles.setOriginX(460);
            main_particles.setOriginY(600);

            main_particles.createParticle("p1", false);
        }

        // Whether found or newly created, the emitter is made visible, and the flag records that
        // for onConfigChanged.
        sparklesVisible = true;
        main_particles.visible = sparklesVisible;
    }

    /**
     * Hides the emitter without removing it, so initializeParticles later finds it by name and
     * only shows it again; if none was ever created, only the flag changes.
     */
    public void disableParticles() {
        sparklesVisible = false;

        GameObject particle = (GameObject)MyPonyLW.root.findActor("p1");
        if (particle != null) particle.visible = sparklesVisible;
    }

    @Override
    public void onConfigChanged() {
        // Acts only when the recorded state and the showParticles setting disagree; when they
        // match, nothing is called, so a config change that leaves the setting alone neither
        // re-creates nor re-hides the emitter.
        if(sparklesVisible && !showParticles) {
            disableParticles();
        }
        else if(!sparklesVisible && showParticles) {
            initializeParticles();
        }

    }
}
