package com.umeng.analytics.onlineconfig;

import org.json.JSONObject;

/**
 * Stand-in for Umeng's online parameter callback.
 */
public interface UmengOnlineConfigureListener {
    void onDataReceived(JSONObject jsonObject);
}
