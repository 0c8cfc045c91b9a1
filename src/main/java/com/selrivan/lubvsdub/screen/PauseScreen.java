/*
 * Shows a pause overlay on top of a paused GameScreen. It draws the inherited background and
 * splash, then the logo over them, and once the splash has ended three buttons slide up from below
 * the screen. Button presses and the BACK key set the inherited action. After the splash ends,
 * each frame acts on that action by resuming the saved game screen, going to the menu, or starting
 * a new game of the same mode.
 */
package com.selrivan.lubvsdub.screen;

import com.selrivan.lubvsdub.LubVsDub;
import com.selrivan.lubvsdub.menubuttoncontroler.ButtonControllers;
import com.selrivan.lubvsdub.texture.MenuTexture;
import com.selrivan.lubvsdub.texture.TextureContainer;
import com.selrivan.lubvsdub.userinterface.BlackSplash;
import com.selrivan.lubvsdub.userinterface.MenuButton;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class PauseScreen extends MainScreen {

    /**
     * The paused game, kept alive so RESUME_GAME can return to it unchanged.
     */
    private GameScreen screen;
    private MenuTexture textureContainer;
    private TextureRegion logo;

    public PauseScreen(GameScreen screen){
        super(new MenuTexture(), TextureContainer.BackGroundColor.GREY);
        this.screen = screen;
        this.textureContainer = (MenuTexture) super.textureContainer;
        this.logo = textureContainer.getLogo();
        buttons = new MenuButton[3];
        ButtonControllers controller = new ButtonControllers(this);
        // Buttons start below the bottom edge at -1, -2 and -3 button heights so they rise
        // staggered; the left and right ones line up with the logo's edges.
        buttons[0] = new MenuButton(textureContainer.getMainMenuBtn(),logoX,-btnHeight,btnWidth,btnHeight, ButtonControllers.Action.SHOW_MENU,controller);
        buttons[1] = new MenuButton(textureContainer.getResumeBtn(),screenWidth/2f-btnWidth/2f,-2*btnHeight,btnWidth,btnHeight, ButtonControllers.Action.RESUME_GAME,controller);
        buttons[2] = new MenuButton(textureContainer.getTryAgainBtn(),logoX+logoWidth-btnWidth,-3*btnHeight,btnWidth,btnHeight, ButtonControllers.Action.TRY_AGAIN,controller);
        stage.addActor(buttons[0]);
        stage.addActor(buttons[1]);
        stage.addActor(buttons[2]);
        Gdx.input.setInputProcessor(stage);
    }

    @Override
    public void render(float delta){
        super.render(delta);
        batch.begin();
        batch.draw(logo,logoX,logoY,logoWidth,logoHeight);
        batch.end();
        // Runs after drawing, so a screen switch chosen here takes effect only once this frame's
        // logo has been drawn.
        animation(delta);
    }

    private void animation(float delta){
        if (splash.render(batch,delta) == BlackSplash.SplashAction.ENDED){
            // Only the last button is checked because it starts lowest and so reaches buttonY
            // last. Each frame adds speed*delta and clamps at buttonY; for example, y -30 with
            // speed 500 and delta 0.02 becomes -20.
            if (buttons[buttons.length-1].getY() != buttonY){
                for (int i = 0; i < buttons.length; i++) {
                    buttons[i].setY(((buttons[i].getY() + speed * delta) > buttonY ? buttonY : buttons[i].getY() + speed * delta));
                }
            }
            switch (action){
                case RESUME_GAME: ((Game)Gdx.app.getApplicationListener()).setScreen(screen); break;
                // The paused game screen is disposed here because the menu path never returns to
                // it.
                case SHOW_MENU: screen.dispose(); ((Game)Gdx.app.getApplicationListener()).setScreen(new MenuScreen()); break;
                case TRY_AGAIN:
                    LubVsDub.androidController.showAd();
                    if (GameScreen.getGameMode() == GameScreen.GameMode.ONE_PLAYER){
                        ((Game) Gdx.app.getApplicationListener()).setScreen(new GameScreenOnePlayer());
                    }else {
                        ((Game) Gdx.app.getApplicationListener()).setScreen(new GameScreenTwoPlayer());
                    }
                    break;
            }
        }
    }

    @Override
    public boolean keyDown(int keycode) {
        // Without braces the if guards only the setAction call below it.
        if (keycode == Input.Keys.BACK)
        super.setAction(ButtonControllers.Action.RESUME_GAME);
        // Returns false so the key is not reported as handled.
        return false;
    }

    @Override
    public void show(){
        super.show();
        // Replaces the stage-only processor set in the constructor. The stage comes first so
        // buttons get touches before this screen's keyDown, and catching BACK keeps Android from
        // leaving the app on that key.
        Gdx.input.setInputProcessor(new InputMultiplexer(stage,this));
        Gdx.input.setCatchBackKey(true);
    }
}
