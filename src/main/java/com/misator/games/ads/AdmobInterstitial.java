/*
 * Loads a Google Mobile Ads interstitial and shows it on demand. The constructor posts an init
 * message one second later; init takes the ad unit id from the online parameters and starts the
 * first load. show() forwards to the handler. There, a loaded ad is shown at once. Otherwise a new
 * load starts with the listener attached, whose onAdLoaded shows the ad, and a show attempt is
 * also posted 200 ms later.
 */
package com.misator.games.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdmobInterstitial {

	private InterstitialAd interstitial;

	private final int HANDLE_MSG_INIT = AdsUtil.HANDLE_ADMOB_MSG_I_INIT;
	private final int HANDLE_MSG_VISIBLE = AdsUtil.HANDLE_ADMOB_MSG_I_VISIBLE;
	private final int HANDLE_MSG_SHOW = AdsUtil.HANDLE_ADMOB_MSG_I_SHOW;

	private String id = AdsUtil.ADMOB_INTERSTITIAL_ID;

	/**
	 * Bound to the looper of the constructing thread, so this object must be created on a thread
	 * with a Looper.
	 */
	Handler handler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case HANDLE_MSG_INIT:
					init();
					break;
				case HANDLE_MSG_VISIBLE:
					if (interstitial != null) {
						if (!interstitial.isLoaded()) {
							// 开始加载插屏广告
							interstitial.loadAd(new AdRequest.Builder().build());
							// The listener is attached only here, so the first load started by
							// init never shows the ad by itself.
							interstitial.setAdListener(adListener);
							handler.sendEmptyMessageDelayed(HANDLE_MSG_SHOW, 200);
						} else {
							// 显示插屏广告
							interstitial.show();
						}
					}
					break;
				case HANDLE_MSG_SHOW:
					if (interstitial != null) {
						interstitial.show();
					}
					break;
				default:
					break;
				}
			}
		};

	private Activity mActivity;

	public AdmobInterstitial(Activity mActivity) {
		super();
		this.mActivity = mActivity;
		handler.sendEmptyMessageDelayed(HANDLE_MSG_INIT, 1000);
	}

	private void init() {
		// Uses the admob_interstitial online value when it is non-empty, otherwise the default id.
		String tmpId = UmengData.UmengGetOnlineParamet(mActivity, UmengData.UMENG_ADMOB_INTERSTITIAL_ID);
		if(!TextUtils.isEmpty(tmpId)){
			this.id = tmpId;
		}
		// 创建插屏广告
		interstitial = new InterstitialAd(mActivity);
		// 设置广告单元ID
		interstitial.setAdUnitId(id);
		// 开始加载插屏广告
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);
	}

	AdListener adListener = new AdListener() {
		
		

			@Override
			public void onAdClosed() {
				super.onAdClosed();
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
			}

			@Override
			public void onAdLeftApplication() {
				super.onAdLeftApplication();
			}

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				// 显示插屏广告
				interstitial.show();
			}

			@Override
			public void onAdOpened() {
				super.onAdOpened();
			}

		};

	
	/**
	 * Does nothing until init has created the interstitial, about a second after construction.
	 */
	public void show() {
			if (interstitial != null) {
				handler.sendEmptyMessage(HANDLE_MSG_VISIBLE);
			}
	}
}
