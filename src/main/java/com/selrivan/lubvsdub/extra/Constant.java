package com.selrivan.lubvsdub.extra;

/**

 * In this class define global constant for simple using
 *
 */

public final class Constant {
  /**
   * Preference keys, kept in the APP_PREFER store.
   */
  public static final String HEART_PREFER="HEART_PREFER";
  public static final String AUDIO_PREFER="AUDIO_PREFER";
  public static final String HINDRANCEG_PREFER="HINDRANCEG_PREFER";
  public static final String DISTANCE_PREFER="DISTANCE_PREFER";
    public static final String MAX_POINT_PREFER="MAX_POINT_PREFER";
  /**
   * The preferences store. Its name is the same as the HEART_PREFER key.
   */
  public static final String APP_PREFER="HEART_PREFER";
  
  /**-------------- GAME NUMERICAL CONSTANTS -------------------*/
  public static final float PLAYER_SIZE=1.0f;
  public static final float GROUND_HEIGHT=0.25f;

  public static final float POINT_POSITION=5.5F;
  public static final float POINT_RADIUS=0.35f;
  public static final float WALL_WIDTH=2.5f;
  public static final float WALL_HEIGHT=3.5f;
  
  /**-------------- GAME STRING CONSTANTS ---------------------*/
  public static final String PLAYER_OBJECT="PLAYER";
  /**
   * Fixture user-data tags. GameCollision compares them with equals, so each must stay distinct.
   */
  public static final String POINT_OBJECT="POINT";
  public static final String WALL_OBJECT="WALL";
  public static final String GROUND_OBJECT="GROUND";
  public static final String POWER_OBJECT="POWER";
  
  
}
