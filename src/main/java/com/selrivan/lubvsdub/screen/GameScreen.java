/*
 * Base for the gameplay screens. It sizes the camera and builds the Box2D world, ground,
 * background, shadow, splash and level generator. Each frame it steps physics, lets the world
 * controller update objects, and draws only the walls, points and power points near the camera.
 * Subclasses must create players, playersSprite and worldController before the first render, and
 * must supply updateCameraPosition. Changes of state go through a closing splash, and the subclass
 * acts on the state once that splash has ended. The static gameScreen and gameMode refer to the
 * most recently constructed screen.
 */
package com.selrivan.lubvsdub.screen;

import com.selrivan.lubvsdub.bodysprites.BackgroundSprite;
import com.selrivan.lubvsdub.bodysprites.GroundSprite;
import com.selrivan.lubvsdub.bodysprites.PlayerSprite;
import com.selrivan.lubvsdub.bodysprites.PointSprite;
import com.selrivan.lubvsdub.bodysprites.PowerPointSprite;
import com.selrivan.lubvsdub.bodysprites.ShadowSprite;
import com.selrivan.lubvsdub.bodysprites.WallSprite;
import com.selrivan.lubvsdub.box2dobjects.Ground;
import com.selrivan.lubvsdub.box2dobjects.Player;
import com.selrivan.lubvsdub.box2dobjects.Point;
import com.selrivan.lubvsdub.box2dobjects.PowerPoint;
import com.selrivan.lubvsdub.box2dobjects.Wall;
import com.selrivan.lubvsdub.extra.Audio;
import com.selrivan.lubvsdub.extra.Constant;
import com.selrivan.lubvsdub.extra.GroundSpritePosition;
import com.selrivan.lubvsdub.gamecontrolers.WorldController;
import com.selrivan.lubvsdub.gamecontrolers.WorldGenerator;
import com.selrivan.lubvsdub.texture.GameTextureContainer;
import com.selrivan.lubvsdub.userinterface.BlackSplash;
import com.selrivan.lubvsdub.userinterface.GameButton;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Stage;

public abstract class GameScreen implements Screen, InputProcessor {

	public static enum GameMode {
		ONE_PLAYER, TWO_PLAYER
	}

	public static enum GameState {
		PAUSE, RUN, RESUME, STOPPED, END
	}

	protected static GameMode gameMode;
	/**
	 * The world takes one fixed 1/60 s step per rendered frame, whatever delta is, so game speed
	 * follows the frame rate.
	 */
	private final float TIMESTEP = 1f / 60f;
	private final int VELOCITYITERATIONS = 8, POSITIONITERATIONS = 3;

	protected static GameScreen gameScreen;

	protected GameButton[] buttons;
	protected OrthographicCamera camera;
	protected Player[] players;
	protected PlayerSprite[] playersSprite;
	protected float screenHeight, screenWidth;
	protected WorldController worldController;
	protected GameState state = GameState.RESUME;
	/**
	 * The value -1 means no pause has saved a speed yet.
	 */
	protected float currentSpeed = -1f;
	/**
	 * Holds one entry per player; the per-player loops use its length, so it must match
	 * players.length.
	 */
	protected int[] POINT_TYPE;

	protected World world;
	protected SpriteBatch batch;
	protected Stage stage;
	protected BlackSplash splash;
	protected BackgroundSprite background;
	protected ShadowSprite shadow;
	protected Ground ground;
	protected GroundSprite groundSprite;
	protected WorldGenerator generator;

	public GameScreen(GameMode _gameMode, int[] pointType) {

		POINT_TYPE = pointType;
		gameScreen = this;
		gameMode = _gameMode;
		state = GameState.RESUME;
		// This must run first because the objects below are sized from screenWidth and
		// screenHeight, which it sets.
		setUpCamera();
		// Gravity is zero, and the true flag lets idle bodies sleep.
		world = new World(new Vector2(), true);
		batch = new SpriteBatch();
		stage = new Stage();
		new GameTextureContainer();

		splash = new BlackSplash(GameTextureContainer.getBackground(BackgroundSprite.COLOR_BLACK), screenWidth, screenHeight,
				-screenWidth / 2, screenHeight / 2);

		// create background sprite
		background = new BackgroundSprite(GameTextureContainer.getWhitePoint(), 0f, 1.5f * screenWidth,
				screenHeight, 0.5f);

		// create shadow sprite
		shadow = new ShadowSprite(GameTextureContainer.getShadow(), screenWidth, screenWidth);

		// create ground
		ground = new Ground(world, 0, 0, screenWidth, Constant.GROUND_HEIGHT);

		// create ground sprite
		groundSprite = new GroundSprite(GameTextureContainer.getGroundTexture(), 0.5f, 1.0f);

		generator = new WorldGenerator(world, 15f, 30f, screenWidth, POINT_TYPE);

	}

	/**
	 * Setting the state has no effect until the closing splash ends; the subclass's render then
	 * acts on it.
	 */
	public void setState(GameState _state) {
		state = _state;
		splash.show(BlackSplash.SplashAction.CLOSE);
	}

	public static GameMode getGameMode() {
		return gameMode;
	}

	public static GameScreen getGameScreen() {
		return gameScreen;
	}

	@Override
	public void render(float delta) {

		// clear screen
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		world.step(TIMESTEP, VELOCITYITERATIONS, POSITIONITERATIONS);
		batch.setProjectionMatrix(camera.combined);

		// worldController stays null until a subclass constructor assigns it.
		worldController.updateGameObject(camera.position.x, delta);

		// render background
		background.render(batch, ground.getBody().getPosition().x, delta);

		// render ground
		for (GroundSpritePosition gP : generator.getGround())
			groundSprite.render(batch, gP);

		// render walls
		for (Wall w : generator.getWalls()) {
			// Walls get an extra wall width beyond half the view on each side; points and power
			// points use the bare half width. The bounds are strict, so a body exactly on the edge
			// is skipped.
			if (w.getBody().getPosition().x < (camera.position.x + (screenWidth / 2 + Wall.propWidthLarge))
					&& w.getBody().getPosition().x > (camera.position.x - (screenWidth / 2 + Wall.propWidthLarge)))
				((WallSprite) w.getBody().getUserData()).render(batch);
		}

		// render points
		for (Point p : generator.getPoints())
			if (p.getBody().getPosition().x < (camera.position.x + (screenWidth / 2))
					&& p.getBody().getPosition().x > (camera.position.x - (screenWidth / 2)))
				((PointSprite) p.getBody().getUserData()).render(batch, delta);

		// render power points
		for (PowerPoint p : generator.getPowerPoints())
			if (p.getBody().getPosition().x < (camera.position.x + (screenWidth / 2))
					&& p.getBody().getPosition().x > (camera.position.x - (screenWidth / 2)))
				((PowerPointSprite) p.getBody().getUserData()).render(batch, delta);

	}

	@Override
	public boolean keyDown(int keycode) {

		// Back pauses only while player 0 has lives left. Player 0's x velocity is saved so that
		// resuming can restore it, then all players are stopped. The pause itself takes effect
		// when the splash ends.
		if (keycode == Keys.BACK && players[0].getLifeCount() > 0) {
			currentSpeed = players[0].getBody().getLinearVelocity().x;
			for (int i = 0; i < POINT_TYPE.length; i++)
				players[i].setSpeed(0);
			Audio.stopAll();
			splash.show(BlackSplash.SplashAction.CLOSE);
			state = GameState.PAUSE;
			return false;
		}

		return false;
	}

	@Override
	public boolean keyUp(int keycode) {

		return false;
	}

	@Override
	public boolean keyTyped(char character) {

		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {

		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {

		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {

		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {

		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {

		return false;
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {

		Gdx.input.setInputProcessor(new InputMultiplexer(stage, this));
		Gdx.input.setCatchBackKey(true);
		splash.show(BlackSplash.SplashAction.OPEN);
		Audio.playLoop(Audio.TAG[0]);

	}

	@Override
	public void hide() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {
		world.dispose();
		batch.dispose();
		stage.dispose();
		GameTextureContainer.dispose();
	}

	// zooms the camera in steps until the visible world is narrower than 55 units
	private void setUpCamera() {
		int z = 0;
		screenWidth = 100;
		// Each pass divides the pixel size by the next whole z and unprojects the corner pixel;
		// the camera is centred at 0, so doubling gives the visible size. For 1920x1080, z = 34
		// gives 56 units and z = 35 gives 54 by 30, which ends the loop.
		while (screenWidth >= 55) {
			z++;
			camera = new OrthographicCamera(Gdx.graphics.getWidth() / z, Gdx.graphics.getHeight() / z);
			camera.update();
			Vector3 upRight = new Vector3(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), 0);
			camera.unproject(upRight);
			screenWidth = upRight.x * 2;
			// Pixel y = height is the bottom edge in screen coordinates and unprojects to a
			// negative world y, so abs gives a positive height.
			screenHeight = Math.abs(upRight.y * 2);
		}

	}

	protected abstract void updateCameraPosition();

}
