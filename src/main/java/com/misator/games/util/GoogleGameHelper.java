/*
 * Signs one activity's player in to Play Games through a GamesClient and reports each outcome to
 * mListener. setup must run before onStart, because it creates the client and sets the listener
 * that every callback uses. A sign-out is stored in the "GoogleGameHelper" preferences, so onStart
 * skips connecting, even after a restart, until beginUserInitiatedSignIn clears it. The hosting
 * activity must pass its results to onActivityResult to finish a sign-in started from the screen.
 */
package com.misator.games.util;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.games.GamesClient;

/**
 * Signs the player in to Play Games for one activity and hands on its client. onStart connects
 * without showing anything; a sign-in the player asks for starts the service's sign-in screen,
 * and onActivityResult finishes it. A sign-out holds until the player signs in again by hand.
 */
public class GoogleGameHelper implements GamesClient.ConnectionListener {

    public interface GameHelperListener {
        void onSignInFailed();

        void onSignInSucceeded();
    }

    /**
     * Request code of the sign-in screen.
     */
    private static final int RC_SIGN_IN = 9001;
    /**
     * True after signOut and false after beginUserInitiatedSignIn; a missing key counts as false,
     * so a first run connects.
     */
    private static final String KEY_SIGNED_OUT = "signed_out";

    public GameHelperListener mListener;
    private Activity mActivity;
    private GamesClient mGamesClient;
    private SharedPreferences mPrefs;
    /**
     * Set only by beginUserInitiatedSignIn and cleared by onStart, onActivityResult and
     * onSignInRequired, so at most one sign-in screen follows each request by the player.
     */
    private boolean mUserInitiated = false;
    private boolean mDebugLog = false;
    private String mDebugTag = "GoogleGameHelper";

    public GoogleGameHelper(Activity activity) {
        mActivity = activity;
        mPrefs = activity.getSharedPreferences("GoogleGameHelper", Activity.MODE_PRIVATE);
    }

    public void enableDebugLog(boolean enabled, String tag) {
        mDebugLog = enabled;
        mDebugTag = tag;
    }

    private void debugLog(String message) {
        if (mDebugLog) {
            Log.d(mDebugTag, message);
        }
    }

    public void setup(GameHelperListener listener, int clients, String[] scopes) {
        debugLog("setup: clients " + clients);
        mListener = listener;
        mGamesClient = new GamesClient(mActivity);
    }

    public void onStart(Activity activity) {
        // Kept current because onSignInRequired starts the sign-in screen from this activity.
        mActivity = activity;
        if (mPrefs.getBoolean(KEY_SIGNED_OUT, false)) {
            debugLog("onStart: signed out by the player, not connecting");
            // Reports failure at once, without touching the client.
            mListener.onSignInFailed();
            return;
        }
        debugLog("onStart: connecting");
        // A connect at start never opens the sign-in screen, even if an earlier request left the
        // flag set.
        mUserInitiated = false;
        mGamesClient.connect(this);
    }

    public void onStop() {
        debugLog("onStop: disconnecting");
        mGamesClient.disconnect();
    }

    public boolean isSignedIn() {
        return mGamesClient.isConnected();
    }

    public void beginUserInitiatedSignIn() {
        debugLog("beginUserInitiatedSignIn");
        // Clearing the stored flag first lets later onStart calls connect again.
        mPrefs.edit().putBoolean(KEY_SIGNED_OUT, false).apply();
        mUserInitiated = true;
        mGamesClient.connect(this);
    }

    public void signOut() {
        debugLog("signOut");
        mPrefs.edit().putBoolean(KEY_SIGNED_OUT, true).apply();
        mGamesClient.signOut();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_SIGN_IN) {
            return;
        }
        debugLog("onActivityResult: sign-in screen answered " + resultCode);
        if (resultCode == Activity.RESULT_OK) {
            // Cleared before reconnecting so that, if sign-in is still required, onSignInRequired
            // reports failure instead of reopening the screen.
            mUserInitiated = false;
            mGamesClient.connect(this);
        } else {
            mListener.onSignInFailed();
        }
    }

    public GamesClient getGamesClient() {
        return mGamesClient;
    }

    @Override
    public void onConnected() {
        debugLog("onConnected");
        mListener.onSignInSucceeded();
    }

    @Override
    public void onSignInRequired(Intent signInIntent) {
        debugLog("onSignInRequired, user initiated: " + mUserInitiated);
        if (mUserInitiated) {
            mUserInitiated = false;
            // The answer comes back through onActivityResult under RC_SIGN_IN.
            mActivity.startActivityForResult(signInIntent, RC_SIGN_IN);
        } else {
            mListener.onSignInFailed();
        }
    }
}
