/*
 * Builds CustomerDataSource instances for the paging library. Each one is fixed to the keyword,
 * store id and partner id present when create() runs. The newest source is published through
 * LiveData, so callers can invalidate it or watch its load state. All sources share the one
 * CompositeDisposable passed to the constructor.
 */
package com.renrato.gosell.ui.modules.partner.create_order;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

import com.renrato.gosell.ui.modules.partner.create_order.model.CustomerProfileListModel;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Each create() makes a source for the current keyword; set it before invalidating the current source.
 */
public class CustomerDataSourceFactory extends DataSource.Factory<Integer, CustomerProfileListModel> {

    private final MutableLiveData<CustomerDataSource> customerDataSourceLiveData = new MutableLiveData<>();
    private final CompositeDisposable mCompositeDisposable;
    /**
     * Public mutable fields read only in create(). A change takes effect only with the next
     * source, after the current one is invalidated.
     */
    public String keyword;
    public long storeId, partnerId;

    public CustomerDataSourceFactory(CompositeDisposable disposable) {
        mCompositeDisposable = disposable;
    }

    @NonNull
    @Override
    public DataSource<Integer, CustomerProfileListModel> create() {
        CustomerDataSource customerDataSource = new CustomerDataSource(mCompositeDisposable, keyword, storeId, partnerId);
        // postValue updates the LiveData later on the main thread, so getValue called right after
        // may still return the previous source.
        customerDataSourceLiveData.postValue(customerDataSource);
        return customerDataSource;
    }

    public MutableLiveData<CustomerDataSource> getCustomerDataSourceLiveData() {
        return customerDataSourceLiveData;
    }
}
