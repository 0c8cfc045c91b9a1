/*
 * Supplies the instruction screen's regions from its own atlas. The constructor opens the atlas
 * and fills the button, instruction and shadow caches when they are null, and getBackground fills
 * its two backgrounds on first use. Getters return the shared static arrays. dispose frees the
 * atlas and clears every cache so the next instance reloads all regions.
 */
package com.selrivan.lubvsdub.texture;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class InstructionTexture implements TextureContainer {
    private static TextureAtlas atlas;
    private static TextureRegion[] background = null;
    private static TextureRegion[] instruction = null;
    private static TextureRegion[] button = null;
    private static TextureRegion shadow = null;

    public InstructionTexture(){
        // Opened on every construction, unlike the region caches, which load only while null.
        atlas = new TextureAtlas("texture/lubvsdubinstruction.pack");
        if (button == null){
            button = new TextureRegion[2];
            // Pressed state is at index 0 and normal at index 1.
            button[0] = atlas.findRegion("menuBtnPressed");
            button[1]= atlas.findRegion("menuBtnNormal");
        }
        if (instruction == null){
            instruction = new TextureRegion[4];
            for (int i = 0; i < instruction.length; i++)
                instruction[i] = atlas.findRegion("instruction"+String.valueOf(i));
        }
        if (shadow == null){
            shadow = atlas.findRegion("shadow");
        }
    }

    public TextureRegion getShadow(){
        return shadow;
    }

    public TextureRegion[] getMainMenuBtn() {
        return button;
    }

    public TextureRegion[] getInstruction() {
        return instruction;
    }

    @Override
    public TextureRegion getBackground(BackGroundColor color) {
        TextureRegion textureRegion = null;
        if (background == null){
            background = new TextureRegion[2];
            background[0] = atlas.findRegion("background_black");
            background[1] = atlas.findRegion("background_red");
        }

        // Only RED and BLACK are mapped; any other color returns null.
        switch (color){
            case RED:
                textureRegion = background[1];
                break;
            case BLACK:
                textureRegion = background[0];
                break;
        }
        return textureRegion;
    }

    @Override
    public void dispose() {
        System.out.println("dispoce instruction atlas");
        atlas.dispose();
        // Nulling the caches lets the next constructor refill them from its newly opened atlas.
        background = null;
        atlas = null;
        instruction = null;
        button = null;
        shadow = null;
    }
}
