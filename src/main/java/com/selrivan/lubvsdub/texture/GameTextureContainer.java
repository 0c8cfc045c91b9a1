/*
 * Loads regions from one shared game texture atlas and caches each group in a static field on
 * first request, so every caller gets the same region objects. An instance must be constructed
 * before any getter runs, because the constructor is what opens the atlas; later instances reuse
 * it while it is non-null. Getters return the cached arrays themselves. dispose frees the atlas
 * and clears every cache, after which a new instance reopens the atlas and the getters reload on
 * demand.
 */
package com.selrivan.lubvsdub.texture;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.HashMap;
import java.util.Map;

public class GameTextureContainer {

    private static TextureAtlas atlas;
    private static TextureRegion frozen = null;
    private static TextureRegion[] background = null;
    private static TextureRegion whitePoint = null;
    private static TextureRegion shadow = null;
    private static TextureRegion ground = null;
    private static TextureRegion[] wall = null;
    private static TextureRegion[] lub = null;
    private static TextureRegion[] dub = null;
    private static TextureRegion life = null;
    private static TextureRegion[] lightPlayer = null;
    private static TextureRegion[] heartReg = null;
    /**
     * Digit regions keyed by the strings "0" to "9", filled by getDigit.
     */
    public static Map<String, TextureRegion> digit;
    private static TextureRegion[] backDigit = null;
    private static TextureRegion[] power = null;
    private static TextureRegion[] flipButtons = null;
    private static TextureRegion[] jumpButtons = null;
    private static TextureRegion[] powerButtons = null;
    private static TextureRegion[] powerType = null;
    private static TextureRegion pulsImage = null;
    private static TextureRegion heartImage = null;
    private static TextureRegion bmpImage = null;

    public GameTextureContainer() {
        // Only the first instance opens the atlas; later ones share it until dispose sets it back
        // to null.
        if (atlas == null)
            atlas = new TextureAtlas( "texture/lubvsdubgame.pack");
    }

    public static TextureRegion getBMPImageTexture(){
        // Like the other getters, findRegion runs only on the first call after the atlas is loaded
        // or after dispose; later calls return the cached region.
        if (bmpImage == null)  bmpImage = atlas.findRegion("bmp_image");
        return bmpImage;
    }

    public static TextureRegion getPulseImageTexture(){
        if (pulsImage == null) pulsImage = atlas.findRegion("puls_image");
        return pulsImage;
    }

    public static TextureRegion getHeartImageTexture(){
        if (heartImage == null) heartImage = atlas.findRegion("heart_image");
        return heartImage;
    }

    public static TextureRegion[] getPowerType(){
        if (powerType == null){
            // Indexes 0 to 3 hold x2, x4, shield and star.
            powerType = new TextureRegion[4];
            powerType[0] = atlas.findRegion("x2");
            powerType[1] = atlas.findRegion("x4");
            powerType[2] = atlas.findRegion("shield");
            powerType[3] = atlas.findRegion("star");
        }
        return powerType;
    }

    public static TextureRegion getLifeTexture(){
        if (life == null) life = atlas.findRegion("life");
        return life;
    }

    public static TextureRegion[] getFlipButtonTexture(){
        if (flipButtons == null){
            flipButtons = new TextureRegion[2];
            // Index 0 is the normal state and index 1 the pressed state, the same layout as the
            // jump and power buttons.
            flipButtons[0] = atlas.findRegion("btnFlipNormal");
            flipButtons[1] = atlas.findRegion("btnFlipPressed");
        }
        return flipButtons;
    }

    public static TextureRegion[] getJumpButtonTexture(){
        if (jumpButtons == null){
            jumpButtons = new TextureRegion[2];
            jumpButtons[0] = atlas.findRegion("btnJumpNormal");
            jumpButtons[1] = atlas.findRegion("btnJumpPressed");
        }
        return jumpButtons;
    }

    public static TextureRegion[] getPowerButtonTexture(){
        if (powerButtons == null){
            powerButtons = new TextureRegion[2];
            powerButtons[0] = atlas.findRegion("btnPowerNormal");
            powerButtons[1] = atlas.findRegion("btnPowerPressed");
        }
        return powerButtons;
    }

    // Returns the two frames of the power whose first frame is at index type
    public static TextureRegion[] getPowerTexture(int type){
        if (power == null){
            // Each power's two frames sit side by side, so a power's first frame is at an even
            // index from 0 to 16.
            power = new TextureRegion[18];
            power[0] = atlas.findRegion("powerfroz1");
            power[1] = atlas.findRegion("powerfroz2");
            power[2] = atlas.findRegion("powerflip1");
            power[3] = atlas.findRegion("powerflip2");
            power[4] = atlas.findRegion("powerlight1");
            power[5] = atlas.findRegion("powerlight2");
            power[6] = atlas.findRegion("powerbtn1");
            power[7] = atlas.findRegion("powerbtn2");
            power[8] = atlas.findRegion("powershield1");
            power[9] = atlas.findRegion("powershield2");
            power[10] = atlas.findRegion("powerlife1");
            power[11] = atlas.findRegion("powerlife2");
            power[12] = atlas.findRegion("powerx21");
            power[13] = atlas.findRegion("powerx22");
            power[14] = atlas.findRegion("powerx41");
            power[15] = atlas.findRegion("powerx42");
            power[16] = atlas.findRegion("powertimer1");
            power[17] = atlas.findRegion("powertimer2");
        }
        // Builds a new two-element array on each call; for example, type 4 gives powerlight1 and
        // powerlight2, while type 17 would ask for index 18, past the end.
        return new TextureRegion[]{power[type],power[type+1]};
    }

    public static TextureRegion getShadow(){
        if (shadow == null)
            shadow = atlas.findRegion("shadow");
        return shadow;
    }

    public static TextureRegion getFroz(){
        if (frozen == null)
            frozen = atlas.findRegion("froz");
        return frozen;
    }

    public static TextureRegion getWhitePoint(){
        if (whitePoint == null)
            whitePoint = atlas.findRegion("point");
        return whitePoint;
    }

    public static TextureRegion[] getHeartTexture(){
        if (heartReg == null){
            // Frames heart1 to heart6 fill indexes 0 to 5 and indexes 6 to 9 repeat the first
            // frame, so stepping through all ten holds the first frame for four extra steps.
            heartReg = new TextureRegion[10];
            for (int i = 0; i < 6; i++) {
                heartReg[i] = atlas.findRegion("heart"+String.valueOf(i+1));
            }
            for (int i = 6; i < 10; i++) heartReg[i] = heartReg[0];
        }
        return heartReg;
    }

    public static TextureRegion[] getPlayerTexture(int type) {
        TextureRegion[] out;
        switch (type){
            case 0:
            if (lub == null){
                // Nine frames named lub0 to lub8, matched by dub0 to dub8 for type 1.
                lub = new TextureRegion[9];
                for (int i = 0; i < 9; i++){
                    lub[i] = atlas.findRegion("lub"+String.valueOf(i));
                }
            }
            out = lub;
                break;

            case 1:
            if (dub == null){
                dub = new TextureRegion[9];
                for (int i = 0; i < 9; i++){
                    dub[i] = atlas.findRegion("dub"+String.valueOf(i));
                }
            }
            out = dub;
                break;

            default:
            // Any type other than 0 or 1 returns the lub field as it currently stands.
            out = lub;
                break;
        }
        return out;
    }

    public static TextureRegion[] getLightTexture(){
        if (lightPlayer == null){
            lightPlayer = new TextureRegion[4];
            for (int i = 0; i < lightPlayer.length; i++){
                lightPlayer[i] = atlas.findRegion("light"+String.valueOf(i));
            }
        }
        return lightPlayer;
    }

    public static TextureRegion getGroundTexture(){
        if (ground == null){
            ground = atlas.findRegion("ground");
        }
        return ground;
    }

    public static TextureRegion[] getWallTexture(){
        if (wall == null){
            wall = new TextureRegion[3];
            // Index 0 is the top wall, 1 the bottom wall and 2 the small wall.
            wall[0] = atlas.findRegion("wall_up");
            wall[1] = atlas.findRegion("wall_down");
            wall[2] = atlas.findRegion("wall_small");
        }
        return wall;
    }

    public static HashMap<String, TextureRegion> getDigit() {
        if (digit == null){
            digit = new HashMap<>();
            for (int i = 0; i < 10; i++)
                digit.put(String.valueOf(i),atlas.findRegion("num"+String.valueOf(i)));
        }
        // digit is assigned here only with a HashMap, so the cast holds for the map this method
        // creates.
        return (HashMap<String, TextureRegion>) digit;
    }

    public static TextureRegion getBackground(int color){
        if (background == null){
            // Color indexes are 0 red, 1 yellow, 2 blue, 3 pink, 4 green and 5 black; for example,
            // getBackground(2) gives background_blue, and values outside 0 to 5 throw
            // ArrayIndexOutOfBoundsException.
            background = new TextureRegion[6];
            background[0] = atlas.findRegion("background_red");
            background[1] = atlas.findRegion("background_yellow");
            background[2] = atlas.findRegion("background_blue");
            background[3] = atlas.findRegion("background_pink");
            background[4] = atlas.findRegion("background_green");
            background[5] = atlas.findRegion("background_black");
        }
        return background[color];
    }

    public static TextureRegion[] getDigitBack(){
        if (backDigit == null){
            backDigit = new TextureRegion[2];
            backDigit[0] = atlas.findRegion("black_digit_back");
            backDigit[1] = atlas.findRegion("white_digit_back");
        }
        return backDigit;
    }

    public static void dispose() {
        // Disposing the atlas frees its textures, so regions handed out earlier must not be drawn
        // afterwards; nulling the caches makes the next getters reload from a new atlas.
        atlas.dispose();
        atlas = null;
        frozen = null;
        background = null;
        whitePoint = null;
        shadow = null;
        ground = null;
        wall = null;
        lub = null;
        dub = null;
        life = null;
        lightPlayer = null;
        heartReg = null;
        // Clearing empties the same map object that callers of getDigit may still hold, so they no
        // longer see the old regions.
        digit.clear();
        digit = null;
        backDigit = null;
        power = null;
        flipButtons = null;
        jumpButtons = null;
        powerButtons = null;
        powerType = null;
        pulsImage = null;
        heartImage = null;
        bmpImage = null;
    }
}
