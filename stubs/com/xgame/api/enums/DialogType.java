package com.xgame.api.enums;

/**
 * Stand-in for the Imaginecn SDK's dialog types.
 */
public enum DialogType {
    FIRSTSCREEN, EXITDIALOG, MORE
}
