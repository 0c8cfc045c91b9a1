/*
 * Animates two black bands that close over the screen and open back out, and between closing and
 * ending it waits briefly for an ad. show picks the direction and the starting band size. render
 * must then be called every frame: it grows or shrinks showPart by the elapsed time and draws both
 * bands inside its own begin/end pair. It also moves action from CLOSE to WAITING_AD to ENDED, or
 * from OPEN to ENDED, and returns the new state to the caller.
 */
package com.selrivan.lubvsdub.userinterface;

import com.selrivan.lubvsdub.LubVsDub;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class BlackSplash {

    public static enum SplashAction {
        OPEN,//BE GETTE
        CLOSE,//BE RFTE
        ENDED,//TAMOM SHODE
        WAITING_AD
    }
    public SplashAction action;
    private TextureRegion texture;
    private float screenWidth;
    private float screenHeight;
    private float x;
    private float y;
    private float changeSpeed;
    private float showPart;
    private float adTimer = 0;
    private boolean sendRequest=false;

    public BlackSplash(TextureRegion texture, float screenWidth, float screenHeight, float x, float y) {
        this.texture = texture;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.x = x;
        this.y = y;
        // Bands move at 70% of the screen width per second, so on an 800-wide screen showPart
        // changes by 560 each second, about 9.3 per frame at 60 frames.
        changeSpeed = screenWidth * 0.7f;
        showPart = 0;
    }

    public SplashAction render(SpriteBatch batch, float dt) {
        // Once ENDED, nothing is drawn, and clearing sendRequest here lets the next closing cycle
        // request a new ad.
        if (action == SplashAction.ENDED) {
            sendRequest=false;
            this.action = SplashAction.ENDED;
            return action;//tamam shode no try daram no ui
        }

        //age intory bayad bazshe
        if (action == SplashAction.OPEN) {
            showPart -= changeSpeed * dt;
        } else if (action == SplashAction.CLOSE) {
            showPart += changeSpeed * dt;
        }

        batch.begin();
        batch.draw(texture, x, 0 - y, screenWidth, showPart);//bottom
        batch.draw(texture, x, screenHeight - showPart - y, screenWidth, screenHeight / 1.5f);//top
        batch.end();

        //age baste biad akhar ha ba ad koshtim
        if (action == SplashAction.CLOSE && showPart >= screenHeight / 1.9f) {
            action = SplashAction.WAITING_AD;
        }
        
        // Opening starts at half height, so at 560 per second a 480-high screen clears in about
        // 0.43 s; the last band has already been drawn this frame.
        if (action == SplashAction.OPEN && showPart <= 0) {
            action = SplashAction.ENDED;
        }
        
        if (action == SplashAction.WAITING_AD) {

            if (!sendRequest){
                sendRequest=true;
                LubVsDub.androidController.loadAd();
            }
            // Waits up to 3 seconds; when the ad reports ready, adTimer jumps past 3 so the next
            // frame ends the splash.
            if(adTimer<3){
                adTimer+=dt;
                if(LubVsDub.androidController.getAdState()){
                    adTimer=5;
                }
            }else{
                adTimer=0;
                action = SplashAction.ENDED;
            }
        }

        return action;
    }

    public void show(SplashAction action) {
        if (action == SplashAction.OPEN) {
            // Half height makes the two bands meet at the screen middle when y is 0.
            showPart = screenHeight / 2f;
            this.action = action;
        } else {
            // Any action other than OPEN starts with no band showing.
            showPart = 0;
            this.action = action;
        }
    }
    
    public void setX(float x){
        this.x=x;
    }
}
