/*
 * Passes menu button actions to an InputButton screen, playing an audio tag once first.
 */
package com.selrivan.lubvsdub.menubuttoncontroler;

import com.selrivan.lubvsdub.extra.Audio;

public class ButtonControllers {

    public enum Action {
        ONE_PLAYER, TWO_PLAYER, HOW_TO_PLAY, BACK_LEFT, BACK_RIGHT, RESUME_GAME, START_ONE, START_TWO, SHOW_MENU, TRY_AGAIN, ENABLE_HINDRANCEG, SOUND, RECORD, BUY_APP, NOTHING

    }

    private InputButton screen;

    public ButtonControllers(InputButton inputScreen) {
        screen = inputScreen;

    }

    /**
     * Plays Audio.TAG[2] once, then forwards the action to the screen.
     */
    public void setAction(Action action) {
        Audio.playOnce(Audio.TAG[2]);
        screen.setAction(action);

    }

}
