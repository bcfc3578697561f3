/*
 * Holds the loaded profile, the status filter and the month for the revenue screen, plus LiveData
 * for the screens to observe. Both request methods raise the base class's loading flag, run the
 * call on the IO schedulers from RxFunctions, clear the flag and post a result. Failures post null
 * order info or a blank commission model. serverDate, shared with MediaStoreService, formats dates
 * for the API.
 */
package com.renrato.gosell.ui.modules.partner;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.rx.RxFunctions;
import com.renrato.gosell.shared.model.commission.RevenueCommissionPartnerModel;
import com.renrato.gosell.ui.general.base.BaseViewModel;
import com.renrato.gosell.ui.general.common.MutableLiveDataEvent;
import com.renrato.gosell.ui.modules.partner.model.PartnerOrderFilterParams;
import com.renrato.gosell.ui.modules.partner.model.PartnerOrdersInfoModel;
import com.renrato.gosell.ui.modules.partner.model.PartnerProfileModel;
import com.renrato.gosell.utils.DateHelper;

import java.util.Calendar;
import java.util.Date;

/** Shared by PartnerInfoActivity and its commission fragments. */
public class PartnerViewModel extends BaseViewModel {

    /**
     * Null until PartnerInfoActivity stores the loaded profile.
     */
    public PartnerProfileModel mPartnerProfileModel;
    /**
     * Null means no status filter; the filter dialog in PartnerInfoActivity sets it.
     */
    public PartnerOrderFilterParams filterParams;
    /** The month shown by the revenue commission screen. */
    public Calendar revenueCommissionDate = Calendar.getInstance();
    /**
     * Set to true by the filter dialog after each choice.
     */
    public final MutableLiveData<Boolean> reloadPartnerOrderInfo = new MutableLiveData<>();
    public final MutableLiveData<Boolean> showHideFilterLiveData = new MutableLiveData<>();
    /**
     * Each result is posted as a new MutableLiveDataEvent wrapping the model.
     */
    public final MutableLiveData<MutableLiveDataEvent<RevenueCommissionPartnerModel>> liveDataRevenueCommissionPartner = new MutableLiveData<>();
    /**
     * Writable only here; the getter returns it as read-only LiveData.
     */
    private final MutableLiveData<PartnerOrdersInfoModel> liveDataPartnerOrderInfo = new MutableLiveData<>();

    public LiveData<PartnerOrdersInfoModel> getLiveDataPartnerOrderInfo() {
        return liveDataPartnerOrderInfo;
    }

    /** Posts the totals, or null when the request fails. */
    public void getPartnerOrdersInfo(long shopId, String partnerCode, Date from, Date to, PartnerOrderFilterParams filterParams) {
        // setValue must run on the main thread, so this method is meant to be called from there.
        liveDataLoading.setValue(true);
        disposable.add(GoSellApi.getGeneralService()
                .getPartnerOrdersInfo(shopId, partnerCode, serverDate(from), serverDate(to), filterParams == null ? null : filterParams.status)
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribe(response -> {
                    liveDataLoading.setValue(false);
                    // A failed response and a successful one with no body both post null.
                    liveDataPartnerOrderInfo.setValue(response.isSuccessful() ? response.body() : null);
                }, e -> {
                    liveDataLoading.setValue(false);
                    liveDataPartnerOrderInfo.setValue(null);
                }));
    }

    /** Posts the month's revenue commission, or a blank model when the request fails. */
    public void getRevenueCommission(boolean showDialog, long shopId, long partnerId) {
        // The dialog is raised only when showDialog is true, but the callbacks always clear the
        // loading flag.
        if (showDialog) liveDataLoading.setValue(true);
        // The month goes to the server as a four-digit year and a two-digit month joined by a
        // hyphen.
        String month = DateHelper.formatDateFromDate(revenueCommissionDate.getTime(), "yyyy-MM");
        disposable.add(GoSellApi.getGeneralService().getRevenueCommission(shopId, partnerId, month)
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribe(response -> {
                    liveDataLoading.setValue(false);
                    RevenueCommissionPartnerModel model = response.isSuccessful() ? response.body() : null;
                    // A blank model is posted instead of null, so observers always receive a
                    // model.
                    liveDataRevenueCommissionPartner.setValue(new MutableLiveDataEvent<>(model != null ? model : new RevenueCommissionPartnerModel()));
                }, e -> {
                    liveDataLoading.setValue(false);
                    liveDataRevenueCommissionPartner.setValue(new MutableLiveDataEvent<>(new RevenueCommissionPartnerModel()));
                }));
    }

    public static String serverDate(Date date) {
        // Returns null for a null date, so an open-ended range is sent as a missing parameter.
        return date == null ? null : DateHelper.formatDateToServerFormatEx(date);
    }
}
