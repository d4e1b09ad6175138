/*
 * Width and height always follow the texture region, whereas AndEngine's Sprite stores its own
 * size, which setWidth and setHeight can change.
 */
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in for AndEngine's Sprite: position, scale, rotation and z-index; its size is its texture
 * region's. Draws nothing, so the scale centre is not kept.
 */
public class Sprite {
	private final ITextureRegion mTextureRegion;
	private float mX, mY, mScaleX = 1, mScaleY = 1, mRotation;
	private int mZIndex;

	public Sprite(final float pX, final float pY, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		mX = pX;
		mY = pY;
		mTextureRegion = pTextureRegion;
	}

	public float getWidth() { return mTextureRegion.getWidth(); }

	public float getHeight() { return mTextureRegion.getHeight(); }

	public float getX() { return mX; }

	public float getY() { return mY; }

	public void setPosition(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public float getScaleX() { return mScaleX; }

	public float getScaleY() { return mScaleY; }

	public void setScale(final float pScale) { setScale(pScale, pScale); }

	public void setScale(final float pScaleX, final float pScaleY) {
		mScaleX = pScaleX;
		mScaleY = pScaleY;
	}

	public void setScaleCenter(final float pScaleCenterX, final float pScaleCenterY) { }

	public float getRotation() { return mRotation; }

	public void setRotation(final float pRotation) { mRotation = pRotation; }

	public int getZIndex() { return mZIndex; }

	public void setZIndex(final int pZIndex) { mZIndex = pZIndex; }
}
