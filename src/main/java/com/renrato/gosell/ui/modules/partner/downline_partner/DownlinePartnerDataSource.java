/*
 * Loads the downline partner list page by page for the Paging library's PageKeyedDataSource. Each
 * page is one request with the filter values fixed when this source was built, and the Integer key
 * is the page number, starting at 0. loadInitial reports through mInitialLoad and loadAfter
 * through mNetworkState, so the screen can show a full refresh and a "load more" separately. A
 * page shorter than the requested size ends the list.
 */
package com.renrato.gosell.ui.modules.partner.downline_partner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PageKeyedDataSource;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.rest.services.GeneralService;
import com.renrato.gosell.ui.general.enums.NetworkState;
import com.renrato.gosell.ui.modules.partner.create_order.model.DownlinePartnerRequestModel;
import com.renrato.gosell.ui.modules.partner.create_order.model.DownlinePartnerResponse;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import okhttp3.ResponseBody;

public class DownlinePartnerDataSource extends PageKeyedDataSource<Integer, DownlinePartnerResponse> {

    /**
     * Shared with the owning view model, so clearing it there cancels the requests still running
     * here.
     */
    private final CompositeDisposable mCompositeDisposable;
    private final MutableLiveData<NetworkState> mNetworkState = new MutableLiveData<>();
    private final MutableLiveData<NetworkState> mInitialLoad = new MutableLiveData<>();
    private final GeneralService generalService;
    public String fromDate, titleId, level;
    public long partnerId;
    public Long managerId;
    /**
     * Sent with every request, so the list is always asked for with this MONTHLY time frame.
     */
    public String timeFrame = "MONTHLY";

    /**
     * Nullable titleId, level and managerId stand for an unused filter and are passed to the
     * request as they are.
     */
    public DownlinePartnerDataSource(CompositeDisposable disposable, String fromDate, long partnerId,
                                     @Nullable String titleId, @Nullable String level, @Nullable Long managerId) {
        mCompositeDisposable = disposable;
        this.fromDate = fromDate;
        this.partnerId = partnerId;
        this.titleId = titleId;
        this.managerId = managerId;
        this.level = level;
        generalService = GoSellApi.getGeneralService();
    }


    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer, DownlinePartnerResponse> callback) {
        mInitialLoad.postValue(NetworkState.LOADING);

        mCompositeDisposable.add(
                generalService.getDownlinePartners(
                        new DownlinePartnerRequestModel(
                                fromDate,
                                partnerId,
                                String.valueOf(GoSellApplication.getInstance().getMobileThemeConfigs().getShopId()),
                                timeFrame,
                                level,
                                managerId,
                                titleId),
                        0,
                        params.requestedLoadSize
                ).subscribe(
                        response -> {
                            if(response != null){
                                if(response.body() != null){
                                    List<DownlinePartnerResponse> items = response.body();
                                    // An empty first page is reported as an error so the screen
                                    // can show its empty state, but the empty list is still handed
                                    // to the callback below.
                                    if (items.size() == 0) {
                                        mInitialLoad.postValue(NetworkState.error("Get no item"));
                                    } else {
                                        mInitialLoad.postValue(NetworkState.LOADED);
                                    }
                                    if (items.size() < params.requestedLoadSize) {
                                        callback.onResult(items, null, null);
                                    } else {
                                        callback.onResult(items, null, 1);
                                    }

                                }else {
                                    // When there is no body, the text of the error body is posted
                                    // as the error message, or "" if that is missing too.
                                    ResponseBody body = response.errorBody();
                                    mInitialLoad.postValue(NetworkState.error(body != null ? body.string() : ""));
                                }

                            }else {
                                mInitialLoad.postValue(NetworkState.error("Get no item"));
                            }
                        },
                        error -> {
                            // A failed network call only changes the state; the callback gets no
                            // result.
                            NetworkState errorState = NetworkState.error(error.getMessage());
                            mInitialLoad.postValue(errorState);
                        })
        );
    }

    @Override
    public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, DownlinePartnerResponse> callback) {
        // Keeps using the request size that Paging asks for on later pages, which can differ from
        // the first request.
        mNetworkState.postValue(NetworkState.LOADING);
        int nextPage = params.key;
        mCompositeDisposable.add(
                generalService.getDownlinePartners(
                        new DownlinePartnerRequestModel(
                                fromDate,
                                partnerId,
                                String.valueOf(GoSellApplication.getInstance().getMobileThemeConfigs().getShopId()),
                                timeFrame,
                                level,
                                managerId,
                                titleId),
                        nextPage,
                        params.requestedLoadSize
                ).subscribe(
                        response -> {
                            if (response != null) {
                                if(response.body() != null){
                                    List<DownlinePartnerResponse> items = response.body();
                                    mNetworkState.postValue(NetworkState.LOADED);
                                    // The next key is the current key plus 1. For example, key 1
                                    // loads page 1 and sets key 2. A short page ends the list.
                                    callback.onResult(items, items.size() < params.requestedLoadSize ? null : nextPage + 1);

                                }else {
                                    ResponseBody body = response.errorBody();
                                    mNetworkState.postValue(NetworkState.error(body != null ? body.string() : ""));
                                }

                            }
                        },
                        error -> {
                            NetworkState errorState = NetworkState.error(error.getMessage());
                            mNetworkState.postValue(errorState);
                        })
        );
    }

    /**
     * Left empty because loadInitial passes a null previous key, so Paging never asks for pages
     * before the first one.
     */
    @Override
    public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, DownlinePartnerResponse> callback) {
    }

    public MutableLiveData<NetworkState> getNetworkState() {
        return mNetworkState;
    }

    public MutableLiveData<NetworkState> getInitialLoad() {
        return mInitialLoad;
    }
}// end of DownlinePartnerDataSource class
