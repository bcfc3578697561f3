/*
 * Runs the partner screen where a cart order is built: the user picks a branch, products, a
 * customer, a delivery address, a note and a payment method, then submits or cancels the order.
 * The state lives in PartnerCreateOrderViewModel, which is scoped to this fragment. The fragment
 * feeds it results from child screens and UI events, and redraws from its LiveData streams, most
 * of which carry events that are used once. Most cart changes end with savePartnerOrder, which
 * passes the current note text so the draft order stays stored. The PartnerOrderManagement
 * singleton's change-user flag is reset on creation and checked when leaving, to decide whether a
 * sticky ReloadDataEvent is posted.
 */
package com.renrato.gosell.ui.modules.partner.create_order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.renrato.gosell.R;
import com.renrato.gosell.shared.model.BranchModel;
import com.renrato.gosell.shared.model.request.CheckVatResponseModel;
import com.renrato.gosell.ui.MainActivity;
import com.renrato.gosell.ui.general.base.BaseFragment;
import com.renrato.gosell.ui.general.dialog.ConfirmationDialog;
import com.renrato.gosell.ui.general.model.CustomerProfileAddressModel;
import com.renrato.gosell.ui.modules.address.AddressUtils;
import com.renrato.gosell.ui.modules.messenger.model.event.ReloadDataEvent;
import com.renrato.gosell.ui.modules.partner.PartnerOrderManagement;
import com.renrato.gosell.ui.modules.partner.bottom_sheet.PaymentMethodBottomSheet;
import com.renrato.gosell.ui.modules.partner.bottom_sheet.PaymentMethodItemAdapter;
import com.renrato.gosell.ui.modules.partner.create_order.adapter.CartProductAdapter;
import com.renrato.gosell.ui.modules.partner.create_order.adapter.PopupListSingleSelectionAdapter;
import com.renrato.gosell.ui.modules.partner.create_order.add_note.AddNoteBottomSheet;
import com.renrato.gosell.ui.modules.partner.create_order.delivery_info.PartnerCreateOrderDeliveryInfoActivity;
import com.renrato.gosell.ui.modules.partner.create_order.model.CustomerProfileListModel;
import com.renrato.gosell.ui.modules.partner.create_order.model.ProductData;
import com.renrato.gosell.ui.widget.GoSellToast;
import com.renrato.gosell.ui.widget.ListDividerItemDecoration;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.BCNumberFormat;
import com.renrato.gosell.utils.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Needs a host activity that implements PartnerCreateOrderListener, which it uses for the title,
 * the add-customer button and finishing the screen.
 */
public class PartnerCreateOrderFragment extends BaseFragment {

    /**
     * Created with ViewModelProvider(this), so it belongs to this fragment and survives view
     * recreation, while observers are registered again against each new view lifecycle.
     */
    private PartnerCreateOrderViewModel mViewModel;

    @BindView(R.id.btn_see_products)
    Button btnSeeProducts;

    @BindView(R.id.tv_create_order)
    TextView tvCreateOrder;

    @BindView(R.id.tv_cancel_order)
    TextView tvCancelOrder;

    @BindView(R.id.tv_add_customer)
    TextView tvAddCustomer;

    @BindView(R.id.rlv_products)
    RecyclerView rvProducts;

    @BindView(R.id.tv_empty_cart)
    TextView tvEmptyCart;

    @BindView(R.id.tv_customer_error)
    TextView tvErrorCustomer;

    @BindView(R.id.tv_branches)
    TextView tvBranches;

    @BindView(R.id.ll_customer_info)
    LinearLayout wrapperCustomerInfo;

    @BindView(R.id.tv_delivery_info)
    TextView tvDeliveryInfo;

    @BindView(R.id.tv_customer_phone)
    TextView tvCustomerPhone;

    @BindView(R.id.tv_quantity)
    TextView tvQuantity;

    @BindView(R.id.tv_subtotal)
    TextView tvSubtotal;

    @BindView(R.id.tv_discount)
    TextView tvDiscount;

    @BindView(R.id.tv_total)
    TextView tvTotal;

    @BindView(R.id.tv_vat)
    TextView tvVAT;

    @BindView(R.id.iv_clear_customer)
    ImageView ivClearCustomer;

    @BindView(R.id.tv_note)
    TextView tvNote;

    @BindView(R.id.tvPaymentMethod)
    TextView tvPaymentMethod;

    @BindView(R.id.tvErrorPaymentMethod)
    TextView tvErrorPaymentMethod;

    private CartProductAdapter cartProductAdapter;

    /**
     * Quantity edits push an empty string here, and initView debounces them into one price
     * recalculation. Being a BehaviorSubject, it replays its last value to each new subscriber.
     */
    private final BehaviorSubject<String> triggerCalculatePriceAndDiscount = BehaviorSubject.create();

    /**
     * Subscription to the debounced trigger. It is kept so initView can dispose the old one before
     * subscribing again.
     */
    private Disposable checkingPriceObserver;

    /**
     * Set in onAttach from the host context. It is null-checked before finishActivity calls, but
     * initView uses it directly.
     */
    private PartnerCreateOrderListener activityListener;

    /**
     * Launcher for the delivery-info editor. It is assigned on the first initObserver call only.
     */
    ActivityResultLauncher<Intent> editDeliveryInfoActivityIntent;

    @Override
    public void onAttach(@NonNull Context context) {
        // The cast fails fast with a message naming the context, so a host without the listener
        // interface fails at attach time and not on first use.
        super.onAttach(context);
        try {
            activityListener = (PartnerCreateOrderListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context + " must implement " + PartnerCreateOrderListener.class.getName());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewModel = new ViewModelProvider(this).get(PartnerCreateOrderViewModel.class);
        // Clears the shared change-user flag, so that a later isChangeUser check only reflects
        // changes made after this screen opened.
        PartnerOrderManagement.getInstance().resetChangeUser();
        //handle product result
        getParentFragmentManager().setFragmentResultListener("SelectProductFragment", this, new FragmentResultListener() {
            @Override
            public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
                ProductData data = result.getParcelable(SelectProductFragment.PRODUCT_DATA);
                mViewModel.addProductToCart(data);
                // The price check runs right after the add, and the totals are redrawn at once
                // from local cart data, without waiting for the server response.
                mViewModel.checkingPriceForShoppingCart();
                updateOrderData();
            }
        });

        //handle customer
        getParentFragmentManager().setFragmentResultListener("SelectCustomerFragment", this, new FragmentResultListener() {
            @Override
            public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
                CustomerProfileListModel data = result.getParcelable(SelectCustomerFragment.CUSTOMER_DATA);
                // Replaces a missing address with an empty model so the five contact setters below
                // can run. This copies the profile's name, email and phone fields into the address
                // object that goes with the order.
                if (data.getCustomerAddress() == null) {
                    data.setCustomerAddress(new CustomerProfileAddressModel());
                }
                data.getCustomerAddress().setEmail(data.getEmail());
                data.getCustomerAddress().setFullName(data.getFullName());
                data.getCustomerAddress().setPhone(data.getPhone());
                data.getCustomerAddress().setPhoneNumber(data.getPhoneNumber());
                data.getCustomerAddress().setPhoneCode(data.getPhoneCode());
                // Unlike the product result, no updateOrderData call follows here. The screen is
                // redrawn through the view model's customer and order-data observers.
                mViewModel.addCustomerToCart(data);
                mViewModel.checkingPriceForShoppingCart();
            }
        });

        //handle data
        if (mViewModel.updateDataFromPartnerOrder()) {
            mViewModel.refreshListData();
            mViewModel.checkingPriceForShoppingCart();
        }
        // Payment methods are requested once per fragment creation. The list arrives through
        // getListPaymentMethodObserver.
        mViewModel.getPartnerPaymentMethods(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Partner settings are fetched again on every resume, not only on creation, so they are
        // refreshed whenever the user comes back to this screen.
        mViewModel.getPartnerSetting();
    }

    @Override
    protected void initView(View view) {
        activityListener.changeTitle(getString(R.string.create_order));
        // Observers are registered before initListProduct. Events that refreshListData posts can
        // then reach the adapter, and LiveData delivers its latest value to an observer registered
        // later.
        initObserver();
        initListProduct();
        updateBtnsColor();
        // initView can run again for a new view while the subject and view model survive, so the
        // earlier subscription is dropped to avoid two recalculations per change.
        if (this.checkingPriceObserver != null && !this.checkingPriceObserver.isDisposed()) {
            this.checkingPriceObserver.dispose();
        }
        // debounce quantity changes before recalculating cart prices
        this.checkingPriceObserver = triggerCalculatePriceAndDiscount
                .debounce(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(token -> mViewModel.checkingPriceForShoppingCart());
        // Because the subject replays its latest value, a new subscription after view recreation
        // also triggers one recalculation 500 ms later if a quantity change has happened before.
        mViewModel.addToDisposable(this.checkingPriceObserver);

        // Asks the view model to re-emit the current customer, so the customer section is filled
        // for a recreated view.
        mViewModel.updateCustomerSelected();
        updateOrderData();
        // The note line is shown only when a note exists. With an empty note it keeps its layout
        // visibility.
        if (!TextUtils.isEmpty(mViewModel.getNote())) {
            tvNote.setVisibility(View.VISIBLE);
            tvNote.setText(mViewModel.getNote());
        }

        activityListener.showAddCustomerButton(false);
    }

    /**
     * Applies the configured primary colour to the cancel text, the two action backgrounds and the
     * branch icon, and fills the branch label with the selected branch or else the store default.
     */
    private void updateBtnsColor() {
        tvCancelOrder.setTextColor(colorPrimaryConfig);
        Drawable btnSeeProductsBackground = btnSeeProducts.getBackground();
        Drawable tvCreateOrderBackground = tvCreateOrder.getBackground();

        AppUtils.updateDrawableColor(getContext(), btnSeeProductsBackground, colorPrimaryConfig);
        AppUtils.updateDrawableColor(getContext(), tvCreateOrderBackground, colorPrimaryConfig);

        if (mViewModel.getSelectedBranch() != null)
            tvBranches.setText(mViewModel.getSelectedBranch().name);
        else {
            if (mViewModel.getStoreDefaultBranch() != null) {
                tvBranches.setText(mViewModel.getStoreDefaultBranch().name);
            }
        }

        // Compound drawable tint lists need API 23 (M). Older devices instead get a MULTIPLY
        // colour filter on the left drawable only, index 0 of getCompoundDrawables.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            tvBranches.setCompoundDrawableTintList(ColorStateList.valueOf(colorPrimaryConfig));
        } else {
            Drawable[] drawables = tvBranches.getCompoundDrawables();
            if (drawables[0] != null) {
                drawables[0].setColorFilter(colorPrimaryConfig, PorterDuff.Mode.MULTIPLY);
            }
        }
    }

    @OnClick(R.id.btn_see_products)
    void seeProducts() {
        // The ReloadDataEvent is posted sticky, so it is kept for a subscriber that registers
        // after this screen is gone.
        if (PartnerOrderManagement.getInstance().isChangeUser()) {
            EventBus.getDefault().postSticky(new ReloadDataEvent());
        }
        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.putExtra("NAVIGATE_TO_HOME", true);
        // With CLEAR_TOP, an existing MainActivity in the task is brought forward and the
        // activities above it are removed. NAVIGATE_TO_HOME is passed as an extra for it to read.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mActivity.startActivity(intent);
        mActivity.overridePendingTransition(R.anim.override_pending_transition_slide_in_left, R.anim.override_pending_transition_slide_out_right);
    }

    /**
     * The adapter is created only once and kept across view recreation. The decoration and adapter
     * are attached to each new RecyclerView.
     */
    private void initListProduct() {
        if (cartProductAdapter == null) {
            cartProductAdapter = new CartProductAdapter(new CartProductAdapter.CartProductListener() {
                @Override
                public void onItemDeleted(ProductData productData) {
                    mViewModel.removeProductInCart(productData);
                    mViewModel.getShoppingCartData().clearMembershipDiscount();
                    mViewModel.checkVAT();
                    mViewModel.checkMembershipDiscount();
                    updateOrderData();
                    mViewModel.savePartnerOrder(tvNote.getText().toString());
                }

                @Override
                public void onItemQuantityChanged(ProductData productData) {
                    mViewModel.updateProductInCart(productData);
                    // Only the server price check is debounced. The local totals are redrawn and
                    // the draft is saved on each change, for example on each of three taps within
                    // 500 ms, while the check runs once.
                    triggerCalculatePriceAndDiscount.onNext("");
                    updateOrderData();
                    mViewModel.savePartnerOrder(tvNote.getText().toString());
                }
            });
        }
        ListDividerItemDecoration listDividerItemDecoration = new ListDividerItemDecoration(getContext(), R.drawable.line_devider_grey);
        listDividerItemDecoration.setHorizontalPadding(R.dimen.menu_item_padding);
        rvProducts.addItemDecoration(listDividerItemDecoration);
        // With no item animator, submitting a new list redraws rows without change animations.
        rvProducts.setItemAnimator(null);
        rvProducts.setAdapter(cartProductAdapter);
        // Pushes the existing cart into the adapter only when it holds products. An empty cart
        // leaves the adapter without a list submitted here.
        if (!mViewModel.getShoppingCartData().getListProduct().isEmpty()) {
            mViewModel.refreshListData();
        }
    }

    /**
     * Redraws the five summary lines from the cart model. The discount is prefixed with a minus
     * sign, so a discount of 5000 is shown as "-" followed by the formatted 5000.
     */
    private void updateOrderData() {
        tvQuantity.setText(getString(R.string.cart_item_quantity, String.valueOf(mViewModel.getShoppingCartData().getCartItemTotalQuantity())));
        tvSubtotal.setText(BCNumberFormat.formatPriceWithCurrencySymbol(false, mViewModel.getShoppingCartData().getSubtotal()));
        tvDiscount.setText("-" + BCNumberFormat.formatPriceWithCurrencySymbol(false, mViewModel.getShoppingCartData().getTotalDiscount()));
        tvTotal.setText(BCNumberFormat.formatPriceWithCurrencySymbol(false, mViewModel.getShoppingCartData().calculateTotal()));
        tvVAT.setText(BCNumberFormat.formatPriceWithCurrencySymbol(false, mViewModel.getShoppingCartData().getTotalVATAmount()));
    }

    /**
     * Sets every summary line to zero. This is used when a branch change empties the cart, and
     * unlike updateOrderData the discount has no minus sign.
     */
    private void clearOrderData() {
        tvQuantity.setText(getString(R.string.cart_item_quantity, "0"));
        tvSubtotal.setText(BCNumberFormat.formatPriceWithCurrencySymbol(false, 0));
        tvDiscount.setText(BCNumberFormat.formatPriceWithCurrencySymbol(false, 0));
        tvTotal.setText(BCNumberFormat.formatPriceWithCurrencySymbol(false, 0));
        tvVAT.setText(BCNumberFormat.formatPriceWithCurrencySymbol(false, 0));
    }

    private void initObserver() {

        if (getActivity() != null) {
            // The callback is tied to the view lifecycle, so it is removed when the view is
            // destroyed. Created enabled, it replaces default back handling with a possible reload
            // event and finishing the activity.
            requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    if (PartnerOrderManagement.getInstance().isChangeUser()) {
                        EventBus.getDefault().postSticky(new ReloadDataEvent());
                    }
                    if (activityListener != null) {
                        activityListener.finishActivity();
                    }
                }
            });
        }

        // This stream carries plain booleans and is applied on every emission, unlike
        // getShowLoading below, which wraps its value in a single-use event.
        mViewModel.getLiveDataLoading().observe(getViewLifecycleOwner(), aBoolean -> {
            if (aBoolean) {
                showLoadingDialog();
            } else {
                hideLoadingDialog();
            }
        });

        // Registered once per fragment; a recreated view keeps the same launcher.
        if (editDeliveryInfoActivityIntent == null) editDeliveryInfoActivityIntent = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                        String addressJson = result.getData().getStringExtra("ADDRESS_DATA");
                        // Both extras are JSON strings parsed with Gson. The plain address model
                        // and the detailed CustomerAddressFull are passed together to the view
                        // model.
                        CustomerProfileAddressModel model = new Gson().fromJson(addressJson, CustomerProfileAddressModel.class);

                        String addressFullJson = result.getData().getStringExtra("ADDRESS_FULL_DATA");
                        CustomerProfileListModel.CustomerAddressFull customerAddressFull = new Gson().fromJson(addressFullJson, CustomerProfileListModel.CustomerAddressFull.class);
                        // A newly edited address hides any earlier customer or address validation
                        // error.
                        tvErrorCustomer.setVisibility(View.GONE);
                        mViewModel.updateCustomerDeliveryInfo(model, customerAddressFull);
                    }
                });

        mViewModel.getUpdateListData().observe(getViewLifecycleOwner(), mutableListLiveData -> {
            // Each event wrapper is checked and then consumed, so an event already applied is not
            // applied again when a recreated view observes the same LiveData.
            if (!mutableListLiveData.isHasBeenHandled()) {
                ArrayList<ProductData> dataList = mutableListLiveData.getContentIfNotHandled();
                if (cartProductAdapter != null) {
                    cartProductAdapter.submitList(dataList);
                }
            }
        });

        mViewModel.getShowEmptyCart().observe(getViewLifecycleOwner(), showEmptyCart -> {
            if (!showEmptyCart.isHasBeenHandled()) {
                Boolean isShow = showEmptyCart.getContentIfNotHandled();
                // Switches between the empty-cart text and the product list, showing exactly one
                // of the two.
                if (!isShow) {
                    tvEmptyCart.setVisibility(View.GONE);
                    rvProducts.setVisibility(View.VISIBLE);
                } else {
                    tvEmptyCart.setVisibility(View.VISIBLE);
                    rvProducts.setVisibility(View.GONE);
                }
            }
        });

        mViewModel.getUpdateCustomerInfo().observe(getViewLifecycleOwner(), customerEvent -> {
            if (!customerEvent.isHasBeenHandled()) {
                CustomerProfileListModel customerData = customerEvent.getContentIfNotHandled();
                // A null customer hides the customer block, the clear icon and the phone. A
                // non-null one shows all three.
                int visible = customerData != null ? View.VISIBLE : View.GONE;
                wrapperCustomerInfo.setVisibility(visible);
                ivClearCustomer.setVisibility(visible);
                tvCustomerPhone.setVisibility(visible);
                if (customerData != null) {
                    // A stored address string is preferred. Without one, the text is built by
                    // AddressUtils from the address and the full address, or left empty when there
                    // is no address.
                    if (TextUtils.isEmpty(customerData.getCustomerAddressString())) {
                        tvDeliveryInfo.setText(customerData.getCustomerAddress() != null ? AddressUtils.generateAddressFull(
                                customerData.getCustomerAddress(),
                                customerData.getCustomerAddressFull()) : "");
                    } else {
                        tvDeliveryInfo.setText(customerData.getCustomerAddressString());
                    }
                    tvCustomerPhone.setText(customerData.getPhone());
                    tvAddCustomer.setText(customerData.getFullName());
                    // Removes the disclosure arrow while a customer is set. The null branch below
                    // puts it back, together with the "add customer" text.
                    tvAddCustomer.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

                } else {
                    tvDeliveryInfo.setText(null);
                    tvCustomerPhone.setText(null);
                    tvAddCustomer.setText(getString(R.string.add_customer));
                    tvAddCustomer.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_disclosure_arrow, 0);
                }
                // Each customer change, including clearing, stores the draft with the note text
                // currently shown.
                mViewModel.savePartnerOrder(tvNote.getText().toString());
            }
        });

        mViewModel.getUpdateVAT().observe(getViewLifecycleOwner(), vatEvent -> {
            if (!vatEvent.isHasBeenHandled()) {
                CheckVatResponseModel totalVAT = vatEvent.getContentIfNotHandled();
                // A response without a VAT amount shows zero. With one, the amount is shown and
                // then updateOrderData redraws all totals from the cart model, which also sets
                // tvVAT again.
                if (totalVAT != null && totalVAT.getTotalVATAmount() != null) {
                    tvVAT.setText(BCNumberFormat.formatPriceWithCurrencySymbol(false, totalVAT.getTotalVATAmount()));
                    updateOrderData();
                } else {
                    tvVAT.setText(BCNumberFormat.formatPriceWithCurrencySymbol(false, 0));
                }
            }
        });

        // Not wrapped in a handled check: each emission simply redraws the summary, which is safe
        // to repeat.
        mViewModel.getUpdateOrderData().observe(getViewLifecycleOwner(), updateOrderData -> updateOrderData());

        //create order
        mViewModel.getShowLoading().observe(getViewLifecycleOwner(), showLoadingDialog -> {
            if (!showLoadingDialog.isHasBeenHandled()) {
                Boolean isShow = showLoadingDialog.getContentIfNotHandled();
                if (isShow) {
                    showLoadingDialog();
                } else {
                    hideLoadingDialog();
                }
            }
        });

        mViewModel.getCreateOrderObserver().observe(getViewLifecycleOwner(), createOrderEvent -> {
            if (!createOrderEvent.isHasBeenHandled()) {
                Boolean isSuccess = createOrderEvent.getContentIfNotHandled();
                // On success the stored draft is cleared before the activity finishes, so the same
                // cart is not loaded again next time.
                if (isSuccess) {
                    //clear shopping cart
                    mViewModel.clearPartnerOrder();
                    if (activityListener != null) {
                        activityListener.finishActivity();
                    }
                    GoSellToast.shortMessage(R.string.create_order_success);
                } else {
                    //show generic error
                    GoSellToast.shortMessage(R.string.error_toast_something_went_wrong);
                }
            }
        });

        mViewModel.getErrorServerTranslated().observe(getViewLifecycleOwner(), event -> {
            if (!event.isHasBeenHandled()) {
                String message = event.getContentIfNotHandled();
                GoSellToast.shortMessage(message);
            }
        });

        mViewModel.getErrorInSufficient().observe(getViewLifecycleOwner(), event -> {
            if (!event.isHasBeenHandled()) {
                // The event's value is read only to mark it as handled; the toast text is fixed.
                event.getContentIfNotHandled();
                GoSellToast.shortMessage(R.string.error_insufficient_stock);
            }
        });

        mViewModel.getListPaymentMethodObserver().observe(getViewLifecycleOwner(), event -> {
            // Ignores the list itself and shows the view model's current selectedPaymentMethod, so
            // the label matches the selection once the methods load.
            tvPaymentMethod.setText(StringUtils.renderPaymentMethodForPartner(mViewModel.selectedPaymentMethod, getContext()));
        });

        mViewModel.getErrorCustomerNoDebt().observe(this, event -> {
            GoSellToast.shortMessage(R.string.customer_not_valid_for_debt);
        });
    }

    @OnClick(R.id.tv_branches)
    void openPopupBranches(View anchorView) {
        // Both checks are needed because the keyboard helper takes the activity and the adapter
        // and popup take the context.
        if (getActivity() == null || getContext() == null) {
            return;
        }
        AppUtils.hideKeyboard(getActivity());
        List<BranchModel> branches = mViewModel.getStoreActiveBranches();
        // With no active branches, nothing happens when the label is tapped.
        if (branches.size() > 0) {
            ArrayList<String> items = new ArrayList<>();
            for (BranchModel branchModel : branches) {
                items.add(branchModel.name);
            }
            int selectedPos = 0;
            if (mViewModel.getSelectedBranch() != null) {
                // The current branch is found in the popup by name, by matching the selected
                // branch's name against the list of names. Without a selection, the first row is
                // marked.
                selectedPos = items.indexOf(mViewModel.getSelectedBranch().name);
            }
            //create adapter
            PopupListSingleSelectionAdapter adapter = new PopupListSingleSelectionAdapter(getContext(), R.layout.layout_popup_list_branches_single_selection_item, items, colorPrimaryConfig);
            adapter.setSelectedPosition(selectedPos);

            final ListPopupWindow listPopupWindow = new ListPopupWindow(getContext());
            listPopupWindow.setAdapter(adapter);
            // Picking a row does not change the branch right away. It first asks for confirmation,
            // because switching empties the cart.
            listPopupWindow.setOnItemClickListener((parent, view, position, id) -> {
                listPopupWindow.dismiss();
                showConfirmationChangeBranch(position);
            });
            listPopupWindow.setAnchorView(anchorView);
            listPopupWindow.setModal(true);
            // The popup takes the width of the tapped label and is modal, so touches outside close
            // it and are not passed on.
            listPopupWindow.setContentWidth(anchorView.getWidth());
            listPopupWindow.show();
        }
    }

    private void showConfirmationChangeBranch(int branchPosition) {
        ConfirmationDialog confirmationDialog = ConfirmationDialog.getInstance(getString(R.string.general_switch_branch_alert_title),
                getString(R.string.warning_change_branch), getString(R.string.item_text_cancel), getString(R.string.btn_ok));
        confirmationDialog.setListener(new ConfirmationDialog.ConfirmationDialogListener() {
            @Override
            public void onNegativeClick() {
                confirmationDialog.dismiss();
            }

            @Override
            public void onPositiveClick() {
                // updateSelectedBranch returns the chosen BranchModel, and its name becomes the
                // label. The totals are zeroed and the items cleared before the draft is saved, so
                // the stored order has no products from the old branch.
                tvBranches.setText(mViewModel.updateSelectedBranch(branchPosition).name);
                //clear shopping cart
                clearOrderData();
                mViewModel.clearShoppingCartItems();
                mViewModel.savePartnerOrder(tvNote.getText().toString());
                confirmationDialog.dismiss();
            }

            @Override
            public void onSingleActionClick() {

            }
        });
        confirmationDialog.show(getChildFragmentManager(), "CONFIRM BRANCH DIALOG");
    }

    @OnClick(R.id.tv_search)
    void showSelectProductScreen() {
        if (getActivity() == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // Without a selected branch, the store's default branch shown in the label is used.
        BranchModel branch = mViewModel.getSelectedBranch() != null ? mViewModel.getSelectedBranch() : mViewModel.getStoreDefaultBranch();
        // The selected branch, or else the store default, sets BRANCH_ID, with 1 used when both
        // are absent.
        bundle.putLong(SelectProductFragment.BRANCH_ID, branch != null ? branch.id : 1L);
        if (mViewModel.getCustomerData() != null) {
            // Only one customer key is sent: USER_ID when the customer has a user id, otherwise
            // CUSTOMER_ID. With no customer, neither is sent.
            if (mViewModel.getCustomerData().getUserId() != null) {
                bundle.putString(SelectProductFragment.USER_ID, mViewModel.getCustomerData().getUserId());
            } else {
                bundle.putLong(SelectProductFragment.CUSTOMER_ID, mViewModel.getCustomerData().getId());
            }
        }
        SelectProductFragment fragment = new SelectProductFragment();
        fragment.setArguments(bundle);
        // Replaces the container on the activity's fragment manager and adds to the back stack, so
        // back returns here. The chosen product comes back through the "SelectProductFragment"
        // listener set in onCreate.
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out_right)
                .replace(R.id.container_view, fragment)
                .addToBackStack(null)
                .commit();
    }

    @OnClick(R.id.tv_add_customer)
    void showSelectCustomerScreen() {
        if (getActivity() == null) {
            return;
        }
        // Only one customer can be attached. Once one is set, tapping does nothing until it is
        // removed with the clear icon.
        if (mViewModel.getCustomerData() != null) return;
        SelectCustomerFragment fragment = new SelectCustomerFragment();
        Bundle bundle = new Bundle();
        // A null allow-create setting is treated as false, so the customer picker does not offer
        // creating a customer.
        bundle.putBoolean(SelectCustomerFragment.ALLOW_CREATE_CUSTOMER, mViewModel.getAllowPartnerCreateCustomer() != null ? mViewModel.getAllowPartnerCreateCustomer() : false);
        fragment.setArguments(bundle);
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out_right)
                .replace(R.id.container_view, fragment)
                .addToBackStack(null)
                .commit();
    }

    @OnClick(R.id.ib_edit_delivery_info)
    void showEditDeliveryInfo() {
        Intent intent = new Intent(mActivity, PartnerCreateOrderDeliveryInfoActivity.class);
        // Sends the current address as JSON to the editor. The edited address comes back through
        // editDeliveryInfoActivityIntent's result callback.
        intent.putExtra("ADDRESS_DATA", new Gson().toJson(mViewModel.getCustomerData().getCustomerAddress()));
        editDeliveryInfoActivityIntent.launch(intent);
    }

    @OnClick(R.id.tv_edit_note)
    void showEditNote() {
        AddNoteBottomSheet bottomSheet = new AddNoteBottomSheet();
        // The note is limited to 150 characters. A confirmed note updates the view model, the
        // visible label and the stored draft together.
        bottomSheet.setNoteMaxLength(150);
        bottomSheet.setNote(mViewModel.getNote());
        bottomSheet.setListener(note -> {
            mViewModel.setNote(note);
            tvNote.setText(note);
            tvNote.setVisibility(View.VISIBLE);
            mViewModel.savePartnerOrder(note);
        });
        bottomSheet.show(getChildFragmentManager(), "ADD_NOTE");
    }

    @OnClick(R.id.iv_clear_customer)
    void onClearCustomerClicked() {
        // Removing the customer also clears the wholesale and membership state and re-prices. The
        // totals are redrawn from local data before the price check returns.
        mViewModel.addCustomerToCart(null);
        mViewModel.clearWholesaleAndMemberShip();
        mViewModel.checkingPriceForShoppingCart();
        updateOrderData();
        tvErrorCustomer.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_create_order)
    void onCreateOrderClicked() {
        // Nothing is sent unless validateData passes. It also shows the matching inline errors or
        // toasts.
        if (!validateData()) return;
        mViewModel.createOrder();
    }

    @OnClick(R.id.tv_cancel_order)
    void cancelOrderClicked() {
        ConfirmationDialog confirmationDialog = ConfirmationDialog.getInstance(getString(R.string.shopping_cart_label_confirmation), getString(R.string.ask_cancel_order_shopping),
                getString(R.string.cancel_order_dialog_text_no), getString(R.string.cancel_order_dialog_text_yes));

        confirmationDialog.setListener(new ConfirmationDialog.ConfirmationDialogListener() {
            @Override
            public void onNegativeClick() {
                confirmationDialog.dismiss();
            }

            @Override
            public void onPositiveClick() {
                // A confirmed cancel drops the stored draft before finishing, unlike the back
                // button, which finishes without clearing it.
                confirmationDialog.dismiss();
                mViewModel.clearPartnerOrder();
                if (activityListener != null) {
                    activityListener.finishActivity();
                }
            }

            @Override
            public void onSingleActionClick() {

            }
        });
        confirmationDialog.show(getChildFragmentManager(), "CancelOrder");
    }

    @OnClick(R.id.tvPaymentMethod)
    void onPaymentMethodClicked() {
        // The sheet opens only when the method list has loaded and is not empty. peekContent reads
        // the event without consuming it, so the list can be shown again on later taps.
        if (mViewModel.getListPaymentMethodObserver().getValue() != null && mViewModel.getListPaymentMethodObserver().getValue().peekContent() != null && !mViewModel.getListPaymentMethodObserver().getValue().peekContent().isEmpty()) {
            new PaymentMethodBottomSheet(mViewModel.getListPaymentMethodObserver().getValue().peekContent(),
                    mViewModel.selectedPaymentMethod, colorPrimaryConfig,
                    new PaymentMethodItemAdapter.ItemClickListener() {
                        @Override
                        public void onItemClicked(String method) {
                            // The selection is stored on the view model field and shown at once.
                            // It is read later by validateData and the list observer.
                            mViewModel.selectedPaymentMethod = method;
                            tvPaymentMethod.setText(StringUtils.renderPaymentMethodForPartner(method, getContext()));
                        }
                    })
                    .show(getChildFragmentManager(), "SelectPaymentMethod");
        }
    }

    /**
     * Checks every rule rather than stopping at the first failure, so several errors can show at
     * once. For example, with no customer and an empty cart, the customer error and the empty-cart
     * toast both appear and it returns false.
     */
    private boolean validateData() {
        // Earlier errors are hidden first, so only the problems found in this run are shown.
        tvErrorCustomer.setVisibility(View.GONE);
        tvErrorPaymentMethod.setVisibility(View.GONE);

        boolean isValid = true;

        if (mViewModel.getCustomerData() == null) {
            tvErrorCustomer.setVisibility(View.VISIBLE);
            tvErrorCustomer.setText(R.string.pls_select_customer);
            // The missing-customer message is aligned to the end, while the invalid-address
            // message below is aligned to the start.
            tvErrorCustomer.setGravity(Gravity.END);
            isValid = false;
        } else {
            if (!mViewModel.validateCustomerAddress()) {
                tvErrorCustomer.setVisibility(View.VISIBLE);
                tvErrorCustomer.setText(R.string.shipping_address_invalid);
                tvErrorCustomer.setGravity(Gravity.START);
                isValid = false;
            }
        }

        // Out-of-stock products are checked before emptiness. The payment method is checked only
        // when the cart has products and none are out of stock, so an empty cart never shows the
        // payment error.
        if (!mViewModel.getShoppingCartData().getOutOfStockProductList().isEmpty()) {
            //out of stock
            GoSellToast.shortMessage(R.string.create_order_error_out_of_stock);
            isValid = false;

        } else if (mViewModel.getShoppingCartData().getListProduct().isEmpty()) {
            //empty cart
            GoSellToast.shortMessage(R.string.create_order_error_shopping_cart_empty);
            isValid = false;
        } else {
            if (TextUtils.isEmpty(mViewModel.selectedPaymentMethod)) {
                tvErrorPaymentMethod.setVisibility(View.VISIBLE);
                isValid = false;
            }
        }

        return isValid;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_partner_create_order;
    }

    @Override
    public boolean onFragmentBackPress() {
        // Returns true unconditionally. Back presses for this screen are handled by the dispatcher
        // callback registered in initObserver.
        return true;
    }
}
