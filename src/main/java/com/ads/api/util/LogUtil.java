/*
 * Static wrappers over android.util.Log that drop every call while openLog is false, its default;
 * the flag is static, so one switch covers all callers.
 */
package com.ads.api.util;

import android.util.Log;

/**
 * Log lines of the ad library, written only while openLog is on (Admeng.setOpenLog).
 */
public class LogUtil {
    public static boolean openLog = false;

    /**
     * Uses the simple class name, so an anonymous class gives an empty tag.
     */
    public static String makeTag(Class<?> cls) {
        return cls.getSimpleName();
    }

    public static void v(String tag, String msg) {
        if (openLog) {
            Log.v(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (openLog) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (openLog) {
            Log.i(tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (openLog) {
            Log.e(tag, msg, tr);
        }
    }
}
