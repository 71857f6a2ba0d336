package com.ads.api;

/**
 * The signing certificates that Admeng.checkAllDate accepts. No key is made here: the list is empty.
 */
public class KeyData {
    public static final String[] SIGNATURES = {};
}
