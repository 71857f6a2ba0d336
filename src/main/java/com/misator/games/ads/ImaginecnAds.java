/*
 * Wraps the Imaginecn SDK: it initialises the SDK with a TestUmeng config source and opens its
 * dialogs on request.
 */
package com.misator.games.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.xgame.api.api.DialogInterface;
import com.xgame.api.api.Imaginecn;
import com.xgame.api.enums.DialogType;

/**
 * Opens the SDK's first-screen, exit and more dialogs, each 500 ms after the request, on this handler.
 */
public class ImaginecnAds {
	private final int HANDLE_MSG_FULL = AdsUtil.HANDLE_IMAGINECN_MSG_FULL;
	private final int HANDLE_MSG_EXIT = AdsUtil.HANDLE_IMAGINECN_MSG_EXIT;
	/**
	 * A local code that only needs to differ from the other two codes on this handler.
	 */
	private final int HANDLE_MSG_MORE = 1005;
	/**
	 * Bound to the constructing thread's looper, so the dialogs are built on that thread.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HANDLE_MSG_FULL:
				// The dialog object is not stored anywhere.
				new DialogInterface(mActivity, DialogType.FIRSTSCREEN);
				break;
			case HANDLE_MSG_EXIT:
				new DialogInterface(mActivity,DialogType.EXITDIALOG);
				break;
			case HANDLE_MSG_MORE:
				new DialogInterface(mActivity,DialogType.MORE);
				break;
			default:
				break;
			}
		}
	};
	private Activity mActivity;

	/**
	 * With init false the SDK is not initialised here; the static init can still be called on its
	 * own.
	 */
	public ImaginecnAds(Activity mActivity,boolean init) {
		super();
		this.mActivity = mActivity;
		if(init){
			init(mActivity);
		}
	}
	/**
	 * 初始化
	 * @param mActivity
	 */
	public static void init(Activity mActivity){
		// TestUmeng supplies the SDK's URLs from Umeng online parameters.
		TestUmeng tu = new TestUmeng(mActivity);
		Imaginecn.init(mActivity, tu);
	}

	public void showFull(){
		handler.sendEmptyMessageDelayed(HANDLE_MSG_FULL,500);
	}
	public void showExit(){
		handler.sendEmptyMessageDelayed(HANDLE_MSG_EXIT, 500);
	}
	public void showMore(){
		handler.sendEmptyMessageDelayed(HANDLE_MSG_MORE, 500);
	}
}
