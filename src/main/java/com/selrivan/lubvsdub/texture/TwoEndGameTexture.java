/*
 * Loads the end-game texture atlas and lazily looks up its regions by name, caching each one in a
 * static field shared by all instances. Getters return single regions or two-element arrays; for
 * players and win text, index 0 belongs to lub and index 1 to dub. dispose frees the atlas and
 * clears the caches.
 */
package com.selrivan.lubvsdub.texture;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class TwoEndGameTexture implements TextureContainer{
	/**
	 * Replaced on each construction; dispose frees it but leaves the reference set.
	 */
	private static TextureAtlas atlas;
	private static TextureRegion[] background = null;
	private static TextureRegion[] players = null;
	private static TextureRegion[] text_win = null;
	private static TextureRegion line = null;
	private static TextureRegion shadow = null;
	private static TextureRegion[] tryBtn = null;
	private static TextureRegion[] menuBtn = null;

	public TwoEndGameTexture(){
		atlas = new TextureAtlas("texture/lubvsdubendgame.pack");
	}

	/**
	 * Same mapping as the menu version, looked up from this atlas: BLACK gives index 0, RED index
	 * 1 and GREY index 2.
	 */
	public TextureRegion getBackground(BackGroundColor type){
		if(background == null){
			background = new TextureRegion[3];
			background[0] = atlas.findRegion("background_black");
			background[1] = atlas.findRegion("background_red");
			background[2] = atlas.findRegion("background_grey");
		}
		TextureRegion region;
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

	public TextureRegion[] getPlayers(){
		if(players == null){
			players = new TextureRegion[2];
			players[0] = atlas.findRegion("lub_life");
			players[1] = atlas.findRegion("dub_life");
		}
		return players;
	}

	public TextureRegion[] getText(){
		if(text_win == null){
			text_win = new TextureRegion[2];
			text_win[0] = atlas.findRegion("lub_win");
			text_win[1] = atlas.findRegion("dub_win");
		}
		return text_win;
	}

	public TextureRegion getLine(){
		if(line == null){
			line = atlas.findRegion("line");
		}
		return line;
	}

	public TextureRegion getShadow(){
		if(shadow == null){
			shadow = atlas.findRegion("shadow");
		}
		return shadow;
	}


	public TextureRegion[] getTryAgainBtn(){
		if(tryBtn == null){
			tryBtn = new TextureRegion[2];
			// Index 0 is looked up as tryBtnPressed and index 1 as tryBtnNormal, the reverse of
			// menuBtn.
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

	/**
	 * Clearing the caches makes the next getter call look its regions up again from whichever
	 * atlas is current at that time.
	 */
	public void dispose(){
		System.out.println("dispoce end game atlas");
		atlas.dispose();
		background = null;
		players = null;
		text_win = null;
		line = null;
		shadow = null;
		tryBtn = null;
		menuBtn = null;

	}
}
