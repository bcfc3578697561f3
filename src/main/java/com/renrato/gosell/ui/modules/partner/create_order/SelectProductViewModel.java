/*
 * search requests the first page, offset 0 and up to 50 items, for the current shop, branch and
 * keyword. Results go to products. A failure posts an empty list and a one-shot error event. Only
 * one search is tracked: the previous one is removed from the composite before the next starts.
 */
package com.renrato.gosell.ui.modules.partner.create_order;

import androidx.lifecycle.MutableLiveData;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.rx.RxFunctions;
import com.renrato.gosell.ui.general.base.BaseViewModel;
import com.renrato.gosell.ui.general.common.MutableLiveDataEvent;
import com.renrato.gosell.ui.modules.partner.create_order.model.ProductData;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/** Searches the branch's products; a newer search cancels the one still running. */
public class SelectProductViewModel extends BaseViewModel {
    /**
     * Only the first 50 results are ever requested, and no later pages are loaded.
     */
    private static final int PAGE_SIZE = 50;
    private final MutableLiveData<List<ProductData>> products = new MutableLiveData<>();
    private final MutableLiveData<MutableLiveDataEvent<Void>> searchError = new MutableLiveData<>();
    private Disposable searching;

    public MutableLiveData<List<ProductData>> getProducts() {
        return products;
    }

    public MutableLiveData<MutableLiveDataEvent<Void>> getSearchError() {
        return searchError;
    }

    public void search(long branchId, String keyword) {
        // CompositeDisposable.remove also disposes the removed search, so an older response can't
        // overwrite a newer one.
        if (searching != null) disposable.remove(searching);
        long shopId = GoSellApplication.getInstance().getMobileThemeConfigs().getShopId();
        searching = GoSellApi.getGoSellService().searchProducts(shopId, branchId, keyword, 0, PAGE_SIZE)
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribeWith(new DisposableSingleObserver<Response<List<ProductData>>>() {
                    @Override
                    public void onSuccess(Response<List<ProductData>> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            products.postValue(response.body());
                        } else {
                            // A failed status or a null body goes down the same path as a
                            // transport error. For example, a 500 gives an empty list plus the
                            // error event.
                            onError(new Exception("search failed: " + response.code()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        products.postValue(new ArrayList<>());
                        // The Void event carries null; only its arrival matters to the fragment.
                        searchError.postValue(new MutableLiveDataEvent<>(null));
                    }
                });
        // Added to the composite so it is disposed together with the other subscriptions.
        disposable.add(searching);
    }
}
