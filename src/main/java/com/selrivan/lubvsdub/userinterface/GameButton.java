/*
 * On-screen control for a player in a match: an Actor that sends its fixed action code to the
 * WorldController as soon as it is touched, and shows the pressed texture until the finger lifts.
 */
package com.selrivan.lubvsdub.userinterface;

import com.selrivan.lubvsdub.gamecontrolers.WorldController;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * Player button: a touch sends its action code to the world controller. Player two's buttons are
 * turned upside down; a hidden button takes no touch.
 */
public class GameButton extends Actor {

    private TextureRegion texture[];
    private boolean pressed;

    public GameButton(TextureRegion texture[], float x, float y, float width, float height, boolean upsideDown, boolean visible, final int actionCode, final WorldController worldController) {
        this.texture = texture;
        setBounds(x, y, width, height);
        // With the origin at the centre, the 180 degree turn keeps the button inside the same
        // bounds.
        setOrigin(width / 2, height / 2);
        setRotation(upsideDown ? 180 : 0);
        setVisible(visible);
        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                pressed = true;
                // The action is sent on touchDown, so holding a finger down sends it once, not
                // again and again.
                worldController.setAction(actionCode);
                // Returning true is what lets this listener receive the matching touchUp.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                pressed = false;
            }
        });
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Uses the draw overload with rotation so upside-down buttons render turned; the scale
        // stays 1.
        batch.draw(texture[pressed ? 1 : 0], getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), 1, 1, getRotation());
    }
}
