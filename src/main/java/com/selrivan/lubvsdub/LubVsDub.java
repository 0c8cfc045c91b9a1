package com.selrivan.lubvsdub;

import com.selrivan.lubvsdub.extra.AndroidController;
import com.selrivan.lubvsdub.extra.Audio;
import com.selrivan.lubvsdub.screen.MenuScreen;
import com.badlogic.gdx.Game;

/**
 * The game: loads the sounds and opens the menu. The platform's controller is kept where the
 * screens reach it.
 */
public class LubVsDub extends Game {

    public static AndroidController androidController;

    public LubVsDub(AndroidController controller) {
        androidController = controller;
    }

    @Override
    public void create() {
        Audio.loadSounds();
        setScreen(new MenuScreen());
    }

    @Override
    public void dispose() {
        super.dispose();
        Audio.dispose(null);
    }
}
