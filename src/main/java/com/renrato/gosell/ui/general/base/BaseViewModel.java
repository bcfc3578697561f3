/*
 * ViewModel base that collects subscriptions for disposal when the model is cleared and exposes a
 * loading flag as read-only LiveData.
 */
package com.renrato.gosell.ui.general.base;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BaseViewModel extends ViewModel {

    protected CompositeDisposable disposable = new CompositeDisposable();
    protected final MutableLiveData<Boolean> liveDataLoading = new MutableLiveData<>();

    public LiveData<Boolean> getLiveDataLoading() {
        return liveDataLoading;
    }

    public void addToDisposable(Disposable d) {
        disposable.add(d);
    }

    @Override
    protected void onCleared() {
        // Disposes every added subscription so that no result is delivered after the owner is
        // gone.
        disposable.clear();
        super.onCleared();
    }
}
