/*
 * Shows a spinning star with a power-type icon on top for a limited time. setPower chooses which
 * icon and for how many seconds. act, called each frame by the stage, turns the star and counts
 * the timer down, and draw renders both only while a power is set and time remains.
 */
package com.selrivan.lubvsdub.userinterface;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Power extends Actor {
    private float angle;
    private TextureRegion starRegion;
    private int showPower = -1;
    private TextureRegion powerRegionType[];
    private float timer = 0;
    //for star
    private float starX, starY, starWidth, starHeight;
    //for type of power(ejgham ro miad rosh sare animet karim)
    private float powerWidth, powerHeight, powerX, powerY;

    /**
     * Index 3 of the array is the star, and the icon is scaled to 65% of the star and centred on
     * it: a 100 by 100 star at (0, 0) gives a 65 by 65 icon at (17.5, 17.5). These positions are
     * fixed here and are not taken from the actor's bounds.
     */
    public Power(TextureRegion powerRegionType[], float x, float y, float width, float height) {
        starRegion = powerRegionType[3];
        this.powerRegionType = powerRegionType;
        this.starX = x;
        this.starY = y;
        this.starWidth = width;
        this.starHeight = height;
        powerWidth = starWidth * 0.65f;
        powerHeight = starHeight * 0.65f;
        powerX = starX + (starWidth / 2) - (powerWidth / 2);
        powerY = starY + (starHeight / 2) - (powerHeight / 2);
    }

    @Override
    public void draw(Batch batch, float alpha) {
        // The star rotates about its own centre because its origin is half its width and height.
        if (showPower != -1 && timer > 0) {
            //star
            batch.draw(starRegion, starX, starY, starWidth / 2, starHeight / 2, starWidth, starHeight, 1, 1, angle);
            //type of power
            batch.draw(powerRegionType[showPower], powerX, powerY, powerWidth, powerHeight);
        }
    }

    @Override
    public void act(float delta) {
        // The star turns 100 degrees per second even while hidden; the timer keeps falling below
        // zero, which keeps the power hidden until the next setPower.
        angle += 100 * delta;
        timer -= delta;
    }

    public void setPower(int power, float timer) {
        showPower = power;
        this.timer = timer;
    }

}
