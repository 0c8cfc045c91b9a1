/*
 * Runs the main menu as three side-by-side pages: a central page with the logo and three entry
 * buttons, a left page to start a one-player game and a right page to start a two-player game.
 * Button presses reach setAction, which either starts a slide by changing showScreen or closes the
 * splash and sets a pending flag. Each render frame moves deltaX during a slide and shifts every
 * button by it; once the splash reports ENDED, it acts on the pending flags. Preferences store the
 * sound and hindrance toggles and the best heart and distance values shown by the two counters.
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
import com.selrivan.lubvsdub.userinterface.MenuRadioButton;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class MenuScreen extends MainScreen {
    /**
     * Current page or slide in progress; render and keyDown both switch on it.
     */
    private ShowScreen showScreen;



    /**
     * Resting x of each button when deltaX is 0, indexed like buttons; a slide draws each button
     * at btnX[i] + deltaX.
     */
    private float[] btnX;


    private MenuTexture textureContainer;
    private Counter heartCount, distanceCount;
    private Preferences prefs;
    private MenuRadioButton audioBtn;
    private MenuButton buyBtn;
    /**
     * Non-null means a game start is waiting for the closing splash to finish.
     */
    private GameScreen.GameMode mode;
    private boolean showInstruction;
    private boolean showRecord;
    private boolean buyApp;
    /**
     * 0 shows the central page, screenWidth the left page and -screenWidth the right page.
     */
    private float deltaX; // horizontal offset of the sliding menu pages
    private TextureRegion textOneRegion, textTwoRegion;
    /**
     * Scale for the page title text; it may be smaller than scale so the text fits above the
     * buttons.
     */
    private float textScale;
    private float textOneX, textTwoX;
    private TextureRegion logo;

    public MenuScreen() {
        super(new MenuTexture(), TextureContainer.BackGroundColor.GREY);
        deltaX = 0;
        mode = null;
        showInstruction = false;
        showRecord = false;
        buyApp = false;
        showScreen = ShowScreen.CENRAL;
        textureContainer = (MenuTexture) super.textureContainer;
        logo = textureContainer.getLogo();
        prefs = Gdx.app.getPreferences(Constant.APP_PREFER);
        ButtonControllers controller = new ButtonControllers(this);
        // Indexes 0-2 are the central page, 3-5 the left page and 6-8 the right page; drawing and
        // sliding rely on this grouping.
        buttons = new Actor[9];
        btnX = new float[9];
        // Side pages sit one screen width away, so a full slide lands them on the central
        // positions. The half-width back buttons get +btnWidth/2, so their right edge lines up
        // with button 2's right edge.
        btnX[1] = screenWidth / 2 - btnWidth / 2;
        btnX[0] = logoX;
        btnX[2] = logoX + logoWidth - btnWidth;
        btnX[3] = btnX[0] - screenWidth;
        btnX[4] = btnX[1] - screenWidth;
        btnX[5] = btnX[2] - screenWidth + btnWidth / 2;
        btnX[6] = btnX[0] + screenWidth;
        btnX[7] = btnX[1] + screenWidth;
        btnX[8] = btnX[2] + screenWidth + btnWidth / 2;

        // The central buttons start below the screen at -1, -2 and -3 button heights; moveButtons
        // raises them at one speed and clamps at buttonY, so they arrive one after another.
        buttons[0] = new MenuButton(textureContainer.getOnePlayerBtn(), btnX[0], -btnHeight, btnWidth, btnHeight, ButtonControllers.Action.ONE_PLAYER, controller);
        buttons[1] = new MenuButton(textureContainer.getInstructionBtn(), btnX[1], -2 * btnHeight, btnWidth, btnHeight, ButtonControllers.Action.HOW_TO_PLAY, controller);
        buttons[2] = new MenuButton(textureContainer.getTwoPlayerBtn(), btnX[2], -3 * btnHeight, btnWidth, btnHeight, ButtonControllers.Action.TWO_PLAYER, controller);

        buttons[3] = new MenuButton(textureContainer.getStartBtn(), btnX[3], buttonY, btnWidth, btnHeight, ButtonControllers.Action.START_ONE, controller);
        buttons[4] = new MenuButton(textureContainer.getLeaderBtn(), btnX[4], buttonY, btnWidth, btnHeight, ButtonControllers.Action.RECORD, controller);
        buttons[5] = new MenuButton(textureContainer.getBackBtn(), btnX[5], buttonY, btnWidth / 2, btnHeight, ButtonControllers.Action.BACK_LEFT, controller);

        buttons[6] = new MenuButton(textureContainer.getStartBtn(), btnX[6], buttonY, btnWidth, btnHeight, ButtonControllers.Action.START_TWO, controller);
        // Toggle state comes from the stored preference, defaulting to on.
        buttons[7] = new MenuRadioButton(textureContainer.getHindrancegBtn(), btnX[7], buttonY, btnWidth, btnHeight, ButtonControllers.Action.ENABLE_HINDRANCEG, prefs.getBoolean(Constant.HINDRANCEG_PREFER, true), controller);
        buttons[8] = new MenuButton(textureContainer.getBackBtn(), btnX[8], buttonY, btnWidth / 2, btnHeight, ButtonControllers.Action.BACK_RIGHT, controller);
        for (int i = 0; i < buttons.length; i++)
            stage.addActor(buttons[i]);

        // Small square buttons sit in the top-right corner. Audio.sondOn applies the stored sound
        // setting at startup, before any toggle is pressed.
        audioBtn = new MenuRadioButton(textureContainer.getSoundrBtn(), screenWidth - btnWidth / 2.5f, screenHeight - btnWidth / 2.5f, btnWidth / 3, btnWidth / 3, ButtonControllers.Action.SOUND, prefs.getBoolean(Constant.AUDIO_PREFER, true), controller);
        Audio.sondOn(prefs.getBoolean(Constant.AUDIO_PREFER, true));
        stage.addActor(audioBtn);
        buyBtn = new MenuButton(textureContainer.getBuyBtn(), audioBtn.getX() - btnWidth / 2.5f, screenHeight - btnWidth / 2.5f, btnWidth / 3, btnWidth / 3, ButtonControllers.Action.BUY_APP, controller);
        stage.addActor(buyBtn);
        // Both counters start far below the screen and are raised by moveButtons. The distance
        // counter sits to the left of the heart counter, spaced by 1.1 times the heart counter's
        // width.
        heartCount = new Counter(textureContainer.getDigitBack()[0], textureContainer.getDigit(), screenWidth - screenWidth * .05f, -6 * btnHeight, scale, 5, 0, textureContainer.getTextHeart(), Counter.Position.LEFT);
        distanceCount = new Counter(textureContainer.getDigitBack()[1], textureContainer.getDigit(), screenWidth - screenWidth * .05f - 1.1f * (heartCount.getSumWidth()), -6 * btnHeight, scale, 6, 1, textureContainer.getTextDistance(), Counter.Position.LEFT);

        heartCount.setShowValue(prefs.getInteger(Constant.HEART_PREFER, 0));
        distanceCount.setShowValue(prefs.getInteger(Constant.DISTANCE_PREFER, 0));

        textOneRegion = textureContainer.getOnePlayerText();
        textTwoRegion = textureContainer.getTwoPlayerText();
        // If the text would be taller than the space above two button heights, the scale is chosen
        // so it fills that space exactly. Example: region height 200 and scale 2 give 400; with
        // 300 available, textScale is 1.5.
        float textHeight = textOneRegion.getRegionHeight() * scale;
        if (textHeight > screenHeight - buttonY - btnHeight * 2)
            textScale = (screenHeight - buttonY - btnHeight * 2) / textOneRegion.getRegionHeight();
        else textScale = scale;
        // Titles are centred and then offset a screen width left or right, like their page's
        // buttons, so deltaX slides them in.
        textOneX = screenWidth / 2 - (textOneRegion.getRegionWidth() / 2) * textScale - screenWidth;
        textTwoX = screenWidth / 2 - (textTwoRegion.getRegionWidth() / 2) * textScale + screenWidth;

    }

    @Override
    public void render(float delta) {
        // The background, counters and corner buttons are drawn every frame whatever the page;
        // only the page content depends on showScreen.
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        batch.begin();
        batch.draw(background, 0, 0, screenWidth, screenHeight);
        heartCount.draw(batch, 1);
        distanceCount.draw(batch, 1);
        audioBtn.draw(batch, 1);
        buyBtn.draw(batch, 1);

        // Static pages only draw. Slide states move deltaX at twice speed and clamp it at the
        // target, so a slide never overshoots and ends by switching to the resting state.
        switch (showScreen) {
            case CENRAL:
                drawCenterScreen();
                break;
            case LEFT:
                drawLeftScreen();
                break;
            case RIGHT:
                drawRightScreen();
                break;
            case CENTRAL_TO_LEFT:
                deltaX += speed * delta * 2;
                if (deltaX >= screenWidth) {
                    deltaX = screenWidth;
                    showScreen = ShowScreen.LEFT;
                }
                drawScreenChanger();
                break;
            case LEFT_TO_CENTRAL:
                deltaX -= speed * delta * 2;
                if (deltaX <= 0) {
                    deltaX = 0;
                    showScreen = ShowScreen.CENRAL;
                }
                drawScreenChanger();
                break;
            case CENTRAL_TO_RIGHT:
                deltaX -= speed * delta * 2;
                if (deltaX <= -screenWidth) {
                    deltaX = -screenWidth;
                    showScreen = ShowScreen.RIGHT;
                }
                drawScreenChanger();
                break;
            case RIGHT_TO_CENTRAL:
                deltaX += speed * delta * 2;
                if (deltaX >= 0) {
                    deltaX = 0;
                    showScreen = ShowScreen.CENRAL;
                }
                drawScreenChanger();
                break;
        }

        batch.end();

        // Buttons rise and pending actions run only once splash.render returns ENDED, so a pressed
        // action waits until the closing splash started in setAction has finished.
        if (splash.render(batch, delta) == BlackSplash.SplashAction.ENDED) {
            moveButtons(delta);
            // The constructed game screen is not kept here; setScreen gets the instance from
            // GameScreen.getGameScreen(). mode is cleared afterwards, so the switch runs only
            // once.
            if (mode != null) {
                LubVsDub.androidController.showAd();
                if (mode == GameScreen.GameMode.TWO_PLAYER)
                    new GameScreenTwoPlayer();
                else
                    new GameScreenOnePlayer();
                ((Game) Gdx.app.getApplicationListener()).setScreen(GameScreen.getGameScreen());
                mode = null;
            }
            if (showInstruction) ((Game) Gdx.app.getApplicationListener()).setScreen(new InstructionScreen());
            // Flags are cleared before the call, so the records and purchase requests fire only
            // once per press.
            if (showRecord) {
                showRecord = false;
                LubVsDub.androidController.showRecord(prefs.getInteger(Constant.HEART_PREFER, 0), prefs.getInteger(Constant.DISTANCE_PREFER, 0), prefs.getInteger(Constant.MAX_POINT_PREFER, 0));
            }
            if (buyApp) {
                buyApp = false;
                LubVsDub.androidController.buyApp();
            }
        }
    }

    @Override
    public void setAction(ButtonControllers.Action action) {
        switch (action) {
            case ONE_PLAYER:
                showScreen = ShowScreen.CENTRAL_TO_LEFT;
                break;
            case TWO_PLAYER:
                showScreen = ShowScreen.CENTRAL_TO_RIGHT;
                break;
            case HOW_TO_PLAY:
                splash.show(BlackSplash.SplashAction.CLOSE);
                showInstruction = true;
                break;
            case BACK_LEFT:
                showScreen = ShowScreen.LEFT_TO_CENTRAL;
                break;
            case BACK_RIGHT:
                showScreen = ShowScreen.RIGHT_TO_CENTRAL;
                break;
            case START_ONE:
                splash.show(BlackSplash.SplashAction.CLOSE);
                mode = GameScreen.GameMode.ONE_PLAYER;
                break;
            case START_TWO:
                splash.show(BlackSplash.SplashAction.CLOSE);
                mode = GameScreen.GameMode.TWO_PLAYER;
                break;
            case ENABLE_HINDRANCEG:
                prefs.putBoolean(Constant.HINDRANCEG_PREFER, ((MenuRadioButton) buttons[7]).getState());
                prefs.flush();
                break;
            case SOUND:
                Audio.sondOn(audioBtn.getState());
                prefs.putBoolean(Constant.AUDIO_PREFER, audioBtn.getState());
                prefs.flush();
                break;
            case RECORD:
                splash.show(BlackSplash.SplashAction.CLOSE);
                showRecord = true;
                break;
            case BUY_APP:
                splash.show(BlackSplash.SplashAction.CLOSE);
                buyApp = true;
                break;
        }
    }

    /**
     * Called every frame after the splash ends. It raises the central buttons and the counters
     * until both reach their targets. Exact float comparison works because both values are clamped
     * to exactly buttonY and screenHeight * .05f.
     */
    private void moveButtons(float delta) {
        if (buttons[2].getY() == buttonY && heartCount.getY() == screenHeight * .05f) return;
        // Only the central buttons rise; the side-page buttons already sit at buttonY.
        if (buttons[2].getY() < buttonY)
            for (int i = 0; i < 3; i++)
                buttons[i].setY((buttons[i].getY() + speed * delta > buttonY) ? buttonY : buttons[i].getY() + speed * delta);
        heartCount.setY((heartCount.getY() + speed * delta > screenHeight * .05f) ? screenHeight * .05f : heartCount.getY() + speed * delta);
        // The distance counter always copies the heart counter's height, so the two stay level.
        distanceCount.setY(heartCount.getY());
    }

    private void drawCenterScreen() {
        // The logo shifts with deltaX, so it slides off with the central buttons.
        batch.draw(logo, logoX + deltaX, logoY, logoWidth, logoHeight);
        for (int i = 0; i < 3; i++)
            buttons[i].draw(batch, 0);
    }

    /**
     * Draws buttons 3-5 where the last slide left them; the static pages never reposition buttons
     * themselves.
     */
    private void drawLeftScreen() {
        batch.draw(textOneRegion, textOneX + deltaX, buttonY + btnHeight * 1.5f, 0, 0, textOneRegion.getRegionWidth(), textOneRegion.getRegionHeight(), textScale, textScale, 0);
        for (int i = 3; i < 6; i++)
            buttons[i].draw(batch, 0);
    }

    private void drawRightScreen() {
        batch.draw(textTwoRegion, textTwoX + deltaX, buttonY + btnHeight * 1.5f, 0, 0, textTwoRegion.getRegionWidth(), textTwoRegion.getRegionHeight(), textScale, textScale, 0);
        // Loops from index 3 to the end of buttons, covering the right page's buttons 6-8.
        for (int i = 3; i < buttons.length; i++)
            buttons[i].draw(batch, 0);
    }

    /**
     * Moves all nine buttons to match deltaX before drawing. The central page is always drawn
     * during a slide, together with whichever side page is entering or leaving.
     */
    private void drawScreenChanger() {
        for (int i = 0; i < buttons.length; i++)
            buttons[i].setX(btnX[i] + deltaX);
        drawCenterScreen();
        switch (showScreen) {
            case CENTRAL_TO_LEFT:
            case LEFT_TO_CENTRAL:
                drawLeftScreen();
                break;
            case CENTRAL_TO_RIGHT:
            case RIGHT_TO_CENTRAL:
                drawRightScreen();
                break;
        }
    }

    @Override
    public boolean keyDown(int keycode) {
        if (keycode == Input.Keys.BACK) {
            switch (showScreen) {
                case CENRAL:
                    Gdx.app.exit();
                    break;
                case LEFT:
                case CENTRAL_TO_LEFT:
                    showScreen = ShowScreen.LEFT_TO_CENTRAL;
                    break;
                case RIGHT:
                case CENTRAL_TO_RIGHT:
                    showScreen = ShowScreen.RIGHT_TO_CENTRAL;
                    break;
            }
        }
        // Returns false, so the key is not reported as handled.
        return false;
    }

    @Override
    public void dispose() {
        batch.dispose();
        stage.dispose();
        textureContainer.dispose();

    }

    @Override
    public void show() {
        super.show();
        Gdx.input.setInputProcessor(new InputMultiplexer(stage, this));
        Gdx.input.setCatchBackKey(true);
    }

    /**
     * CENRAL is the spelling used by every switch in this class.
     */
    public enum ShowScreen {
        CENRAL,
        LEFT,
        RIGHT,
        INSTRUCTION,
        CENTRAL_TO_LEFT,
        LEFT_TO_CENTRAL,
        CENTRAL_TO_RIGHT,
        RIGHT_TO_CENTRAL
    }
}
