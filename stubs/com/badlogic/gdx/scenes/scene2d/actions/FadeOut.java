// Stand-in for libgdx 0.9's FadeOut action, written from this project's callers.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;

/** Fades the target from its alpha at the start to transparent. */
public class FadeOut extends FadeIn {

	public static FadeOut $(float duration) {
		FadeOut action = new FadeOut();
		action.toAlpha = 0;
		action.setDuration(duration);
		return action;
	}

	@Override
	public Action copy() {
		return withInterpolator($(duration));
	}
}
