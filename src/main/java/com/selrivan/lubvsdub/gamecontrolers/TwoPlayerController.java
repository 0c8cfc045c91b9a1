/*
 * Runs the two-player match: each frame it updates both players' countdowns and button visibility,
 * advances ground and obstacle generation, then either cycles background colors or drives a timed
 * hindrance mode. In hindrance play, 35 s of normal play are followed by 5 s of siren and
 * flashing, then a random mode from 1 to 4 runs until its own end condition calls setNormalState,
 * which restores speed, gravity, generator distances and wall type. Power buttons trigger
 * playerPowerRun, which mostly acts on the opponent. setButtons must be called before the first
 * update, since buttons are indexed three per player, and the first player to reach 50 points
 * wins.
 */
package com.selrivan.lubvsdub.gamecontrolers;

import com.selrivan.lubvsdub.bodysprites.BackgroundSprite;
import com.selrivan.lubvsdub.box2dobjects.Ground;
import com.selrivan.lubvsdub.box2dobjects.Player;
import com.selrivan.lubvsdub.box2dobjects.Point;
import com.selrivan.lubvsdub.box2dobjects.PowerPoint;
import com.selrivan.lubvsdub.box2dobjects.Wall;
import com.selrivan.lubvsdub.extra.Audio;
import com.selrivan.lubvsdub.extra.Constant;
import com.selrivan.lubvsdub.screen.GameScreen;
import com.selrivan.lubvsdub.screen.GameScreenTwoPlayer;
import com.selrivan.lubvsdub.userinterface.GameButton;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.MathUtils;

/**
 * This class implement the two player game mode logic.
 * Contain on all game objects and working with they.
 *
 */


public class TwoPlayerController implements WorldController{
  private Player[] players;
  private Ground ground;
  private WorldGenerator generator;
  /**
   * Holds one of the GAME_MODE values; FLIP_SCREEN is only entered through the rotate power.
   */
  private int currentState=GAME_MODE_NORMAL;
  /**
   * timer counts seconds in the current phase, timerSecond is a second accumulator (siren phase or
   * summed rotation), and angle tracks rotation or the wall-flip interval.
   */
  private float timer=0, timerSecond=0, angle=0;
  private BackgroundSprite background;
  private GameButton[] buttons;
  private OrthographicCamera camera;
  /**
   * When true, hindrance modes are scheduled automatically; when false, only color changes and
   * power-triggered flips happen.
   */
  private boolean hindranceg=true;
  private boolean playSiren=false;

  public TwoPlayerController(OrthographicCamera camera, Player[] players, Ground ground, WorldGenerator generator, BackgroundSprite background){
    this.camera=camera;
    this.players=players;
    this.ground=ground;
    this.generator=generator;
    this.background=background;
    generator.setGeneratePower(PowerPoint.TYPE_FREEZING, PowerPoint.TYPE_SHIELD);
    // Defaults to on when never saved.
    hindranceg=Gdx.app.getPreferences(Constant.APP_PREFER).getBoolean(Constant.HINDRANCEG_PREFER, true);
  }

  //Update all game objects
  @Override
  public void updateGameObject(float x, float deltaTime) {
    for(int i=0; i<players.length ; i++){
      players[i].update(deltaTime); 
      // isLight, isHit and isFrozen are countdowns in seconds, each decremented only while
      // positive, so it stops at or just below zero.
      if(players[i].isLight>0)
        players[i].isLight-=deltaTime;
      if(players[i].isHit>0)
        players[i].isHit-=deltaTime;
      if(players[i].isFrozen>0)
        players[i].isFrozen-=deltaTime;
      else{
        // Buttons come three per player: index player*3 plus 0 and 1 for the moves, plus 2 for
        // power. The move buttons, and the power button while a power is held, are shown again
        // every frame once the freeze has run out.
        buttons[i*3 + 0].setVisible(true);
        buttons[i*3 + 1].setVisible(true);
        if(players[i].getPowerType()!=-1)
          buttons[i*3 + 2].setVisible(true);
      }}

    ground.update(x);
    generator.generateWall(x);
    generator.generatePoint();
    
    // timer feeds both the color cycle and the hindrance schedule, and each of them resets it when
    // it acts.
    timer+=deltaTime;
    if(hindranceg)
    	generateNoise(deltaTime);
    else
    	changeColor( deltaTime);

    
  }
  
  private void changeColor(float deltaTime) {
	  // Every 15 s a random background color is picked; a flip started by the rotate power still
	  // runs from here, since generateNoise is skipped in this setting.
	  if (timer > 15) {
	      BackgroundSprite.setColor(MathUtils.random(0, 4), 5);
	      timer = 0;
	    }
	  if(currentState==GAME_MODE_FLIP_SCREEN)
		  flipScreen( deltaTime);
		
	}

private void generateNoise(float deltaTime) {
	// Mode switching is only scheduled from normal play; while another mode runs, only its own
	// handler advances it.
	if (currentState == GAME_MODE_NORMAL) {
		if (timer > 35) {
			if(!playSiren){
				Audio.playOnce(Audio.TAG[9]);
				playSiren=true;
			}
			// timerSecond advances at 8 rad/s, so the cosine changes sign about every 0.39 s,
			// alternating blue and red.
			if (Math.cos(timerSecond += 8 * deltaTime) < 0.0)
				background.setColor(BackgroundSprite.COLOR_BLUE);
			else
				background.setColor(BackgroundSprite.COLOR_RED);
		}
		if (timer > 40) {
			playSiren=false;
			// Draws rotate, fast run, low gravity or wave; flip is -1 and so is never drawn.
			currentState = MathUtils.random(1, 4);
			timer = 0;
			timerSecond = 0;
		}
	}

	switch (currentState) {
	case GAME_MODE_FLIP_SCREEN:
		flipScreen( deltaTime);
		break;

	case GAME_MODE_ROTATE_SCREEN:
		rotateScreen( deltaTime);
		break;

	case GAME_MODE_FAST_RUN:
		fastRun( deltaTime);
		break;

	case GAME_MODE_LOW_GRVITY:
		lowGravity( deltaTime);
		break;

	case GAME_MODE_WAVE_WALL:
		wave( deltaTime);
		break;
	}
	  
	
}

//******************Game Modes**************************
  
  private void rotateScreen(float deltaTime) {
		background.setColor(BackgroundSprite.COLOR_BLUE);		
		// Each frame rotates by cos(angle) degrees, so the view swings back and forth; timerSecond
		// sums those steps as the net rotation.
		camera.rotate((float)Math.cos(angle+=deltaTime));
		timerSecond+=(float)Math.cos(angle);
		  // After 20 s it waits until the net rotation is within 1 degree of zero, then undoes
		  // that remainder so the camera ends upright.
		  if (timer > 20 && timerSecond>-1 && timerSecond<1) {
		        camera.rotate(-timerSecond);
		        setNormalState();
		      }
		
	}

	private void fastRun(float deltaTime) {
	  background.setColor(BackgroundSprite.COLOR_YELLOW);
	  generator.setGeneratedWallType(Wall.WALL_DOWN);
	 
	  // For the first 15 s the run impulse is 7 and both generator distances grow 3 units per
	  // second; after that the impulse is -7 and they shrink at the same rate until the mode ends
	  // at 30 s.
	  if(timer<=15){
	    players[0].setRunImpulse(7);
	    players[1].setRunImpulse(7);
	    generator.setMaxDistance(generator.getMaxDistance()+deltaTime*3);
	    generator.setMinDistance(generator.getMinDistance()+deltaTime*3);
	  }
	  else{
	    players[0].setRunImpulse(-7);
	    players[1].setRunImpulse(-7);
	    generator.setMaxDistance(generator.getMaxDistance()-deltaTime*3);
	    generator.setMinDistance(generator.getMinDistance()-deltaTime*3);
	  }
	  
	    
	  	
	  if(timer>=30)
	    setNormalState();
	  
	}

	private void lowGravity(float deltaTime) {
	  background.setColor(BackgroundSprite.COLOR_GREEN);
	  // timer is still exactly 0 on the frame the mode is drawn, because generateNoise resets it
	  // just before calling here, so gravity drops to 70 once; setNormalState restores 200 after
	  // 15 s.
	  if(timer==0){
	    players[0].setGravity(70f);
	    players[1].setGravity(70f);
	  }
	  else if(timer>15){
	    setNormalState();
	  }
	  
	}

	private void wave(float deltaTime) {
	  background.setColor(BackgroundSprite.COLOR_PINK);
	  // Once per second every current wall flips, while points move every frame.
	  if( (angle+=deltaTime)>=1){
	    for(Wall w: generator.getWalls())
	      w.flipWall();
	    angle=0;
	  }
	  {
	    for(Point p:generator.getPoints())
	      p.updatePosition(deltaTime);
	  }
	  if(timer>20)
	    setNormalState();
	  
	}

	private void flipScreen(float deltaTime) {
	  // Flip turns at 10 degrees per second; the last step is clamped so the total is exactly 180,
	  // e.g. at angle 175 with a step of 8 it rotates only 5 and returns to normal play.
	  deltaTime*=10;
	  if(angle+deltaTime>180){
		  camera.rotate(180-angle);
	    currentState=GAME_MODE_NORMAL;
	    angle=0;
	    timer=0;
	  }
	  else{
	    angle+=deltaTime;
	    camera.rotate(deltaTime);
	  }
	}
	
	/**
	 * Swaps two buttons' screen positions.
	 */
	private void flipButtons(int button_1, int button_2){
	  float tempX=buttons[button_1].getX();
	  float tempY=buttons[button_1].getY();
	  buttons[button_1].setPosition(buttons[button_2].getX(), buttons[button_2].getY());
	  buttons[button_2].setPosition(tempX, tempY);
	}

	private void setNormalState() {
	  background.setColor(BackgroundSprite.COLOR_RED);
	  currentState=GAME_MODE_NORMAL;
	  angle=0;
	  timer=0;
	  timerSecond=0;
	  players[0].setSpeed(Player.START_SPEED);
	  players[1].setSpeed(Player.START_SPEED);
	  players[0].setGravity(200);
	  players[1].setGravity(200);
	  generator.setMaxDistance(WorldGenerator.MAX_DIST);
	  generator.setMinDistance(WorldGenerator.MIN_DIST);
	  generator.setGeneratedWallType(Wall.WALL_SMALL);
	}

  
  

//********************Player Actions**********************************


  public  void setAction(int actionType) {
    switch(actionType){
      case PLAYER_ONE_SWAP:     
        players[0].swap();
        break;
      case PLAYER_ONE_JUMP:       
        players[0].jump();
        break;
      case PLAYER_ONE_POWER: 
        playerPowerRun(0, players[0].getPowerType());
        break;
    
      case PLAYER_TWO_SWAP:     
        players[1].swap();
        break;
      case PLAYER_TWO_JUMP:       
        players[1].jump();
        break;
      case PLAYER_TWO_POWER: 
        playerPowerRun(1, players[1].getPowerType());
        break;
    }
  }
  
  private void playerPowerRun(int currentPlayer, int powerType){
    switch(powerType){
      case PowerPoint.TYPE_FREEZING: 
    	Audio.playOnce(Audio.TAG[7]);
        // currentPlayer==0?1:0 picks the opponent, whose buttons are 3-currentPlayer*3 to
        // 5-currentPlayer*3, e.g. player 0 hides 3, 4, 5 and player 1 hides 0, 1, 2; the update
        // loop shows them again once isFrozen runs out.
        players[currentPlayer==0?1:0].isFrozen=MathUtils.random(5f, 7f);
        buttons[3 - currentPlayer*3].setVisible(false);
        buttons[4 - currentPlayer*3].setVisible(false);
        buttons[5 - currentPlayer*3].setVisible(false);
        break;
      // If a mode is already running, the early return skips the reset below, so the power stays
      // held.
      case PowerPoint.TYPE_ROTATE_SCREEN: if(currentState==GAME_MODE_NORMAL) currentState=GAME_MODE_FLIP_SCREEN; else return;
        break;
      case PowerPoint.TYPE_LIGHTNING: 
    	Audio.playOnce(Audio.TAG[8]);
        players[currentPlayer==0?1:0].isLight=Player.DELAY_LIGHT;
        // Takes 4 to 15 points from the opponent.
        players[currentPlayer==0?1:0].delScore(MathUtils.random(4, 15));
        break;
      // Swaps the positions of the opponent's two move buttons.
      case PowerPoint.TYPE_SWAP_KEY: flipButtons(3 - currentPlayer*3, 4 - currentPlayer*3);
        break;
      case PowerPoint.TYPE_SHIELD: players[currentPlayer].isHit=Player.DELAY_SHIELD;
        break;
    }
    // -1 marks no power held; the update loop checks it before showing the power button again.
    players[currentPlayer].setPowerType(-1);
    buttons[currentPlayer*3 + 2].setVisible(false);
  }

//***************************Collision*********************************************  
  
  public  void powerCollision(Player player, int powerType) {
	  player.setPowerType(powerType);
	    // A new pickup replaces any held power; buttons 2 and 5 are the power buttons of players 0
	    // and 1.
	    if (player.equals(players[0])) {
	      buttons[2].setVisible(true);
	    } else {
	      buttons[5].setVisible(true);
	    }
	  }

	  public void wallCollision(Player player) {
	    // In this mode a wall costs 2 points rather than a life.
	    player.delScore(2);
	  }

	  public void pointCollision(Player player) {
		  Audio.playOnce(Audio.TAG[2]);
		player.addScore();
		// Player 0 is checked first, so if both scores are at 50 or more, player 0 is named
		// winner.
		if (players[0].getScore() >= 50) {
			((GameScreenTwoPlayer) GameScreen.getGameScreen()).setWinner(0);
		} else if (players[1].getScore() >= 50) {
			((GameScreenTwoPlayer) GameScreen.getGameScreen()).setWinner(1);
		}
	  }

	  public void setButtons(GameButton[] buttons) {
	    this.buttons=buttons;
	  }

	  @Override
	  public int getCurrentstate() {
	    return currentState;
	  }

}
