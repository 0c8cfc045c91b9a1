/*
 * Shows a row of instruction images on a red background, with one button that leads back to the
 * menu. The constructor scales the images so the row fits within 80 percent of the screen width
 * and lays them out left to right with gaps. It starts the button just below the screen. Each
 * frame, render draws the images and a full-screen shadow, then animation slides the button up to
 * its rest height. After setAction starts the closing splash and the splash ends with SHOW_MENU
 * chosen, it switches to MenuScreen. Hiding the screen disposes its resources.
 */
package com.selrivan.lubvsdub.screen;

import com.selrivan.lubvsdub.menubuttoncontroler.ButtonControllers;
import com.selrivan.lubvsdub.texture.InstructionTexture;
import com.selrivan.lubvsdub.texture.TextureContainer;
import com.selrivan.lubvsdub.userinterface.BlackSplash;
import com.selrivan.lubvsdub.userinterface.MenuButton;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * create screen with instruction
 *
 *
 */
public class InstructionScreen extends MainScreen {
    //container for  texture
    private InstructionTexture textureContainer;
    //shadow
    private TextureRegion shadow;
    //instruction image
    private TextureRegion[] instructionRegion;
    //scale for instruction region
    private float scale;
    //y pos for instruction region
    private float[] instructionY;
    //x pos for instruction
    private float[] instructionX;
    //gap between pictures
    private float deltaX;
    
    public InstructionScreen() {
    
        super(new InstructionTexture(), TextureContainer.BackGroundColor.RED);
        //get texture container
        textureContainer = (InstructionTexture) super.textureContainer;
        //get shadow texture
        shadow = textureContainer.getShadow();
        //get instruction texture
        instructionRegion = textureContainer.getInstruction();
        //calculate scale
        scale = (screenWidth * 0.8f) / (instructionRegion[0].getRegionWidth() + instructionRegion[1].getRegionWidth() + instructionRegion[2].getRegionWidth() + instructionRegion[3].getRegionWidth() + instructionRegion[0].getRegionWidth() * 0.4f);
        instructionY = new float[instructionRegion.length];
        //Y positions for instruction image
        for (int i = 0; i < instructionRegion.length; i++) {
            // The top edges line up at 80 percent of the screen height, because each bottom is set
            // down by that image's own scaled height.
            instructionY[i] = screenHeight * 0.8f - instructionRegion[i].getRegionHeight() * scale;
        }
        instructionX = new float[instructionRegion.length];
        // With the example above, the gap is 200 * 0.1 * 0.8 = 16.
        deltaX = instructionRegion[0].getRegionWidth() * 0.1f * scale;
        instructionX[0] = screenWidth * 0.05f;
        for (int i = 1; i < instructionRegion.length; i++) {
            // Each image starts after the previous image's scaled width plus the gap; in the
            // example, the x values are 44, 220, 396 and 572.
            instructionX[i] = instructionRegion[i - 1].getRegionWidth() * scale + instructionX[i - 1] + deltaX;
        }
        
        // Initialize button controller.
        ButtonControllers controller = new ButtonControllers(this);
        //Array of buttons.
        buttonY -= btnHeight;
        // buttonY, lowered by one button height just above, is the rest height that the animation
        // slides the button up to from below the screen.
        buttons = new MenuButton[1];
        
        // Build buttons and adds them to the stage
        buttons[0] = new MenuButton(textureContainer.getMainMenuBtn(),
                screenWidth / 2f - btnWidth / 2f, -btnHeight,
                btnWidth, btnHeight, ButtonControllers.Action.SHOW_MENU, controller);
        stage.addActor(buttons[0]);
    }
    
    @Override
    public void render(float delta) {
        super.render(delta);
        batch.begin();
        //draw instruction
        for (int i = 0; i < instructionRegion.length; i++) {
            batch.draw(instructionRegion[i], instructionX[i], instructionY[i], instructionRegion[i].getRegionWidth() * scale, instructionRegion[i].getRegionHeight() * scale);
        }
        //draw shadow
        batch.draw(shadow, 0f, 0f, screenWidth, screenHeight);
        batch.end();
        animation(delta);
    }
    
    /**
     * Animate buttons, splash and after splash show choosen screen
     *
     * @param delta - time delta
     */
    private void animation(float delta) {
        if (splash.render(batch, delta) == BlackSplash.SplashAction.ENDED) {
            if (buttons[0].getY() != buttonY)
                buttons[0].setY(buttons[0].getY() + speed * delta > buttonY ? buttonY : buttons[0].getY() + speed * delta);
            // The action is checked only inside the ENDED branch, so the switch waits until the
            // splash reports ENDED.
            if (action == ButtonControllers.Action.SHOW_MENU) {
                ((Game) Gdx.app.getApplicationListener()).setScreen(new MenuScreen());
            }
        }
    }
    
    @Override
    public void setAction(ButtonControllers.Action action) {
        splash.show(BlackSplash.SplashAction.CLOSE);
        this.action = action;
        
    }
    
    @Override
    public void hide() {
        // Disposing on hide means this instance cannot be shown again; MenuScreen and the back key
        // both lead to a newly built screen.
        dispose();
        
    }
    
    @Override
    public void dispose() {
        batch.dispose();
        stage.dispose();
        textureContainer.dispose();
        
    }
    
    @Override
    public boolean keyDown(int keycode) {
        // The back key takes the same path as the menu button, starting the closing splash before
        // the switch; returning false leaves the event unconsumed.
        if (keycode == Input.Keys.BACK) {
            setAction(ButtonControllers.Action.SHOW_MENU);
        }
        return false;
    }
    
}
