/*
 * Keeps only the maxima, unlike AndEngine's Camera, which also keeps minima.
 */
package org.andengine.engine.camera;

/** Stand-in for AndEngine's Camera: only its bounds. */
public class Camera {
	private float mXMax, mYMax;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		mXMax = pX + pWidth;
		mYMax = pY + pHeight;
	}

	public float getXMax() { return mXMax; }

	public void setXMax(final float pXMax) { mXMax = pXMax; }

	public float getYMax() { return mYMax; }

	public void setYMax(final float pYMax) { mYMax = pYMax; }
}
