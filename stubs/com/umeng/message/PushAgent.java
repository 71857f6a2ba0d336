package com.umeng.message;

import android.content.Context;
import android.util.Log;

import java.util.UUID;

/**
 * Stand-in for Umeng push: enable registers the device once and keeps its token.
 */
public class PushAgent {
    private final Context mContext;

    private PushAgent(Context context) {
        mContext = context;
    }

    public static PushAgent getInstance(Context context) {
        return new PushAgent(context);
    }

    public void enable() {
        // The token is a random UUID, not one issued by Umeng.
        if (UmengRegistrar.getRegistrationId(mContext).isEmpty()) {
            UmengRegistrar.prefs(mContext).edit()
                    .putString(UmengRegistrar.KEY_TOKEN, UUID.randomUUID().toString()).apply();
        }
    }

    public void onAppStart() {
        Log.i("PushAgent", "onAppStart");
    }
}
