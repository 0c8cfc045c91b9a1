/*
 * Robolectric tests of the records screen, which signs in to the games service, unlocks distance
 * and heart achievements by threshold and submits the best point score. The Games and
 * GoogleApiClient classes used here keep their results in static collections, so each test clears
 * them first. The screen is reached from the menu, or built directly with heart, distance and
 * point extras.
 */
package com.selrivan.lubvsdubfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

    @Before
    public void forget() {
        // Static state survives between tests, so the unlocks, the scores and the failure switch
        // are reset first.
        Games.Achievements.unlocked.clear();
        Games.Leaderboards.best.clear();
        GoogleApiClient.setSignInFails(false);
    }

    @Test
    public void recordsUnlocksTheTiersReachedAndShowsTheLeaderboard() {
        // Bests are written before the menu opens; its left page and then the middle button open
        // the records.
        MenuTest.prefs().edit().putInt("HEART_PREFER", 120).putInt("DISTANCE_PREFER", 400).putInt("MAX_POINT_PREFER", 9999).commit();
        Phone phone = MenuTest.menu();
        phone.tap(MenuTest.LEFT, MenuTest.ROW);
        phone.play(1);
        phone.tap(MenuTest.MIDDLE, MenuTest.ROW);
        phone.play(1);

        // 120 hearts reach the 50 and 100 tiers and 400 distance reaches 50, 150 and 350; the list
        // keeps the order of unlocking.
        assertEquals(Arrays.asList("traveled_50", "traveled_150", "traveled_350", "hearts_50", "hearts_100"), Games.Achievements.unlocked);
        assertEquals(Long.valueOf(9999), Games.Leaderboards.best.get("LEADERBOARD_ID_PLACEHOLDER"));
        assertEquals(Games.Leaderboards.ACTION_SHOW, ((Phone.Opened) phone.top()).intent.getAction());
        phone.back();
        assertEquals(phone.launcher, phone.top());
    }

    @Test
    public void failedSignInUnlocksNothing() {
        GoogleApiClient.setSignInFails(true);
        RecordsActivity records = open(300, 750, 5);
        // A failed sign-in shows a toast and keeps the screen open without sending anything.
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.emptyList(), Games.Achievements.unlocked);
        assertTrue(Games.Leaderboards.best.isEmpty());
        assertTrue(!records.isFinishing());
    }

    @Test
    public void tiersStartAtTheirThresholds() {
        // 49 reaches no tier, and 50 reaches the first tier of each kind.
        open(49, 49, 0);
        assertEquals(Collections.emptyList(), Games.Achievements.unlocked);
        open(50, 50, 0);
        assertEquals(Arrays.asList("traveled_50", "hearts_50"), Games.Achievements.unlocked);
        Games.Achievements.unlocked.clear();
        open(299, 749, 0);
        // One below the top thresholds gives 8 tiers; the list isn't cleared before 300 and 750,
        // after which it holds 10.
        assertEquals(8, Games.Achievements.unlocked.size());
        assertTrue(!Games.Achievements.unlocked.contains("hearts_300"));
        assertTrue(!Games.Achievements.unlocked.contains("traveled_750"));
        open(300, 750, 0);
        assertEquals(10, Games.Achievements.unlocked.size());
    }

    @Test
    public void missingExtrasUnlockNothing() {
        Robolectric.buildActivity(RecordsActivity.class, new Intent()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.emptyList(), Games.Achievements.unlocked);
        // Missing extras count as 0, so a score of 0 is still submitted.
        assertEquals(Long.valueOf(0), Games.Leaderboards.best.get("LEADERBOARD_ID_PLACEHOLDER"));
    }

    private static RecordsActivity open(int heart, int distance, int point) {
        Intent intent = new Intent().putExtra("heart", heart).putExtra("distance", distance).putExtra("point", point);
        RecordsActivity records = Robolectric.buildActivity(RecordsActivity.class, intent).setup().get();
        // Idling the main looper runs what the activity posted before the results are checked.
        shadowOf(Looper.getMainLooper()).idle();
        return records;
    }
}
