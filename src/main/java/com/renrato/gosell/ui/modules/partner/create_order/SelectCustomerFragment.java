/*
 * Feeds the search text to SelectCustomerViewModel and shows its paged results through
 * SelectCustomerAdapter. A label appears when the initial load ends in the failed state. When
 * ALLOW_CREATE_CUSTOMER is true, it shows the activity's add button and opens
 * CreateCustomerFragment when that button is clicked. The new customer comes back under
 * CreateCustomerFragment.REQUEST_KEY and is returned as this fragment's own result, so the caller
 * receives created and picked customers the same way. The host must implement
 * PartnerCreateOrderListener.
 */
package com.renrato.gosell.ui.modules.partner.create_order;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseFragment;
import com.renrato.gosell.ui.general.enums.NetworkState;
import com.renrato.gosell.ui.modules.partner.create_order.adapter.SelectCustomerAdapter;
import com.renrato.gosell.ui.modules.partner.create_order.model.CustomerProfileListModel;
import com.renrato.gosell.utils.AppUtils;

/**
 * Searches the store's customers by name or phone; the picked (or newly created) customer goes back
 * to the order screen as fragment result "SelectCustomerFragment".
 */
public class SelectCustomerFragment extends BaseFragment {

    /**
     * Bundle key for the customer parcelable. It is used in this fragment's result and in
     * CreateCustomerFragment's result.
     */
    public static final String CUSTOMER_DATA = "CUSTOMER_DATA";
    /**
     * Boolean argument. Missing arguments or a missing key both mean false.
     */
    public static final String ALLOW_CREATE_CUSTOMER = "ALLOW_CREATE_CUSTOMER";

    private SelectCustomerViewModel mViewModel;
    private PartnerCreateOrderListener activityListener;
    private boolean allowCreateCustomer;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException when the host does not implement PartnerCreateOrderListener.
        activityListener = (PartnerCreateOrderListener) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewModel = new ViewModelProvider(this).get(SelectCustomerViewModel.class);
        allowCreateCustomer = getArguments() != null && getArguments().getBoolean(ALLOW_CREATE_CUSTOMER);
        // Registered in onCreate with this fragment as the lifecycle owner, so it is still
        // registered when the create screen pops back. The result arrives once this fragment is
        // started again. returnCustomer then pops this fragment too, which leaves the user on the
        // order screen.
        getParentFragmentManager().setFragmentResultListener(CreateCustomerFragment.REQUEST_KEY, this,
                (requestKey, result) -> returnCustomer(result.getParcelable(CUSTOMER_DATA)));
    }

    @Override
    protected void initView(View rootView) {
        activityListener.changeTitle(getString(R.string.select_customer_title));
        activityListener.showAddCustomerButton(allowCreateCustomer);
        TextView tvNoCustomer = rootView.findViewById(R.id.tv_no_customer);
        // A row tap returns that customer directly through returnCustomer.
        SelectCustomerAdapter adapter = new SelectCustomerAdapter(this::returnCustomer);
        ((RecyclerView) rootView.findViewById(R.id.rv_customers)).setAdapter(adapter);
        ((EditText) rootView.findViewById(R.id.et_search_customer)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every text change is passed on. Debouncing and dropping repeated keywords happen
                // in the ViewModel.
                mViewModel.search(s.toString().trim());
            }
        });
        // Each invalidation produces a new PagedList, and submitList swaps it in.
        mViewModel.getCustomersLiveData().observe(getViewLifecycleOwner(), adapter::submitList);
        // An empty first page arrives as an error state, as a failed search does.
        mViewModel.getRefreshState().observe(getViewLifecycleOwner(), state ->
                tvNoCustomer.setVisibility(state.getStatus() == NetworkState.Status.FAILED ? View.VISIBLE : View.GONE));
        if (allowCreateCustomer) {
            // Uses the activity-scoped ViewModel shared with the host, so clicks on the activity's
            // add button reach this fragment.
            new ViewModelProvider(requireActivity()).get(PartnerCreateOrderMainViewModel.class).getButtonAddCustomerClickObserver()
                    .observe(getViewLifecycleOwner(), event -> {
                        // Consumes the event before opening the form. When the view is recreated
                        // and the same event is delivered again, the form is not opened a second
                        // time.
                        if (!event.isHasBeenHandled()) {
                            event.getContentIfNotHandled();
                            showCreateCustomer();
                        }
                    });
        }
    }

    private void showCreateCustomer() {
        // replace plus addToBackStack lets CreateCustomerFragment's popBackStack bring this
        // fragment back.
        getParentFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out_right)
                .replace(R.id.container_view, new CreateCustomerFragment())
                .addToBackStack(null)
                .commit();
    }

    /**
     * Hides the keyboard, puts the customer under CUSTOMER_DATA in a result keyed
     * "SelectCustomerFragment", then pops back to the previous screen.
     */
    private void returnCustomer(CustomerProfileListModel customer) {
        AppUtils.hideKeyboard(requireActivity());
        Bundle result = new Bundle();
        result.putParcelable(CUSTOMER_DATA, customer);
        getParentFragmentManager().setFragmentResult("SelectCustomerFragment", result);
        getParentFragmentManager().popBackStack();
    }

    @Override
    public void onDestroyView() {
        // Hides the add button whenever this view goes away, including when CreateCustomerFragment
        // replaces it. initView shows the button again on return.
        activityListener.showAddCustomerButton(false);
        super.onDestroyView();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_select_customer;
    }

    @Override
    public boolean onFragmentBackPress() {
        return false;
    }
}
