/*
 * Shows short toasts with the application instance as context, so callers need no activity; one
 * overload takes a string resource id, the other literal text.
 */
package com.renrato.gosell.ui.widget;

import android.widget.Toast;

import androidx.annotation.StringRes;

import com.renrato.gosell.GoSellApplication;

public class GoSellToast {

    public static void shortMessage(@StringRes int message) {
        Toast.makeText(GoSellApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
    }

    public static void shortMessage(String message) {
        Toast.makeText(GoSellApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
    }
}
