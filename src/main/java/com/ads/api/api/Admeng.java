/*
 * Static facade over one AdsBasic implementation, one AdsUtil and the Activity given to init; all
 * are kept in static fields and shared by every caller. init must run first: it checks the
 * arguments, stores them, builds AdsUtil and reads the online "open_ad" switch into openAd. The
 * AdMob banner and interstitial calls are skipped while openAd is false, while the Imaginecn calls
 * always go through. getAdUtil rebuilds AdsUtil from the stored activity when it is null. Helpers
 * for sharing, store rating and the "more" link start view intents, and checkAllDate compares the
 * app's first signing certificate against KeyData.SIGNATURES.
 */
package com.ads.api.api;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.ads.api.KeyData;
import com.ads.api.util.LogUtil;
import com.misator.games.ads.AdsUtil;
import com.umeng.analytics.MobclickAgent;

public class Admeng {
    /**
     * Package-visible so UmengConfigListener logs under the same tag.
     */
    final static String logTag = LogUtil.makeTag(Admeng.class);

    private static String versionInfo = " ver : 1.0.6 , time: 2014-07-21 15:19:00";

    private static AdsBasic adsBasic;

    private static AdsUtil adsUtil;

    private static Activity activity;

    /**
     * Starts true and is changed only by init, and only when "open_ad" is exactly "true" or
     * "false"; any other value, or an empty one, keeps the current setting.
     */
    private static boolean openAd = true;


    /**
     * Returns the first signing certificate of the running package as a char string, or "" when
     * the package manager cannot find this package; other certificates are ignored.
     */
    private static String getSignature(Context context) {
        // 包名
        String packageName = context.getPackageName();
        String key = "";
        int flags = PackageManager.GET_SIGNATURES;
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(packageName, flags);
            // 签名信息
            Signature[] cert = packInfo.signatures;
            key = cert[0].toCharsString();

        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
        return key;
    }

    /**
     * 判断key值
     */
    public static boolean checkAllDate(Context context, boolean isGoolPlay, boolean isDebug) {
        // Returns true without comparing when isGoolPlay is false or the signature is empty.
        // Otherwise it returns true only if the key equals an entry of KeyData.SIGNATURES, and
        // with isDebug a match also prints the "KEY ERROR" banner. Example: isGoolPlay true and a
        // key that is not in the list gives false.
        String key = Admeng.getSignature(context);
        if (isDebug) {
            Log.d("key_data_info", key);
        }
        if (!isGoolPlay) {
            return true;
        }
        if (!TextUtils.isEmpty(key)) {
            boolean flag = false;
            // String.equals against Object entries means only String entries with the same text
            // can match.
            for (Object data : KeyData.SIGNATURES) {
                if (key.equals(data)) {
                    flag = true;
                    break;
                }
            }
            if (flag) {
                if (isDebug) {
                    Log.e("key_data_info", "--------------------");
                }
                if (isDebug) {
                    Log.e("key_data_info", "---  KEY  ERROR ---");
                }
                if (isDebug) {
                    Log.e("key_data_info", "--------------------");
                }
            }
            return flag;
        }
        return true;
    }

    public static void init(Activity activity, AdsBasic adsBasic) {
        LogUtil.i(logTag, "action:init " + versionInfo);
        // Both arguments are checked before any static field is set, so a rejected call leaves
        // earlier state untouched.
        if (activity == null) {
            throw new IllegalArgumentException("NULL context");
        }
        if (adsBasic == null) {
            throw new NullPointerException("umengBasic Can not be null ");
        }
        MobclickAgent.updateOnlineConfig(activity);
        // Only the direct superclass is compared, so the class passed in must extend AdsBasic
        // itself. AdsTest passes this check; a class extending AdsTest would be rejected here.
        String superClassName = adsBasic.getClass().getSuperclass().getName();
        String name = AdsBasic.class.getName();
        if (!superClassName.equals(name)) {
            throw new IllegalArgumentException("UmengBasic  class ");
        }
        Admeng.adsBasic = adsBasic;
        Admeng.activity = activity;
        try {
            // A failing constructor is only logged and adsUtil stays as it was, null on a first
            // call, so getAdUtil will try to build it again later.
            adsUtil = new AdsUtil(activity);
        } catch (Exception e) {
            LogUtil.e(logTag, "init sdk er :", e);
        }
        String bdOpenAd = Admeng.adsBasic.getUmengVlaue(Admeng.activity, "open_ad");
        if (!TextUtils.isEmpty(bdOpenAd)) {
            if ("true".equals(bdOpenAd)) {
                openAd = true;
            } else if ("false".equals(bdOpenAd)) {
                openAd = false;
            }
        }
        LogUtil.v(logTag, " open ad  is  " + openAd);
    }

    /**
     * 设置位置
     */
    public static void setGravity(int gravity) {
        // Uses the field directly, not getAdUtil, so it needs a successful init that already
        // created adsUtil.
        adsUtil.setGravity(gravity);
    }

    public static void hideAdmobB() {
        // While openAd is false this call and the other two AdMob calls do nothing.
        if (openAd) {
            getAdUtil().hideAdmobB();
        }
    }

    public static void showAdmobB() {
        if (openAd) {
            getAdUtil().showAdmobB();
        }
    }

    public static void showAdmobI() {
        if (openAd) {
            getAdUtil().showAdmobI();
        }
    }

    public static void showImaginecnExit() {
        // The Imaginecn calls do not check openAd.
        getAdUtil().showImaginecnExit();
    }

    public static void showImaginecnFull() {
        getAdUtil().showImaginecnFull();
    }

    public static void showImaginecnMore() {
        getAdUtil().showImaginecnMore();
    }

    public static AdsBasic getAdBasic() {
        // Returns null before init; toRating and toMore depend on a non-null result.
        LogUtil.d(logTag, "mAdsBasic == null ? = " + (adsBasic == null));
        return adsBasic;
    }

    public static String getVersionCode() {
        return "1.0.6";
    }

    public static void setOpenLog(boolean open) {
        // Sets the global LogUtil switch for every tag.
        LogUtil.openLog = open;
    }

    public static void sendShare(Context context, String title, String subject, String content) {
        // 分享内容
        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_SUBJECT, subject);
            share.putExtra(Intent.EXTRA_TEXT, content);
            context.startActivity(Intent.createChooser(share, title));
        } catch (Exception e) {
            Log.e("Share", "", e);
        }
    }

    public static void toRating(Context context) {
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        // The event is sent before the launch, so it is recorded even when no store app exists and
        // the ActivityNotFoundException is ignored.
        Admeng.getAdBasic().sendEventMessage(context, "RATE", "google_rat");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }

    public static void toMore(Context context) {
        // The target URL comes from the online parameter "google_more"; the event is sent even
        // when that value is empty and nothing opens.
        String google_more = Admeng.getAdBasic().getUmengVlaue(context, "google_more");
        Admeng.getAdBasic().sendEventMessage(context, "MORE", "google_more");
        if (TextUtils.isEmpty(google_more)) return;
        Uri uri = Uri.parse(google_more);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }

    public static Context getContext() {
        // The Activity stored by init, or null before it.
        return activity;
    }

    public static AdsUtil getAdUtil() {
        LogUtil.d(logTag, "mAdsUtil  == null ? = " + (adsUtil == null));

        // Lazy rebuild; without a prior init it throws IllegalArgumentException instead of
        // returning null.
        if (adsUtil == null) {
            if (activity == null) {
                throw new IllegalArgumentException("NULL context, Please initialize !");
            } else {
                adsUtil = new AdsUtil(activity);
            }
        }
        return adsUtil;
    }

    /**
     * 在 函数 Activity  onrsume中运行调用
     *
     * @param activity
     */
    public static void onResume(Activity activity) {
        // Each call requests fresh online config and registers a new UmengConfigListener, which
        // refreshes AdsUtil once the data arrives.
        MobclickAgent.updateOnlineConfig(activity);
        MobclickAgent.setOnlineConfigureListener(new UmengConfigListener());

    }


}
