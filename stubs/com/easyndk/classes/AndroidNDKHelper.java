package com.easyndk.classes;

import android.util.Log;

import org.json.JSONObject;

/**
 * Stand-in for the EasyNDK bridge. The native side is absent here, so messages to it are logged.
 */
public class AndroidNDKHelper {
    private static Object callHandler;

    public static void SetNDKReciever(Object receiver) {
        callHandler = receiver;
    }

    public static void SendMessageWithParameters(String methodToCall, JSONObject paramList) {
        Log.i("AndroidNDKHelper", methodToCall + " " + paramList);
    }
}
