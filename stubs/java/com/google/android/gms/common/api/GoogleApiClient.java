// Stand-in for Google Play services' sign-in client, which can't be had here. Connecting signs
// the player in, answering on the main looper, unless a test's own call has made sign-in fail.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(int errorCode);
    }

    public static final int SIGN_IN_FAILED = 17;
    private static boolean signInFails = false;

    private final ConnectionCallbacks callbacks;
    private final OnConnectionFailedListener failedListener;
    private boolean connected;

    private GoogleApiClient(ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
        this.callbacks = callbacks;
        this.failedListener = failedListener;
    }

    /** Makes every later sign-in fail (true) or succeed (false). */
    public static void setSignInFails(boolean fails) {
        signInFails = fails;
    }

    public void connect() {
        new Handler(Looper.getMainLooper()).post(() -> {
            connected = !signInFails;
            if (connected)
                callbacks.onConnected(null);
            else
                failedListener.onConnectionFailed(SIGN_IN_FAILED);
        });
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public static class Builder {
        private final ConnectionCallbacks callbacks;
        private final OnConnectionFailedListener failedListener;

        public Builder(Context context, ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
            this.callbacks = callbacks;
            this.failedListener = failedListener;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(callbacks, failedListener);
        }
    }
}
