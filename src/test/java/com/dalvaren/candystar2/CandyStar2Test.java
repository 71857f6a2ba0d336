/*
 * Robolectric tests that drive the CandyStar2 activity against stubbed ad, Play Games, Umeng and
 * Imaginecn libraries. They check results through views, shown dialogs, started intents and the
 * log lines those stubs write. Online parameters are planted in the "umeng_online_config"
 * preferences, which the Umeng stub reads directly and on each update. The stubs post their
 * answers to the main looper, and the activity delays its ads by a second and its Imaginecn
 * dialogs by half a second, so each test advances looper time with idle before asserting.
 */
package com.dalvaren.candystar2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ads.api.api.Admeng;
import com.google.android.gms.ads.AdView;
import com.misator.AdsTest;
import com.misator.games.ads.AdmobBanner;
import com.misator.games.ads.UmengData;
import com.misator.games.util.GameHelper;
import com.misator.games.util.ShareUtil;
import com.umeng.message.UmengRegistrar;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CandyStar2Test {
    /**
     * The same application the activity runs in, so preferences written through it are the ones
     * the activity and the stubs read.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void printLog() {
        ShadowLog.stream = System.out;
    }

    /**
     * Advances the paused main looper's clock by millis and runs every task due by then; idle(0)
     * runs only tasks already due, such as the stubs' posted answers.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void online(String key, String value) {
        // The file name matches the one MobclickAgent's stub reads, so a value set here is what
        // getConfigParams and updateOnlineConfig return.
        app.getSharedPreferences("umeng_online_config", Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    /**
     * Messages only, in the order they were logged under tag, so tests can check both presence and
     * sequence.
     */
    private static List<String> log(String tag) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        return lines;
    }

    private static void addGoogleAccount() {
        // GamesClient's stub connects only when an account of type "com.google" exists, so this
        // turns the next connect into a success.
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication()))
                .addAccount(new Account("player@example.com", "com.google"));
    }

    /** Created, started and resumed, then past the ads' one-second start. */
    private static ActivityController<CandyStar2> start() {
        ActivityController<CandyStar2> controller = Robolectric.buildActivity(CandyStar2.class).setup();
        idle(1100);
        return controller;
    }

    private static LinearLayout banner(Activity activity) {
        // Index 1 because the Cocos2dx surface is child 0; before the ads start there is no second
        // child and this returns null.
        return (LinearLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(1);
    }

    private static JSONObject json(String key, String value) throws Exception {
        return new JSONObject().put(key, value);
    }

    @Test
    public void startSetsUpGameAdsAnalyticsAndPush() {
        // Built without the start helper so the state before the ads' delayed start can be
        // checked.
        ActivityController<CandyStar2> controller = Robolectric.buildActivity(CandyStar2.class).setup();
        CandyStar2 activity = controller.get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertTrue(Admeng.getAdBasic() instanceof AdsTest);
        assertSame(activity, Admeng.getContext());
        // Only the game surface is present here; the banner layout is added after the one-second
        // delay below.
        assertEquals(1, content.getChildCount());
        String token = UmengRegistrar.getRegistrationId(activity);
        // Non-empty because PushAgent.enable stored a token during startup, and that token is the
        // first line the activity logs under its own tag.
        assertFalse(token.isEmpty());
        assertEquals("Device Token:" + token, log("CandyStar2").get(0));
        assertTrue(log("MobclickAgent").contains("onResume CandyStar2"));

        idle(1100);
        LinearLayout banner = banner(activity);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, banner.getGravity());
        assertTrue(log("AdView").contains("loadAd " + AdsTest.ADMOB_BANNER_ID));
        assertTrue(log("InterstitialAd").contains("loadAd " + AdsTest.ADMOB_INTERSTITIAL_ID));
        // pause must reach MobclickAgent.onPause with the activity's simple name.
        controller.pause();
        assertTrue(log("MobclickAgent").contains("onPause CandyStar2"));
    }

    @Test
    public void bannerIsPlacedShownAndHidden() throws Exception {
        CandyStar2 activity = Robolectric.buildActivity(CandyStar2.class).setup().get();
        // Set before the one-second delay elapses, so the banner layout is built with top-left
        // gravity.
        Admeng.setGravity(AdmobBanner.BANNER_SHOW_T_L);
        idle(1100);
        LinearLayout banner = banner(activity);
        assertEquals(Gravity.LEFT | Gravity.TOP, banner.getGravity());
        assertEquals(View.VISIBLE, banner.getVisibility());
        activity.hideAdmobAds(new JSONObject());
        // Hide and show take effect through a main-looper post, so each needs idle(0) before the
        // visibility changes.
        idle(0);
        assertEquals(View.GONE, banner.getVisibility());
        activity.showAdmobAds(new JSONObject());
        idle(0);
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void bannerAndInterstitialDoNothingWhileOpenAdIsFalse() throws Exception {
        // With open_ad "false", hide and the interstitial are ignored: after 500 ms the banner is
        // still visible and no dialog was shown.
        online("open_ad", "false");
        CandyStar2 activity = start().get();
        activity.hideAdmobAds(new JSONObject());
        activity.showInterstitialsAds(new JSONObject());
        idle(500);
        assertEquals(View.VISIBLE, banner(activity).getVisibility());
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());

        // A second activity is started after the value flips to "true", and there hide works.
        online("open_ad", "true");
        activity = start().get();
        activity.hideAdmobAds(new JSONObject());
        idle(0);
        assertEquals(View.GONE, banner(activity).getVisibility());
    }

    @Test
    public void interstitialShowsOncePerLoad() {
        CandyStar2 activity = start().get();
        // The first call shows the loaded ad at once; the stub clears its loaded flag on each
        // show, and a second dialog is expected within 500 ms of the second call.
        activity.showInterstitialsAds(new JSONObject());
        idle(0);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        activity.showInterstitialsAds(new JSONObject());
        idle(500);
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void imaginecnDialogsOpenHalfASecondLater() throws Exception {
        online("first_url", "http://example.com/first");
        online("exit_url", "http://example.com/exit");
        CandyStar2 activity = start().get();
        // At 400 ms nothing is open and at 500 ms the dialog is; adsType 1 maps to FIRSTSCREEN and
        // shows the first_url value.
        activity.showImaginecnAds(json("adsType", "1"));
        idle(400);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        idle(100);
        ShadowAlertDialog first = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("FIRSTSCREEN", first.getTitle());
        assertEquals("http://example.com/first", first.getMessage());
        // adsType 2 shows the exit dialog with the exit_url value.
        activity.showImaginecnAds(json("adsType", "2"));
        idle(500);
        assertEquals("http://example.com/exit", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // adsType 3 opens nothing, so the shown-dialog count stays at 2.
        activity.showImaginecnAds(json("adsType", "3"));
        idle(500);
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        // showImaginecnMore opens the MORE type after the same half-second delay.
        Admeng.showImaginecnMore();
        idle(500);
        assertEquals("MORE", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    @Test
    public void moreSendsItsEventAndOpensTheOnlineUrl() {
        CandyStar2 activity = start().get();
        ShadowActivity shadow = shadowOf(activity);
        // Without google_more set, more sends its event but starts no activity; ShareUtil.toMore
        // does the same, hence the event is counted twice.
        activity.more(new JSONObject());
        assertNull(shadow.getNextStartedActivity());
        ShareUtil.toMore(activity);
        assertNull(shadow.getNextStartedActivity());
        assertEquals(2, log("MobclickAgent").stream().filter("onEvent MORE google_more"::equals).count());

        // Once the value exists, both entry points open it with ACTION_VIEW.
        online("google_more", "https://example.com/more");
        activity.more(new JSONObject());
        Intent view = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/more", view.getDataString());
        ShareUtil.toMore(activity);
        assertEquals("https://example.com/more", shadow.getNextStartedActivity().getDataString());
    }

    @Test
    public void rateSendsItsEventAndOpensTheStorePage() {
        CandyStar2 activity = start().get();
        activity.rate(new JSONObject());
        assertTrue(log("MobclickAgent").contains("onEvent RATE google_rat"));
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The store link is built from the package name.
        assertEquals("market://details?id=com.dalvaren.candystar2", view.getDataString());
    }

    @Test
    public void shareOpensAChooserForPlainText() {
        CandyStar2 activity = start().get();
        Admeng.sendShare(activity, "Share", "Subject", "Text");
        // Both share entry points are expected to start identical choosers; the loop takes them in
        // start order.
        ShareUtil.sendShare(activity, "Share", "Subject", "Text");
        for (int i = 0; i < 2; i++) {
            Intent chooser = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            assertEquals("Share", chooser.getStringExtra(Intent.EXTRA_TITLE));
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("text/plain", send.getType());
            assertEquals("Subject", send.getStringExtra(Intent.EXTRA_SUBJECT));
            assertEquals("Text", send.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    @Test
    public void signInStartsTheSignInScreenAndItsResultFinishesIt() throws Exception {
        CandyStar2 activity = start().get();
        assertFalse(GameHelper.isSignIn());
        // Checked before sign-in, this gives the first NDK line, signIn 0.
        activity.checkGooglePlusSignIn(new JSONObject());
        // With no Google account the connect asks for sign-in, and because the request is the
        // player's, the add-account screen is started for result.
        activity.signInGooglePlus(new JSONObject());
        idle(0);
        ShadowActivity.IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_ADD_ACCOUNT, screen.intent.getAction());
        // Even with an account now present, a cancelled result leaves the player signed out.
        addGoogleAccount();
        shadowOf(activity).receiveResult(screen.intent, Activity.RESULT_CANCELED, null);
        idle(0);
        assertFalse(GameHelper.isSignIn());
        // Accounts are removed so that googlePlusClick again reaches the sign-in screen.
        shadowOf(AccountManager.get(app)).removeAllAccounts();

        activity.googlePlusClick(new JSONObject());
        idle(0);
        screen = shadowOf(activity).getNextStartedActivityForResult();
        addGoogleAccount();
        // RESULT_OK triggers a fresh connect, which now finds the account.
        shadowOf(activity).receiveResult(screen.intent, Activity.RESULT_OK, null);
        idle(0);
        assertTrue(GameHelper.isSignIn());
        // The second check logs signIn 1, and exactly these two NDK messages are expected.
        activity.checkGooglePlusSignIn(new JSONObject());
        assertEquals(List.of("showGooglePlusInfo {\"signIn\":0}", "showGooglePlusInfo {\"signIn\":1}"),
                log("AndroidNDKHelper"));
    }

    @Test
    public void leaderboardsAndAchievementsNeedTheSignIn() throws Exception {
        CandyStar2 activity = start().get();
        // Without an account nothing is connected, so neither call reaches GamesClient's log.
        activity.submitLevel(json("level", "12"));
        GameHelper.submitUnlockAchievement("first_win");
        assertTrue(log("GamesClient").isEmpty());

        addGoogleAccount();
        // A new activity is started so its connect at start finds the account and signs in without
        // any screen.
        activity = start().get();
        assertTrue(GameHelper.isSignIn());
        activity.submitLevel(json("level", "12"));
        assertEquals("submitScore " + AdsTest.GOOGLEGAME_LEADERBOARD_ID_LEVEL + " 12", log("GamesClient").get(0));
        activity.showRank(new JSONObject());
        ShadowActivity.IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(9000, screen.requestCode);
        assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS", screen.intent.getAction());
        // A cancelled result from the leaderboard screen leaves the sign-in intact.
        shadowOf(activity).receiveResult(screen.intent, Activity.RESULT_CANCELED, null);
        assertTrue(GameHelper.isSignIn());
        // Naming a leaderboard passes its id as the leaderboard_id extra.
        GameHelper.showLeaderboard("weekly");
        assertEquals("weekly", shadowOf(activity).getNextStartedActivityForResult().intent.getStringExtra("leaderboard_id"));

        GameHelper.submitUnlockAchievement("first_win");
        GameHelper.submitIncrementAchievementMultiStep("ten_wins", 3);
        // subList(1, 3) skips the submitScore line logged first.
        assertEquals(List.of("unlockAchievement first_win", "incrementAchievement ten_wins 3"),
                log("GamesClient").subList(1, 3));
        GameHelper.showAchievement();
        assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS",
                shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void signOutHoldsOverARestartUntilTheNextSignIn() {
        addGoogleAccount();
        ActivityController<CandyStar2> controller = start();
        assertTrue(GameHelper.isSignIn());
        // signOut disconnects at once and stores the signed-out flag.
        GameHelper.signOut();
        assertFalse(GameHelper.isSignIn());
        // Restarting the same activity does not reconnect while the flag is set.
        controller.pause().stop().restart().start().resume();
        idle(0);
        assertFalse(GameHelper.isSignIn());
        // Neither does a freshly started activity, since the flag is kept in preferences.
        start();
        assertFalse(GameHelper.isSignIn());
        // A user-initiated sign-in clears the flag; with the account present the connect succeeds.
        GameHelper.beginUserInitiatedSignIn();
        idle(0);
        assertTrue(GameHelper.isSignIn());
        // Stopping the activity disconnects the client.
        controller.pause().stop();
        assertFalse(GameHelper.isSignIn());
    }

    @Test
    public void onlineConfigReplacesAdIdsAndReachesAdsUtil() {
        // Online ids set before startup replace AdsTest's ids in the ad load requests.
        online("admob_banner", "online-banner");
        online("admob_interstitial", "online-interstitial");
        ActivityController<CandyStar2> controller = start();
        assertTrue(log("AdView").contains("loadAd online-banner"));
        assertTrue(log("InterstitialAd").contains("loadAd online-interstitial"));
        Admeng.showAdmobB();
        // open_ad_name changes after startup and is picked up across the pause and resume, as the
        // second AdsUtil line shows.
        online("open_ad_name", "inmobi");
        controller.pause().resume();
        idle(0);
        Admeng.showAdmobB();
        assertEquals(List.of("bannerInmobi:false", "bannerInmobi:true"), log("AdsUtil"));

        // The interstitial mode defaults to 2; an online "0" leaves it at 2, while "3" is taken.
        assertEquals(2, UmengData.getInterstitialsMode(app));
        online("admob_interstitials_mode", "0");
        assertEquals(2, UmengData.getInterstitialsMode(app));
        online("admob_interstitials_mode", "3");
        assertEquals(3, UmengData.getInterstitialsMode(app));
    }

    @Test
    public void signatureCheckRefusesAnUnlistedGooglePlayBuild() throws Exception {
        PackageManager packageManager = app.getPackageManager();
        PackageInfo info = packageManager.getPackageInfo(app.getPackageName(), 0);
        // KeyData.SIGNATURES is empty, so this signature matches none of its entries.
        info.signatures = new Signature[] {new Signature("30820122")};
        shadowOf(packageManager).installPackage(info);
        // The same unlisted signature is refused when the second argument is true and accepted
        // when it is false.
        assertFalse(Admeng.checkAllDate(app, true, true));
        assertTrue(Admeng.checkAllDate(app, false, true));
    }

    @Test
    public void openLogSwitchesTheLibraryLogAndVersionIsKept() {
        start();
        // Lines under the Admeng tag appear only while the switch is on; getAdBasic writes one per
        // call then.
        Admeng.setOpenLog(false);
        Admeng.getAdBasic();
        assertTrue(log("Admeng").stream().noneMatch(line -> line.startsWith("mAdsBasic")));
        Admeng.setOpenLog(true);
        Admeng.getAdBasic();
        assertTrue(log("Admeng").contains("mAdsBasic == null ? = false"));
        assertEquals("1.0.6", Admeng.getVersionCode());
    }
}
