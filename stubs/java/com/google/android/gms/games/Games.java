// Stand-in for Google Play games services, which can't be had here. It keeps the achievements
// unlocked and the scores submitted by a signed-in player, and hands out the leaderboard's view
// intent.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Games {

    public static final class Achievements {
        public static final List<String> unlocked = new ArrayList<>();

        public static void unlock(GoogleApiClient client, String id) {
            signedIn(client);
            if (!unlocked.contains(id))
                unlocked.add(id);
        }
    }

    public static final class Leaderboards {
        public static final String ACTION_SHOW = "com.google.android.gms.games.SHOW_LEADERBOARD";
        public static final Map<String, Long> best = new HashMap<>();

        public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            signedIn(client);
            best.merge(leaderboardId, score, Math::max);
        }

        public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
            signedIn(client);
            return new Intent(ACTION_SHOW).putExtra("leaderboard", leaderboardId);
        }
    }

    private static void signedIn(GoogleApiClient client) {
        if (!client.isConnected())
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
    }
}
