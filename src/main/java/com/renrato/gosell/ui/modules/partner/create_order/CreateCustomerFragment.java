/*
 * Reads the form, checks that name and phone are filled, builds a CreateCustomerRequestModel and
 * hands it to CreateCustomerViewModel. It then follows three LiveData streams from that model:
 * loading, which drives the loading dialog; the created customer; and an error message. On success
 * it puts the customer on the parent fragment manager under REQUEST_KEY and pops itself.
 * SelectCustomerFragment listens for that key. The host activity must implement
 * PartnerCreateOrderListener, because initView casts it.
 */
package com.renrato.gosell.ui.modules.partner.create_order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseFragment;
import com.renrato.gosell.ui.modules.partner.create_order.model.CreateCustomerRequestModel;
import com.renrato.gosell.ui.modules.partner.create_order.model.CustomerProfileListModel;
import com.renrato.gosell.ui.modules.tabs.home.widget.OnOneClickListener;
import com.renrato.gosell.ui.widget.GoSellToast;
import com.renrato.gosell.utils.AppUtils;

/**
 * Form for a new store customer (name and phone required). The created customer is handed back
 * as fragment result REQUEST_KEY under SelectCustomerFragment.CUSTOMER_DATA.
 */
public class CreateCustomerFragment extends BaseFragment {

    /**
     * Package-private result key. SelectCustomerFragment registers its listener under this same
     * value.
     */
    static final String REQUEST_KEY = "CreateCustomerFragment";

    private CreateCustomerViewModel mViewModel;
    private EditText etName, etPhone, etEmail, etAddress;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so a request still running across a configuration change keeps
        // posting to the same LiveData.
        mViewModel = new ViewModelProvider(this).get(CreateCustomerViewModel.class);
    }

    @Override
    protected void initView(View rootView) {
        ((PartnerCreateOrderListener) requireActivity()).changeTitle(getString(R.string.create_customer_title));
        etName = rootView.findViewById(R.id.et_create_customer_name);
        etPhone = rootView.findViewById(R.id.et_create_customer_phone);
        etEmail = rootView.findViewById(R.id.et_create_customer_email);
        etAddress = rootView.findViewById(R.id.et_create_customer_address);
        rootView.findViewById(R.id.btn_create_customer).setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                createCustomer();
            }
        });
        // All three observers use the view lifecycle, so they stop when the view is destroyed and
        // are added again with each new view.
        mViewModel.getLiveDataLoading().observe(getViewLifecycleOwner(), isShow -> {
            if (isShow) {
                showLoadingDialog();
            } else {
                hideLoadingDialog();
            }
        });
        mViewModel.getCreatedCustomer().observe(getViewLifecycleOwner(), event -> {
            // Only a non-null customer from the event is passed on. The result is stored on the
            // parent manager and reaches SelectCustomerFragment's listener once that fragment is
            // started again after the pop.
            CustomerProfileListModel customer = event.getContentIfNotHandled();
            if (customer != null) {
                Bundle result = new Bundle();
                result.putParcelable(SelectCustomerFragment.CUSTOMER_DATA, customer);
                getParentFragmentManager().setFragmentResult(REQUEST_KEY, result);
                getParentFragmentManager().popBackStack();
            }
        });
        mViewModel.getError().observe(getViewLifecycleOwner(), event -> {
            Integer message = event.getContentIfNotHandled();
            if (message != null) {
                // The ViewModel posts a string resource id, either the phone-in-use message or the
                // generic error.
                GoSellToast.shortMessage(message);
            }
        });
    }

    /**
     * Trims first, so a field holding only spaces counts as empty. As a side effect it shows the
     * required-field error on that field.
     */
    private boolean isFilled(EditText field) {
        if (TextUtils.isEmpty(field.getText().toString().trim())) {
            field.setError(getString(R.string.checkout_field_required));
            return false;
        }
        return true;
    }

    private void createCustomer() {
        // Both fields are checked, so both errors show at once.
        if (!isFilled(etName) | !isFilled(etPhone)) return;
        AppUtils.hideKeyboard(requireActivity());
        CreateCustomerRequestModel request = new CreateCustomerRequestModel();
        // The chained assignment fills both name fields with the same trimmed text. The next line
        // does the same for the two phone fields.
        request.fullName = request.name = etName.getText().toString().trim();
        request.phone = request.phoneNumber = etPhone.getText().toString().trim();
        // The phone code and country are fixed values. The phone number is sent as typed, without
        // this prefix.
        request.phoneCode = "+84";
        request.email = etEmail.getText().toString().trim();
        request.address = etAddress.getText().toString().trim();
        request.country = "VN";
        request.langKey = AppUtils.getUserChangedLang();
        mViewModel.createCustomer(request);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_create_customer;
    }

    @Override
    public boolean onFragmentBackPress() {
        return false;
    }
}
