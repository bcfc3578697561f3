/*
 * Sends one create-customer request for the current shop and reports the outcome through LiveData:
 * the inherited loading flag, the created customer and an error message resource. A successful
 * response with a body is mapped by parseCustomerForCreateOrder. A failed HTTP response is checked
 * for the phone-already-used key to choose the message. A transport error gives the generic
 * message. The subscription is added to the inherited disposable.
 */
package com.renrato.gosell.ui.modules.partner.create_order;

import androidx.lifecycle.MutableLiveData;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.rx.RxFunctions;
import com.renrato.gosell.ui.general.base.BaseViewModel;
import com.renrato.gosell.ui.general.common.MutableLiveDataEvent;
import com.renrato.gosell.ui.modules.partner.create_order.model.CreateCustomerRequestModel;
import com.renrato.gosell.ui.modules.partner.create_order.model.CreateCustomerResponse;
import com.renrato.gosell.ui.modules.partner.create_order.model.CustomerProfileListModel;

import io.reactivex.observers.DisposableSingleObserver;

import org.json.JSONObject;

import retrofit2.Response;

public class CreateCustomerViewModel extends BaseViewModel {

    /**
     * Wrapped in MutableLiveDataEvent so the fragment can consume each outcome once, even if it
     * observes the same value again after its view is rebuilt.
     */
    private final MutableLiveData<MutableLiveDataEvent<CustomerProfileListModel>> createdCustomer = new MutableLiveData<>();
    private final MutableLiveData<MutableLiveDataEvent<Integer>> error = new MutableLiveData<>();

    public MutableLiveData<MutableLiveDataEvent<CustomerProfileListModel>> getCreatedCustomer() {
        return createdCustomer;
    }

    /** The message (a string resource) for a refused or failed create. */
    public MutableLiveData<MutableLiveDataEvent<Integer>> getError() {
        return error;
    }

    public void createCustomer(CreateCustomerRequestModel request) {
        // Loading goes on before the request and off first thing in both callbacks, so the dialog
        // closes whatever the outcome.
        liveDataLoading.postValue(true);
        long shopId = GoSellApplication.getInstance().getMobileThemeConfigs().getShopId();
        disposable.add(GoSellApi.getGoSellService().createCustomer(shopId, request)
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribeWith(new DisposableSingleObserver<Response<CreateCustomerResponse>>() {
                    @Override
                    public void onSuccess(Response<CreateCustomerResponse> response) {
                        liveDataLoading.postValue(false);
                        // A successful status with a null body also goes to the else branch. There
                        // isPhoneUsed is false, because the status is not 400, so the generic
                        // message is posted.
                        if (response.isSuccessful() && response.body() != null) {
                            createdCustomer.postValue(new MutableLiveDataEvent<>(response.body().parseCustomerForCreateOrder()));
                        } else {
                            error.postValue(new MutableLiveDataEvent<>(isPhoneUsed(response) ? R.string.create_customer_phone_used : R.string.error_toast_something_went_wrong));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        liveDataLoading.postValue(false);
                        error.postValue(new MutableLiveDataEvent<>(R.string.error_toast_something_went_wrong));
                    }
                }));
    }

    /**
     * True only for status 400 with a JSON error body whose errorKey is
     * "error.customer.phone.exists". For example, 400 with that key gives the phone-used message,
     * and a 500 gives the generic one. A body that can't be read or parsed gives false. Reading
     * errorBody consumes it, so it can be read only once.
     */
    private static boolean isPhoneUsed(Response<?> response) {
        try {
            return response.code() == 400 && response.errorBody() != null
                    && "error.customer.phone.exists".equals(new JSONObject(response.errorBody().string()).optString("errorKey"));
        } catch (Exception e) {
            return false;
        }
    }
}
