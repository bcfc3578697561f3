/*
 * Runs the paged customer search. The constructor gives the factory the shop and partner ids, then
 * builds pages of 20 through LivePagedListBuilder. Keywords from search pass through a debounce
 * and a distinct filter before being written to the factory. The current source is then
 * invalidated, which makes the paging library call create() for a source with the new keyword. The
 * refresh state follows whichever source is newest.
 */
package com.renrato.gosell.ui.modules.partner.create_order;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.ui.general.base.BaseViewModel;
import com.renrato.gosell.ui.general.enums.NetworkState;
import com.renrato.gosell.ui.modules.partner.create_order.model.CustomerProfileListModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

public class SelectCustomerViewModel extends BaseViewModel {

    /**
     * Used both as the page size and as the initial load size, so the first request also asks for
     * 20 rows.
     */
    private static final int pageSize = 20;

    private final CustomerDataSourceFactory customerDataSourceFactory = new CustomerDataSourceFactory(disposable);
    private final LiveData<PagedList<CustomerProfileListModel>> customersLiveData;
    private final PublishSubject<String> keywordSubject = PublishSubject.create();

    public SelectCustomerViewModel() {
        customerDataSourceFactory.storeId = GoSellApplication.getInstance().getMobileThemeConfigs().getShopId();
        customerDataSourceFactory.partnerId = GoSellApplication.getInstance().getPartnerProfile().getId();

        // A prefetch distance of 1 asks for the next page when the list is one item from its end.
        // With placeholders off, the list size equals the number of loaded rows.
        PagedList.Config config = new PagedList.Config.Builder()
                .setPrefetchDistance(1)
                .setPageSize(pageSize)
                .setInitialLoadSizeHint(pageSize)
                .setEnablePlaceholders(false)
                .build();
        customersLiveData = new LivePagedListBuilder<>(customerDataSourceFactory, config).build();

        // Typing restarts the search once the keyword has been still for a moment.
        disposable.add(keywordSubject.debounce(400, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(keyword -> {
                    // Set before invalidating, because the source that create() builds next reads
                    // the keyword from here. For example, typing "a", "an", "ann" within 400 ms
                    // gives one search for "ann". Returning to the same text after a pause is
                    // dropped by distinctUntilChanged.
                    customerDataSourceFactory.keyword = keyword;
                    // The value is null until the first create() has posted a source. Then there
                    // is nothing to invalidate, and the first source reads the keyword itself.
                    if (customerDataSourceFactory.getCustomerDataSourceLiveData().getValue() != null) {
                        customerDataSourceFactory.getCustomerDataSourceLiveData().getValue().invalidate();
                    }
                }));
    }

    public void search(String keyword) {
        keywordSubject.onNext(keyword);
    }

    public LiveData<PagedList<CustomerProfileListModel>> getCustomersLiveData() {
        return customersLiveData;
    }

    public LiveData<NetworkState> getRefreshState() {
        // switchMap returns a new LiveData on each call, following the initial-load state of each
        // newly created source.
        return Transformations.switchMap(customerDataSourceFactory.getCustomerDataSourceLiveData(), CustomerDataSource::getInitialLoad);
    }
}
