/*
 * Wraps one GoogleApiClient for an activity and passes its connection callbacks to a listener.
 * setup must come first: it stores the listener and builds the client from a builder that uses
 * this helper for both callbacks. onStart then connects and onStop disconnects. A successful
 * connection reaches onSignInSucceeded through onConnected, and a failure reaches onSignInFailed;
 * each is logged only while debug logging is on.
 */
package com.selrivan.android.basegameutils;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Keeps the GoogleApiClient of an activity: connects it on start, disconnects it on stop and
 * tells the listener whether the sign-in worked.
 */
public class GameHelper implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    public static final int CLIENT_GAMES = 1;

    public interface GameHelperListener {
        void onSignInFailed();

        void onSignInSucceeded();
    }

    private Activity mActivity;
    private int mRequestedClients;
    private boolean mDebugLog = false;
    private GoogleApiClient.Builder mBuilder;
    private GoogleApiClient mClient;
    private GameHelperListener mListener;

    public GameHelper(Activity activity, int clientsToUse) {
        mActivity = activity;
        mRequestedClients = clientsToUse;
    }

    public void enableDebugLog(boolean enabled) {
        mDebugLog = enabled;
    }

    public GoogleApiClient.Builder createApiClientBuilder() {
        // The builder is created once and cached, so code can add to it before setup builds the
        // client from the same instance.
        if (mBuilder == null)
            mBuilder = new GoogleApiClient.Builder(mActivity, this, this);
        return mBuilder;
    }

    public void setup(GameHelperListener listener) {
        mListener = listener;
        // Until this runs mClient is null: onStart and onStop dereference it, getApiClient returns
        // null and isSignedIn returns false.
        mClient = createApiClientBuilder().build();
    }

    public void onStart() {
        debugLog("connecting, clients " + mRequestedClients);
        mClient.connect();
    }

    public void onStop() {
        mClient.disconnect();
    }

    public boolean isSignedIn() {
        return mClient != null && mClient.isConnected();
    }

    public GoogleApiClient getApiClient() {
        return mClient;
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        debugLog("signed in");
        mListener.onSignInSucceeded();
    }

    @Override
    public void onConnectionFailed(int errorCode) {
        debugLog("sign-in failed, error " + errorCode);
        mListener.onSignInFailed();
    }

    private void debugLog(String message) {
        if (mDebugLog)
            Log.d("GameHelper", message);
    }
}
