/*
 * Holds the shared ad settings and handler message codes, and gives the game one object that
 * builds and drives the Admob banner, the Admob interstitial and the Imaginecn dialogs. The
 * constructor asks Umeng to update its online parameters and then creates each ad wrapper. The
 * Admob wrappers finish setting up a second later on their own handlers, so banner gravity and
 * visibility calls made right after construction follow the timing rules in AdmobBanner.
 */
package com.misator.games.ads;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

public class AdsUtil {

	/**
	 * When true, showAdmobB shows the banner and ImaginecnAds runs its SDK init.
	 */
	public static final boolean isOpenAd = true;

	public static final String CHARTBOOST_SIGNKEY = "";
	public static final String CHARTBOOST_APPKEY = "";

	
	public static final String IMAGINECN_APPKEY = "YOUR_IMAGINECN_APPKEY";
	public static final String IMAGINECN_CHANNEL = "cn_google";
	public static final int HANDLE_IMAGINECN_MSG_INIT = 1001;
	public static final int HANDLE_IMAGINECN_MSG_VISIBLE = 1002;
	public static final int HANDLE_IMAGINECN_MSG_FULL = 1003;
	public static final int HANDLE_IMAGINECN_MSG_GONE = 1003;
	public static final int HANDLE_IMAGINECN_MSG_EXIT = 1004;
	
	
	public static final String ADMOB_BANNER_ID = "YOUR_ADMOB_BANNER_ID";
	public static final String ADMOB_INTERSTITIAL_ID = "YOUR_ADMOB_INTERSTITIAL_ID";
	
	
	/**
	 * The message codes of AdmobBanner and AdmobInterstitial.
	 */
	public static final int HANDLE_ADMOB_MSG_B_INIT = 2004;
	public static final int HANDLE_ADMOB_MSG_B_VISIBLE = 2005;
	public static final int HANDLE_ADMOB_MSG_B_GONE = 2006;

	public static final int HANDLE_ADMOB_MSG_I_INIT = 3007;
	public static final int HANDLE_ADMOB_MSG_I_VISIBLE = 3008;
	public static final int HANDLE_ADMOB_MSG_I_SHOW = 3009;



	private Activity mActivity;

	private AdmobInterstitial admobInterstitial;// 谷歌全屏广告
	private AdmobBanner admobBanner;// 谷歌横幅广告
	private ImaginecnAds imaginecnAds;// 异乡人广告

	private boolean bannerInmobi = true;
	private String inmobiName = "inmobi";


	public AdsUtil(Activity mActivity) {
		super();
		this.mActivity = mActivity;
		initAds();
	}

	/**
	 * updateOnlineConfig runs before anything here reads online values, including refreshConfig
	 * and the wrappers' delayed init.
	 */
	private void initAds() {
		MobclickAgent.updateOnlineConfig(mActivity);
		admobInterstitial = new AdmobInterstitial(mActivity);// 创建全屏广告
		refreshConfig();
		admobBanner = new AdmobBanner(mActivity);// 谷歌横幅
		admobBanner.setmGravity(AdmobBanner.BANNER_SHOW_B_C);// 设置横幅Gravity
		imaginecnAds = new ImaginecnAds(mActivity, isOpenAd);// 异乡人广告
	}

	/**
	 * Reads the online open_ad_name again; called at init and when online parameters arrive.
	 */
	public void refreshConfig() {
		String openAd = UmengData.UmengGetOnlineParamet(mActivity, UmengData.UMENG_AD_OPEN);
		System.err.println("openAd : " + openAd);
		// True only when open_ad_name is exactly inmobi; null, empty or admob all give false. The
		// flag is only logged, in showAdmobB.
		bannerInmobi = !TextUtils.isEmpty(openAd) && openAd.equals(inmobiName);
	}

	/**
	 * Affects the banner only before its delayed init runs.
	 */
	public void setGravity(int gravity) {
		admobBanner.setmGravity(gravity);
	}

	
	public void showImaginecnFull(){
		imaginecnAds.showFull();
	}
	public void showImaginecnExit(){
		imaginecnAds.showExit();
	}
	public void showImaginecnMore(){
		imaginecnAds.showMore();
	}
	
	/**
	 * Has no effect in the first second after construction, before the banner's layout exists.
	 */
	public void showAdmobB() {
		Log.i("AdsUtil", "bannerInmobi:" + bannerInmobi);
		if (isOpenAd) {
			admobBanner.setVisible(true);
		}
	}

	public void hideAdmobB() {
		admobBanner.setVisible(false);
	}
	public void showAdmobI() {
		admobInterstitial.show();
	}
}
