/*
 * Robolectric tests that drive the free build's menu through a simulated phone: taps at screen
 * coordinates, frames played for a given number of seconds, and the back key. They check which
 * page the sliding menu shows, that the sound and hindrance switches persist in shared
 * preferences, that the how-to-play screen opens and closes, and that the buy button opens the
 * store. Private screen fields are read by reflection.
 */
package com.selrivan.lubvsdubfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.util.ReflectionHelpers.getField;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.Intent;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import com.selrivan.lubvsdub.extra.Audio;
import com.selrivan.lubvsdub.screen.GameScreen;
import com.selrivan.lubvsdub.screen.InstructionScreen;
import com.selrivan.lubvsdub.screen.MenuScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    /**
     * Tap coordinates: LEFT, MIDDLE and RIGHT are the three buttons on the row at height ROW, and
     * BACK is the return button on the side pages.
     */
    static final float ROW = 344, LEFT = 180, MIDDLE = 400, RIGHT = 620, BACK = 670;

    /**
     * The game's preferences file; the tests read and write the same keys the game uses.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("HEART_PREFER", Context.MODE_PRIVATE);
    }

    static Phone menu() {
        Phone phone = new Phone();
        // Plays 1.2 seconds of frames before returning, so the menu is ready for the first tap.
        phone.play(1.2f);
        return phone;
    }

    private static Object page(Phone phone) {
        // showScreen is private, so it is read by reflection.
        return getField(phone.screen(), "showScreen");
    }

    @Test
    public void pagesSlideAndBackLeavesFromHome() {
        Phone phone = menu();
        phone.tap(LEFT, ROW);
        phone.play(1);
        assertEquals(MenuScreen.ShowScreen.LEFT, page(phone));
        phone.tap(BACK, ROW);
        phone.play(1);
        assertEquals(MenuScreen.ShowScreen.CENRAL, page(phone));
        phone.tap(RIGHT, ROW);
        phone.play(1);
        assertEquals(MenuScreen.ShowScreen.RIGHT, page(phone));
        phone.tap(BACK, ROW);
        phone.play(1);
        assertEquals(MenuScreen.ShowScreen.CENRAL, page(phone));
        phone.tap(LEFT, ROW);
        // Back pressed before the slide to the left page has played brings the menu back to the
        // centre.
        phone.back();
        phone.play(1);
        assertEquals(MenuScreen.ShowScreen.CENRAL, page(phone));
        assertFalse(phone.finished());
        // Back on the central page closes the app.
        phone.back();
        assertTrue(phone.finished());
    }

    @Test
    public void backKeyDuringASlideTurnsItBackAndIgnoresTheWayHome() {
        Phone phone = menu();
        MenuScreen menu = (MenuScreen) phone.screen();
        phone.tap(RIGHT, ROW);
        phone.play(0.2f);
        // Back pressed 0.2 seconds into the slide to the right reverses it; a second back during
        // the reversal changes nothing.
        phone.back();
        assertEquals(MenuScreen.ShowScreen.RIGHT_TO_CENTRAL, page(phone));
        phone.back();
        assertEquals(MenuScreen.ShowScreen.RIGHT_TO_CENTRAL, page(phone));
        phone.play(1);
        assertEquals(MenuScreen.ShowScreen.CENRAL, page(phone));
        // deltaX at zero means the pages settled exactly in place.
        assertEquals(0f, (float) getField(menu, "deltaX"), 0f);
        assertFalse(phone.finished());
    }

    @Test
    public void soundToggleIsKeptAndAppliedAtTheNextStart() {
        Phone phone = menu();
        assertTrue(Audio.soundOn);
        phone.tap(753, 47);
        assertFalse(Audio.soundOn);
        // The default is the opposite of the expected value, so a missing key fails the check.
        assertFalse(prefs().getBoolean("AUDIO_PREFER", true));
        // Forcing the flag on shows that the next menu start reloads it from preferences.
        Audio.soundOn = true;
        menu();
        assertFalse(Audio.soundOn);
        phone = menu();
        phone.tap(753, 47);
        assertTrue(Audio.soundOn);
        assertTrue(prefs().getBoolean("AUDIO_PREFER", false));
    }

    @Test
    public void hindranceToggleIsKeptAndReadByTheTwoPlayerGame() {
        Phone phone = menu();
        phone.tap(RIGHT, ROW);
        phone.play(1);
        // On the right page the middle button toggles hindrances and the left button starts the
        // two-player game.
        phone.tap(MIDDLE, ROW);
        assertFalse(prefs().getBoolean("HINDRANCEG_PREFER", true));
        phone.tap(LEFT, ROW);
        phone.play(1);
        assertEquals(GameScreen.GameMode.TWO_PLAYER, GameScreen.getGameMode());
        assertFalse((boolean) getField(getField(phone.screen(), "worldController"), "hindranceg"));
    }

    @Test
    public void howToPlayReturnsByItsButtonAndTheBackKey() {
        Phone phone = menu();
        phone.tap(MIDDLE, ROW);
        phone.play(1);
        assertEquals(InstructionScreen.class, phone.screen().getClass());
        float[] x = getField(phone.screen(), "instructionX");
        TextureRegion[] images = getField(phone.screen(), "instructionRegion");
        float width = images[0].getRegionWidth() * (float) getField(phone.screen(), "scale");
        // The gap between the first two instruction images is a tenth of one image's scaled width:
        // 200 px images at scale 1.5 are 300 px wide with a 30 px gap.
        assertEquals(width / 10, x[1] - x[0] - width, 0.01f);
        phone.play(1);
        // Taps the instruction screen's return button.
        phone.tap(400, 424);
        phone.play(1);
        assertEquals(MenuScreen.class, phone.screen().getClass());
        phone.play(1);
        phone.tap(MIDDLE, ROW);
        phone.play(1);
        assertEquals(InstructionScreen.class, phone.screen().getClass());
        phone.back();
        phone.play(1);
        assertEquals(MenuScreen.class, phone.screen().getClass());
        phone.play(1);
        // Shows that the menu still answers taps after a return by the back key.
        phone.tap(LEFT, ROW);
        phone.play(1);
        assertEquals(MenuScreen.ShowScreen.LEFT, page(phone));
    }

    @Test
    public void buyOpensTheStorePageOfThePaidGame() {
        Phone phone = menu();
        // Taps the buy button at the top right.
        phone.tap(673, 47);
        phone.play(1);
        Intent intent = ((Phone.Opened) phone.top()).intent;
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.selrivan.lubvsdub.android", intent.getDataString());
        phone.back();
        assertEquals(phone.launcher, phone.top());
    }
}
