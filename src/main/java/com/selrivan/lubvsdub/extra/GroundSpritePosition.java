/*
 * Holds a mutable horizontal span, a start x and a width, which setNewGround replaces together so
 * one instance can be reused.
 */
package com.selrivan.lubvsdub.extra;

public  class GroundSpritePosition{
  private  float x;
  private  float width;

  public GroundSpritePosition(float x, float width){
    this.x=x;
    this.width=width;
  }

  public float getX(){
    return x;
  }

  public float getWidth(){
    return width;
  }

  public void setNewGround(float x, float width){
    this.x= x;
    this.width=width;
  }

}
