/*
 * Holds one frame animation's settings: base region name, seconds per frame, and the frame index
 * loadAnimationFrames probes next, starting at 1.
 */
package weldetra.my_pony_lw;

public class GameObjectAnimation {
	public static class AnimKey {
		public String anim_tex_name;
		public float duration;
		public int framesCount = 1;
		public float anim_width;
		public float anim_height;
		public AnimKey(String name,float duration) {
			this.anim_tex_name = name;
			this.duration = duration;
		}
		public AnimKey(String name,float duration,float anim_width,float anim_height) {
			this.anim_tex_name = name;
			this.anim_width = anim_width;
			this.anim_height = anim_height;
			this.duration = duration;
		}
	}
}
