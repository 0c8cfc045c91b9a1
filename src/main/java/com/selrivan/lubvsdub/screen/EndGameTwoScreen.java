/*
 * Shows the two-player result. A large texture spins behind a shadow overlay, the two player
 * images flank a blinking winner text chosen by playerWin, and two buttons slide up from below the
 * screen once the splash has ended. The buttons and the back key only record an action, and render
 * makes the screen switch. show puts the stage first in the input chain, so button touches are
 * handled before keyDown.
 */
package com.selrivan.lubvsdub.screen;

import com.selrivan.lubvsdub.LubVsDub;
import com.selrivan.lubvsdub.extra.Audio;
import com.selrivan.lubvsdub.menubuttoncontroler.ButtonControllers;
import com.selrivan.lubvsdub.texture.TextureContainer;
import com.selrivan.lubvsdub.texture.TwoEndGameTexture;
import com.selrivan.lubvsdub.userinterface.BlackSplash;
import com.selrivan.lubvsdub.userinterface.MenuButton;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

@SuppressWarnings("deprecation")
public class EndGameTwoScreen extends MainScreen {

	private float angle = 0;

	private float alpha = 0;

	/**
	 * Java runs this initializer after super(...) returns and before the constructor body, so the
	 * cast applies to the value the superclass holds by then.
	 */
	private TwoEndGameTexture textureContainer = (TwoEndGameTexture) super.textureContainer;

	private int playerWin;

	private TextureRegion shadow;

	private TextureRegion line;

	private float lineX;

	private float lineY;

	private float lineSize;

	private float lineCenter;

	private TextureRegion winerText;

	private float textWidth;

	private float textHeight;

	private float textX;

	private TextureRegion[] winerImage;

	private float winerWidth;

	private float winerHeight;

	private float[] winnerX;

	public EndGameTwoScreen(int playerWin) {
		super(new TwoEndGameTexture(), TextureContainer.BackGroundColor.GREY);

		this.playerWin = playerWin;

		shadow = textureContainer.getShadow();

		line = textureContainer.getLine();
		// The line is a square of side 3 * screenHeight centred on the screen and rotated about
		// lineCenter; on an 800x480 screen it is 1440 wide, starting at x = -320, y = -480.
		lineX = screenWidth / 2 - screenHeight * 1.5f;
		lineY = screenHeight / 2 - screenHeight * 1.5f;
		lineSize = screenHeight * 3f;
		lineCenter = screenHeight * 1.5f;

		winerText = textureContainer.getText()[playerWin];
		textWidth = winerText.getRegionWidth() * scale;
		textHeight = winerText.getRegionHeight() * scale;
		textX = screenWidth / 2 - textWidth / 2;

		winerImage = textureContainer.getPlayers();
		// Both players use the first image's size at half scale and sit 0.6 text widths either
		// side of centre, the left one moved back by its own width.
		winerWidth = winerImage[0].getRegionWidth() * scale / 2;
		winerHeight = winerImage[0].getRegionHeight() * scale / 2;
		winnerX = new float[2];
		winnerX[0] = screenWidth / 2 - textWidth * 0.6f - winerWidth;
		winnerX[1] = screenWidth / 2 + textWidth * 0.6f;

		buttons = new MenuButton[2];
		ButtonControllers controller = new ButtonControllers(this);

		// The buttons start below the screen, with tops at 0 and -btnHeight, so render can slide
		// them up to buttonY.
		buttons[0] = new MenuButton(textureContainer.getMainMenuBtn(), logoX, -btnHeight, btnWidth, btnHeight,
				ButtonControllers.Action.SHOW_MENU, controller);

		buttons[1] = new MenuButton(textureContainer.getTryAgainBtn(), logoX + logoWidth - btnWidth, -2 * btnHeight,
				btnWidth, btnHeight, ButtonControllers.Action.TRY_AGAIN, controller);

		stage.addActor(buttons[0]);
		stage.addActor(buttons[1]);

		Audio.playOnce(Audio.TAG[6]);

	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.begin();
		batch.draw(background, 0, 0, screenWidth, screenHeight);

		// render rotating line
		batch.draw(line, lineX, lineY, lineCenter, lineCenter, lineSize, lineSize, 1, 1, angle += 30 * delta);
		// render shadow
		batch.draw(shadow, 0, 0, screenWidth, screenHeight);

		// render players and the blinking winner text between them

		batch.draw(winerImage[0], winnerX[0], logoY, winerWidth / 2, winerHeight / 2, winerWidth, winerHeight, 1, 1,
				playerWin * 180);

		// Alpha is |cos| of a phase that grows by 3 per second, so the text blinks about every
		// 1.05 s (pi / 3). The colour is reset afterwards so later draws stay opaque.
		batch.setColor(1, 1, 1, Math.abs((float) Math.cos(alpha += 3 * delta)));
		batch.draw(winerText, textX, logoY, textWidth, textHeight);
		batch.setColor(1, 1, 1, 1);

		// Both players turn by playerWin * 180 degrees: 0 leaves them upright and 1 turns both
		// upside down.
		batch.draw(winerImage[1], winnerX[1], logoY, winerWidth / 2, winerHeight / 2, winerWidth, winerHeight, 1, 1,
				playerWin * 180);

		// render buttons
		if (buttons != null) {
			for (int b = 0; b < buttons.length; b++) {
				buttons[b].draw(batch, 0);
			}
		}

		batch.end();

		if (splash.render(batch, delta) == BlackSplash.SplashAction.ENDED) {
			// Only the last button is tested because it starts lowest and arrives last. Each step
			// is clamped at buttonY, so the first button stops there while the second keeps
			// moving.
			if (buttons[buttons.length - 1].getY() != buttonY) {
				for (int i = 0; i < buttons.length; i++) {
					buttons[i].setY(buttons[i].getY() + speed * delta > buttonY ? buttonY : buttons[i].getY() + speed
							* delta);

				}
			}
			switch (action) {
			case SHOW_MENU:
				((Game) Gdx.app.getApplicationListener()).setScreen(new MenuScreen());
				break;
			case TRY_AGAIN:
				LubVsDub.androidController.showAd();
				((Game) Gdx.app.getApplicationListener()).setScreen(new GameScreenTwoPlayer());
				break;

			default:
				break;
			}
		}
	}

	@Override
	public boolean keyDown(int keycode) {

		// Back only records SHOW_MENU, and render switches screens. Returning false leaves the
		// event unconsumed.
		if (keycode == Keys.BACK) {
			super.setAction(ButtonControllers.Action.SHOW_MENU);
		}

		return false;
	}

	@Override
	public void show() {
		super.show();
		Gdx.input.setInputProcessor(new InputMultiplexer(stage, this));
		Gdx.input.setCatchBackKey(true);
	}

}
