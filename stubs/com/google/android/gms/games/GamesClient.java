package com.google.android.gms.games;

import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

/**
 * Stand-in for the Google Play Games client. The player is the device's Google account: with one,
 * a connect succeeds; with none, sign-in is needed through the add-account screen. Answers are
 * posted to the main looper; scores and achievements are logged.
 */
public class GamesClient {
    public interface ConnectionListener {
        void onConnected();

        void onSignInRequired(Intent signInIntent);
    }

    private static final String TAG = "GamesClient";
    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mConnected;

    public GamesClient(Context context) {
        mContext = context;
    }

    public void connect(final ConnectionListener listener) {
        mHandler.post(() -> {
            // The real client connects to Google Play services; here the outcome depends only on a
            // "com.google" account existing, checked again on each connect.
            mConnected = AccountManager.get(mContext).getAccountsByType("com.google").length > 0;
            if (mConnected) {
                listener.onConnected();
            } else {
                listener.onSignInRequired(new Intent(Settings.ACTION_ADD_ACCOUNT));
            }
        });
    }

    public boolean isConnected() {
        return mConnected;
    }

    public void disconnect() {
        mConnected = false;
    }

    public void signOut() {
        Log.i(TAG, "signOut");
        disconnect();
    }

    public void submitScore(String leaderboardId, int score) {
        Log.i(TAG, "submitScore " + leaderboardId + " " + score);
    }

    public Intent getLeaderboardIntent(String leaderboardId) {
        return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES")
                .putExtra("leaderboard_id", leaderboardId);
    }

    public Intent getAllLeaderboardsIntent() {
        return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
    }

    public void unlockAchievement(String achievementId) {
        Log.i(TAG, "unlockAchievement " + achievementId);
    }

    public void incrementAchievement(String achievementId, int steps) {
        Log.i(TAG, "incrementAchievement " + achievementId + " " + steps);
    }

    public Intent getAchievementsIntent() {
        return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
    }
}
