/*
 * Menu control that acts on release rather than on touch, handing its fixed action to a
 * ButtonControllers and showing the pressed texture while held.
 */
package com.selrivan.lubvsdub.userinterface;

import com.selrivan.lubvsdub.menubuttoncontroler.ButtonControllers;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * Button drawn with texture[1] while touched and texture[0] otherwise. A tap hands its action to
 * the controller.
 */
public class MenuButton extends Actor {

    private TextureRegion texture[];
    private boolean pressed;

    public MenuButton(final TextureRegion texture[], float x, float y, float width, float height, final ButtonControllers.Action action, final ButtonControllers controller) {
        this.texture = texture;
        setBounds(x, y, width, height);
        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                pressed = true;
                // Claiming the touch makes the stage deliver touchUp to this listener wherever the
                // finger is lifted.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                pressed = false;
                // The action fires on every touchUp, including a release outside the button.
                controller.setAction(action);
            }
        });
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(texture[pressed ? 1 : 0], getX(), getY(), getWidth(), getHeight());
    }
}
