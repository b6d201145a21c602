/*
 * Moves a GameObject in a straight line from a start point to (toX, toY) as a scene2d action,
 * after a start delay, over a fixed duration or one derived from speed, optionally shaped by the
 * interpolator. setTarget must run before act, since it fixes the start, the distance and the
 * duration. When loop is set the target jumps back to the start and the move repeats without the
 * delay.
 */
package weldetra.my_pony_lw;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.AnimationAction;

public class MoveTo extends AnimationAction {
	private float toX, toY;
	private float fromX, fromY;
	private float givenFromX, givenFromY;
	private float deltaX, deltaY;
	private float startTime;
	private float speed;
	private float time_past;
	private float interpolatedTime;
	private float dist_x,dist_y;
	private float counter_time;
	private Boolean stop_anim, loop;
	private GameObject target;

	public MoveTo(float from_x, float from_y, float to_x, float to_y,
			float duration, float start_time, Boolean loop) {
		// Speed 0 keeps the given duration, and stop is true so the move ends.
		this(to_x, to_y, duration, 0, true, start_time, loop);
		this.fromX = this.givenFromX = from_x;
		this.fromY = this.givenFromY = from_y;

	}

	public MoveTo(float to_x, float to_y, float duration, float start_time,
			Boolean loop) {
		this(to_x, to_y, duration, 0, true, start_time, loop);
	}

	public MoveTo(float to_x, float to_y, float duration, float speed,
			float start_time, Boolean loop) {
		this(to_x, to_y, duration, speed, true, start_time, loop);
	}

	public MoveTo(float to_x, float to_y, float duration, float speed,
			Boolean stop, float start_time, Boolean loop) {
		this.toX = to_x;
		this.toY = to_y;
		this.speed = speed;
		this.startTime = start_time;
		this.duration = duration;
		this.invDuration = 1 / this.duration;
		this.stop_anim = stop;
		this.loop = loop;
	}

	@Override
	public void setTarget(Actor actor) {
		this.target = (GameObject) actor;
		// A start of (0, 0) counts as not given, so an explicit start at the origin is also
		// replaced by the target's current position.
		if (this.fromX == 0 && this.fromY == 0) {
			this.fromX = this.target.x;
			this.fromY = this.target.y;
		}
		this.deltaX = this.toX - this.fromX;
		this.deltaY = this.toY - this.fromY;
		// Если задана скорость, длительность берётся по самой длинной оси
		if (this.speed != 0) {
			// Example: a move of 300 by -100 at speed 150 takes max(2, 0.67) = 2 seconds.
			float spd_x = Math.abs(this.deltaX) / this.speed;
			float spd_y = Math.abs(this.deltaY) / this.speed;
			this.duration = Math.max(spd_x, spd_y);
			this.invDuration = 1 / this.duration;
		}

		this.counter_time = 0;
		this.done = false;
	}

	private void RestartMoveTo() {

		this.target.x = this.fromX;
		this.target.y = this.fromY;

		// counter_time resumes at startTime, so later loops skip the delay.
		this.counter_time = startTime;
	}

	@Override
	public void act(float delta) {

		this.counter_time += delta;

		if (startTime <= counter_time) {
			// With stop_anim false this never finishes and time_past grows past 1, carrying the
			// target beyond (toX, toY).
			if (((counter_time - startTime) >= this.duration) && stop_anim) {
				this.done = true;
				this.target.x = this.toX;
				this.target.y = this.toY;
				if (loop) {
					this.done = false;
					RestartMoveTo();
				}
			} else {

				if (interpolator == null)
					this.time_past = (counter_time - startTime) / duration;
				else {
					// The interpolator maps the elapsed fraction to the fraction of distance
					// covered.
					interpolatedTime = interpolator.getInterpolation((counter_time - startTime) / this.duration)
							* this.duration;
					time_past = interpolatedTime * invDuration;
				}

				this.dist_x = this.deltaX * time_past;
				this.dist_y = this.deltaY * time_past;
				this.target.x = this.fromX + this.dist_x;
				this.target.y = this.fromY + this.dist_y;
			}
		}
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	public Action copy() {
		// The copy keeps the given start, so without one it again takes its own target's position.
		MoveTo moveto = new MoveTo(this.givenFromX, this.givenFromY, this.toX, this.toY, this.duration,
				this.startTime, this.loop);
		moveto.speed = this.speed;
		moveto.stop_anim = this.stop_anim;
		if (interpolator != null)
			moveto.setInterpolator(interpolator.copy());
		return moveto;
	}

}
