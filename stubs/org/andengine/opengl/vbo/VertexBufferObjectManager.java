package org.andengine.opengl.vbo;

/** Stand-in for AndEngine's VertexBufferObjectManager; nothing is rendered here. */
public class VertexBufferObjectManager {
}
