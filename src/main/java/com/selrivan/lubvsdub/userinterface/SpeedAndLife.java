/*
 * Draws a row of life icons as a scene2d actor, with a speed reading below them followed by a
 * small image. The actor's bounds are one life icon. Digit images come from GameTextureContainer
 * and are drawn at two thirds of the icon scale. setLifeAndSpeed must be called before the first
 * draw, because speed is null until then.
 */
package com.selrivan.lubvsdub.userinterface;

import com.selrivan.lubvsdub.texture.GameTextureContainer;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.Map;

public class SpeedAndLife extends Actor {

    private TextureRegion region;
    private float deltaX;
    private int lifeCount;
    private String speed;
    private Map<String, TextureRegion> digit;
    private float textWidth, textHeight, textY;
    private TextureRegion bmp;
    private float bmpWidth, bmpHeight;

    public SpeedAndLife(TextureRegion region, TextureRegion bmp, float x, float y, float scale) {
        setBounds(x, y, region.getRegionWidth() * scale, region.getRegionHeight() * scale);
        this.region = region;
        // Icons are spaced 1.2 icon widths apart, leaving a gap of a fifth of an icon.
        deltaX = getWidth() * 1.2f;
        digit = GameTextureContainer.getDigit();
        System.out.println(digit.size());
        float textScale = scale / 1.5f;
        textWidth = GameTextureContainer.getDigit().get("0").getRegionWidth() * textScale;
        textHeight = digit.get("1").getRegionHeight() * textScale;
        // The speed text sits below the icons, lower than the actor's y by one text height plus
        // 10%.
        textY = getY() - textHeight * 1.1f;
        
        this.bmp=bmp;
        bmpWidth=bmp.getRegionWidth()*scale;
        // The trailing image is as tall as the digits, but its width uses the full scale.
        bmpHeight=textHeight;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Digits run left to right from getX(), each character looked up by its own string key;
        // the image then starts half a digit after the last one, so for "27" it sits at 2.5 digit
        // widths.
        for (int i = 0; i < speed.length(); i++) {
            batch.draw(digit.get(speed.substring(i, i + 1)), getX() + textWidth * i, textY, textWidth, textHeight);
        }
        for (int i = 0; i < lifeCount; i++) {
            batch.draw(region, getX() + deltaX * i, getY(), getWidth(), getHeight());
        }
        //bmp image
        batch.draw(bmp, getX()+textWidth*(speed.length()+0.5f), textY, bmpWidth, bmpHeight);
        
    }

    public void setLifeAndSpeed(int lifeCount, float speed) {
        // Scaled by ten, then the fraction is dropped: 2.7 gives "27".
        this.speed = String.valueOf((int)(speed*10));
        this.lifeCount = lifeCount;
    }
}
