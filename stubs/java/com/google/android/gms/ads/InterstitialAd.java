// Stand-in for Google Mobile Ads, which can't be had here. A load answers later on the main
// looper, as a served ad would; a shown ad is closed by the player at once. It counts the loads
// and the shows.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    public static int loads, shows;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener listener = new AdListener() {
    };
    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loads++;
        handler.post(() -> {
            loaded = adUnitId != null;
            if (loaded)
                listener.onAdLoaded();
            else
                listener.onAdFailedToLoad(0);
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded)
            return;
        shows++;
        loaded = false;
        handler.post(() -> listener.onAdClosed());
    }
}
