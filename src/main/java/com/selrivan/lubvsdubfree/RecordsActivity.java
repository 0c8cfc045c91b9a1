/*
 * Takes a finished run's heart, distance and point totals from the launching intent and turns
 * heart and distance into tier indices from -1 to 4. Once Play Games sign-in succeeds, it unlocks
 * every achievement up to each reached tier, submits the raw points to a leaderboard and opens
 * that leaderboard. When the leaderboard screen returns, onActivityResult ends the activity.
 */
package com.selrivan.lubvsdubfree;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.selrivan.android.basegameutils.BaseGameActivity;
import com.selrivan.android.basegameutils.GameHelper;
import com.google.android.gms.games.Games;

public class RecordsActivity extends BaseGameActivity {
	private int distance;
	private int heart;
	private int point;

	private String[] achievementHeart = new String[5];
	private String[] achievementDistance = new String[5];

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setRequestedClients(5);
		enableDebugLog(BuildConfig.DEBUG);
		GameHelper helper = getGameHelper();
		helper.createApiClientBuilder();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_record);
		
		Intent intent = getIntent();
		// A missing extra reads as 0, which maps to tier -1, so nothing is unlocked.
		heart = intent.getIntExtra("heart", 0);
		distance = intent.getIntExtra("distance", 0);
		point = intent.getIntExtra("point", 0);
		
		// Map raw values to the index of the highest achievement reached (-1 for none)
		if (heart < 50)
			heart = -1;
		else if (heart < 100)
			heart = 0;
		else if (heart < 150)
			heart = 1;
		else if (heart < 200)
			heart = 2;
		else if (heart < 300)
			heart = 3;
		else if (heart >= 300)
			heart = 4;

		// Thresholds 50, 150, 350, 550 and 750 match the order of achievementDistance; for
		// example, 400 fails the checks for 50, 150 and 350, passes the one for 550, and gives
		// tier 2.
		if (distance < 50)
			distance = -1;
		else if (distance < 150)
			distance = 0;
		else if (distance < 350)
			distance = 1;
		else if (distance < 550)
			distance = 2;
		else if (distance < 750)
			distance = 3;
		else if (distance >= 750)
			distance = 4;

		// Each array index must match the tier number produced above, because the unlock loops
		// index these arrays directly.
		achievementHeart[0] = getString(R.string.achievement_50_hearts);
		achievementHeart[1] = getString(R.string.achievement_100_hearts);
		achievementHeart[2] = getString(R.string.achievement_150_hearts);
		achievementHeart[3] = getString(R.string.achievement_200_hearts);
		achievementHeart[4] = getString(R.string.achievement_300_hearts);

		achievementDistance[0] = getString(R.string.achievement_traveled_50);
		achievementDistance[1] = getString(R.string.achievement_traveled_150);
		achievementDistance[2] = getString(R.string.achievement_traveled_350);
		achievementDistance[3] = getString(R.string.achievement_traveled_550);
		achievementDistance[4] = getString(R.string.achievement_traveled_750);

	}

	@Override
	public void onSignInFailed() {
		// A failed sign-in only shows a toast; the activity stays open and submits nothing.
		Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSignInSucceeded() {
		if (isSignedIn()) {

			// Unlocks tiers 0 through the reached tier inclusive; for example, tier 2 unlocks the
			// 50, 150 and 350 achievements.
			if (distance != -1) {
				for (int i = 0; i < distance + 1; i++) {
					Games.Achievements.unlock(mHelper.getApiClient(),
							achievementDistance[i]);
				}
			}
			if (heart != -1) {
				for (int i = 0; i < heart + 1; i++) {
					Games.Achievements.unlock(mHelper.getApiClient(),
							achievementHeart[i]);
				}
			}

			// Points go in untiered, as received from the intent.
			Games.Leaderboards.submitScore(mHelper.getApiClient(),
					"LEADERBOARD_ID_PLACEHOLDER", point);
			startActivityForResult(Games.Leaderboards.getLeaderboardIntent(
					mHelper.getApiClient(), "LEADERBOARD_ID_PLACEHOLDER"), 1);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Finishes on any returning result, whatever the request or result code.
		finish();

	}
}
