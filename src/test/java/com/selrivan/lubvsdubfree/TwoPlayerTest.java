/*
 * Drives two-player races on the test Phone through taps, frames and direct calls on the
 * WorldController, then checks positions, scores, powers, game modes and which screen comes next.
 * Each test enters the race through game() and reads or sets private state with Robolectric's
 * reflection helpers. Taps at BOTTOM act for player one and taps at TOP act for player two.
 * Several steps set a private field such as timer or angle and then play a short while, so the
 * controller's next frames act on the new value.
 */
package com.selrivan.lubvsdubfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.util.ReflectionHelpers.getField;
import static org.robolectric.util.ReflectionHelpers.setField;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.google.android.gms.ads.InterstitialAd;
import com.selrivan.lubvsdub.box2dobjects.Player;
import com.selrivan.lubvsdub.box2dobjects.Point;
import com.selrivan.lubvsdub.gamecontrolers.WorldController;
import com.selrivan.lubvsdub.gamecontrolers.WorldGenerator;
import com.selrivan.lubvsdub.screen.EndGameTwoScreen;
import com.selrivan.lubvsdub.screen.GameScreenTwoPlayer;
import com.selrivan.lubvsdub.screen.MenuScreen;
import com.selrivan.lubvsdub.screen.PauseScreen;
import com.selrivan.lubvsdub.userinterface.GameButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class TwoPlayerTest {
    /**
     * These are tap points in pixels on the 800x480 screen, with the origin at top left. BOTTOM is
     * player one's row and TOP is player two's row. POWER_ONE and POWER_TWO are the x positions
     * where each player uses a held power.
     */
    static final float TOP = 72, BOTTOM = 408, POWER_ONE = 204, POWER_TWO = 596;

    /**
     * Reaches the race through the menu's RIGHT entry. The tests cast the resulting screen to
     * GameScreenTwoPlayer.
     */
    static Phone game() {
        return OnePlayerTest.game(MenuTest.RIGHT);
    }

    /**
     * Reads the current screen's private buttons array. In these tests, 2 and 5 appear when player
     * one or player two holds a power, and 3 and 4 are the pair whose x positions the swap power
     * exchanges.
     */
    static GameButton[] buttons(Phone phone) {
        return getField(phone.screen(), "buttons");
    }

    /**
     * Returns the controller's current mode, which the tests compare with the GAME_MODE_
     * constants. The loop in the hindrance test treats 0 as normal.
     */
    static int mode(Phone phone) {
        return OnePlayerTest.controller(phone).getCurrentstate();
    }

    @Test
    public void twoRunnersRaceToFiftyAndTheWinnerIsShown() {
        // Shows are counted before game() because getting into the race already shows an
        // interstitial.
        int shows = InterstitialAd.shows;
        Phone phone = game();
        assertTrue(InterstitialAd.shows > shows);
        GameScreenTwoPlayer game = (GameScreenTwoPlayer) phone.screen();
        Player one = OnePlayerTest.player(phone, 0), two = OnePlayerTest.player(phone, 1);
        // Player one runs above the middle (y > 0) and player two below it, each at about 35 units
        // per second along x.
        assertTrue(one.getBody().getPosition().y > 0);
        assertTrue(two.getBody().getPosition().y < 0);
        assertEquals(35, two.getBody().getLinearVelocity().x, 1);
        assertEquals(180, buttons(phone)[3].getRotation(), 0);
        // Neither player holds a power yet, so both power buttons start hidden.
        assertFalse(buttons(phone)[2].isVisible() || buttons(phone)[5].isVisible());

        // JUMP at BOTTOM makes only player one jump, and FLIP at TOP makes player two jump. A
        // second later, JUMP at TOP sets player two's swap flag and leaves it above the middle.
        phone.tap(OnePlayerTest.JUMP, BOTTOM);
        assertTrue(one.isJumpNow && !two.isJumpNow);
        phone.tap(OnePlayerTest.FLIP, TOP);
        assertTrue(two.isJumpNow);
        phone.play(1);
        phone.tap(OnePlayerTest.JUMP, TOP);
        assertTrue(two.isSwap && two.getBody().getPosition().y > 0);

        WorldController controller = OnePlayerTest.controller(phone);
        int score = one.getScore();
        // Player one gains 5 points and then the wall hit leaves score + 3, so a wall costs 2
        // points here.
        one.addScore(5);
        controller.wallCollision(one);
        assertEquals(score + 3, one.getScore());
        // Player two is set to 48 points. The first heart brings 49 and the race goes on; the
        // second brings 50, and 1.5 s later the end screen names index 1, player two, as the
        // winner.
        two.addScore(48 - two.getScore());
        controller.pointCollision(two);
        assertTrue(phone.screen() == game);
        controller.pointCollision(two);
        phone.play(1.5f);
        EndGameTwoScreen end = (EndGameTwoScreen) phone.screen();
        assertEquals(1, (int) getField(end, "playerWin"));

        // RIGHT on the end screen shows another interstitial and builds a new game screen, whose
        // second runner is back at speed 35.
        shows = InterstitialAd.shows;
        phone.tap(MenuTest.RIGHT, MenuTest.ROW);
        phone.play(1.5f);
        assertTrue(InterstitialAd.shows > shows);
        assertNotSame(game, phone.screen());
        assertEquals(35, OnePlayerTest.player(phone, 1).getBody().getLinearVelocity().x, 1);

        // During a normal race, back opens the pause screen, and that screen's LEFT entry leads to
        // the menu.
        phone.back();
        phone.play(1.5f);
        assertEquals(PauseScreen.class, phone.screen().getClass());
        phone.tap(MenuTest.LEFT, MenuTest.ROW);
        phone.play(1);
        assertEquals(MenuScreen.class, phone.screen().getClass());
    }

    @Test
    public void endScreenMenuButtonAndBackKeyOpenTheMenu() {
        Phone phone = game();
        // Player one's 49 points plus one heart make index 0 the winner.
        OnePlayerTest.player(phone, 0).addScore(49);
        OnePlayerTest.controller(phone).pointCollision(OnePlayerTest.player(phone, 0));
        phone.play(2.5f);
        assertEquals(0, (int) getField(phone.screen(), "playerWin"));
        // LEFT on the end screen opens the menu.
        phone.tap(MenuTest.LEFT, MenuTest.ROW);
        phone.play(1);
        assertEquals(MenuScreen.class, phone.screen().getClass());
        phone.play(0.5f);
        phone.tap(MenuTest.RIGHT, MenuTest.ROW);
        phone.play(1);
        phone.tap(MenuTest.LEFT, MenuTest.ROW);
        phone.play(1.5f);
        // The heart goes to player one, yet index 1 wins, because player two already holds 50
        // points.
        OnePlayerTest.player(phone, 1).addScore(50);
        OnePlayerTest.controller(phone).pointCollision(OnePlayerTest.player(phone, 0));
        phone.play(1);
        assertEquals(1, (int) getField(phone.screen(), "playerWin"));
        // Back on the end screen also opens the menu.
        phone.back();
        phone.play(1);
        assertEquals(MenuScreen.class, phone.screen().getClass());
    }

    @Test
    public void powersArePickedUpAndUsedOnTheOther() {
        Phone phone = game();
        GameButton[] buttons = buttons(phone);
        Player one = OnePlayerTest.player(phone, 0), two = OnePlayerTest.player(phone, 1);
        WorldController controller = OnePlayerTest.controller(phone);

        // Power 0 picked up by player one shows button 2. Using it freezes player two for at least
        // 5, hides buttons 2 to 5 and resets player one's power to -1.
        controller.powerCollision(one, 0);
        assertTrue(buttons[2].isVisible());
        phone.tap(POWER_ONE, BOTTOM);
        assertTrue(two.isFrozen >= 5);
        assertFalse(buttons[3].isVisible() || buttons[4].isVisible() || buttons[5].isVisible() || buttons[2].isVisible());
        assertEquals(-1, one.getPowerType());
        // A frozen player two does not jump, and after 7.2 s buttons 3 and 4 show again.
        phone.tap(OnePlayerTest.FLIP, TOP);
        assertFalse(two.isJumpNow);
        phone.play(7.2f);
        assertTrue(buttons[3].isVisible() && buttons[4].isVisible());

        OnePlayerTest.clear(phone);
        // With player two at 20 points, power 2 sets player two's isLight to about 3.5 and drops
        // its score to somewhere between 5 and 16.
        two.addScore(20 - two.getScore());
        controller.powerCollision(one, 2);
        phone.tap(POWER_ONE, BOTTOM);
        assertEquals(3.5f, two.isLight, 0.1f);
        assertTrue(two.getScore() >= 5 && two.getScore() <= 16);

        float jumpX = buttons[3].getX(), flipX = buttons[4].getX();
        controller.powerCollision(one, 3);
        phone.tap(POWER_ONE, BOTTOM);
        assertEquals(flipX, buttons[3].getX(), 0);
        assertEquals(jumpX, buttons[4].getX(), 0);

        // Power 4 used by player two sets its isHit to about 7. During that time a wall hit costs
        // player two no points, and button 5 is hidden again.
        controller.powerCollision(two, 4);
        assertTrue(buttons[5].isVisible());
        phone.tap(POWER_TWO, TOP);
        assertEquals(7, two.isHit, 0.1f);
        int score = two.getScore();
        controller.wallCollision(two);
        assertEquals(score, two.getScore());
        assertFalse(buttons[5].isVisible());

        // Power 1 turns the screen. Back during the turn does not pause the game, unlike back in
        // normal mode. Forcing angle to 179.9 finishes the turn within 0.2 s.
        controller.powerCollision(two, 1);
        phone.tap(POWER_TWO, TOP);
        assertEquals(WorldController.GAME_MODE_FLIP_SCREEN, mode(phone));
        phone.back();
        phone.play(1.5f);
        assertEquals(GameScreenTwoPlayer.class, phone.screen().getClass());
        OrthographicCamera camera = getField(controller, "camera");
        assertTrue(camera.up.x != 0);
        setField(controller, "angle", 179.9f);
        phone.play(0.2f);
        assertEquals(WorldController.GAME_MODE_NORMAL, mode(phone));
    }

    @Test
    public void hindranceSirenThenAModeThatEndsInTheNormalOne() {
        Phone phone = game();
        Object controller = OnePlayerTest.controller(phone);
        // A timer of 34.9 plus 0.3 s of play starts the siren. A timer of 39.95 plus 0.3 s
        // switches to one of modes 1 to 4, and while that mode runs, back does not pause the game.
        setField(controller, "timer", 34.9f);
        phone.play(0.3f);
        assertTrue((boolean) getField(controller, "playSiren"));
        setField(controller, "timer", 39.95f);
        phone.play(0.3f);
        int mode = mode(phone);
        assertTrue(mode >= 1 && mode <= 4);
        phone.back();
        phone.play(1.5f);
        assertEquals(GameScreenTwoPlayer.class, phone.screen().getClass());
        // From a timer of 31, up to 40 steps of 0.1 s give the mode time to end. Afterwards speed
        // is about 35, the generator's minimum distance is 15, and back pauses again.
        setField(controller, "timer", 31f);
        for (int i = 0; i < 40 && mode(phone) != 0; i++)
            phone.play(0.1f);
        assertEquals(WorldController.GAME_MODE_NORMAL, mode(phone));
        assertEquals(35, OnePlayerTest.player(phone, 0).getBody().getLinearVelocity().x, 1);
        assertEquals(15f, ((WorldGenerator) getField(phone.screen(), "generator")).getMinDistance(), 0);
        phone.back();
        phone.play(1.5f);
        assertEquals(PauseScreen.class, phone.screen().getClass());
    }

    @Test
    public void withoutHindranceOnlyColoursChangeAndFlipStillTurns() {
        // The hindrance preference is written before the game starts.
        MenuTest.prefs().edit().putBoolean("HINDRANCEG_PREFER", false).commit();
        Phone phone = game();
        Object controller = OnePlayerTest.controller(phone);
        // With hindrance off, passing 40 leaves the mode normal and the siren silent, and the
        // timer starts again below 1. A flip power still turns the screen more than 4 degrees
        // within 0.5 s.
        setField(controller, "timer", 40.5f);
        phone.play(0.3f);
        assertEquals(WorldController.GAME_MODE_NORMAL, mode(phone));
        assertFalse((boolean) getField(controller, "playSiren"));
        assertTrue((float) getField(controller, "timer") < 1);
        OnePlayerTest.controller(phone).powerCollision(OnePlayerTest.player(phone, 0), 1);
        phone.tap(POWER_ONE, BOTTOM);
        phone.play(0.5f);
        assertEquals(WorldController.GAME_MODE_FLIP_SCREEN, mode(phone));
        assertTrue((float) getField(controller, "angle") > 4);
    }

    @Test
    public void eachRunnerScoresOnlyItsOwnHearts() {
        Phone phone = game();
        Player one = OnePlayerTest.player(phone, 0);
        Point point = OnePlayerTest.spare(OnePlayerTest.clear(phone));
        int score = one.getScore();
        // A heart of type 1 one unit ahead of player one is left untouched and stays in its normal
        // state, while type 0 at the same spot adds one point.
        point.changePointType(one.getBody().getPosition().x + 1, one.getBody().getPosition().y, 1);
        phone.play(0.3f);
        assertEquals(score, one.getScore());
        assertEquals(Point.STATE_NORMAL, point.getCurrentState());
        point.changePointType(one.getBody().getPosition().x + 1, one.getBody().getPosition().y, 0);
        phone.play(0.3f);
        assertEquals(score + 1, one.getScore());
    }
}
