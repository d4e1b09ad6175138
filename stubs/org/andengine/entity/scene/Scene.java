package org.andengine.entity.scene;

import org.andengine.entity.sprite.Sprite;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for AndEngine's Scene: the sprites attached to it, in attach order. */
public class Scene {
	private final List<Sprite> mChildren = new ArrayList<Sprite>();

	public void attachChild(final Sprite pSprite) { mChildren.add(pSprite); }

	public boolean detachChild(final Sprite pSprite) { return mChildren.remove(pSprite); }

	public int getChildCount() { return mChildren.size(); }

	public Sprite getChildByIndex(final int pIndex) { return mChildren.get(pIndex); }
}
