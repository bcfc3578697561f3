/*
 * Fetches the downline orders for the current shop and the signed-in partner's profile id, setting
 * the inherited loading flag before the request and clearing it in both outcomes. Success posts
 * the body. A non-successful response or an error posts a null-content event, so the screen shows
 * one error for both.
 */
package com.renrato.gosell.ui.modules.partner.downline_partner_order;

import androidx.lifecycle.MutableLiveData;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.rx.RxFunctions;
import com.renrato.gosell.ui.general.base.BaseViewModel;
import com.renrato.gosell.ui.general.common.MutableLiveDataEvent;

import java.util.List;

public class DownLinePartnerOrderViewModel extends BaseViewModel {

    /** The orders, or null content when the request failed. */
    public final MutableLiveData<MutableLiveDataEvent<List<DownlinePartnerOrderModel>>> liveDataOrders = new MutableLiveData<>();

    public void loadOrders() {
        liveDataLoading.setValue(true);
        // Reads the shop id and the profile id from the application singleton at call time, so the
        // profile must already be loaded.
        disposable.add(GoSellApi.getGeneralService().getDownlinePartnerOrders(
                        GoSellApplication.getInstance().getMobileThemeConfigs().getShopId(),
                        GoSellApplication.getInstance().getPartnerProfile().getId())
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribe(response -> {
                    liveDataLoading.setValue(false);
                    liveDataOrders.setValue(new MutableLiveDataEvent<>(response.isSuccessful() ? response.body() : null));
                }, e -> {
                    liveDataLoading.setValue(false);
                    liveDataOrders.setValue(new MutableLiveDataEvent<>(null));
                }));
    }
}
