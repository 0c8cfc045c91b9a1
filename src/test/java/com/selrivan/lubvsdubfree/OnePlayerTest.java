/*
 * Robolectric tests of the one-player game started from the menu: running, jumping and flipping,
 * scoring and lives, power effects, pausing, ads, and the end screen with its stored bests.
 * Helpers start a game through the menu pages, read private screen fields by reflection and move
 * generated walls, hearts and powers so a test decides what the runner meets. Some tests call the
 * WorldController collision methods directly instead of waiting for contacts.
 */
package com.selrivan.lubvsdubfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.util.ReflectionHelpers.getField;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.google.android.gms.ads.InterstitialAd;
import com.selrivan.lubvsdub.LubVsDub;
import com.selrivan.lubvsdub.extra.AndroidController;
import com.selrivan.lubvsdub.bodysprites.PointSprite;
import com.selrivan.lubvsdub.bodysprites.PowerPointSprite;
import com.selrivan.lubvsdub.box2dobjects.Player;
import com.selrivan.lubvsdub.box2dobjects.Point;
import com.selrivan.lubvsdub.box2dobjects.PowerPoint;
import com.selrivan.lubvsdub.box2dobjects.Wall;
import com.selrivan.lubvsdub.gamecontrolers.WorldController;
import com.selrivan.lubvsdub.gamecontrolers.WorldGenerator;
import com.selrivan.lubvsdub.screen.EndGameSingleScreen;
import com.selrivan.lubvsdub.screen.GameScreen;
import com.selrivan.lubvsdub.screen.GameScreenOnePlayer;
import com.selrivan.lubvsdub.screen.MenuScreen;
import com.selrivan.lubvsdub.screen.PauseScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class OnePlayerTest {
    /**
     * Tap positions of the jump and flip buttons at the bottom of the game screen.
     */
    static final float JUMP = 72, FLIP = 728, BOTTOM = 408;

    /**
     * page picks the menu page, and that page's left button then starts the game, so LEFT gives
     * one player and RIGHT gives two, as MenuTest shows. The 1.5 seconds played let the start
     * finish before the test acts.
     */
    static Phone game(float page) {
        Phone phone = MenuTest.menu();
        phone.tap(page, MenuTest.ROW);
        phone.play(1);
        phone.tap(MenuTest.LEFT, MenuTest.ROW);
        phone.play(1.5f);
        return phone;
    }

    static Player player(Phone phone, int i) {
        // i indexes the screen's private players array; one-player games use 0.
        return ((Player[]) getField(phone.screen(), "players"))[i];
    }

    static WorldController controller(Phone phone) {
        return getField(phone.screen(), "worldController");
    }

    /** Moves every wall, heart and power far behind, so that nothing meets the runners for a second. */
    static WorldGenerator clear(Phone phone) {
        WorldGenerator generator = getField(phone.screen(), "generator");
        for (Wall wall : generator.getWalls())
            wall.changeWallType(Wall.WALL_UP, -1000);
        for (Point point : generator.getPoints())
            point.changePointType(-1000, 0, 0);
        for (PowerPoint power : generator.getPowerPoints())
            power.changePowerPointType(-1000, 0, 4);
        return generator;
    }

    /** The heart that the generator will reuse last. */
    static Point spare(WorldGenerator generator) {
        int next = getField(generator, "changedPoint");
        // Adding the length before the modulo keeps the index non-negative: with 5 hearts and
        // changedPoint 0 it picks index 4.
        return generator.getPoints()[(next + generator.getPoints().length - 1) % generator.getPoints().length];
    }

    static String shown(Object screen, String counter) {
        // Counters keep the text they display in showValue, so values are compared as strings.
        return getField(getField(screen, counter), "showValue");
    }

    @Test
    public void oneGameRunsJumpsFlipsAndEndsWithItsBests() {
        // Ad counts are static, so tests compare before and after rather than absolute values.
        int shows = InterstitialAd.shows;
        Phone phone = game(MenuTest.LEFT);
        assertTrue(InterstitialAd.shows > shows);
        Player player = player(phone, 0);
        // Runners start at about 35 units per second along x.
        assertEquals(35, player.getBody().getLinearVelocity().x, 1);

        phone.tap(JUMP, BOTTOM);
        assertTrue(player.isJumpNow);
        assertTrue(player.getBody().getLinearVelocity().y > 0);
        phone.play(1);
        assertTrue(!player.isJumpNow);
        phone.tap(FLIP, BOTTOM);
        assertTrue(player.isSwap);
        // After a flip the runner is below the ground, so y becomes negative.
        assertTrue(player.getBody().getPosition().y < 0);
        phone.play(1);
        assertTrue(!player.isSwapNow);
        int distance = Integer.parseInt(shown(phone.screen(), "distanceCount"));
        // The distance shown is the x position divided by 10, allowed to differ from the live
        // value by 1.
        assertEquals((int) player.getBody().getPosition().x / 10, distance, 1);
        assertEquals(player.getLifeCount(), (int) getField(getField(phone.screen(), "speed_life"), "lifeCount"));

        // Extra hearts make the final product non-zero; the loop then plays up to 60 seconds until
        // the game ends by itself.
        player.addScore(3);
        for (int i = 0; i < 60 && phone.screen() instanceof GameScreenOnePlayer; i++)
            phone.play(1);
        EndGameSingleScreen end = (EndGameSingleScreen) phone.screen();
        distance = (int) player.getBody().getPosition().x / 10;
        // Three seconds let the end screen finish counting before its texts are read.
        phone.play(3);
        int hearts = player.getScore();
        assertEquals(String.valueOf(hearts), shown(end, "heartCount"));
        assertEquals(String.valueOf(distance), shown(end, "distanceCount"));
        // The result is hearts times distance: 3 hearts over 120 gives 360.
        assertEquals(String.valueOf(hearts * distance), shown(end, "result"));
        // This is the first game in the test, so each of its values is stored as the best.
        assertEquals(hearts, MenuTest.prefs().getInt("HEART_PREFER", 0));
        assertEquals(distance, MenuTest.prefs().getInt("DISTANCE_PREFER", 0));
        assertEquals(hearts * distance, MenuTest.prefs().getInt("MAX_POINT_PREFER", 0));

        shows = InterstitialAd.shows;
        // The end screen's try-again button builds a new player and shows another ad.
        phone.tap(507, 416);
        phone.play(1.5f);
        assertTrue(InterstitialAd.shows > shows);
        assertEquals(35, player(phone, 0).getBody().getLinearVelocity().x, 1);
        assertTrue(player(phone, 0) != player);

        for (int i = 0; i < 60 && phone.screen() instanceof GameScreenOnePlayer; i++)
            phone.play(1);
        phone.play(3);
        // The end screen's menu button.
        phone.tap(293, 416);
        phone.play(1);
        MenuScreen menu = (MenuScreen) phone.screen();
        // The second game replaces the stored distance only if it went further, so the best is at
        // least the first distance.
        assertTrue(MenuTest.prefs().getInt("DISTANCE_PREFER", 0) >= distance);
        assertEquals(String.valueOf(MenuTest.prefs().getInt("DISTANCE_PREFER", 0)), shown(menu, "distanceCount"));
    }

    @Test
    public void pauseResumesAtTheSavedSpeedTriesAgainAndLeaves() {
        Phone phone = game(MenuTest.LEFT);
        GameScreen game = (GameScreen) phone.screen();
        phone.play(0.5f);
        // Back during play leads to the pause screen once 1.5 seconds have played.
        phone.back();
        phone.play(1.5f);
        assertEquals(PauseScreen.class, phone.screen().getClass());
        float speed = getField(game, "currentSpeed");
        assertTrue(speed > 30);
        // The middle pause button resumes the same GameScreen instance at the speed saved when it
        // paused.
        phone.tap(MenuTest.MIDDLE, MenuTest.ROW);
        phone.play(1);
        assertSame(game, phone.screen());
        assertEquals(speed, player(phone, 0).getBody().getLinearVelocity().x, 1);

        phone.back();
        phone.play(1.5f);
        // Back on the pause screen also resumes.
        phone.back();
        phone.play(1);
        assertSame(game, phone.screen());

        phone.back();
        phone.play(1.5f);
        // The right pause button restarts with a fresh one-player screen, and the left one returns
        // to the menu.
        phone.tap(MenuTest.RIGHT, MenuTest.ROW);
        phone.play(1);
        assertNotSame(game, phone.screen());
        assertEquals(GameScreenOnePlayer.class, phone.screen().getClass());

        phone.back();
        phone.play(1.5f);
        phone.tap(MenuTest.LEFT, MenuTest.ROW);
        phone.play(1);
        assertEquals(MenuScreen.class, phone.screen().getClass());
    }

    @Test
    public void curtainsAskForAnAdAndWaitAtMostThreeSeconds() {
        Phone phone = game(MenuTest.LEFT);
        // The launcher starts without a loaded ad, and pausing asks it to load one.
        assertTrue(!phone.launcher.getAdState());
        int loads = InterstitialAd.loads;
        phone.back();
        phone.play(2);
        assertTrue(InterstitialAd.loads > loads);
        assertEquals(PauseScreen.class, phone.screen().getClass());

        final AndroidController launcher = LubVsDub.androidController;
        // A stub controller that never has an ad ready, so resuming has to wait out the time
        // limit.
        LubVsDub.androidController = new AndroidController() {
            public void showAd() {
            }

            public void loadAd() {
            }

            public boolean getAdState() {
                return false;
            }

            public void showRecord(int heart, int distance, int point) {
            }

            public void buyApp() {
            }
        };
        phone.tap(MenuTest.MIDDLE, MenuTest.ROW);
        float waited = 0;
        // Runs frames one at a time and sums their delta times; the 5-second bound stops the loop
        // if the pause screen never leaves.
        while (phone.screen() instanceof PauseScreen && waited < 5) {
            phone.frame();
            waited += Gdx.graphics.getDeltaTime();
        }
        // Restored before the assertion, so a failure doesn't leave the stub in place for later
        // tests.
        LubVsDub.androidController = launcher;
        assertEquals(3.45f, waited, 0.3f);
    }

    @Test
    public void endScreenCountsTheScoreKeepsOnlyBetterBestsAndBackOpensTheMenu() {
        Phone phone = game(MenuTest.LEFT);
        ((Game) Gdx.app.getApplicationListener()).setScreen(new EndGameSingleScreen(0, 120));
        // The screen above was set straight through the Game to skip a whole run; its arguments
        // are hearts and then distance.
        phone.play(2);
        assertEquals("120", shown(phone.screen(), "result"));
        // With zero hearts the result equals the distance, 120.
        assertEquals(120, MenuTest.prefs().getInt("MAX_POINT_PREFER", 0));
        assertEquals(120, MenuTest.prefs().getInt("DISTANCE_PREFER", 0));
        ((Game) Gdx.app.getApplicationListener()).setScreen(new EndGameSingleScreen(2, 50));
        phone.play(2);
        // Two hearts over 50 give 100, which is below the stored 120, so the point and distance
        // bests keep 120 and only the heart best rises to 2.
        assertEquals("100", shown(phone.screen(), "result"));
        assertEquals(120, MenuTest.prefs().getInt("MAX_POINT_PREFER", 0));
        assertEquals(120, MenuTest.prefs().getInt("DISTANCE_PREFER", 0));
        assertEquals(2, MenuTest.prefs().getInt("HEART_PREFER", 0));
        phone.back();
        phone.play(1);
        assertEquals(MenuScreen.class, phone.screen().getClass());
    }

    @Test
    public void heartsCountTwiceOrFourTimesWhilePowersRun() {
        Phone phone = game(MenuTest.LEFT);
        Player player = player(phone, 0);
        WorldController controller = controller(phone);
        // Without a power each heart adds 1; power 6 makes it 2 (1 to 3) and power 7 makes it 4 (3
        // to 7).
        controller.pointCollision(player);
        assertEquals(1, player.getScore());
        controller.powerCollision(player, 6);
        controller.pointCollision(player);
        assertEquals(3, player.getScore());
        controller.powerCollision(player, 7);
        controller.pointCollision(player);
        assertEquals(7, player.getScore());
        assertEquals("7", shown(phone.screen(), "heartCount"));
        // After 5.2 seconds both powers have ended and a heart adds 1 again.
        phone.play(5.2f);
        int score = player.getScore();
        controller.pointCollision(player);
        assertEquals(score + 1, player.getScore());
    }

    @Test
    public void wallsCostALifeThenThreeSafeSecondsAndPowersHelp() {
        Phone phone = game(MenuTest.LEFT);
        Player player = player(phone, 0);
        WorldController controller = controller(phone);
        // isHit holds the remaining safe time, and clearing it makes the next wall count.
        player.isHit = 0;
        int lives = player.getLifeCount();
        controller.wallCollision(player);
        assertEquals(lives - 1, player.getLifeCount());
        phone.play(1);
        controller.wallCollision(player);
        assertEquals(lives - 1, player.getLifeCount());
        // The first hit gave three safe seconds, so one second later about 2 remain and the second
        // wall costs nothing.
        assertEquals(2, player.isHit, 0.2f);

        // Power 5 gives back a life, and a second one leaves 3 lives.
        controller.powerCollision(player, 5);
        assertEquals(lives, player.getLifeCount());
        controller.powerCollision(player, 5);
        assertEquals(3, player.getLifeCount());
        controller.powerCollision(player, 4);
        // Power 4 sets 7 safe seconds and the power indicator to 2.
        assertEquals(7, player.isHit, 0f);
        assertEquals(2, (int) getField(getField(phone.screen(), "power"), "showPower"));
        float speed = player.getBody().getLinearVelocity().x;
        controller.powerCollision(player, 8);
        // Power 8 slows the runner by an impulse of 5 along x: the velocity drops by 5 divided by
        // the mass, which is 2.5 for a mass of 2.
        assertEquals(speed - 5 / player.getBody().getMass(), player.getBody().getLinearVelocity().x, 0.01f);

        player.isHit = 0;
        // Three hits, with the safe time cleared before each, use up the lives, and the end screen
        // follows.
        controller.wallCollision(player);
        player.isHit = 0;
        controller.wallCollision(player);
        player.isHit = 0;
        controller.wallCollision(player);
        phone.back();
        phone.play(1);
        assertEquals(EndGameSingleScreen.class, phone.screen().getClass());
    }

    @Test
    public void contactsScoreOwnHeartsOnceAndWallsHit() {
        Phone phone = game(MenuTest.LEFT);
        Player player = player(phone, 0);
        WorldGenerator generator = clear(phone);
        Point point = spare(generator);
        player.isHit = 0;
        int score = player.getScore();
        // The spare heart is placed 1 unit ahead at the runner's height; being the last to be
        // reused, it stays there while half a second plays.
        point.changePointType(player.getBody().getPosition().x + 1, player.getBody().getPosition().y, 0);
        phone.play(0.5f);
        assertEquals(score + 1, player.getScore());

        int lives = player.getLifeCount();
        Wall wall = generator.getWalls()[((int) getField(generator, "changedWall") + generator.getWalls().length - 1) % generator.getWalls().length];
        // The last wall to be reused is put 2 units ahead, so the runner hits it within half a
        // second.
        wall.changeWallType(Wall.WALL_UP, player.getBody().getPosition().x + 2);
        phone.play(0.5f);
        assertEquals(lives - 1, player.getLifeCount());
    }

    @Test
    public void pickedHeartsAndPowersFadeUntilTheyAreGone() {
        Phone phone = game(MenuTest.LEFT);
        WorldGenerator generator = clear(phone);
        SpriteBatch batch = getField(phone.screen(), "batch");
        Point point = spare(generator);
        PowerPoint power = generator.getPowerPoints()[0];
        // Marked as picked up, each one fades as its sprite renders; three renders of 0.4 seconds,
        // 1.2 in all, leave both invisible.
        point.setCurrentState(Point.STATE_GET);
        power.setCurrentState(PowerPoint.STATE_GET);
        for (int i = 0; i < 3; i++) {
            ((PointSprite) point.getBody().getUserData()).render(batch, 0.4f);
            ((PowerPointSprite) power.getBody().getUserData()).render(batch, 0.4f);
        }
        assertEquals(Point.STATE_INVISIBLE, point.getCurrentState());
        assertEquals(PowerPoint.STATE_INVISIBLE, power.getCurrentState());
    }

    @Test
    public void wallsAndTheirGroundComeInTurnsAheadOfThePlayer() {
        Phone phone = game(MenuTest.LEFT);
        WorldGenerator generator = getField(phone.screen(), "generator");
        Wall[] walls = generator.getWalls();
        float generateLine = getField(generator, "GENERATE_LINE");
        // Generating for every x up to 1200 moves each wall forward many times.
        for (float x = 0; x < 40 * 30; x += 1)
            generator.generateWall(x);
        for (int i = 0; i < walls.length; i++) {
            float wallX = walls[i].getBody().getPosition().x;
            // Every wall ends within the last walls.length spacings of 30 before 1200 plus
            // GENERATE_LINE.
            assertTrue(wallX > 40 * 30 - 30 + generateLine - walls.length * 30);
            float groundEnd = generator.getGround()[i].getX() + generator.getGround()[i].getWidth();
            // Each ground piece ends at the left edge of its wall, half a large wall's width
            // before the wall's centre.
            assertEquals(wallX - Wall.propWidthLarge / 2, groundEnd, 0.01f);
        }
    }
}
