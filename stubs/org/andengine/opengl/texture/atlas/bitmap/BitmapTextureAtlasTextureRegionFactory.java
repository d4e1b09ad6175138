/*
 * Only the asset's size is decoded and the atlas and position are ignored, whereas AndEngine
 * places the image in the atlas at those coordinates.
 */
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;

import java.io.IOException;
import java.io.InputStream;

/** Stand-in for AndEngine's region factory: a region with the asset's real pixel size. */
public class BitmapTextureAtlasTextureRegionFactory {
	public static ITextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTextureX, final int pTextureY) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = pContext.getAssets().open(pAssetPath)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (final IOException e) {
			throw new IllegalArgumentException(pAssetPath, e);
		}
		return new TextureRegion(options.outWidth, options.outHeight);
	}
}
