/*
 * Static helpers that read the branch list and user record cached on the application singleton,
 * take the user's language key from that record, tint a drawable and close the soft keyboard. They
 * hold no state of their own. The first three read through GoSellApplication.getInstance().
 */
package com.renrato.gosell.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.graphics.drawable.DrawableCompat;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.shared.model.BranchModel;
import com.renrato.gosell.shared.model.UserModel;

import java.util.List;

public class AppUtils {

    public static List<BranchModel> getStoreActiveBranches() {
        return GoSellApplication.getInstance().getActiveBranches();
    }

    public static UserModel getGoSellUserCache() {
        return GoSellApplication.getInstance().getUserModel();
    }

    public static String getUserChangedLang() {
        // Chained with no null check, so the cached user must already be present.
        return getGoSellUserCache().getLangKey();
    }

    public static void updateDrawableColor(Context context, Drawable drawable, int color) {
        // mutate() gives this drawable its own state, so the tint does not carry over to other
        // drawables loaded from the same resource.
        DrawableCompat.setTint(drawable.mutate(), color);
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // When nothing has focus, the decor view's window token still identifies the activity's
        // window, so the keyboard can be hidden anyway.
        if (view == null) view = activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
