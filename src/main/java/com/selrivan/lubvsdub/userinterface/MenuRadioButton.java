/*
 * A two-image toggle button actor: a touch flips a local on/off state and passes its fixed action
 * to a shared ButtonControllers, draw picks the image from that state, and getState exposes it.
 */
package com.selrivan.lubvsdub.userinterface;

import com.selrivan.lubvsdub.menubuttoncontroler.ButtonControllers;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

public class MenuRadioButton extends Actor {

    private TextureRegion texture[];
    private ButtonControllers.Action action;
    private ButtonControllers controller;
    private boolean currentState;

    public MenuRadioButton(final TextureRegion texture[], float x, float y, float width, float height, final ButtonControllers.Action action, final boolean state, final ButtonControllers controller) {
        this.texture = texture;
        setBounds(x, y, width, height);
        this.action = action;
        this.controller = controller;
        currentState = state;
        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                super.touchDown(event, x, y, pointer, button);
                currentState = !currentState;
                controller.setAction(action);

                return true;
            }
        });
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // texture must hold at least two regions: index 1 is shown while the state is true and
        // index 0 while it is false.
        batch.draw(texture[(currentState)?1:0], getX(), getY(), getWidth(), getHeight());
    }
    
    public boolean getState(){
        return currentState;
    }
}
