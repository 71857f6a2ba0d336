package com.xgame.api.api;

/**
 * Stand-in for the Imaginecn SDK: what the app gives it, the URLs of its dialogs among them.
 */
public abstract class UmengBasic {
    public abstract String getUmengVlaue(String key);

    public abstract void updateData();

    public abstract String getDataConfigUrl();

    public abstract String getDataExitUrl();

    public abstract String getDataFirstUrl();

    public abstract String getDataDefUrl(int type);
}
