/*
 * initView sets up the toolbar, the filter button and the two tabs. It requests the partner
 * profile only when the activity-scoped view model does not hold one yet. A loaded profile is
 * stored in the view model and in the application, and then the tab for the partner's type is
 * shown. A failed load shows a toast and closes the screen. The filter dialog writes the chosen
 * status into the view model and raises its reload flag; the request is dropped when the activity
 * is destroyed.
 */
package com.renrato.gosell.ui.modules.partner;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.rx.RxFunctions;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.modules.partner.model.PartnerOrderFilterParams;
import com.renrato.gosell.ui.modules.tabs.home.widget.OnOneClickListener;
import com.renrato.gosell.ui.widget.GoSellToast;
import com.renrato.gosell.utils.AppUtils;

import java.util.Arrays;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The partner screen: loads the signed-in user's partner profile, then shows the commission
 * screens as two tabs (by products, by revenue), starting with the one of the partner's type.
 */
public class PartnerInfoActivity extends BaseActivity {

    /** The order statuses of the filter, in the order of R.array.partner_order_statuses (null = all). */
    private static final List<String> ORDER_STATUSES = Arrays.asList(null, "TO_SHIP", "DELIVERED", "CANCELLED");

    /**
     * Holds the profile request so onDestroy can cancel it.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();
    private PartnerViewModel partnerViewModel;
    private TextView tvTabProducts;
    private TextView tvTabRevenue;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_partner_info;
    }

    @Override
    protected void initView() {
        // Scoped to this activity, so the view model and the profile it holds survive a
        // configuration change.
        partnerViewModel = new ViewModelProvider(this).get(PartnerViewModel.class);
        findViewById(R.id.rlPartnerInfoActionBar).setBackgroundColor(colorPrimaryConfig);
        findViewById(R.id.tvPartnerInfoBack).setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                finishActivityWithAnimation();
            }
        });
        View filter = findViewById(R.id.tvPartnerInfoFilter);
        filter.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                openOrderFilter();
            }
        });
        // Shows the filter button only when the latest value posted to the view model is true.
        partnerViewModel.showHideFilterLiveData.observe(this, show -> filter.setVisibility(show ? View.VISIBLE : View.GONE));
        tvTabProducts = findViewById(R.id.tvPartnerInfoTabProducts);
        tvTabRevenue = findViewById(R.id.tvPartnerInfoTabRevenue);
        // Clicking the tab that is already selected does nothing, so the shown fragment is not
        // replaced by a fresh copy.
        View.OnClickListener tabClick = v -> {
            if (!v.isSelected()) showTab(v == tvTabProducts);
        };
        tvTabProducts.setOnClickListener(tabClick);
        tvTabRevenue.setOnClickListener(tabClick);
        // After recreation the profile is already in the view model, so no request is sent, and
        // the fragment manager restores the fragment that was shown.
        if (partnerViewModel.mPartnerProfileModel == null) loadPartnerProfile();
    }

    private void loadPartnerProfile() {
        // The dialog is hidden in the success branch and in both failure branches.
        showLoadingDialog();
        GoSellApplication app = GoSellApplication.getInstance();
        disposable.add(GoSellApi.getGeneralService().getPartnerProfile(app.getMobileThemeConfigs().getShopId(), AppUtils.getGoSellUserCache().getId())
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribe(response -> {
                    hideLoadingDialog();
                    if (response.isSuccessful() && response.body() != null) {
                        // The view model copy tells initView to skip the request after recreation.
                        // The application copy is the one MediaStoreService reads for the partner
                        // code.
                        partnerViewModel.mPartnerProfileModel = response.body();
                        app.setPartnerProfile(response.body());
                        // A partnerType of "RESELLER" opens the revenue tab; any other value,
                        // including null, opens the products tab.
                        showTab(!"RESELLER".equals(response.body().getPartnerType()));
                    } else {
                        profileFailed();
                    }
                }, e -> {
                    hideLoadingDialog();
                    profileFailed();
                }));
    }

    /**
     * Without a profile the tabs have nothing to show, so the screen closes after the toast.
     */
    private void profileFailed() {
        GoSellToast.shortMessage(R.string.error_toast_something_went_wrong);
        finishActivityWithAnimation();
    }

    /**
     * Marks one tab selected, colours it with the theme colour and greys the other. Each call puts
     * a new fragment instance into the container.
     */
    private void showTab(boolean byProducts) {
        tvTabProducts.setSelected(byProducts);
        tvTabRevenue.setSelected(!byProducts);
        tvTabProducts.setTextColor(byProducts ? colorPrimaryConfig : Color.GRAY);
        tvTabRevenue.setTextColor(byProducts ? Color.GRAY : colorPrimaryConfig);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.flPartnerInfoContainer, byProducts ? new CommissionByProductsFragment() : new CommissionByRevenueFragment())
                .commit();
    }

    private void openOrderFilter() {
        // A null status means no filter. ORDER_STATUSES.indexOf(null) returns 0, so "all" is
        // checked. A status not in the list gives -1, so no item is checked.
        String current = partnerViewModel.filterParams == null ? null : partnerViewModel.filterParams.status;
        new AlertDialog.Builder(this)
                .setTitle(R.string.general_filter)
                .setSingleChoiceItems(R.array.partner_order_statuses, ORDER_STATUSES.indexOf(current), (dialog, which) -> {
                    // Choosing item 0 clears the filter; choosing item 2, for example, filters by
                    // "DELIVERED".
                    partnerViewModel.filterParams = which == 0 ? null : new PartnerOrderFilterParams(ORDER_STATUSES.get(which));
                    // setValue notifies active observers even when the value is already true, so
                    // each choice triggers a reload.
                    partnerViewModel.reloadPartnerOrderInfo.setValue(true);
                    dialog.dismiss();
                })
                .show();
    }

    @Override
    protected void onDestroy() {
        // Disposes a pending profile request so its callbacks do not run on a destroyed activity.
        disposable.clear();
        super.onDestroy();
    }
}
