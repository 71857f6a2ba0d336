/*
 * Starts outside activities from a Context: a plain-text share chooser, this app's store page, and
 * a "more" page whose URL comes from UmengData. Rating and more also record an event through
 * UmengData before they launch. Every launch catches its failure, so the caller goes on.
 */
package com.misator.games.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.misator.games.ads.UmengData;

public class ShareUtil {

    public static final boolean IS_AMAZON_STORE = false;

    public static void sendShare(Context context, String shareTitle, String shareContentTitle, String shareContent) {
        try {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);

            // The plain-text type lets the chooser offer any app that accepts text, and the
            // subject and body travel in the standard extras.
            sendIntent.setType("text/plain");

            sendIntent.putExtra(Intent.EXTRA_SUBJECT, shareContentTitle);
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareContent);
            context.startActivity(Intent.createChooser(sendIntent, shareTitle));
        } catch (Exception e) {
            Log.e("Share", "", e);
        }
    }

    public static void toRating(Context context) {
        String link = "google_rat";

        // Uses this app's own package name, so the page opened is for whichever app runs this
        // code.
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());

        UmengData.UmengSendEventMessage_Rate(context, link);

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }

    public static void toMore(Context context) {
        String link = "google_more";
        UmengData.UmengSendEventMessage_More(context, link);
        String moreurl = UmengData.UmengGetOnlineParamet(context, link);
        System.out.println("ssss : " + moreurl);
        // An empty or missing remote value ends the call without launching anything.
        if (TextUtils.isEmpty(moreurl)) {
            return;
        }

        Uri uri = Uri.parse(moreurl);

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

}
