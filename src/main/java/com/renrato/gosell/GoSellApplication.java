/*
 * Creates the process-wide store context at start-up: onCreate publishes the instance, builds the
 * shop configuration and the user from string resources, then fires two background requests whose
 * results replace the empty branch list and the empty partner profile. Screens and the REST layer
 * read this state through getInstance, so all of it must be set before any of them runs. Both
 * replies arrive on the main thread. Errors and unsuccessful replies are dropped, leaving the
 * defaults in place.
 */
package com.renrato.gosell;

import android.app.Application;

import androidx.core.content.ContextCompat;

import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.rx.RxFunctions;
import com.renrato.gosell.shared.model.BranchModel;
import com.renrato.gosell.shared.model.MobileThemeConfigsModel;
import com.renrato.gosell.shared.model.UserModel;
import com.renrato.gosell.ui.modules.partner.model.PartnerProfileModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The app. Holds the store's settings, the signed-in user (a stand-in setting: sign-in is not
 * rebuilt), the store's active branches and the user's partner profile, both fetched at start.
 */
public class GoSellApplication extends Application {

    /**
     * Set in onCreate; null until the application object has been created.
     */
    private static GoSellApplication instance;

    private MobileThemeConfigsModel mobileThemeConfigs;
    private UserModel user;
    /**
     * Starts empty and is replaced by the server's list, so a caller still holding the old
     * reference keeps the empty one.
     */
    private List<BranchModel> activeBranches = new ArrayList<>();
    private PartnerProfileModel partnerProfile = new PartnerProfileModel();

    public static GoSellApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come first, because loadStartData reaches GoSellApi, which reads the base URL
        // through getInstance.
        instance = this;
        // Throws NumberFormatException at start-up if the shop id resource is not a plain number.
        mobileThemeConfigs = new MobileThemeConfigsModel(Long.parseLong(getString(R.string.shop_id)),
                ContextCompat.getColor(this, R.color.color_primary));
        user = new UserModel(getString(R.string.signed_in_user_id), getString(R.string.signed_in_user_lang));
        // Needs both mobileThemeConfigs and user, so it runs last.
        loadStartData();
    }

    /** The server's base URL: the setting, unless the system property gosell.baseUrl names another. */
    public String getServerBaseUrl() {
        return System.getProperty("gosell.baseUrl", getString(R.string.server_base_url));
    }

    private void loadStartData() {
        long shopId = mobileThemeConfigs.getShopId();
        GoSellApi.getGoSellService().getActiveBranches(shopId)
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribe(response -> {
                    if (response.isSuccessful() && response.body() != null) {
                        activeBranches = response.body();
                    }
                }, e -> { });
        GoSellApi.getGeneralService().getPartnerProfile(shopId, user.getId())
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribe(response -> {
                    if (response.isSuccessful() && response.body() != null) {
                        partnerProfile = response.body();
                    }
                }, e -> { });
    }

    public MobileThemeConfigsModel getMobileThemeConfigs() {
        return mobileThemeConfigs;
    }

    public UserModel getUserModel() {
        return user;
    }

    public List<BranchModel> getActiveBranches() {
        return activeBranches;
    }

    public PartnerProfileModel getPartnerProfile() {
        return partnerProfile;
    }

    public void setPartnerProfile(PartnerProfileModel partnerProfile) {
        this.partnerProfile = partnerProfile;
    }
}
