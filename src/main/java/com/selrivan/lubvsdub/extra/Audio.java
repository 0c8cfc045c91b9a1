/*
 * Keeps a static registry of game sounds keyed by the strings in TAG, each loaded from an internal
 * mp3 asset. loadSounds must run before any play, stop or dispose call, because each of those
 * looks a sound up in the map and uses it directly. Playback goes through the shared soundOn flag,
 * which blocks new plays and also makes stopAll do nothing while it is off.
 */
package com.selrivan.lubvsdub.extra;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;

import java.util.HashMap;
import java.util.Map;

public class Audio {
  public static Map<String,Sound> sounds =  new HashMap<String,Sound>();
  public final static String[] TAG={
    "AUDIO", "JUMP", "POINT", "HIT", "SWAP", "FLASH", "LAUGH", "FREEZ", "LIGHT", "SIREN"};
    public static boolean soundOn=true;
  /**
   * Keys follow the TAG order that callers index by, e.g. TAG[2] is the point pickup sound and
   * TAG[9] the siren.
   */
  static public void loadSounds(){
    sounds.put(TAG[0], Gdx.audio.newSound(Gdx.files.internal("audio/audio.mp3")));
    sounds.put(TAG[1], Gdx.audio.newSound(Gdx.files.internal("audio/jump.mp3")));
    sounds.put(TAG[2], Gdx.audio.newSound(Gdx.files.internal("audio/get_point.mp3")));
    sounds.put(TAG[3], Gdx.audio.newSound(Gdx.files.internal("audio/hit.mp3")));
    sounds.put(TAG[4], Gdx.audio.newSound(Gdx.files.internal("audio/swap.mp3")));
    sounds.put(TAG[5], Gdx.audio.newSound(Gdx.files.internal("audio/flash.mp3")));
    sounds.put(TAG[6], Gdx.audio.newSound(Gdx.files.internal("audio/laugh.mp3")));
    sounds.put(TAG[7], Gdx.audio.newSound(Gdx.files.internal("audio/freez.mp3")));
    sounds.put(TAG[8], Gdx.audio.newSound(Gdx.files.internal("audio/light.mp3")));
    sounds.put(TAG[9], Gdx.audio.newSound(Gdx.files.internal("audio/siren.mp3")));
  }

  // Plays the sound in a loop, raising its volume step by step
  public static void playLoop(final String tag){
    if(soundOn){
      // The loop starts at volume 0.1, then a background thread raises that loop instance's volume
      // by 0.1 every 500 ms.
      final long id=sounds.get(tag).loop(0.1f);
      new  Thread(){ public void run(){   
          for(float i=0.1f; i<=1; i+=0.1f)
            try { 
              Thread.sleep(500);
              sounds.get(tag).setVolume(id, i+0.1f);
            } catch (InterruptedException e) {
              e.printStackTrace();
            }
        }}.start();

    }
  }

  public static void playOnce(String tag){
    if(soundOn)
      sounds.get(tag).play();  
  }

  public static void sondOn(boolean value){
    soundOn=value;
  }

  public static void stopAll(){
    if(soundOn)
      for(int i=0; i<TAG.length; i++)
        sounds.get(TAG[i]).stop();
  }

  public static void dispose(String str){
    for(int i=0; i<TAG.length; i++)
      sounds.get(TAG[i]).dispose();
  }
}
