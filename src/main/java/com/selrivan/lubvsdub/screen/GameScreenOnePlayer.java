/*
 * Runs the single-player game: one player, jump and flip buttons, and heart, distance,
 * speed-and-life and power widgets, all wired to a OnePlayerController and a GameCollision
 * listener. Each frame it draws the shared world, then the player, shadow and stage, and moves the
 * camera after the player. Once the splash ends it acts on state: PAUSE opens the pause screen,
 * RESUME restarts movement, and END frees the game textures and opens the end screen.
 */
package com.selrivan.lubvsdub.screen;

import com.selrivan.lubvsdub.bodysprites.PlayerSprite;
import com.selrivan.lubvsdub.box2dobjects.Player;
import com.selrivan.lubvsdub.extra.Constant;
import com.selrivan.lubvsdub.gamecontrolers.GameCollision;
import com.selrivan.lubvsdub.gamecontrolers.OnePlayerController;
import com.selrivan.lubvsdub.gamecontrolers.WorldController;
import com.selrivan.lubvsdub.texture.GameTextureContainer;
import com.selrivan.lubvsdub.userinterface.BlackSplash;
import com.selrivan.lubvsdub.userinterface.Counter;
import com.selrivan.lubvsdub.userinterface.GameButton;
import com.selrivan.lubvsdub.userinterface.Power;
import com.selrivan.lubvsdub.userinterface.SpeedAndLife;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector3;

public class GameScreenOnePlayer extends GameScreen {

	private Counter heartCount;
	private Counter distanceCount;
	private SpeedAndLife speed_life;
	private Power power;

	public GameScreenOnePlayer() {
		// new int[1] gives one player with point type 0, so the shared per-player loops run once.
		super(GameMode.ONE_PLAYER, new int[1]);

		players = new Player[1];
		playersSprite = new PlayerSprite[1];

		players[0] = new Player(world, 1, 5, Constant.PLAYER_SIZE, POINT_TYPE[0], false);
		playersSprite[0] = new PlayerSprite(players[0].getBody(), GameTextureContainer.getPlayerTexture(0), 1 / 48f, 1, 1,
				2, 2);

		worldController = new OnePlayerController(camera, players[0], ground, generator, background);

		// UI sizes are in pixels. On a 1080-pixel-high screen the buttons are 270 square with 27
		// padding.
		float btnSize = Gdx.graphics.getHeight() * 0.25f;
		float btnPadding = btnSize / 10;

		buttons = new GameButton[2];

		buttons[0] = new GameButton(GameTextureContainer.getJumpButtonTexture(), btnPadding, btnPadding, btnSize, btnSize, false,
				true, WorldController.PLAYER_ONE_JUMP, worldController);

		buttons[1] = new GameButton(GameTextureContainer.getFlipButtonTexture(),
				Gdx.graphics.getWidth() - btnPadding - btnSize, btnPadding, btnSize, btnSize, false, true, WorldController.PLAYER_ONE_SWAP, worldController);

		for (int i = 0; i < buttons.length; i++)
			stage.addActor(buttons[i]);

		// heartCount
		float scale = (Gdx.graphics.getHeight() * 0.07f / GameTextureContainer.getDigitBack()[0].getRegionHeight()) * 1.1f;
		// scale makes the digit background 7% of the screen height, plus 10%. The distance counter
		// sits below this one at 0.85 of that scale.
		heartCount = new Counter(GameTextureContainer.getDigitBack()[0], GameTextureContainer.getDigit(), Gdx.graphics.getWidth()
				- btnPadding, Gdx.graphics.getHeight() - GameTextureContainer.getDigitBack()[0].getRegionHeight() * scale
				- btnPadding, scale, 4, 1, GameTextureContainer.getHeartImageTexture(), Counter.Position.LEFT);

		// distanceCount
		distanceCount = new Counter(GameTextureContainer.getDigitBack()[0], GameTextureContainer.getDigit(),
				Gdx.graphics.getWidth() - btnPadding, heartCount.getY()
						- GameTextureContainer.getDigitBack()[0].getRegionHeight() * scale * 0.85f - btnPadding, scale * 0.85f,
				4, 1, GameTextureContainer.getPulseImageTexture(), Counter.Position.LEFT);

		// speed and life
		speed_life = new SpeedAndLife(GameTextureContainer.getLifeTexture(), GameTextureContainer.getBMPImageTexture(),
				btnPadding, Gdx.graphics.getHeight() - GameTextureContainer.getLifeTexture().getRegionHeight() * scale
						- btnPadding / 2, scale);

		stage.addActor(speed_life);
		stage.addActor(heartCount);
		stage.addActor(distanceCount);

		power = new Power(GameTextureContainer.getPowerType(), Gdx.graphics.getWidth() / 2 - btnSize / 2, Gdx.graphics.getHeight()
				- btnSize - btnPadding, btnSize, btnSize);

		stage.addActor(power);

		((OnePlayerController) worldController).setUI(heartCount, distanceCount, power, speed_life);
		world.setContactListener(new GameCollision(players, worldController));
	}

	@Override
	public void render(float delta) {

		super.render(delta);
		playersSprite[0].render(batch, delta);
		shadow.render(batch, ground.getBody().getPosition().x - screenWidth / 2, -screenWidth / 2, delta);

		stage.draw();
		// The world camera moved here takes effect when super.render loads camera.combined on the
		// next frame.
		stage.act(delta);
		updateCameraPosition();

		// render splash and check game state
		if (splash.render(batch, delta) == BlackSplash.SplashAction.ENDED && state != GameState.RUN) {
			switch (state) {
			case PAUSE:
				// RESUME is set before leaving, so when this screen returns, the RESUME branch
				// restores the saved speed.
				state = GameState.RESUME;
				((Game) Gdx.app.getApplicationListener()).setScreen(new PauseScreen(this));

				break;
			case RESUME:
				for (int i = 0; i < POINT_TYPE.length; i++)
					players[i].setSpeed(currentSpeed == -1 ? Player.START_SPEED : currentSpeed);
				state = GameState.RUN;
				break;

			case END:
				// The x position is cast to int before the integer division, so x = 257.9 gives
				// 25.
				GameTextureContainer.dispose();
				((Game) Gdx.app.getApplicationListener())
						.setScreen(new EndGameSingleScreen(players[0].getScore(), (int) players[0].getBody().getPosition().x / 10));
				break;

			default:
				break;
			}
		}
		// This keeps the splash aligned with the left edge of the view as the camera moves.
		splash.setX(camera.position.x - screenWidth / 2);
	}

	@Override
	protected void updateCameraPosition() {
		// The camera leads the player by screenWidth / 3.5 (about 15.1 for a width of 53), plus
		// 0.5 while isSwap is set.
		camera.position.x = players[0].getBody().getPosition().x + screenWidth / 3.5f
				+ (players[0].isSwap ? 0.5f : 0f);
		camera.update();
	}
}
