package com.selrivan.lubvsdub.gamecontrolers;

import com.selrivan.lubvsdub.bodysprites.BackgroundSprite;
import com.selrivan.lubvsdub.bodysprites.ShadowSprite;
import com.selrivan.lubvsdub.box2dobjects.Ground;
import com.selrivan.lubvsdub.box2dobjects.Player;
import com.selrivan.lubvsdub.box2dobjects.PowerPoint;
import com.selrivan.lubvsdub.extra.Audio;
import com.selrivan.lubvsdub.screen.GameScreen;
import com.selrivan.lubvsdub.userinterface.Counter;
import com.selrivan.lubvsdub.userinterface.Power;
import com.selrivan.lubvsdub.userinterface.SpeedAndLife;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.MathUtils;

/**
 * This class implement the one player game mode logic.
 * Contain on all game objects and working with they.
 *
 */

public class OnePlayerController implements WorldController{
  private Player player;
  private Ground ground;
  private WorldGenerator generator;
  private Counter heartCount, distanceCount;
  private Power power;
  private float speedTimer=0f;
  private float globalTimer=0f;
  /**
   * Durations in seconds: 6 s of double score and 5 s of quadruple score.
   */
  private final float DELAY_MULTIPLY_X2=6;
  private final float DELAY_MULTIPLY_X4=5;
  private SpeedAndLife speed_life;
  private float x2=0, x4=0;
  

 
  


  public OnePlayerController(OrthographicCamera camera, Player player, Ground ground, WorldGenerator generator, BackgroundSprite background){
    this.player=player;
    this.ground=ground;
    this.generator=generator;
    // These bounds pair with the power cases, shield to timer, handled in powerCollision.
    generator.setGeneratePower(PowerPoint.TYPE_SHIELD, PowerPoint.TYPE_TIMER);
  }

  //Update all game objects
  public void updateGameObject(float x, float deltaTime){
    // Every 4 s an x impulse of 1 is applied, so speed keeps growing. Resetting to 0 drops any
    // overshoot.
    if((speedTimer+=deltaTime)>4){
      speedTimer=0;
      player.getBody().applyLinearImpulse(1f, 0, 0, 0, false);
    }
    player.update(deltaTime);
    ground.update(x);
    generator. generateWall(x);
    generator.generatePoint();

    // isHit counts down seconds of wall immunity; wallCollision ignores hits while it is above 0.
    if(player.isHit>0)
      player.isHit-=deltaTime;
    if(x2>0)
      x2-=deltaTime;
    if(x4>0)
      x4-=deltaTime;    
    // The cast applies before dividing, so the division is on ints: x = 57.9 gives 57, then 5.
    distanceCount.setShowValue((int)player.getBody().getPosition().x/10);
    speed_life.setLifeAndSpeed(player.getLifeCount(), (int)player.getBody().getLinearVelocity().x);
    
    globalTimer+=deltaTime;
    // Every 15 s the background takes a random colour index from 0 to 5 inclusive.
    if(globalTimer>15){
      BackgroundSprite.setColor(MathUtils.random(0, 5), 5);
      globalTimer=0;
    }

  }
  // Apply player action
   public void setAction(int actionType){ 
    switch(actionType){
      case PLAYER_ONE_SWAP:
        player.swap();
        break;
      case PLAYER_ONE_JUMP:
        player.jump();
        break;
    }
   } 
  // Detail of power collision
  public void powerCollision(Player player, int power){
    // Shield: 7 s of wall immunity, shown in power slot 2. Life: one extra life. x2 and x4 each
    // cancel the other multiplier. Timer: a backward impulse slows the player.
    switch(power){
      case PowerPoint.TYPE_SHIELD: 
        player.isHit=Player.DELAY_SHIELD; 
        this.power.setPower(2, Player.DELAY_SHIELD);
       break;
      case PowerPoint.TYPE_LIFE: 
        player.addLifeCount(1);  
        break;   
      case PowerPoint.TYPE_MULTIPLY_POINT_X2: x2=DELAY_MULTIPLY_X2; x4=0;
        this.power.setPower(0, DELAY_MULTIPLY_X2);
        break; 
      case PowerPoint.TYPE_MULTIPLY_POINT_X4:  x2=0; x4=DELAY_MULTIPLY_X4;
        this.power.setPower(1, DELAY_MULTIPLY_X4);
        break; 
      case PowerPoint.TYPE_TIMER: player.getBody().applyLinearImpulse(-5f, 0, 0, 0, false);
        break; 
    }
    player.setPowerType(power);
  }
  // Wall collision processing
  public void wallCollision(Player player){
    // A hit during immunity costs nothing; a counted hit grants 3 s of immunity.
    if(player.isHit>0)
        return;
      Audio.playOnce(Audio.TAG[3]);
      ShadowSprite. blinckAfterHit();  
      player.isHit=Player.DELAY_HIT;
      // The game ends when the returned life count reaches 0.
      if(player.delLifeCont()==0){
      Audio.stopAll();
      GameScreen.getGameScreen().setState(GameScreen.GameState.END);
      }
  }
  
  //Point collision processing
  public void pointCollision(Player player){
    Audio.playOnce(Audio.TAG[2]);
    // x4 is checked first, so quadruple wins if both timers were running.
    if(x4>0)
      player.addScore(4);
    else if(x2>0)
      player.addScore(2);
    else
      player.addScore();
    heartCount.setShowValue(player.getScore());
  }
  
  
  /**
   * Must be called before the first update or collision; these fields stay null until then.
   */
  public void setUI(Counter heartCount, Counter distanceCount, Power power, SpeedAndLife speed_life){
    this.power=power;
    this.heartCount=heartCount;
    this.distanceCount=distanceCount;
    this.speed_life=speed_life;
  }

  @Override
  public int getCurrentstate() {

    // Always the normal mode; this mode never changes state.
    return GAME_MODE_NORMAL;
  }

}
