/*
 * Defines what a game mode controller implements: per-frame updates, input actions and the three
 * collision callbacks GameCollision makes, plus shared codes. Mode codes 1 to 4 are the hindrances
 * drawn at random, and flip is -1, outside that range. Action codes use 1xx for player one and 2xx
 * for player two.
 */
package com.selrivan.lubvsdub.gamecontrolers;

import com.selrivan.lubvsdub.box2dobjects.Player;

/**
 *This interface contain on all game constants and define used methods in inheriting class
 *
 */
public interface WorldController {  
  public int GAME_MODE_NORMAL=0;
  public int GAME_MODE_FLIP_SCREEN=-1;
  public int GAME_MODE_ROTATE_SCREEN=1;
  public int GAME_MODE_FAST_RUN=2;
  public int GAME_MODE_LOW_GRVITY=3;
  public int GAME_MODE_WAVE_WALL=4;
  public int PLAYER_ONE_SWAP=101;
  public int PLAYER_ONE_JUMP=102;
  public int PLAYER_ONE_POWER=103;
  public int PLAYER_TWO_SWAP=201;
  public int PLAYER_TWO_JUMP=202;
  public int PLAYER_TWO_POWER=203;
  
  public void updateGameObject(float screenCoordinate, float deltaTime);

  public void setAction(int actionType);

  public void wallCollision(Player player);

  public void pointCollision(Player player);

  public void powerCollision(Player player, int power);

  public int getCurrentstate(); 
}
