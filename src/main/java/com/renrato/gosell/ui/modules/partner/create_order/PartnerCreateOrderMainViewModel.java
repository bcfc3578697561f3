/*
 * Holds the add-customer tap stream shared between the activity and whatever observes it; the
 * getter creates the LiveData on first use and returns that same instance on every later call.
 */
package com.renrato.gosell.ui.modules.partner.create_order;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.renrato.gosell.ui.general.common.MutableLiveDataEvent;

public class PartnerCreateOrderMainViewModel extends ViewModel {

    private MutableLiveData<MutableLiveDataEvent<Void>> buttonAddCustomerClickObserver;

    public MutableLiveData<MutableLiveDataEvent<Void>> getButtonAddCustomerClickObserver() {
        if (buttonAddCustomerClickObserver == null) {
            buttonAddCustomerClickObserver = new MutableLiveData<>();
        }

        return buttonAddCustomerClickObserver;
    }
}
