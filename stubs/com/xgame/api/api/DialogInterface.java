package com.xgame.api.api;

import android.app.AlertDialog;
import android.content.Context;

import com.xgame.api.enums.DialogType;

/**
 * Stand-in for the Imaginecn SDK's ad dialog: constructing it opens a plain dialog for its type,
 * showing the URL that the app's UmengBasic gives for that type.
 */
public class DialogInterface {
    public DialogInterface(Context context, DialogType type) {
        String url;
        switch (type) {
            case FIRSTSCREEN:
                url = Imaginecn.umengBasic.getDataFirstUrl();
                break;
            case EXITDIALOG:
                url = Imaginecn.umengBasic.getDataExitUrl();
                break;
            default:
                url = Imaginecn.umengBasic.getDataDefUrl(type.ordinal());
                break;
        }
        new AlertDialog.Builder(context).setTitle(type.name()).setMessage(url)
                .setNegativeButton(android.R.string.cancel, null).show();
    }
}
