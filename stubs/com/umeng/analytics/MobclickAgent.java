package com.umeng.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;

import org.json.JSONObject;

/**
 * Stand-in for Umeng analytics. Online parameters are kept on the device, in the preferences
 * "umeng_online_config"; updateOnlineConfig hands them to the listener later, on the main looper.
 * Sessions and events are logged.
 */
public class MobclickAgent {
    private static final String TAG = "MobclickAgent";
    private static UmengOnlineConfigureListener listener;

    private static SharedPreferences onlineConfig(Context context) {
        return context.getSharedPreferences("umeng_online_config", Context.MODE_PRIVATE);
    }

    public static String getConfigParams(Context context, String key) {
        return onlineConfig(context).getString(key, null);
    }

    public static void setOnlineConfigureListener(UmengOnlineConfigureListener configureListener) {
        listener = configureListener;
    }

    /**
     * Umeng fetches online parameters from its server; this stub replays the local preferences
     * instead.
     */
    public static void updateOnlineConfig(final Context context) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onDataReceived(new JSONObject(onlineConfig(context).getAll()));
            }
        });
    }

    public static void onEvent(Context context, String eventId, String value) {
        Log.i(TAG, "onEvent " + eventId + " " + value);
    }

    public static void onResume(Context context) {
        Log.i(TAG, "onResume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.i(TAG, "onPause " + context.getClass().getSimpleName());
    }
}
