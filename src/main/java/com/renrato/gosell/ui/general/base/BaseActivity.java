/*
 * Gives every screen a fixed start-up order: layout, view binding, theme colour, then the
 * subclass's initView. It also provides shared slide and fade transitions and one lazily created,
 * non-cancelable loading dialog, which is dismissed before the activity is destroyed.
 */
package com.renrato.gosell.ui.general.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * The shop's primary colour, set before initView runs.
     */
    protected int colorPrimaryConfig;
    private Dialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife binds, because binding looks up views in it.
        setContentView(getContentViewId());
        ButterKnife.bind(this);
        colorPrimaryConfig = GoSellApplication.getInstance().getMobileThemeConfigs().getColorPrimary();
        initView();
    }

    protected abstract int getContentViewId();

    protected abstract void initView();

    public void finishActivityWithAnimation() {
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.slide_out_right);
    }

    public void openOtherActivityWithAnimation(Intent intent) {
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.fade_out);
    }

    public void openOtherActivityWithAnimation(Context context, Class<?> activityClass) {
        openOtherActivityWithAnimation(new Intent(context, activityClass));
    }

    public void showLoadingDialog() {
        // Built once and reused; later calls only show it again.
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.setContentView(new ProgressBar(this));
            loadingDialog.setCancelable(false);
        }
        // Skipped while the dialog is already showing or the activity is finishing, so repeated
        // calls or late callbacks neither stack dialogs nor open a window on a closing screen.
        if (!loadingDialog.isShowing() && !isFinishing()) loadingDialog.show();
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        hideLoadingDialog();
        super.onDestroy();
    }
}
