/*
 * Sets up and runs a two-player match. The constructor builds two players placed at y 5 and y -5,
 * their sprites, a TwoPlayerController, six on-screen buttons that send commands to that
 * controller, and a collision listener that shares the same players and controller. Each frame,
 * render draws over the base screen and moves the camera to follow the leading player. Once the
 * splash finishes, it acts on the shared state field: PAUSE opens a pause screen, RESUME restores
 * speed and END shows the end screen. setWinner moves the state to END and starts the closing
 * splash.
 */
package com.selrivan.lubvsdub.screen;

import com.selrivan.lubvsdub.bodysprites.PlayerSprite;
import com.selrivan.lubvsdub.bodysprites.PlayerSuperSprite;
import com.selrivan.lubvsdub.box2dobjects.Player;
import com.selrivan.lubvsdub.extra.Audio;
import com.selrivan.lubvsdub.extra.Constant;
import com.selrivan.lubvsdub.gamecontrolers.GameCollision;
import com.selrivan.lubvsdub.gamecontrolers.TwoPlayerController;
import com.selrivan.lubvsdub.gamecontrolers.WorldController;
import com.selrivan.lubvsdub.texture.GameTextureContainer;
import com.selrivan.lubvsdub.userinterface.BlackSplash;
import com.selrivan.lubvsdub.userinterface.GameButton;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;

/**
 * two player  screen.realization of  GameScreen
 *
 *
 */
public class GameScreenTwoPlayer extends GameScreen {
    
    /**
     * Index of the winning player, stored once by setWinner and handed to EndGameTwoScreen when
     * the END splash finishes.
     */
    private int winner;
    
    public GameScreenTwoPlayer() {
        super(GameMode.TWO_PLAYER, new int[]{0, 1});
        // Creates player with default settings
        players = new Player[2];
        playersSprite = new PlayerSprite[2];
        players[0] = new Player(world, 1f, 5f, Constant.PLAYER_SIZE, POINT_TYPE[0], false);
        // The second player mirrors the first at y -5 instead of 5, and the last flag is true
        // instead of false.
        players[1] = new Player(world, 1f, -5f, Constant.PLAYER_SIZE, POINT_TYPE[1], true);
        //create player sprite
        playersSprite[0] = new PlayerSuperSprite(players[0].getBody(), GameTextureContainer.getPlayerTexture(0), 1 / 48f, 1f, 1f, 2.0f, 2.0f);
        playersSprite[1] = new PlayerSuperSprite(players[1].getBody(), GameTextureContainer.getPlayerTexture(1), 1 / 48f, 1f, 1f, 2.0f, 2.0f);
        // World controller
        worldController = new TwoPlayerController(camera, players, ground, generator, background);
        // Controller button size and padding
        float sideBtnSize = Gdx.graphics.getHeight() * 0.25f;
        // Buttons are a quarter of the screen height, and the padding is a tenth of that; e.g. at
        // 720 pixels high, the size is 180 and the padding is 18.
        float sideBtnPadding = sideBtnSize / 10f;
        buttons = new GameButton[6];
        // first player buttons
        buttons[0] = new GameButton(GameTextureContainer.getJumpButtonTexture(), sideBtnPadding, sideBtnPadding, sideBtnSize, sideBtnSize, false, true, WorldController.PLAYER_ONE_JUMP, worldController);
        // Player one's buttons sit along the bottom edge: jump in the left corner, flip in the
        // right corner and power just right of jump.
        buttons[1] = new GameButton(GameTextureContainer.getFlipButtonTexture(), Gdx.graphics.getWidth() - sideBtnPadding - sideBtnSize, sideBtnPadding, sideBtnSize, sideBtnSize, false, true, WorldController.PLAYER_ONE_SWAP, worldController);
        buttons[2] = new GameButton(GameTextureContainer.getPowerButtonTexture(), sideBtnPadding * 2 + sideBtnSize, sideBtnPadding, sideBtnSize, sideBtnSize, false, false, WorldController.PLAYER_ONE_POWER, worldController);
        // second player buttons
        buttons[3] = new GameButton(GameTextureContainer.getJumpButtonTexture(), Gdx.graphics.getWidth() - sideBtnPadding - sideBtnSize, Gdx.graphics.getHeight() - sideBtnPadding - sideBtnSize, sideBtnSize, sideBtnSize, true, true, WorldController.PLAYER_TWO_JUMP, worldController);
        buttons[4] = new GameButton(GameTextureContainer.getFlipButtonTexture(), sideBtnPadding, Gdx.graphics.getHeight() - sideBtnPadding - sideBtnSize, sideBtnSize, sideBtnSize, true, true, WorldController.PLAYER_TWO_SWAP, worldController);
        buttons[5] = new GameButton(GameTextureContainer.getPowerButtonTexture(), Gdx.graphics.getWidth() - sideBtnPadding * 2 - sideBtnSize * 2, Gdx.graphics.getHeight() - sideBtnPadding - sideBtnSize, sideBtnSize, sideBtnSize, true, false, WorldController.PLAYER_TWO_POWER, worldController);
        // Adds buttons to the stage so they can receive touch events
        for (int i = 0; i < buttons.length; i++) {
            stage.addActor(buttons[i]);
        }
        //set buttons to controller
        ((TwoPlayerController) worldController).setButtons(buttons);
        // Sets collision listener
        world.setContactListener(new GameCollision(players, worldController));
    }
    
    @Override
    public void render(float delta) {
        super.render(delta);
        // The sprite drawn second appears on top, so player one's swap flag decides the layering;
        // when it is not swapped, player one is drawn over player two.
        if (!players[0].isSwap) {
            playersSprite[1].render(batch, delta);
            playersSprite[0].render(batch, delta);
        } else {
            playersSprite[0].render(batch, delta);
            playersSprite[1].render(batch, delta);
        }
        //render shadow
        shadow.render(batch, ground.getBody().getPosition().x - screenWidth / 2.0f, -screenWidth / 2.0f, delta);
        stage.draw();
        updateCameraPosition();
        // State changes run only after the splash reports ENDED and the game is not already
        // running, so each transition waits for the fade to finish.
        if (splash.render(batch, delta) == BlackSplash.SplashAction.ENDED && state != GameState.RUN) {
            switch (state) {
                case PAUSE:
                    // Setting RESUME before leaving means that when this screen renders again, the
                    // next finished splash restores the start speed and sets RUN.
                    state = GameState.RESUME;
                    ((Game) Gdx.app.getApplicationListener()).setScreen(new PauseScreen(this));
                    break;
                case RESUME:
                    for (int i = 0; i < POINT_TYPE.length; i++) players[i].setSpeed(Player.START_SPEED);
                    state = GameState.RUN;
                    break;
                case END:
                    // Game textures are released here, before the end screen takes over.
                    GameTextureContainer.dispose();
                    ((Game) Gdx.app.getApplicationListener()).setScreen(new EndGameTwoScreen(winner));
                    break;
                default:
                    break;
            }
        }
        // The splash follows the camera, so its left edge stays at the left edge of the view.
        splash.setX(camera.position.x - screenWidth / 2.0f);
    }
    
    /**
     * Makes the camera follow the player. Two player version.
     */
    @Override
    protected void updateCameraPosition() {
        // The camera tracks whichever player is further right, adding 0.5 for a swapped player,
        // then leads by screenWidth/3.5; e.g. unswapped x values 3 and 4 with a width of 14 give 4
        // + 4 = 8.
        camera.position.x = Math.max(players[0].getBody().getPosition().x + (players[0].isSwap ? 0.5f : 0.0f), players[1].getBody().getPosition().x + (players[1].isSwap ? 0.5f : 0.0f)) + screenWidth / 3.5f;
        camera.update();
    }
    
    /**
     * Turn game off.
     *
     * @param winner index of the winning player
     */
    public void setWinner(int winner) {
        // This guard makes the first call decide the winner; any later call leaves the winner, the
        // audio and the splash untouched.
        if (state != GameState.END) {
            Audio.stopAll();
            state = GameState.END;
            splash.show(BlackSplash.SplashAction.CLOSE);
            this.winner = winner;
        }
    }
    
    @Override
    public boolean keyDown(int keycode) {
        // Keys reach the base screen only while the controller is in the normal mode. Returning
        // false never consumes the event.
        if (worldController.getCurrentstate() == WorldController.GAME_MODE_NORMAL) {
            super.keyDown(keycode);
        }
        return false;
    }
}
