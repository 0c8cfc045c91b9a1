/*
 * Shared setup and drawing for menu-style screens. The constructor sizes everything from the
 * current screen size. render paints the background and each button through one SpriteBatch. show
 * opens the splash and routes input. setAction starts the closing splash and records what to do
 * when it ends. Subclasses must assign buttons before the first render.
 */
package com.selrivan.lubvsdub.screen;

import com.selrivan.lubvsdub.menubuttoncontroler.ButtonControllers;
import com.selrivan.lubvsdub.menubuttoncontroler.InputButton;
import com.selrivan.lubvsdub.texture.TextureContainer;
import com.selrivan.lubvsdub.userinterface.BlackSplash;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * Base of the menu-like screens: background, buttons on a stage and the black splash. Sizes
 * follow the screen; at 800x480 buttons are 200x80 at y 96 and the logo spans 640 px.
 */
public abstract class MainScreen extends InputAdapter implements Screen, InputButton {

    protected TextureContainer textureContainer;
    protected TextureRegion background;
    protected SpriteBatch batch;
    protected Stage stage;
    protected BlackSplash splash;
    protected Actor[] buttons;
    /**
     * Stays NOTHING until a button calls setAction.
     */
    protected ButtonControllers.Action action = ButtonControllers.Action.NOTHING;
    protected float screenWidth, screenHeight;
    protected float btnWidth, btnHeight, buttonY;
    protected float logoX, logoY, logoWidth, logoHeight;
    // atlas pixels to screen pixels, and the buttons' speed in pixels per second
    protected float scale, speed;

    public MainScreen(TextureContainer textureContainer, TextureContainer.BackGroundColor color) {
        this.textureContainer = textureContainer;
        background = textureContainer.getBackground(color);
        screenWidth = Gdx.graphics.getWidth();
        screenHeight = Gdx.graphics.getHeight();
        // Scale and speed follow the height alone: at 800x480 scale is 1 and speed is 480 pixels
        // per second, and at 1280x720 scale is 1.5.
        scale = screenHeight / 480f;
        speed = screenHeight;
        btnHeight = screenHeight / 6f;
        btnWidth = btnHeight * 2.5f;
        buttonY = screenHeight * 0.2f;
        // The logo is centred horizontally: at 800x480 it is 640x120 at x 80 and y 264, so its top
        // reaches 384.
        logoWidth = screenWidth * 0.8f;
        logoHeight = screenHeight * 0.25f;
        logoX = (screenWidth - logoWidth) / 2f;
        logoY = screenHeight * 0.55f;
        batch = new SpriteBatch();
        stage = new Stage();
        // The splash covers the whole screen from the origin with the black background region.
        splash = new BlackSplash(textureContainer.getBackground(TextureContainer.BackGroundColor.BLACK), screenWidth, screenHeight, 0, 0);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        batch.begin();
        batch.draw(background, 0, 0, screenWidth, screenHeight);
        // Buttons are drawn directly with this batch at full alpha, not through stage.draw, and a
        // null buttons array fails here.
        for (Actor button : buttons)
            button.draw(batch, 1);
        batch.end();
    }

    @Override
    public void show() {
        splash.show(BlackSplash.SplashAction.OPEN);
        // The stage comes first, so button actors get touches before this screen's own handlers.
        Gdx.input.setInputProcessor(new InputMultiplexer(stage, this));
        // Keeps the back key inside the app so that it reaches the input processors.
        Gdx.input.setCatchBackKey(true);
    }

    /**
     * Closes the splash; the screen acts on the action once the splash has ended.
     */
    @Override
    public void setAction(ButtonControllers.Action action) {
        splash.show(BlackSplash.SplashAction.CLOSE);
        this.action = action;
    }

    @Override
    public void dispose() {
        batch.dispose();
        stage.dispose();
        // Also disposes the container passed in, so that container can't be used after this screen
        // is disposed.
        textureContainer.dispose();
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
    }
}
