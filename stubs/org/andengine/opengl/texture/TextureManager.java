package org.andengine.opengl.texture;

/** Stand-in for AndEngine's TextureManager; nothing is rendered here. */
public class TextureManager {
}
