/*
 * Wraps one shared GoogleGameHelper behind static calls, so game code can sign in, submit scores
 * and achievements, and open leaderboard or achievement screens without holding an instance.
 * initHelper must run first: it creates the singleton, stores the activity, and builds and sets up
 * the GoogleGameHelper. Every other method dereferences that state and throws a
 * NullPointerException if called before it. Score, achievement and screen calls do nothing unless
 * isSignIn reports a signed-in user. onStart, onStop and onActivityResult pass the activity's
 * events on to the same helper.
 */
package com.misator.games.util;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class GameHelper {
    /**
     * Request code for every screen started here, so their results all return to the activity's
     * onActivityResult under this one value.
     */
    private static final int START_ACTIVITY_RESULT_CODE = 9000;
    private static GameHelper gameHelper;
    /**
     * Never assigned in this class, so setup receives null for the extra scopes.
     */
    private String[] mAdditionalScopes;
    public int mRequestedClients = 1;
    private Activity mActivity = null;
    private GoogleGameHelper gGameHelper;

    public static void initHelper(Activity act, final GoogleGameHelper.GameHelperListener listener) {
        if (gameHelper == null) {
            gameHelper = new GameHelper();
        }

        // This is reassigned on every call, so a later call rebinds the shared helper to the
        // newest activity.
        gameHelper.mActivity = act;

        // A null listener is only logged, and setup still runs with it.
        if (listener == null) {
            Log.e("GameHelper", "GameHelper initHelper : the paramet2 is null !!!");
        }

        // Each call builds a fresh GoogleGameHelper and drops the previous one.
        gameHelper.gGameHelper = new GoogleGameHelper(gameHelper.mActivity);
        gameHelper.gGameHelper.enableDebugLog(true, "GoogleGameHelper");
        gameHelper.gGameHelper.setup(listener, gameHelper.mRequestedClients, gameHelper.mAdditionalScopes);
    }

    public static void setGameHelperListener(final GoogleGameHelper.GameHelperListener listener) {
        if (listener != null) {
            // Replaces the listener on the existing helper, so initHelper must have run first; a
            // null argument keeps the current listener.
            gameHelper.gGameHelper.mListener = listener;
        }
    }

    public static void onStart() {
        gameHelper.gGameHelper.onStart(gameHelper.mActivity);
    }

    public static void onStop() {
        gameHelper.gGameHelper.onStop();
    }

    public static boolean isSignIn() {
        return gameHelper.gGameHelper.isSignedIn();
    }

    public static void beginUserInitiatedSignIn() {
        // Any failure to start sign-in is logged.
        try {
            gameHelper.gGameHelper.beginUserInitiatedSignIn();
        } catch (Exception e) {
            Log.e("GameHelper", "", e);
        }
    }

    public static void signOut() {
        // The check means signing out while signed out is a no-op.
        if (isSignIn()) {
            gameHelper.gGameHelper.signOut();
        }
    }

    public static void onActivityResult(int reqcode, int respcode, Intent intent) {
        // Any exception while forwarding is logged and swallowed, so the caller's result handling
        // goes on.
        try {
            gameHelper.gGameHelper.onActivityResult(reqcode, respcode, intent);
        } catch (Exception e) {
            Log.e("GameHelper", "", e);
        }
    }

    public static void submitToLeaderboard(String leaderboard_id, int times) {
        if (isSignIn()) {
            gameHelper.gGameHelper.getGamesClient().submitScore(leaderboard_id, times);
        }
    }

    public static void showLeaderboard(String leaderboard_id) {
        if (isSignIn()) {
            gameHelper.mActivity.startActivityForResult(gameHelper.gGameHelper.getGamesClient()
                    .getLeaderboardIntent(leaderboard_id), START_ACTIVITY_RESULT_CODE);
        }
    }

    public static void showAllLeaderboard() {
        if (isSignIn()) {
            gameHelper.mActivity.startActivityForResult(gameHelper.gGameHelper.getGamesClient()
                    .getAllLeaderboardsIntent(), START_ACTIVITY_RESULT_CODE);
        }
    }

    public static void submitUnlockAchievement(String achievementid) {
        if (isSignIn()) {
            gameHelper.gGameHelper.getGamesClient().unlockAchievement(achievementid);
        }
    }

    public static void submitIncrementAchievementMultiStep(String achievementid, int step) {
        if (isSignIn()) {
            gameHelper.gGameHelper.getGamesClient().incrementAchievement(achievementid, step);
        }
    }

    public static void showAchievement() {
        if (isSignIn()) {
            gameHelper.mActivity.startActivityForResult(gameHelper.gGameHelper.getGamesClient().getAchievementsIntent(), START_ACTIVITY_RESULT_CODE);
        }
    }

}
