package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for Umeng push registration: the token PushAgent.enable made, "" before it.
 */
public class UmengRegistrar {
    static final String KEY_TOKEN = "device_token";

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
    }

    public static String getRegistrationId(Context context) {
        return prefs(context).getString(KEY_TOKEN, "");
    }
}
