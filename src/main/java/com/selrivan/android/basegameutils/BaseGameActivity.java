/*
 * Ties one GameHelper to the activity lifecycle: onCreate builds the helper and registers this
 * activity as its listener, onStart connects and onStop disconnects. Subclasses pick the clients
 * and logging through the protected setters.
 */
package com.selrivan.android.basegameutils;

import android.app.Activity;
import android.os.Bundle;

/**
 * Activity that signs the player in to the games service while it is started and reports the
 * outcome to onSignInSucceeded or onSignInFailed.
 */
public abstract class BaseGameActivity extends Activity implements GameHelper.GameHelperListener {

    protected GameHelper mHelper;
    protected int mRequestedClients = GameHelper.CLIENT_GAMES;
    protected boolean mDebugLog = false;

    /**
     * Creates the helper on the first call with the current client mask and log flag, then returns
     * that same instance, so setRequestedClients has no effect once this has run.
     */
    public GameHelper getGameHelper() {
        if (mHelper == null) {
            mHelper = new GameHelper(this, mRequestedClients);
            mHelper.enableDebugLog(mDebugLog);
        }
        return mHelper;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getGameHelper().setup(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // mHelper is assigned through getGameHelper in onCreate, which the lifecycle runs before
        // onStart.
        mHelper.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mHelper.onStop();
    }

    protected void setRequestedClients(int requestedClients) {
        mRequestedClients = requestedClients;
    }

    protected void enableDebugLog(boolean enabled) {
        // Kept for a helper not yet created and also passed on to one that already exists.
        mDebugLog = enabled;
        if (mHelper != null)
            mHelper.enableDebugLog(enabled);
    }

    protected boolean isSignedIn() {
        return mHelper.isSignedIn();
    }
}
