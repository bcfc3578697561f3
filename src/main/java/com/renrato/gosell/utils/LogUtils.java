/*
 * Sends info-level messages to Android's log under one fixed tag.
 */
package com.renrato.gosell.utils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "GoSell";

    public static void i(String message) {
        Log.i(TAG, message);
    }
}
