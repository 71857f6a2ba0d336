/*
 * Online-config callback registered by Admeng.onResume; when it receives data it asks the shared
 * AdsUtil, through getAdUtil, to reload its configuration.
 */
package com.ads.api.api;

import android.text.TextUtils;

import com.ads.api.util.LogUtil;
import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;

import org.json.JSONObject;

final class UmengConfigListener implements UmengOnlineConfigureListener {
    @Override
    public void onDataReceived(JSONObject jsonObject) {
        //接收在线参数数据后触发该函数
        final String data = (jsonObject != null ? jsonObject.toString() : "");
        if (!TextUtils.isEmpty(data)) {
            LogUtil.i(Admeng.logTag, "有数据了");
            Admeng.getAdUtil().refreshConfig();
        } else {
            LogUtil.i(Admeng.logTag, "没有数据了");
        }
    }
}
