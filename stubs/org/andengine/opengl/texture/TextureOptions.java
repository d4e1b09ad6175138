package org.andengine.opengl.texture;

/** Stand-in for AndEngine's TextureOptions; nothing is rendered here. */
public class TextureOptions {
	public static final TextureOptions DEFAULT = new TextureOptions();
}
