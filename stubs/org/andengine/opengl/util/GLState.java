package org.andengine.opengl.util;

/** Stand-in for AndEngine's GLState; nothing is rendered here. */
public class GLState {
}
