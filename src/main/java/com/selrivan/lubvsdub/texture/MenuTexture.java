/*
 * Loads the menu texture atlas and hands out its regions on demand, looking each one up by name
 * the first time a getter is called and caching it in a static field. Because the atlas and the
 * caches are static, every instance shares them: a constructor call replaces the atlas, and
 * dispose frees it and clears every cache so the next instance looks regions up again. Most button
 * getters return a two-element array with index 0 the normal image and index 1 the pressed one.
 */
package com.selrivan.lubvsdub.texture;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.HashMap;
import java.util.Map;

public class MenuTexture implements TextureContainer{
	/**
	 * Shared by all instances: the constructor sets it and dispose sets it back to null, so a
	 * getter whose cache is still empty needs an instance constructed since the last dispose.
	 */
	private static TextureAtlas atlas;

	private static TextureRegion[] background = null;
	private static TextureRegion[] onePlayerBtn = null, twoPlayerBtn = null, instructionBtn = null, startBtn = null;
	private static TextureRegion[] startButtleBtn = null;
	private static TextureRegion[] hindranceBtn = null, soundBtn = null, resumeBtn = null;
	private static TextureRegion[] backBtn = null, tryBtn = null, menuBtn = null, leaderBtn = null;
	/**
	 * Public, unlike the other caches; getDigit fills it with keys "0" to "9".
	 */
	public static Map<String, TextureRegion> digit = null;
	private static TextureRegion[] backDigit = null;
	private static TextureRegion textDistance = null, textHeart = null, textScore = null;
	private static TextureRegion logoImage = null;
	private static TextureRegion[] buyBtnImage = null;
	private static TextureRegion onePlayerText = null;
	private static TextureRegion twoPlayerText = null;

	public MenuTexture(){
		// Each construction loads the pack file again into the shared atlas, but caches that are
		// already filled keep the regions from whichever atlas was current when they were first
		// looked up.
		atlas = new TextureAtlas("texture/lubvsdubmenu.pack");
	}
	
	public TextureRegion getOnePlayerText(){
		// findRegion returns null for a name the atlas lacks, so a missing region is never cached
		// and the lookup repeats on every call.
		if(onePlayerText == null){
			onePlayerText = atlas.findRegion("onePlayer");
		}
		return onePlayerText;
	}

	public TextureRegion getTwoPlayerText(){
		if(twoPlayerText == null){
			twoPlayerText = atlas.findRegion("twoPlayer");
		}
		return twoPlayerText;
	}

	public TextureRegion[] getOnePlayerBtn(){
		if(onePlayerBtn == null){
			// Built only once; every caller gets the same array instance, so a change one caller
			// makes to it is seen by all.
			onePlayerBtn = new TextureRegion[2];
			onePlayerBtn[0] = atlas.findRegion("onePlayerBtnNormal");
			onePlayerBtn[1] = atlas.findRegion("onePlayerBtnPressed");
		}
		return onePlayerBtn;
	}

	public TextureRegion[] getSoundrBtn(){
		if(soundBtn == null){
			// Here index 0 is the audio_off region and index 1 the audio_on region.
			soundBtn = new TextureRegion[2];
			soundBtn[1] = atlas.findRegion("audio_on");
			soundBtn[0] = atlas.findRegion("audio_off");
		}
		return soundBtn;
	}

	public TextureRegion[] getTwoPlayerBtn(){
		if(twoPlayerBtn == null){
			twoPlayerBtn = new TextureRegion[2];
			twoPlayerBtn[0] = atlas.findRegion("twoPlayerBtnNormal");
			twoPlayerBtn[1] = atlas.findRegion("twoPlayerBtnPressed");
		}
		return twoPlayerBtn;
	}

	public TextureRegion[] getInstructionBtn(){
		if(instructionBtn == null){
			instructionBtn = new TextureRegion[2];
			instructionBtn[0] = atlas.findRegion("instructionPlayerBtnNormal");
			instructionBtn[1] = atlas.findRegion("instructionPlayerBtnPressed");
		}
		return instructionBtn;
	}

	public TextureRegion[] getStartBtn(){
		if(startBtn == null){
			startBtn = new TextureRegion[2];
			startBtn[0] = atlas.findRegion("startBtnNormal");
			startBtn[1] = atlas.findRegion("startBtnPressed");
		}
		return startBtn;
	}

    public TextureRegion[] getBackBtn(){
        if(backBtn == null){
            backBtn = new TextureRegion[2];
            backBtn[0] = atlas.findRegion("backBtnNormal");
            backBtn[1] = atlas.findRegion("backBtnPressed");
        }
		if(backBtn == null){
			System.out.println("back");
		}
        return backBtn;
    }
	
	public TextureRegion[] getStartButtleBtn(){
		if(startButtleBtn == null){
			startButtleBtn = new TextureRegion[2];
			startButtleBtn[0] = atlas.findRegion("startButtleBtnNormal");
			startButtleBtn[1] = atlas.findRegion("startButtleBtnPressed");
		}
		return startButtleBtn;
	}
	
	public TextureRegion[] getTryAgainBtn(){
		if(tryBtn == null){
			tryBtn = new TextureRegion[2];
			// The lookups run the other way from the other buttons: index 0 holds tryBtnPressed
			// and index 1 holds tryBtnNormal.
			tryBtn[0] = atlas.findRegion("tryBtnPressed");
			tryBtn[1] = atlas.findRegion("tryBtnNormal");
		}
		return tryBtn;
	}
	
	public TextureRegion[] getMainMenuBtn(){
		if(menuBtn == null){
			menuBtn = new TextureRegion[2];
			menuBtn[0] = atlas.findRegion("menuBtnNormal");
			menuBtn[1] = atlas.findRegion("menuBtnPressed");
		}
		return menuBtn;
	}

	public TextureRegion[] getLeaderBtn(){
		if(leaderBtn == null){
			leaderBtn = new TextureRegion[2];
			leaderBtn[0] = atlas.findRegion("leaderBtnNormal");
			leaderBtn[1] = atlas.findRegion("leaderBtnPressed");
		}
		return leaderBtn;
	}

	public TextureRegion[] getResumeBtn(){
		if(resumeBtn == null){
			resumeBtn = new TextureRegion[2];
			resumeBtn[0] = atlas.findRegion("resumeBtnNormal");
			resumeBtn[1] = atlas.findRegion("resumeBtnPressed");
		}
		return resumeBtn;
	}

	public TextureRegion[] getHindrancegBtn(){
		if(hindranceBtn == null){
			hindranceBtn = new TextureRegion[2];
			hindranceBtn[0] = atlas.findRegion("hindranceNormal");
			hindranceBtn[1] = atlas.findRegion("hindrancePressed");
		}
		return hindranceBtn;
	}
	
	public TextureRegion[] getBuyBtn(){
		if(buyBtnImage == null){
			buyBtnImage = new TextureRegion[2];
			buyBtnImage[0] = atlas.findRegion("buy_normal");
			buyBtnImage[1] = atlas.findRegion("buy_pressed");
		}
		return buyBtnImage;
	}

	public TextureRegion getLogo(){
		if(logoImage == null){
			logoImage = atlas.findRegion("logo");
		}
		return logoImage;
	}

	/**
	 * Builds the map once, keying each digit 0 to 9 by its decimal string, so the key "7" maps to
	 * the region named num7.
	 */
	public HashMap<String, TextureRegion> getDigit(){
		if(digit == null){
			digit = new HashMap<String, TextureRegion>();
			for(int i =0; i < 10; i++){
				digit.put(String.valueOf(i), atlas.findRegion("num" + String.valueOf(i)));
			}
		}
		// The cast holds for the map built above, because it is created as a HashMap.
		return (HashMap<String, TextureRegion>) digit;
	}

	public TextureRegion[] getDigitBack(){
		if(backDigit == null){
			// Index 0 is the black digit backing and index 1 the white one.
			backDigit = new TextureRegion[2];
			backDigit[0] = atlas.findRegion("black_digit_back");
			backDigit[1] = atlas.findRegion("white_digit_back");
		}
		return backDigit;
	}

	public TextureRegion getTextDistance(){
		if(textDistance == null){
			textDistance = atlas.findRegion("textDistance");
		}
		return textDistance;
	}

	public TextureRegion getTextHeart(){
		if(textHeart == null){
			textHeart = atlas.findRegion("textHeart");
		}
		return textHeart;
	}

	public TextureRegion getTextScore(){
		if(textScore == null){
			textScore = atlas.findRegion("final_score");
		}
		return textScore;
	}

	public TextureRegion getBackground(BackGroundColor type){
		// All three backgrounds are looked up together on first use, and the enum value then picks
		// the index: RED gives background[1], the region named background_red.
		if(background == null){
			background = new TextureRegion[3];
			background[0] = atlas.findRegion("background_black");
			background[1] = atlas.findRegion("background_red");
			background[2] = atlas.findRegion("background_grey");
		}
		TextureRegion region;
		// A null type throws NullPointerException here.
		switch(type){
			case RED :
				region = background[1];
				break;
			case GREY :
				region = background[2];
				break;
			case BLACK :
				region = background[0];
				break;
			default :
				region = null;
		}
		return region;
	}

	/**
	 * Frees the atlas textures and resets the atlas and every cache to null, so regions handed out
	 * earlier must not be drawn again, and a new instance must be constructed before any getter
	 * runs again.
	 */
	public void dispose(){
		System.out.println("dispoce menu atlas");
		atlas.dispose();
		atlas = null;

		background = null;
		onePlayerBtn = null; twoPlayerBtn = null; instructionBtn = null; startBtn = null;
		startButtleBtn = null;
		hindranceBtn = null; soundBtn = null;
		resumeBtn = null;
		backBtn = null; tryBtn = null; menuBtn = null; leaderBtn = null;
		digit = null;
		backDigit = null;
		textDistance = null; textHeart = null; textScore = null;
		logoImage = null;
		onePlayerText = null; twoPlayerText = null;
		buyBtnImage = null;

	}
}
