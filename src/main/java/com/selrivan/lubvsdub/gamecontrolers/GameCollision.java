/*
 * Receives Box2D contact callbacks and turns them into game events on the WorldController.
 * beginContact finds the fixture tagged as a player, matches it to the Player that owns it, then
 * dispatches on the other fixture: Point and PowerPoint pickups, walls, or ground, which clears
 * the jump and swap flags. preSolve decides which contacts get a physical response: only contacts
 * that touch ground and involve no Point or PowerPoint are enabled, so bodies pass through
 * pickups, walls and each other.
 */
package com.selrivan.lubvsdub.gamecontrolers;

import com.selrivan.lubvsdub.box2dobjects.Player;
import com.selrivan.lubvsdub.box2dobjects.Point;
import com.selrivan.lubvsdub.box2dobjects.PowerPoint;
import com.selrivan.lubvsdub.extra.Constant;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;

/**
 * This class process all collision actions between box2d objects.
 * Update live points and power
 *
 */


public class GameCollision implements ContactListener {

  private WorldController worldController;
  private Player[] players;

  public GameCollision(Player[] players, WorldController worldController ) {
    this.players=players;
    this.worldController=worldController;
  }

  @Override
  public void beginContact(Contact arg) {
    Fixture otherFixture=null;
    Player player=null;
    
    // Point and PowerPoint user data are ruled out first, so the String cast only runs on fixtures
    // whose data is a tag string.
    if(!(arg.getFixtureA().getUserData() instanceof PowerPoint)
        &&!(arg.getFixtureA().getUserData() instanceof Point)
        && ((String)arg.getFixtureA().getUserData()).equals(Constant.PLAYER_OBJECT))    {
      otherFixture=arg.getFixtureB();
      // Fixtures are compared by identity with each player's fixture; if none match, player stays
      // null.
      for(int i=0; i<players.length; i++)
        if(arg.getFixtureA()==this.players[i].getFixture())
          player=this.players[i];
    }
    else if(!(arg.getFixtureB().getUserData() instanceof PowerPoint)
         &&!(arg.getFixtureB().getUserData() instanceof Point)
         && ((String)arg.getFixtureB().getUserData()).equals(Constant.PLAYER_OBJECT))  {
      otherFixture=arg.getFixtureA();   
      for(int i=0; i<players.length; i++)
        if(arg.getFixtureB()==this.players[i].getFixture())
          player=this.players[i];
    }
   
    // STATE_NORMAL: object is moving, STATE_GET: object goes to delete
    if(otherFixture.getUserData() instanceof Point) {
      // Only a point of the player's own type counts. Moving it from STATE_NORMAL to STATE_GET makes
      // the pickup fire once, even if more contacts begin before it is removed.
      if(((Point)otherFixture.getUserData()).getPointType()==player.getPointType()
         && ((Point)otherFixture.getUserData()).getCurrentState()==Point.STATE_NORMAL){
        ((Point)otherFixture.getUserData()).setCurrentState(Point.STATE_GET);
        worldController.pointCollision(player);
      }
    }
    else if(otherFixture.getUserData() instanceof PowerPoint){
      // Any player may take a power, with the same once-only state guard as points.
      if(((PowerPoint)otherFixture.getUserData()).getCurrentState()==PowerPoint.STATE_NORMAL){
        ((PowerPoint)otherFixture.getUserData()).setCurrentState(PowerPoint.STATE_GET);
        worldController.powerCollision(player,((PowerPoint)otherFixture.getUserData()).getPowerType());
      }
    }
    else if(((String)otherFixture.getUserData()).equals(Constant.WALL_OBJECT)){
       worldController.wallCollision(player);
    }
    else if(((String)otherFixture.getUserData()).equals(Constant.GROUND_OBJECT)) {
      // Touching ground clears both motion flags.
      player.isSwapNow=false;
      player.isJumpNow=false;
    }
  }

  @Override
  public void endContact(Contact arg){
  }

  @Override
  public void preSolve(Contact arg, Manifold arg1) {
    // Pickups only sense: the contact is disabled, so they never push or stop a body.
    if(arg.getFixtureA().getUserData() instanceof PowerPoint
      ||arg.getFixtureB().getUserData() instanceof PowerPoint
      ||arg.getFixtureA().getUserData() instanceof Point
      ||arg.getFixtureB().getUserData() instanceof Point)
      arg.setEnabled(false);
    else if(!((String)arg.getFixtureA().getUserData()).equals(Constant.GROUND_OBJECT)
            &&!((String)arg.getFixtureB().getUserData()).equals(Constant.GROUND_OBJECT))
      arg.setEnabled(false);
    else
      arg.setEnabled(true);

  }

  @Override
  public void postSolve(Contact arg, ContactImpulse arg1) {
  }

}
