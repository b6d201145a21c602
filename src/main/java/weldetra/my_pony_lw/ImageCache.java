package weldetra.my_pony_lw;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * The atlases of the current screen, kept in one AssetManager, and the animations built from
 * them. An atlas lives at data/atlas/<folder>/<subFolder>/pack.
 */
public class ImageCache {
	
	public static String folderName;
	public static String subFolderName = "main";
	
	public static ObjectMap<String,Animation> animations = new ObjectMap<String,Animation>();
	
	private static AssetManager manager;
	
	public static AssetManager getManager() {
		if(manager == null) {
			manager = new AssetManager();
		}
		return manager;
	}
	
	public static void load(String folder,String subFolder) {
		getManager().load(getPath(folder,subFolder),TextureAtlas.class);
	}
	
	/**
	 * Only a loaded atlas is unloaded, so an atlas that was never loaded is passed over.
	 */
	public static void unload(String folder,String subFolder) {
		if(getManager().isLoaded(getPath(folder,subFolder))) {
			getManager().unload(getPath(folder,subFolder));
		}
	}
	
	private static String getPath(String folder,String subFolder) {
		return "data/atlas/" + folder + "/" + subFolder + "/pack";
	}
}
