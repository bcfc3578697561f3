/*
 * Builds a fresh DownlinePartnerDataSource each time Paging calls create, which happens on first
 * load and after each invalidation. The public filter fields are copied into the new source at
 * that moment, so a change to them shows up only after the current source is invalidated. Every
 * new source is also posted to a LiveData, which lets observers follow the current source's
 * network state.
 */
package com.renrato.gosell.ui.modules.partner.downline_partner;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

import com.renrato.gosell.ui.modules.partner.create_order.model.DownlinePartnerResponse;

import io.reactivex.disposables.CompositeDisposable;

public class DownlinePartnerDataSourceFactory extends DataSource.Factory<Integer, DownlinePartnerResponse> {

    private final MutableLiveData<DownlinePartnerDataSource> downlinePartnerDataSourceLiveData = new MutableLiveData<>();
    private final CompositeDisposable mCompositeDisposable;
    /**
     * These values are read only by create, so they must be set before the next invalidation to
     * take effect.
     */
    public String fromDate, titleId, level;
    public long partnerId;
    public Long managerId;

    public DownlinePartnerDataSourceFactory(CompositeDisposable disposable) {
        mCompositeDisposable = disposable;
    }

    @NonNull
    @Override
    public DataSource<Integer, DownlinePartnerResponse> create() {
        DownlinePartnerDataSource downlinePartnerDataSource = new DownlinePartnerDataSource(mCompositeDisposable, fromDate, partnerId, titleId, level, managerId);
        // Posted so that view model switchMap chains move their network-state observers to this
        // new source.
        downlinePartnerDataSourceLiveData.postValue(downlinePartnerDataSource);
        return downlinePartnerDataSource;
    }

    public MutableLiveData<DownlinePartnerDataSource> getDownlinePartnerDataSourceLiveData() {
        return downlinePartnerDataSourceLiveData;
    }

}
