/*
 * Feeds a Paging list with customer profiles from a store-scoped name search, one server call per
 * page, with pages numbered from 0. loadInitial fetches page 0 and hands the Paging library a next
 * key of 1. loadAfter fetches each later page and passes on the following key until a page comes
 * back short. Both loads send the same keyword, language and storeId, and report progress through
 * two LiveData streams, one for the first page and one for later pages. Every subscription goes
 * into the caller's CompositeDisposable, so the caller decides when pending requests are disposed.
 */
package com.renrato.gosell.ui.modules.partner.create_order;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.PageKeyedDataSource;

import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.rest.services.GoSellService;
import com.renrato.gosell.ui.general.enums.NetworkState;
import com.renrato.gosell.ui.modules.partner.create_order.model.CustomerProfileListModel;
import com.renrato.gosell.utils.AppUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import okhttp3.ResponseBody;

public class CustomerDataSource extends PageKeyedDataSource<Integer, CustomerProfileListModel> {

    private final long storeId;
    private final long partnerId;
    private final GoSellService goSellService;
    /**
     * Owned by the caller: disposing it cancels any search still in flight from either load
     * method.
     */
    private final CompositeDisposable mCompositeDisposable;
    private final String keyword;

    /**
     * Progress of loadAfter requests only, kept apart from mInitialLoad so that first-page and
     * later-page progress can be observed separately.
     */
    private final MutableLiveData<NetworkState> mNetworkState = new MutableLiveData<>();
    private final MutableLiveData<NetworkState> mInitialLoad = new MutableLiveData<>();

    public CustomerDataSource(CompositeDisposable mCompositeDisposable, String keyword, long storeId, long partnerId) {
        this.storeId = storeId;
        this.partnerId = partnerId;
        this.goSellService = GoSellApi.getGoSellService();
        this.mCompositeDisposable = mCompositeDisposable;
        this.keyword = keyword;
    }

    @Override
    public void loadInitial(LoadInitialParams<Integer> params,
                            LoadInitialCallback<Integer, CustomerProfileListModel> callback) {
        // postValue is used so the state can be published from whatever thread the load runs on.
        mInitialLoad.postValue(NetworkState.LOADING);
        // A null or empty keyword is sent as an empty string; the language sent is "vi" when the
        // user's chosen language equals "vi" ignoring case, and "en" for any other value.
        mCompositeDisposable.add(goSellService.searchCustomerProfileByName(storeId, TextUtils.isEmpty(keyword) ? "" : keyword, true, AppUtils.getUserChangedLang().equalsIgnoreCase("vi") ? "vi" : "en", 0, params.requestedLoadSize)
                .subscribe(
                        response -> {
                            if (response != null) {
                                if (response.body() != null) {
                                    List<CustomerProfileListModel> items = response.body();
                                    // An empty first page is reported as an error, but the empty
                                    // list is still passed to the callback below.
                                    if (items.size() == 0) {
                                        mInitialLoad.postValue(
                                                NetworkState.error("Get no item"));
                                    } else {
                                        mInitialLoad.postValue(NetworkState.LOADED);
                                    }
                                    // A short page means no more data, so no next key is given:
                                    // with requestedLoadSize 30, 12 items stops paging, while 30
                                    // items sets next key 1, the page loadAfter asks for next.
                                    if (items.size() < params.requestedLoadSize) {
                                        callback.onResult(items, null, null);
                                    } else {
                                        callback.onResult(items, null, 1);
                                    }
                                } else {
                                    // On an unsuccessful response the error body text, or an empty
                                    // string, becomes the message; the callback is not called, so
                                    // no first page is delivered.
                                    ResponseBody body = response.errorBody();
                                    mInitialLoad.postValue(NetworkState.error(
                                            body != null ? body.string() : ""));
                                }
                            } else {
                                mInitialLoad.postValue(NetworkState.error("Get no item"));
                            }
                        },
                        throwable -> {
                            // A failed request posts its message, and the callback is not called.
                            NetworkState networkState = NetworkState.error(throwable.getMessage());
                            mInitialLoad.postValue(networkState);
                        }));
    }

    /**
     * loadInitial always passes null as the previous key, so the Paging library has no earlier
     * page to ask for here.
     */
    @Override
    public void loadBefore(LoadParams<Integer> params,
                           LoadCallback<Integer, CustomerProfileListModel> callback) {
    }

    @Override
    public void loadAfter(LoadParams<Integer> params,
                          LoadCallback<Integer, CustomerProfileListModel> callback) {
        mNetworkState.postValue(NetworkState.LOADING);
        // The next key from the previous load, for example 1 right after the first page.
        int currentPage = params.key;
        mCompositeDisposable.add(
                goSellService.searchCustomerProfileByName(storeId, TextUtils.isEmpty(keyword) ? "" : keyword, true, AppUtils.getUserChangedLang().equalsIgnoreCase("vi") ? "vi" : "en", currentPage, params.requestedLoadSize)
                    .subscribe(response -> {
                        // When the response is null, neither the state nor the callback is
                        // updated.
                        if (response != null) {
                            if (response.body() != null) {
                                List<CustomerProfileListModel> items = response.body();
                                mNetworkState.postValue(NetworkState.LOADED);
                                // The next key is this page plus one, for example page 1 leads to
                                // key 2. A page shorter than requested is the last one: no key.
                                callback.onResult(items, items.size() < params.requestedLoadSize ? null : currentPage + 1);
                            } else {
                                // The error body text is posted and the callback is not called, so
                                // this page is not appended.
                                ResponseBody body = response.errorBody();
                                mNetworkState.postValue(NetworkState.error(
                                        body != null ? body.string() : ""));
                            }
                        }
                    }, throwable ->
                            mNetworkState.postValue(NetworkState.error(throwable.getMessage()))));
    }

    /**
     * Returns the instance the loads post to, so observers see every state change for later pages.
     */
    public MutableLiveData<NetworkState> getNetworkState() {
        return mNetworkState;
    }

    public MutableLiveData<NetworkState> getInitialLoad() {
        return mInitialLoad;
    }

}
