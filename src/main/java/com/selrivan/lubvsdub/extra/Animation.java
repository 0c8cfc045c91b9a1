/*
 * Steps through an array of frames by elapsed time and wraps back to the first one; setFrames must
 * run before update or getFrame.
 */
package com.selrivan.lubvsdub.extra;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Loops over its frames, one frame per delay.
 */
public class Animation {
    private TextureRegion[] frames;
    private float delay;
    private float time;
    private int currentFrame;

    public void setFrames(TextureRegion[] frames, float delay) {
        this.frames = frames;
        this.delay = delay;
        time = 0;
        currentFrame = 0;
    }

    public void update(float dt) {
        time += dt;
        // A loop rather than an if, so a long frame skips several frames: delay 0.1 and dt 0.25
        // advance two frames and carry 0.05 over.
        while (time >= delay) {
            time -= delay;
            currentFrame = (currentFrame + 1) % frames.length;
        }
    }

    public TextureRegion getFrame() {
        return frames[currentFrame];
    }

    public TextureRegion getFrame(int i) {
        return frames[i];
    }
}
