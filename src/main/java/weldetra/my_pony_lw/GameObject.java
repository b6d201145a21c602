/*
 * Draws one scene2d Group as an atlas region, a looping frame animation, and any named particle
 * effects, loading each lazily on the draw that first finds it missing. Constructors take the
 * camera of the static stage MyPonyLW.root and may add the object to it. When
 * MyPonyLW.enableParallax is on, a layer whose parallaxX lies outside 0.99..1.01 is drawn under
 * ParallaxCamera's matrix for that factor, and the batch is reset to factor 1 afterwards, with
 * skin and particles shifted by the same x offset. Children draw after the skin and particles
 * last, and clear releases particles and skin down the tree.
 */
package weldetra.my_pony_lw;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.ObjectMap;

import java.util.ArrayList;
import java.util.List;

public class GameObject extends Group {   

	/**
	 * Null until setSkin or loadAnimationFrames finds a region; for animations draw replaces it
	 * with the current key frame.
	 */
	public TextureRegion skinRegion;
	public String skinName;
	/**
	 * Copied from ImageCache.subFolderName at construction; selects the atlas
	 * "data/atlas/<folderName>/<objectSubFolder>/pack".
	 */
	public String objectSubFolder = ImageCache.subFolderName;
	/**
	 * Shared through ImageCache.animations by anim_tex_name, so objects with the same name reuse
	 * one Animation.
	 */
	public Animation animCache;
	
	/**
	 * Stays null until the first createParticle; keys are particle file names.
	 */
	private ObjectMap<String,ParticleEffect> particleStack;
	/**
	 * Set by the first createParticle only; later calls keep it.
	 */
	private boolean effectsInheritPos;
	private boolean enableBlending = true;
	private float parallaxX = 1.0f;
	
	public boolean haveAnimation = false;
	private GameObjectAnimation.AnimKey animParam;
	private float stateTime = 0;

	private MyPonyLW.ParallaxCamera camera;
	
	/**
	 * Scratch x after the parallax shift, written by drawSkin and by the particle loop.
	 */
	private float parallaxCameraOffsetX;
	
	/**
	 * False for factors between 0.99 and 1.01, which are drawn as 1.
	 */
	private boolean useParallax = false;
	/**
	 * The two flags hand particles between the two positioning modes: the parallax branch sets
	 * needChangePos after shifting them, so if parallax is turned off the plain branch puts them
	 * back once, and that sets changeParticlesParallaxPos so the next parallax draw shifts them
	 * again.
	 */
	private boolean needChangePos = false;
	private boolean changeParticlesParallaxPos = true;
	
	/**
	 * When true, setSkin switches the region's texture to linear filtering.
	 */
	private boolean filter = false;


	public GameObject() {
		super();
		// MyPonyLW.root must exist, with a ParallaxCamera, before any GameObject is built;
		// MyPonyLW.create sets both up.
		this.camera = (MyPonyLW.ParallaxCamera)MyPonyLW.root.getCamera();
		MyPonyLW.root.addActor(this);
		this.useParallax = (parallaxX <= 0.99f) || (parallaxX >= 1.01f);
	}
	
	public GameObject(String name,boolean addToRoot,float parallaxX,float parallaxY) {
		super(name);
		this.camera = (MyPonyLW.ParallaxCamera)MyPonyLW.root.getCamera();
		this.parallaxX = parallaxX;
		if(addToRoot) {
			MyPonyLW.root.addActor(this);
		}
		this.useParallax = (this.parallaxX <= 0.99f) || (this.parallaxX >= 1.01f);
	}
	
	public GameObject(boolean addToRoot,float parallaxX,float parallaxY) {
		super();
		this.camera = (MyPonyLW.ParallaxCamera)MyPonyLW.root.getCamera();
		this.parallaxX = parallaxX;
		if(addToRoot) {
			MyPonyLW.root.addActor(this);
		}
		this.useParallax = (this.parallaxX <= 0.99f) || (this.parallaxX >= 1.01f);
	}
	
	/**
	 * Neither parallaxX nor useParallax is set here, so the object draws without parallax unless a
	 * caller sets them, as the five-argument constructor does.
	 */
	public GameObject(String name,String skin_name,boolean addToRoot) {
		super(name);
		this.camera = (MyPonyLW.ParallaxCamera)MyPonyLW.root.getCamera();
		this.skinName = skin_name;
		if(addToRoot) {
			MyPonyLW.root.addActor(this);
		}
	}
	
	public GameObject(String name) {
		// The name doubles as the atlas region name.
		this(name,name,true);
	}
	
	public GameObject(String name,boolean addToRoot) {
		this(name,name,addToRoot);
	}
	
	public GameObject(String name,boolean addToRoot,boolean enableBlending,float parallaxX,float parallaxY) {
		this(name,name,addToRoot);
		this.enableBlending = enableBlending;
		this.parallaxX = parallaxX;
		this.useParallax = (this.parallaxX <= 0.99f) || (this.parallaxX >= 1.01f);
	}
	
	public GameObject(String name,boolean addToRoot,boolean enableBlending) {
		this(name,name,addToRoot);
		this.enableBlending = enableBlending;
	}
	
	public void setOnCreateFilter(Boolean filter) {
		this.filter = filter;
	}
	
	public void setSkin() {
		// Direct calls on a hidden object load nothing; draw calls again later while skinRegion
		// stays null.
		if(!this.visible) {
			return;
		}
		this.skinRegion = ImageCache.getManager().get("data/atlas/" + ImageCache.folderName + "/" + objectSubFolder + "/pack" ,TextureAtlas.class).findRegion(this.skinName);
		if(this.skinRegion != null) {
			// The filter is set on the whole atlas page texture, so it affects every region on
			// that page.
			if(this.filter) {
				this.skinRegion.getTexture().setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
			}
			// Only a zero size is filled in, so a size set before the first draw survives.
			if(this.width == 0) {
				this.width = this.skinRegion.getRegionWidth();
			}
			if(this.height == 0) {
				this.height = this.skinRegion.getRegionHeight();
			}
		}
	}
	
	public void loadAnimationFrames() {
		// AddAnim must have been called first, since animParam is read here.
		this.animCache = ImageCache.animations.get(animParam.anim_tex_name);
		if(this.animCache == null) {
			TextureRegion currFrame;
			List<TextureRegion> anim_tex_regions = new ArrayList<TextureRegion>();
			// Frames are named "<name>-f0<n>"; collect them until the next one is missing
			while(true) {
				// With framesCount at 1 this probes "<name>-f01", then "-f02" and so on; after
				// frames 1 to 3 are found framesCount is 4.
				currFrame = ImageCache.getManager().get("data/atlas/" + ImageCache.folderName + "/" + objectSubFolder + "/pack" ,TextureAtlas.class).findRegion(animParam.anim_tex_name + "-f0" + animParam.framesCount);
				if(currFrame != null) {
					anim_tex_regions.add(currFrame);
					animParam.framesCount++;
				} else {
					break;
				}
			}
			// duration is the time per frame; the finished Animation is cached for other objects.
			this.animCache = new Animation(animParam.duration,anim_tex_regions);
			ImageCache.animations.put(animParam.anim_tex_name,this.animCache);
		}
		skinRegion = this.animCache.getKeyFrame(0,false);
		// Unlike setSkin, the size is always overwritten with the first frame's size.
		this.width = skinRegion.getRegionWidth();
		this.height = skinRegion.getRegionHeight();
	}
	
	/**
	 * Must precede the first draw, which then loads frames instead of calling setSkin.
	 */
	public void AddAnim(GameObjectAnimation.AnimKey params) {
		this.haveAnimation = true;
		this.animParam = params;
	}
	
	/**
	 * Called from draw while the effect has no emitters; loads the effect file from the
	 * "particles" folder with images from this object's atlas and places it at position plus
	 * origin.
	 */
	private void loadParticleData(String particle_name) {
		ParticleEffect pe = particleStack.get(particle_name);
		pe.load(Gdx.files.internal("data/atlas/" + ImageCache.folderName + "/particles/" + particle_name + ".txt"),ImageCache.getManager().get("data/atlas/" + ImageCache.folderName + "/" + objectSubFolder + "/pack" ,TextureAtlas.class));
		pe.setPosition(this.getPositionX() + this.getOriginX(),this.getPositionY() + this.getOriginY());
	}

	/**
	 * Adds an empty effect whose data loads on the first draw; a repeated name replaces the
	 * earlier entry.
	 */
	public void createParticle(String particle_name,Boolean inherit_pos) {
		if(particleStack == null) {
			particleStack = new ObjectMap<String,ParticleEffect>();
			this.effectsInheritPos = inherit_pos;
		}
		particleStack.put(particle_name,new ParticleEffect());

	}

	public void clearParticles() {
		if(particleStack == null || particleStack.size <= 0) {
			return;
		}
		for(ParticleEffect p : particleStack.values()) {
			p.dispose();
		}
		// The map itself is kept, so createParticle can add effects again without resetting
		// effectsInheritPos.
		particleStack.clear();
	}
	
	public void clearParticlesAndRemove() {
		clearParticles();
	}
	

	public void setOriginX(float OriginX) {
		this.originX = OriginX;
	}
	
	public void setOriginY(float OriginY) {
		this.originY = OriginY;
	}
	
	public void setWidth(float width) {
		this.width = width;
	}
	
	public void setHeight(float height) {
		this.height = height;
	}
	
	public void setScaleX(float ScaleX) {
		this.scaleX = ScaleX;
	}
	
	public void setScaleY(float ScaleY) {
		this.scaleY = ScaleY;
	}

	public float getOriginX() {
		return this.originX;
	}
	
	public float getOriginY() {
		return this.originY;
	}
	
	public float getPositionX() {
		return this.x;
	}
	
	public float getPositionY() {
		return this.y;

	}
	/**
	 * Writes the fields directly; particles that inherit position follow on the next draw.
	 */
	public void setPositionXY(float x,float y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * Without global parallax the region is drawn at x under whatever projection the batch has.
	 * With it, a parallax layer's x is shifted by (1 - parallaxX) times the viewport width in
	 * portrait, or the viewport height otherwise: at width 480 and factor 0.5, x 600 is drawn at
	 * 360.
	 */
	private void drawSkin(SpriteBatch batch, float parentAlpha) {
		if(!MyPonyLW.enableParallax) {
			batch.setColor(this.color);
			batch.draw(skinRegion,this.x,this.y,this.originX, this.originY,this.width, this.height,this.scaleX,this.scaleY,this.rotation);
		} else {
			parallaxCameraOffsetX = this.x;
			if(useParallax) {
				batch.setProjectionMatrix(camera.calculateParallaxMatrix(parallaxX));
				if(MyPonyLW.inPortraitMode) {
					parallaxCameraOffsetX -= camera.viewportWidth * (1f - parallaxX);
				} else {
					parallaxCameraOffsetX -= camera.viewportHeight * (1f - parallaxX);
				}
			}
			batch.setColor(this.color);
			batch.draw(skinRegion,parallaxCameraOffsetX,this.y,this.originX, this.originY,this.width, this.height,this.scaleX,this.scaleY,this.rotation);
			if(useParallax) {
				// Resets to the factor-1 camera matrix so later draws do not inherit this layer's
				// factor.
				batch.setProjectionMatrix(camera.calculateParallaxMatrix(1.0f));
			}
		}
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		if(!this.visible) {
			return;
		}
		if(skinRegion != null) {
			if(haveAnimation) {
				// Uses the global frame delta; the frame index loops over the cached animation.
				stateTime += Gdx.graphics.getDeltaTime();
				skinRegion = animCache.getKeyFrame(stateTime, true);
			}
			// With blending off the region overwrites what is below, ignoring alpha; blending is
			// switched back on right away for later draws.
			if(!this.enableBlending) {
				batch.disableBlending();
				drawSkin(batch,parentAlpha);
				batch.enableBlending();
			} else {
				drawSkin(batch,parentAlpha);
			}
		} else if(skinName != null && !this.haveAnimation) {
			setSkin();
		} else if(this.haveAnimation) {
			loadAnimationFrames();
		}
		// Children draw after the skin, so they appear on top of it.
		if(this.children.size() > 0) {
			super.draw(batch, parentAlpha);
		}
		if(particleStack != null && particleStack.size > 0) {

			for(String s : particleStack.keys()) {
				if(!MyPonyLW.enableParallax) {
					// Plain branch: effects follow position plus origin each frame only when
					// inheriting position.
					if(this.effectsInheritPos) {
						particleStack.get(s).setPosition(this.getPositionX() + this.getOriginX(),this.getPositionY() + this.getOriginY());
					}
					if(useParallax && needChangePos) {
						needChangePos = false;
						changeParticlesParallaxPos = true;
						particleStack.get(s).setPosition(this.getPositionX() + this.getOriginX(),this.getPositionY() + this.getOriginY());
					}
					if(particleStack.get(s).getEmitters().size == 0) {
						loadParticleData(s);
					}
					particleStack.get(s).draw(batch, Gdx.graphics.getDeltaTime());
					continue;
				}
				// Under parallax a plain layer follows each frame, while a parallax layer is
				// flagged for the shifted placement below.
				if(this.effectsInheritPos) {
					if(!useParallax) {
						particleStack.get(s).setPosition(this.getPositionX() + this.getOriginX(),this.getPositionY() + this.getOriginY());
					} else {
						changeParticlesParallaxPos = true;
					}
				}
				// Loading before the shift below lets the shifted position overwrite the one set
				// by loadParticleData.
				if(particleStack.get(s).getEmitters().size == 0) {
					loadParticleData(s);
				}
				// The same shift from x as drawSkin gives the skin.
				if(useParallax && changeParticlesParallaxPos) {
					changeParticlesParallaxPos = false;
					needChangePos = true;
					if(MyPonyLW.inPortraitMode) {
						parallaxCameraOffsetX = this.x - camera.viewportWidth * (1f - parallaxX);
					} else {
						parallaxCameraOffsetX = this.x - camera.viewportHeight * (1f - parallaxX);
					}
					particleStack.get(s).setPosition(parallaxCameraOffsetX + this.getOriginX(),this.getPositionY() + this.getOriginY());
				}
				// The effect is updated by the frame delta and drawn under this layer's matrix,
				// then the factor-1 matrix is restored.
				if(useParallax) {
					batch.setProjectionMatrix(camera.calculateParallaxMatrix(parallaxX));
				}
				particleStack.get(s).draw(batch, Gdx.graphics.getDeltaTime());
				if(useParallax) {
					batch.setProjectionMatrix(camera.calculateParallaxMatrix(1.0f));
				}
			}
		}
	}
	
	public void clearSkin() {
		if(this.skinRegion != null) {
			// Disposes the texture behind the region and nulls skinRegion, so a later draw goes
			// through setSkin or loadAnimationFrames again.
			this.skinRegion.getTexture().dispose();
			this.skinRegion = null;
		}
	}

	/**
	 * Unlike Group.clear this keeps the children: it treats each as a GameObject and clears its
	 * particles and skin recursively, then its own.
	 */
	@Override
	public void clear() {
		List<Actor> objects = this.getActors();
		for(int i = 0;i < objects.size(); i++) {
			((GameObject)objects.get(i)).clear();
		}
		this.clearParticles();
		this.clearSkin();
	}
}
