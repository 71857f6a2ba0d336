package com.xgame.api.api;

import android.content.Context;

/**
 * Stand-in for the Imaginecn SDK: init keeps the app's UmengBasic for the dialogs.
 */
public class Imaginecn {
    static UmengBasic umengBasic;

    public static void init(Context context, UmengBasic basic) {
        umengBasic = basic;
    }
}
