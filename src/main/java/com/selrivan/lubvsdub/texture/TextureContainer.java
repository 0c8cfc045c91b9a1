/*
 * Common contract for screen texture holders: background lookup by color, and disposal.
 */
package com.selrivan.lubvsdub.texture;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public interface TextureContainer {
	enum BackGroundColor {
		RED, GREY, BLACK,
	}

	TextureRegion getBackground(BackGroundColor type);
	void dispose();
}
