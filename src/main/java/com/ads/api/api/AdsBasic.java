package com.ads.api.api;

import android.content.Context;

/**
 * What the app gives the ad library: its ad unit ids, online values and event sender.
 * Admeng.init takes only a direct subclass.
 */
public abstract class AdsBasic {

    public abstract void updateData(Context context);

    public abstract String getUmengDataConfigUrl();

    public abstract String getUmengDataExitUrl();

    public abstract String getUmengDataFirstUrl();

    public abstract String getAdmobBId();

    public abstract String getAdmobIId();

    public abstract String getInmobiBId();

    public abstract String getUmengVlaue(Context context, String key);

    public abstract void sendEventMessage(Context context, String onEvent, String code);

    public abstract String getLevelId();

    public abstract String getImaginecnDataDefUrl(int mViewAdType);

    public abstract boolean getOpenAd();
}
