/*
 * Supplies the Imaginecn SDK with its config, first-screen and exit URLs, read from Umeng online
 * parameters under the three keys below; the other callbacks return null or do nothing.
 */
package com.misator.games.ads;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.xgame.api.api.UmengBasic;

public class TestUmeng extends UmengBasic{
	Context mContext;
	/**
	 * These keys are public and not final, so reassigning one changes which online parameter the
	 * matching getter reads.
	 */
	public static String KEY_CONFIG = "config_url";
	public static String KEY_FIRST = "first_url";
	public static String KEY_EXIT = "exit_url";
	public TestUmeng(Context context) {
		mContext = context;
	}
	@Override
	public String getUmengVlaue(String key) {
		return null;
	}

	@Override
	public void updateData() {
	}

	@Override
	public String getDataConfigUrl() {
		return MobclickAgent.getConfigParams(mContext, KEY_CONFIG);
	}

	@Override
	public String getDataExitUrl() {
		return MobclickAgent.getConfigParams(mContext, KEY_EXIT);
	}

	@Override
	public String getDataFirstUrl() {
		return MobclickAgent.getConfigParams(mContext, KEY_FIRST);
	}

	@Override
	public String getDataDefUrl(int type) {
		return null;
	}
}
