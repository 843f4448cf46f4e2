/*
 * Loads a texture atlas from the internal assets and sets Linear filtering on each of its page
 * textures, so regions drawn at a scaled size are smoothed rather than blocky.
 */
package engine.core.base.gfx.assets.loader;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public final class AtlasLoader {
	/** Loads the atlas at an internal path with Linear filtering on every page. */
	public static TextureAtlas load(String path) {
		TextureAtlas atlas = new TextureAtlas(Gdx.files.internal(path));
		for (Texture texture : atlas.getTextures()) {
			texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		}
		return atlas;
	}
}
