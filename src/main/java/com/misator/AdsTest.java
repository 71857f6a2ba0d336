/*
 * AdsBasic implementation passed to Admeng.init; it returns fixed AdMob and leaderboard IDs and
 * sends online-parameter lookups and events to MobclickAgent.
 */
package com.misator;

import android.content.Context;

import com.ads.api.api.AdsBasic;
import com.umeng.analytics.MobclickAgent;

public class AdsTest extends AdsBasic {
    /**
     * Admob Unit id
     */
    public static final String ADMOB_BANNER_ID = "YOUR_ADMOB_BANNER_ID";
    public static final String ADMOB_INTERSTITIAL_ID = "YOUR_ADMOB_INTERSTITIAL_ID";

    //排行榜 id
    public static String GOOGLEGAME_LEADERBOARD_ID_LEVEL = "YOUR_LEADERBOARD_ID";


    /**
     * Used by the three getUmengData*Url methods; getUmengVlaue uses the context passed to it
     * instead.
     */
    Context mContext;

    public AdsTest(Context context) {
        mContext = context;

    }

    @Override
    public void updateData(Context context) {
        MobclickAgent.updateOnlineConfig(context);
    }

    @Override
    public String getUmengDataConfigUrl() {
        // Looks up the online parameter named by KEY_CONFIG; the exit and first getters do the
        // same with their keys.
        return MobclickAgent.getConfigParams(mContext,KEY_CONFIG);
    }


    @Override
    public String getUmengDataExitUrl() {
        return MobclickAgent.getConfigParams(mContext,KEY_EXIT);
    }

    @Override
    public String getUmengDataFirstUrl() {
        return MobclickAgent.getConfigParams(mContext,KEY_FIRST);
    }

    @Override
    public String getAdmobBId() {
        return ADMOB_BANNER_ID;
    }

    @Override
    public String getAdmobIId() {
        return ADMOB_INTERSTITIAL_ID;
    }

    @Override
    public String getInmobiBId() {
        // An empty ID for Inmobi.
        return "";
    }

    @Override
    public String getUmengVlaue(Context context,String key) {
        return MobclickAgent.getConfigParams(context,key);
    }

    @Override
    public void sendEventMessage(Context context,String onEvent,String code){
        MobclickAgent.onEvent(context,onEvent,code);
    }


    /**
     * These key names are static but not final, so any code can reassign them.
     */
    public static String  KEY_CONFIG = "config_url";

    public static String KEY_FIRST = "first_url";

    public static String KEY_EXIT = "exit_url";

    @Override
    public String getLevelId(){
        return  GOOGLEGAME_LEADERBOARD_ID_LEVEL;
    }

    @Override
    public String getImaginecnDataDefUrl(int mViewAdType) {
        // Returns null for every ad type.
        return null;
    }

    @Override
    public boolean getOpenAd() {
        // Always true; Admeng.init sets its openAd flag from the "open_ad" parameter, not from
        // this method.
        return true;
    }


}
