/*
 * Hosts the libGDX game LubVsDub and hands it this activity as its AndroidController, so game code
 * can ask for interstitial ads, the records screen and the store page. Requests to load or show an
 * ad, and to exit, are posted to a static Handler, which acts on the static ad and launcher fields
 * that onCreate assigns, so they depend on onCreate having run. The ad listener keeps adState in
 * step with the interstitial, and loadAd and getAdState read it.
 */
package com.selrivan.lubvsdubfree;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.selrivan.lubvsdub.LubVsDub;
import com.selrivan.lubvsdub.extra.AndroidController;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class AndroidLauncher extends AndroidApplication implements AndroidController {

	private static InterstitialAd ad;
	private boolean adState;

	private static final int EXIT = 0;
	private static final int SHOW_ADS = 1;
	private static final int LOAD_AD = 2;
	private static AndroidLauncher launcher;

	/**
	 * Dispatches on msg.what using the static fields, so a message handled before onCreate assigns
	 * launcher and ad would hit null.
	 */
	private static Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case EXIT:
				launcher.finish();
				break;
			// A show request that arrives before loading finishes is dropped, not queued.
			case SHOW_ADS:
				if (ad.isLoaded())
					ad.show();
				break;
			case LOAD_AD:
				ad.loadAd(new AdRequest.Builder().build());
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		// The game receives this activity as its controller, which is how it reaches showRecord,
		// loadAd, showAd and buyApp.
		initialize(new LubVsDub(this), config);
		launcher = this;
		Tracker t = getTracker();
		t.setScreenName("lub-vs-dub");
		t.send(new HitBuilders.AppViewBuilder().build());

		ad = new InterstitialAd(this);
		ad.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		ad.loadAd(new AdRequest.Builder().build());

		// adState becomes true on a successful load and false again on close or on a failed load.
		ad.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				adState = true;
			}

			@Override
			public void onAdClosed() {
				adState = false;
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				adState = false;
			}
		});
	}

	synchronized Tracker getTracker() {
		return GoogleAnalytics.getInstance(this).newTracker(
				"UA-00000000-0");
	}

	@Override
	public void showRecord(int heart, int distance, int point) {
		// These extra keys match the ones RecordsActivity reads, which fall back to 0 when absent.
		Intent intent = new Intent(this, RecordsActivity.class);
		intent.putExtra("heart", heart);
		intent.putExtra("distance", distance);
		intent.putExtra("point", point);
		startActivity(intent);

	}

	@Override
	public void loadAd() {
		// Skips the request while an ad is already loaded, so a ready interstitial is not
		// reloaded.
		if (!adState)
			handler.sendEmptyMessage(LOAD_AD);

	}

	@Override
	public boolean getAdState() {
		return adState;
	}

	@Override
	public void showAd() {
		handler.sendEmptyMessage(SHOW_ADS);
	}

	@Override
	public void buyApp() {
		startActivity(new Intent(
				Intent.ACTION_VIEW,
				Uri.parse("market://details?id=com.selrivan.lubvsdub.android")));

	}
}
