/*
 * Shows the single-player results screen. It stores new bests for distance, hearts and final score
 * in preferences, then draws three counters. Once the splash has finished, it counts the final
 * score up, slides two buttons into place and changes screen when an action is set. The action
 * field, splash, stage and batch are inherited from MainScreen.
 */
package com.selrivan.lubvsdub.screen;

import com.selrivan.lubvsdub.LubVsDub;
import com.selrivan.lubvsdub.extra.Audio;
import com.selrivan.lubvsdub.extra.Constant;
import com.selrivan.lubvsdub.menubuttoncontroler.ButtonControllers;
import com.selrivan.lubvsdub.texture.MenuTexture;
import com.selrivan.lubvsdub.texture.TextureContainer;
import com.selrivan.lubvsdub.userinterface.BlackSplash;
import com.selrivan.lubvsdub.userinterface.Counter;
import com.selrivan.lubvsdub.userinterface.MenuButton;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Preferences;

public class EndGameSingleScreen extends MainScreen {


    private Counter heartCount, distanceCount, result;
    private float finalScoreTimer = 0;
    private int finalScore;
    /**
     * Field initializers run after the super constructor, so this cast container is ready in the
     * constructor body.
     */
    private MenuTexture textureContainer = (MenuTexture) super.textureContainer;

    public EndGameSingleScreen(final int heartScore, final int distanceScore) {
        super(new MenuTexture(), TextureContainer.BackGroundColor.GREY);
        //save points to preferences
        Preferences prefs = Gdx.app.getPreferences(Constant.APP_PREFER);
        // Each stored best defaults to 0 and is replaced only by a strictly larger value.
        int savedPoint = prefs.getInteger(Constant.DISTANCE_PREFER,0);
        if (savedPoint < distanceScore){
            prefs.putInteger(Constant.DISTANCE_PREFER,distanceScore);
        }

        savedPoint = prefs.getInteger(Constant.HEART_PREFER,0);
        if (savedPoint < heartScore){
            prefs.putInteger(Constant.HEART_PREFER,heartScore);
        }
        // Hearts multiply distance unless none were collected. For example, 120 and 3 give 360,
        // while 120 and 0 give 120.
        finalScore = heartScore != 0 ? distanceScore * heartScore : distanceScore;
        savedPoint = prefs.getInteger(Constant.MAX_POINT_PREFER,0);
        if (savedPoint < finalScore){
            prefs.putInteger(Constant.MAX_POINT_PREFER,finalScore);
        }

        // Writes the updated values to storage; the put calls alone are not persisted.
        prefs.flush();
        // initialize counter for collected hearts
        heartCount = new Counter(textureContainer.getDigitBack()[0], textureContainer.getDigit(),
                0, logoY + logoHeight / 2, scale, 6, 0, textureContainer.getTextHeart(), Counter.Position.UP);
        heartCount.setX(screenWidth / 2 + heartCount.getSumWidth() + screenWidth * 0.05f);
        // initialize counter for travelled distance
        distanceCount = new Counter(textureContainer.getDigitBack()[0], textureContainer.getDigit(),
                0, logoY + logoHeight / 2, scale, 6, 0, textureContainer.getTextDistance(), Counter.Position.UP);
        distanceCount.setX(screenWidth / 2 - screenWidth * 0.05f);
        // initialize counter for final score
        result = new Counter(textureContainer.getDigitBack()[1], textureContainer.getDigit(),
                screenWidth / 2, logoY - logoHeight, scale * 1.5f, 10, 1, textureContainer.getTextScore(), Counter.Position.UP);
        result.setX(screenWidth / 2 + result.getSumWidth() / 2);

        heartCount.setShowValue(heartScore);
        distanceCount.setShowValue(distanceScore);
        // Starts at 0 and is counted up to finalScore by animationScore.
        result.setShowValue(0);

        // initialize buttons
        buttons = new MenuButton[2];
        // Target height for both buttons, which start below the screen at -btnHeight and -2 *
        // btnHeight and slide up.
        buttonY = logoY - logoHeight * 2.0f;
        ButtonControllers controller = new ButtonControllers(this);
        buttons[0] = new MenuButton(textureContainer.getMainMenuBtn(), distanceCount.getX() - heartCount.getSumWidth(), -btnHeight,
                btnWidth, btnHeight, ButtonControllers.Action.SHOW_MENU, controller);
        buttons[1] = new MenuButton(textureContainer.getTryAgainBtn(), heartCount.getX() - btnWidth, -2 * btnHeight,
                btnWidth, btnHeight, ButtonControllers.Action.TRY_AGAIN, controller);
        stage.addActor(buttons[0]);
        stage.addActor(buttons[1]);
        Audio.playOnce(Audio.TAG[5]);
    }

    @Override
    public void render(float delta) {
        super.render(delta);
        // display text and counter
        batch.begin();
        heartCount.draw(batch, 0);
        distanceCount.draw(batch, 0);
        result.draw(batch, 0);
        batch.end();
        animationScore(delta);
    }

    //animate display score value
    private void animationScore(float delta) {
        // Counting, button movement and action handling all wait until the splash reports ENDED.
        if (splash.render(batch, delta) == BlackSplash.SplashAction.ENDED) {
            if (finalScoreTimer < 1) {
                // Fills over about 1.5 seconds. At delta 0.015, the timer grows by 0.01 per frame,
                // and the frame that passes 1 shows finalScore exactly.
                finalScoreTimer += delta/1.5f;
                result.setShowValue(finalScoreTimer > 1 ? finalScore : (int) (finalScoreTimer * finalScore));
            } else {
                // Clamping sets Y exactly to buttonY, so this equality check stops the movement
                // once the last button arrives.
                if (buttons[buttons.length - 1].getY() != buttonY) {
                    for (int i = 0; i < buttons.length; i++) {
                        buttons[i].setY(buttons[i].getY() + speed * delta > buttonY ? buttonY : buttons[i].getY() + speed * delta);
                    }
                }
            }
            switch (action){
                case SHOW_MENU:
                    ((Game)Gdx.app.getApplicationListener()).setScreen(new MenuScreen());
                    break;
                case TRY_AGAIN:
                    // Calls showAd before starting a new one-player game.
                    LubVsDub.androidController.showAd();
                    ((Game)Gdx.app.getApplicationListener()).setScreen(new GameScreenOnePlayer());
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    public boolean keyDown(int keycode) {
        if (keycode == Input.Keys.BACK) {
            super.setAction(ButtonControllers.Action.SHOW_MENU);
        }
        // Reports the key as unhandled even after setting the action.
        return false;
    }

    @Override
    public void show() {
        super.show();
        // The stage gets input first, so buttons are handled before this screen's keyDown.
        Gdx.input.setInputProcessor(new InputMultiplexer(stage, this));
        // Catches the back key so keyDown can handle it as SHOW_MENU.
        Gdx.input.setCatchBackKey(true);
    }
}
