/*
 * Draws a fixed number of digit tiles for an integer as a scene2d actor, with an optional icon
 * placed beside or above them. The constructor sizes one tile from the backing region and scale,
 * then precomputes the icon offset and the total width for the chosen Position. setShowValue
 * replaces the text, and draw lays the digits out leftwards from getX().
 */
package com.selrivan.lubvsdub.userinterface;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.HashMap;

public class Counter extends Actor {

    private TextureRegion digitBack;
    private int digitCount;
    public HashMap<String, TextureRegion> digit;
    private String showValue = "0";
    private Color color;
    //image
    private TextureRegion image = null;
    private float imageWidth, imageHeight;
    private float distance;
    private float sumWidth;//anhayi ke bayad khat akharesho bedim emcj bider
    private float imageDeltaY, imageDeltaX;

    public static enum Position {
        UP, DOWN, LEFT, RIGHT, NOTHING
    };

    /**
     * imageReg must be non-null unless possition is NOTHING, since its size is read here; the
     * actor's width and height become the size of one digit tile.
     */
    public Counter(TextureRegion digitBack, HashMap<String, TextureRegion> digit, float x, float y, float scale, int digitCount, int type, TextureRegion imageReg, Counter.Position possition) {
        //Position and size
        setBounds(x, y, digitBack.getRegionWidth() * scale, digitBack.getRegionHeight() * scale);
        this.digitBack = digitBack;
        
        this.digitCount = digitCount;
        this.digit = digit;
        //if type is 0 white otherwise black
        if (type == 0) {
            color = Color.WHITE;
        } else {
            color = Color.BLACK;
        }
        //Image
        if (possition != Position.NOTHING) {
            image = imageReg;
            imageWidth = image.getRegionWidth() * scale;
            imageHeight = image.getRegionHeight() * scale;
        }

        // The gap between tiles is 20% of a tile's width, so with 40-wide tiles each step from one
        // tile to the next is 48.
        distance = getWidth() * 0.2f;
        switch (possition) {
            // The image sits 1.1 tile heights above the digits and is shifted left by half of
            // sumWidth plus half its own width to sit over the row.
            case UP:
                sumWidth = (getWidth() * digitCount) + (distance - 1) * digitCount;
                imageDeltaY = getHeight() * 1.1f;
                imageDeltaX = -(sumWidth / 2) - (imageWidth / 2);
                break;
            // With 40-wide tiles, three digits and a 30-wide image, the leftmost tile starts at
            // x-136 and the image spans x-174 to x-144, leaving one 8-wide gap.
            case LEFT:
                sumWidth = ((getWidth() + distance) * digitCount) + imageWidth;
                imageDeltaY = getHeight() / 2 - imageHeight / 2;
                imageDeltaX = -(getWidth() + distance) * digitCount - imageWidth;
                break;
            // The whole counter shifts left by the gap plus the image width, and the image starts
            // one gap after the new x, so its right edge lands on the x that was passed in.
            case RIGHT:
                sumWidth = ((getWidth() + distance) * digitCount) + imageWidth;
                imageDeltaY = getHeight() / 2 - imageHeight / 2;
                setX(getX() - distance - imageWidth);//chon kario baraks anjam midim bayad x ro avaz konim
                imageDeltaX = distance;
                break;
            case NOTHING:
                sumWidth = (getWidth() * digitCount) + (distance) * digitCount;
                break;
        }

    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Tile i holds the i-th digit from the right, so getX() is the right edge of the rightmost
        // tile.
        for (int i = 0; i < digitCount; i++) {
            batch.draw(digitBack, getX() - getWidth() - (getWidth() + distance) * i, getY(), getWidth(), getHeight());
            // Only the digit is tinted; the tint is reset to opaque white so the next background
            // tile and the image draw untinted.
            batch.setColor(color);
            // Positions beyond the value's length are padded with zero, so 7 in three tiles reads
            // 0, 0, 7; a value with more digits than digitCount loses its leftmost digits.
            if (i >= showValue.length()) {
                batch.draw(digit.get("0"), getX() - getWidth() - (getWidth() + distance) * i, getY(), getWidth(), getHeight());
            } else {
                batch.draw(digit.get(showValue.substring(showValue.length() - 1 - i, showValue.length() - i)), getX() - getWidth() - (getWidth() + distance) * i, getY(), getWidth(), getHeight());
            }
            batch.setColor(1, 1, 1, 1);
        }
        if (image != null) {
            batch.draw(image, getX() + imageDeltaX, getY() + imageDeltaY, imageWidth, imageHeight);
        }
    }

    public float getSumWidth() {
        return sumWidth;
    }

    public void setShowValue(int value) {
        showValue = String.valueOf(value);
    }
}
