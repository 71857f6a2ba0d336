/*
 * Shows a Google Mobile Ads smart banner over the activity's content and switches its visibility
 * on request. All view work runs on the handler. The constructor posts an init message one second
 * later. Init reads the ad unit id from the online parameters, wraps an AdView in a full-screen
 * LinearLayout whose gravity places the banner, starts the load and then hides the layout. When
 * the ad loads, the listener shows it again if the last recorded setVisible call asked for that.
 */
package com.misator.games.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdmobBanner {
	private AdView adView;


	private final int HANDLE_MSG_INIT = AdsUtil.HANDLE_ADMOB_MSG_B_INIT;
	private final int HANDLE_MSG_VISIBLE = AdsUtil.HANDLE_ADMOB_MSG_B_VISIBLE;
	private final int HANDLE_MSG_GONE = AdsUtil.HANDLE_ADMOB_MSG_B_GONE;
	private String id = AdsUtil.ADMOB_BANNER_ID;

	private LinearLayout layout = null;

	private Activity mActivity;
	/**
	 * Read once by init, so changing it after init has run does not move the banner.
	 */
	private int mGravity = BANNER_SHOW_T_C;
	/**
	 * The last visibility asked for through setVisible; a newly loaded ad shows only while it is true.
	 */
	private boolean mVisible = true;

	/**
	 * Takes effect only if called before the init message runs, within a second of construction;
	 * AdsUtil passes BANNER_SHOW_B_C right after creating the banner.
	 */
	public void setmGravity(int mGravity) {
		this.mGravity = mGravity;
	}


	public AdmobBanner(Activity mActivity) {
		super();
		this.mActivity = mActivity;
		// The one-second delay is the window in which setmGravity still takes effect.
		handler.sendEmptyMessageDelayed(HANDLE_MSG_INIT, 1000);
	}
	/**
	 * A Handler built without a Looper binds to the creating thread's looper, so the banner must
	 * be constructed on a thread that has one, normally the UI thread; all view changes then run
	 * there.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HANDLE_MSG_INIT:
				init();
				break;
			case HANDLE_MSG_VISIBLE:
				if (layout != null) {
					layout.setVisibility(LinearLayout.GONE);
				}
				layout.setVisibility(LinearLayout.VISIBLE);
				break;
			case HANDLE_MSG_GONE:
				// Changes the view only when it is not already gone.
				if (layout != null
						&& layout.getVisibility() != LinearLayout.GONE) {
					layout.setVisibility(LinearLayout.GONE);
				}
				break;
			default:
				break;
			}
		}
	};

	

	

	private void init() {
		// A non-empty online value under admob_banner replaces the default id; null or empty keeps
		// the default.
		String tmpId = UmengData.UmengGetOnlineParamet(mActivity, UmengData.UMENG_ADMOB_BANNER_ID);
		if(!TextUtils.isEmpty(tmpId)){
			this.id = tmpId;
		}
		// The wrapper fills the content area, so its gravity, set below, decides where the banner
		// sits.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		layout = new LinearLayout(mActivity);
		layout.setOrientation(LinearLayout.VERTICAL);
		adView = new AdView(mActivity);
		adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(id);
        adView.setAdListener(adListener);
        layout.addView(adView);
        
        // For example, BANNER_SHOW_B_C (22) gives CENTER_HORIZONTAL | BOTTOM, and an unknown code
        // gets the same top-centre gravity as BANNER_SHOW_T_C.
        switch (mGravity) {
		case BANNER_SHOW_B_C:
			layout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
			break;
		case BANNER_SHOW_B_L:
			layout.setGravity(Gravity.LEFT | Gravity.BOTTOM);
			break;
		case BANNER_SHOW_B_R:
			layout.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
			break;
		case BANNER_SHOW_C_C:
			layout.setGravity(Gravity.CENTER);
			break;
		case BANNER_SHOW_C_L:
			layout.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
			break;
		case BANNER_SHOW_C_R:
			layout.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
			break;
		case BANNER_SHOW_T_C:
			layout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
			break;
		case BANNER_SHOW_T_L:
			layout.setGravity(Gravity.LEFT | Gravity.TOP);
			break;
		case BANNER_SHOW_T_R:
			layout.setGravity(Gravity.RIGHT | Gravity.TOP);
			break;
		default:
			layout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
			break;
		}
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // A failure to attach is printed and swallowed, and the hide message below is still
        // posted.
        try {
        mActivity.addContentView(layout, lp);
        } catch (Exception e) {
			e.printStackTrace();
		}
        // The banner stays hidden until onAdLoaded shows it.
        handler.sendEmptyMessage(HANDLE_MSG_GONE);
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
			// Each time an ad loads, the banner is shown again unless setVisible(false) was the
			// last recorded call.
			if (mVisible) {
				setVisible(true);
			}
		}

		@Override
		public void onAdOpened() {
			super.onAdOpened();
		}

	};
	/**
	 * Before init has run, layout is null, so the call is dropped and mVisible is not updated.
	 */
	public void setVisible(boolean visible){
		if(layout != null){
			mVisible = visible;
			if(visible){
				handler.sendEmptyMessage(HANDLE_MSG_VISIBLE);
			}else{
				handler.sendEmptyMessage(HANDLE_MSG_GONE);
			}
		}
	}
	
	
	/**
	 * Releases the AdView if init has created it; the wrapper layout stays attached to the
	 * activity.
	 */
	public void Destroy() {
		if (adView != null) {
			adView.destroy();
		}
	}

	/**
	 * Position codes 20 to 28 that init turns into layout gravity; the switch in init shows each
	 * mapping.
	 */
	public static final int BANNER_SHOW_T_C = 20;
	public static final int BANNER_SHOW_C_C = 21;
	public static final int BANNER_SHOW_B_C = 22;
	public static final int BANNER_SHOW_T_L = 23;
	public static final int BANNER_SHOW_T_R = 24;
	
	public static final int BANNER_SHOW_C_L = 25;
	public static final int BANNER_SHOW_C_R = 26;
	
	public static final int BANNER_SHOW_B_L = 27;
	public static final int BANNER_SHOW_B_R = 28;
}
