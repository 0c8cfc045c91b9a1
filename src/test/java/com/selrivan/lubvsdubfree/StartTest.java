/*
 * Starts the app on a test Phone with saved bests and sound off, then checks that the first screen
 * is the menu showing those values. It also checks that a screen view reached analytics and that
 * an interstitial load was requested.
 */
package com.selrivan.lubvsdubfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.Tracker;
import com.selrivan.lubvsdub.LubVsDub;
import com.selrivan.lubvsdub.extra.Audio;
import com.selrivan.lubvsdub.screen.MenuScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import phone.Phone;

import static org.robolectric.util.ReflectionHelpers.getField;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startOpensTheMenuWithTheSavedBestsAndSound() {
        // The preferences are written before the Phone is built so that they are already in place
        // when the app starts. commit writes them at once.
        RuntimeEnvironment.getApplication().getSharedPreferences("HEART_PREFER", Context.MODE_PRIVATE).edit()
                .putInt("HEART_PREFER", 42).putInt("DISTANCE_PREFER", 7).putBoolean("AUDIO_PREFER", false).commit();
        // Tracker.sent and InterstitialAd.loads are static and carry over between tests. The hit
        // list is therefore emptied, and the load count is kept as a baseline for the check at the
        // end.
        Tracker.sent.clear();
        int loads = InterstitialAd.loads;

        Phone phone = new Phone();
        phone.play(1);

        MenuScreen menu = (MenuScreen) phone.screen();
        assertEquals("42", getField(getField(menu, "heartCount"), "showValue"));
        assertEquals("7", getField(getField(menu, "distanceCount"), "showValue"));
        assertFalse(Audio.soundOn);
        assertEquals(phone.launcher, LubVsDub.androidController);
        // The first hit after clearing has to be the screen view. The hit gets its &cd entry from
        // the tracker's screen name.
        assertEquals("screenview", Tracker.sent.get(0).get("&t"));
        assertEquals("lub-vs-dub", Tracker.sent.get(0).get("&cd"));
        assertTrue(InterstitialAd.loads > loads);
        assertTrue(phone.launcher.getAdState());
    }
}
