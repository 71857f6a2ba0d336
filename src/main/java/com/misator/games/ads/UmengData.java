/*
 * Gathers the Umeng online-parameter keys and event names that the ad code uses, and wraps the
 * MobclickAgent calls that read parameters and send events.
 */
package com.misator.games.ads;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;

public class UmengData {

	/**
	 * 广告开关
	 */
	public static final String UMENG_AD_OPEN = "open_ad_name";
	/**
	 * 大全屏广告插入模式
	 */
	public static final String UMENG_ADMOB_INTERSTITIALS_MODE = "admob_interstitials_mode";
	/**
	 * 全屏ID
	 */
	public static final String UMENG_ADMOB_INTERSTITIAL_ID = "admob_interstitial";
	/**
	 * 横幅
	 */
	public static final String UMENG_ADMOB_BANNER_ID = "admob_banner";
	/**
	 * 横幅广告InmobiId
	 */
	public static final String UMENG_INMOBI_BANNER_ID = "inmobi_banner";
	
	/**
	 * 更多链接
	 */
	public static final String UMENG_MORE_GOOGLE_URL = "google_more";
	public static final String UMENG_MORE_AMAZON_URL = "amazon_more";
	/**
	 * 评分链接
	 */
	public static final String UMENG_RATE_GOOGLE_URL = "google_rat";
	public static final String UMENG_RATE_AMAZON_URL = "amazon_rat";
	
	
	
	public static final String UMENG_MSG_MORE = "MORE";
	public static final String UMENG_MSG_RATE = "RATE";
	

	

	/**
	 * Sends an event with a single value; the MORE and RATE helpers pass their fixed event names
	 * as the key.
	 */
	public static void UmengSendEventMessage(Context mContext, String key,
			String value) {
		MobclickAgent.onEvent(mContext, key, value);
	}

	public static void UmengSendEventMessage_More(Context mContext,
			String value) {
		UmengSendEventMessage(mContext, UMENG_MSG_MORE, value);
	}

	public static void UmengSendEventMessage_Rate(Context mContext,
			String value) {
		UmengSendEventMessage(mContext, UMENG_MSG_RATE, value);
	}

	/**
	 * Returns whatever MobclickAgent holds for the key, and callers check the result for null or
	 * empty.
	 */
	public static String UmengGetOnlineParamet(Context mContext, String key) {
		return MobclickAgent.getConfigParams(mContext, key);
	}


	/**
	 * Reads admob_interstitials_mode as an int with a default of 2: null or empty gives 0 and then
	 * 2, -1 gives 2, and 3 stays 3. A non-numeric value makes Integer.parseInt throw
	 * NumberFormatException.
	 */
	public static int getInterstitialsMode(Context mContext) {
		String onlineParamet = UmengGetOnlineParamet(mContext, UMENG_ADMOB_INTERSTITIALS_MODE);
		int mode = 0;
		if (!TextUtils.isEmpty(onlineParamet)) {
			mode = Integer.parseInt(onlineParamet);
		}
		if (mode <= 0) {
			mode = 2;
		}
		return mode;
	}

}
