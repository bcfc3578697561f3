/*
 * Backs the partner's create-order screen. It holds a shopping cart, the selected branch, a note
 * and the chosen payment method, and reports every change to the view through one-shot LiveData
 * events. Pricing runs as a chain: with no customer only VAT is checked; with a customer,
 * wholesale pricing is checked first, and its success or failure then refreshes the list and
 * starts the VAT and membership-discount checks, the last of which posts updateOrderData.
 * createOrder builds a request from the cart, branch, customer, note and payment method, then maps
 * the server's reply to a success flag, a translated message, a no-debt event or per-item cart
 * updates. The cart, branch and note can be saved to and restored from the PartnerOrderManagement
 * singleton, and every network call is added to the base class's disposable.
 */
package com.renrato.gosell.ui.modules.partner.create_order;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.rest.services.GoSellService;
import com.renrato.gosell.rx.RxFunctions;
import com.renrato.gosell.shared.model.BranchModel;
import com.renrato.gosell.shared.model.request.CheckVatResponseModel;
import com.renrato.gosell.ui.general.base.BaseViewModel;
import com.renrato.gosell.ui.general.common.MutableLiveDataEvent;
import com.renrato.gosell.ui.general.model.CustomerProfileAddressModel;
import com.renrato.gosell.ui.modules.partner.PartnerOrderManagement;
import com.renrato.gosell.ui.modules.partner.create_order.model.CartItemVM;
import com.renrato.gosell.ui.modules.partner.create_order.model.CheckVatPartnerOrderRequest;
import com.renrato.gosell.ui.modules.partner.create_order.model.CheckoutErrorParams;
import com.renrato.gosell.ui.modules.partner.create_order.model.CreateOrderErrorModel;
import com.renrato.gosell.ui.modules.partner.create_order.model.CreatePartnerOrderRequest;
import com.renrato.gosell.ui.modules.partner.create_order.model.CustomerProfileListModel;
import com.renrato.gosell.ui.modules.partner.create_order.model.MembershipDiscountForOrder;
import com.renrato.gosell.ui.modules.partner.create_order.model.ProductData;
import com.renrato.gosell.ui.modules.partner.create_order.model.RequestCheckMembershipDiscountForOrder;
import com.renrato.gosell.ui.modules.partner.create_order.model.ShoppingCartData;
import com.renrato.gosell.ui.modules.partner.model.PartnerSettingsModel;
import com.renrato.gosell.ui.modules.tabs.cart.checkout.model.CheckWholesalePricingRequestModel;
import com.renrato.gosell.ui.modules.tabs.cart.checkout.model.CheckWholesalePricingResponseModel;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.StringUtils;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Response;

public class PartnerCreateOrderViewModel extends BaseViewModel {
    /**
     * Obtained once in the constructor; every network call in this class goes through it.
     */
    private final GoSellService goSellService;
    /**
     * Null until a branch is picked, a default branch is found, or a saved branch is restored.
     * createOrder sends -1 when it is null, and cart items are converted to request models against
     * it.
     */
    private BranchModel selectedBranch;
    /**
     * Created empty in the constructor but replaced by updateDataFromPartnerOrder with the saved
     * cart, so most methods check it for null before use.
     */
    private ShoppingCartData shoppingCartData;
    /**
     * Carries true after a successful order and false for any failure not routed to a more
     * specific event.
     */
    private MutableLiveData<MutableLiveDataEvent<Boolean>> createOrderObserver;
    private MutableLiveData<MutableLiveDataEvent<ArrayList<String>>> listPaymentMethodObserver;
    private MutableLiveData<MutableLiveDataEvent<ArrayList<ProductData>>> updateListData;
    private MutableLiveData<MutableLiveDataEvent<CustomerProfileListModel>> updateCustomerInfo;
    private MutableLiveData<MutableLiveDataEvent<CheckVatResponseModel>> updateVAT;
    /**
     * Posted with a null payload to tell the view that the membership step, and so the pricing
     * chain, has finished.
     */
    private MutableLiveData<MutableLiveDataEvent<Void>> updateOrderData;
    private MutableLiveData<MutableLiveDataEvent<Boolean>> showEmptyCart;
    private MutableLiveData<MutableLiveDataEvent<Boolean>> showLoading;
    /**
     * Carries a server message that does not start with "error.", so it can be shown to the user
     * as is.
     */
    private MutableLiveData<MutableLiveDataEvent<String>> errorServerTranslated;
    private MutableLiveData<MutableLiveDataEvent<Void>> errorInSufficient;
    private MutableLiveData<MutableLiveDataEvent<Void>> errorCustomerNoDebt;
    private String note;
    /**
     * Stays false until getPartnerSetting gets a successful reply, and is reset to false on any
     * failure.
     */
    private Boolean allowPartnerCreateCustomer = false;
    /**
     * Set by getPartnerPaymentMethods and sent unchanged by createOrder, so it stays null if the
     * methods were never loaded or none of the known ones came back.
     */
    public String selectedPaymentMethod;

    /**
     * Each LiveData getter builds its holder on first use, so the view must observe through these
     * getters; the fields stay null until a getter or a post creates them.
     */
    public MutableLiveData<MutableLiveDataEvent<ArrayList<ProductData>>> getUpdateListData() {
        if (updateListData == null) {
            updateListData = new MutableLiveData<>();
        }
        return updateListData;
    }

    public MutableLiveData<MutableLiveDataEvent<Boolean>> getShowEmptyCart() {
        if (showEmptyCart == null) {
            showEmptyCart = new MutableLiveData<>();
        }
        return showEmptyCart;
    }

    public MutableLiveData<MutableLiveDataEvent<CustomerProfileListModel>> getUpdateCustomerInfo() {
        if (updateCustomerInfo == null) {
            updateCustomerInfo = new MutableLiveData<>();
        }
        return updateCustomerInfo;
    }

    public MutableLiveData<MutableLiveDataEvent<CheckVatResponseModel>> getUpdateVAT() {
        if (updateVAT == null) {
            updateVAT = new MutableLiveData<>();
        }
        return updateVAT;
    }

    public MutableLiveData<MutableLiveDataEvent<Void>> getUpdateOrderData() {
        if (updateOrderData == null) {
            updateOrderData = new MutableLiveData<>();
        }
        return updateOrderData;
    }

    public MutableLiveData<MutableLiveDataEvent<Boolean>> getShowLoading() {
        if (showLoading == null) {
            showLoading = new MutableLiveData<>();
        }
        return showLoading;
    }

    public MutableLiveData<MutableLiveDataEvent<Boolean>> getCreateOrderObserver() {
        if (createOrderObserver == null) {
            createOrderObserver = new MutableLiveData<>();
        }
        return createOrderObserver;
    }

    public MutableLiveData<MutableLiveDataEvent<String>> getErrorServerTranslated() {
        if (errorServerTranslated == null) {
            errorServerTranslated = new MutableLiveData<>();
        }
        return errorServerTranslated;
    }

    public MutableLiveData<MutableLiveDataEvent<Void>> getErrorInSufficient() {
        if (errorInSufficient == null) {
            errorInSufficient = new MutableLiveData<>();
        }
        return errorInSufficient;
    }

    public MutableLiveData<MutableLiveDataEvent<ArrayList<String>>> getListPaymentMethodObserver() {
        if (listPaymentMethodObserver == null) {
            listPaymentMethodObserver = new MutableLiveData<>();
        }
        return listPaymentMethodObserver;
    }

    public MutableLiveData<MutableLiveDataEvent<Void>> getErrorCustomerNoDebt() {
        if (errorCustomerNoDebt == null) {
            errorCustomerNoDebt = new MutableLiveData<>();
        }
        return errorCustomerNoDebt;
    }


    /**
     * Only the cart and the service are set up here; the branch, note and payment method are
     * filled in later by the view or by updateDataFromPartnerOrder.
     */
    public PartnerCreateOrderViewModel() {
        shoppingCartData = new ShoppingCartData();
        goSellService = GoSellApi.getGoSellService();
    }

    public List<BranchModel> getStoreActiveBranches() {
        return AppUtils.getStoreActiveBranches();
    }

    /**
     * Returns the first active branch flagged isDefault and also records it as selectedBranch. If
     * none is flagged, it returns the first active branch without recording it, and it returns
     * null for an empty list. Example: [A, B(default)] gives B and selectedBranch becomes B; [A,
     * B] with no flag gives A and leaves selectedBranch unchanged.
     */
    public BranchModel getStoreDefaultBranch() {
        for (BranchModel model : AppUtils.getStoreActiveBranches()) {
            if (model.isDefault) {
                selectedBranch = model;
                return model;
            }
        }
        if (AppUtils.getStoreActiveBranches().size() > 0) {
            return AppUtils.getStoreActiveBranches().get(0);
        }
        return null;
    }

    public BranchModel getSelectedBranch() {
        return selectedBranch;
    }

    public ShoppingCartData getShoppingCartData() {
        return shoppingCartData;
    }

    /**
     * An out-of-range position returns null and keeps the current selection. Example: with 3
     * active branches, pos 3 or -1 returns null.
     */
    public BranchModel updateSelectedBranch(int pos) {
        if (getStoreActiveBranches() != null && pos >= 0 && getStoreActiveBranches().size() > pos) {
            selectedBranch = getStoreActiveBranches().get(pos);
            return selectedBranch;
        }
        return null;
    }

    /**
     * Re-posts the cart's current customer, which may be null, so the view can redraw the customer
     * section.
     */
    public void updateCustomerSelected() {
        getUpdateCustomerInfo().postValue(new MutableLiveDataEvent<>(shoppingCartData.getCustomer()));
    }

    /**
     * The view receives clones of the cart lines, so edits made in the list do not change the cart
     * until they come back through updateProductInCart. A null or empty cart posts an empty list
     * together with showEmptyCart set to true.
     */
    public void refreshListData() {
        if (shoppingCartData == null || shoppingCartData.getListProduct() == null || shoppingCartData.getListProduct().isEmpty()) {
            getUpdateListData().postValue(new MutableLiveDataEvent<>(new ArrayList<>()));
            getShowEmptyCart().postValue(new MutableLiveDataEvent<>(true));
            return;
        }

        getShowEmptyCart().postValue(new MutableLiveDataEvent<>(false));
        ArrayList<ProductData> list = new ArrayList<>();
        for (ProductData productData : shoppingCartData.getListProduct()) {
            list.add(productData.clone());
        }
        getUpdateListData().postValue(new MutableLiveDataEvent<>(list));
    }

    /**
     * Only the list is refreshed here; prices are not rechecked until checkingPriceForShoppingCart
     * is called.
     */
    public void addProductToCart(ProductData productData) {
        if (shoppingCartData != null) {
            shoppingCartData.addShoppingCartItem(productData);
            refreshListData();
        }
    }

    public void removeProductInCart(ProductData productData) {
        if (shoppingCartData != null) {
            shoppingCartData.removeShoppingCartItem(productData);
            refreshListData();
        }
    }

    /**
     * A clone is stored so the caller's object stays separate from the cart. The list is not
     * re-posted, because the view already shows the edited values.
     */
    public void updateProductInCart(ProductData productData) {
        if (shoppingCartData != null) {
            ProductData productDataClone = productData.clone();
            shoppingCartData.updateShoppingCartItem(productDataClone);
        }
    }

    /**
     * Clears membership discount and items but leaves wholesale pricing in place;
     * clearWholesaleAndMemberShip clears both pricing kinds.
     */
    public void clearShoppingCartItems() {
        shoppingCartData.clearMembershipDiscount();
        shoppingCartData.clearListItems();
        refreshListData();
    }

    /**
     * A null customer means the selection was removed, and wholesale pricing is dropped because it
     * is only requested for a customer. The event is posted even when the cart itself is null.
     */
    public void addCustomerToCart(CustomerProfileListModel customerData) {
        if (shoppingCartData != null) {
            shoppingCartData.addCustomer(customerData);
            if (customerData == null) {
                shoppingCartData.clearWholesalePricing();
            }
        }
        getUpdateCustomerInfo().postValue(new MutableLiveDataEvent<>(customerData));
    }

    public CustomerProfileListModel getCustomerData() {
        if (shoppingCartData != null) {
            return shoppingCartData.getCustomer();
        }
        return null;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getNote() {
        return note;
    }

    /**
     * Entry point for repricing; an empty cart starts no request. With no customer only VAT is
     * checked, otherwise the wholesale check runs and then starts VAT and membership itself.
     */
    public void checkingPriceForShoppingCart() {
        if (shoppingCartData == null || shoppingCartData.getListProduct().isEmpty()) {
            return;
        }
        if (shoppingCartData.getCustomer() == null) {
            checkVAT();
            return;
        }
        checkWholeSalePricing();
    }

    /**
     * VAT is set to 0 before the request, so a failed or pending call leaves 0 in the cart rather
     * than an older amount. Failures post a null event.
     */
    public void checkVAT() {
        getShoppingCartData().setVAT(0.0);
        CheckVatPartnerOrderRequest checkVatRequestModel = new CheckVatPartnerOrderRequest();
        checkVatRequestModel.storeId = GoSellApplication.getInstance().getMobileThemeConfigs().getShopId();
        checkVatRequestModel.items = shoppingCartData.getCartItemRequestModels(selectedBranch);
        disposable.add(
                goSellService.checkVATForOrder(checkVatRequestModel)
                        .compose(RxFunctions.applyIOSchedulersSingle())
                        .subscribeWith(new DisposableSingleObserver<Response<CheckVatResponseModel>>() {
                            @Override
                            public void onSuccess(Response<CheckVatResponseModel> response) {
                                if (response.isSuccessful() && response.body() != null) {
                                    CheckVatResponseModel checkVatResponseModel = response.body();
                                    // A missing total VAT amount counts as 0.0.
                                    shoppingCartData.setVAT(checkVatResponseModel.getTotalVATAmount() != null ? checkVatResponseModel.getTotalVATAmount().doubleValue() : 0.0);
                                    getUpdateVAT().postValue(new MutableLiveDataEvent<>(checkVatResponseModel));
                                } else {
                                    getUpdateVAT().postValue(new MutableLiveDataEvent<>(null));
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                getUpdateVAT().postValue(new MutableLiveDataEvent<>(null));
                            }
                        })
        );
    }

    /**
     * Builds one pricing request per cart line, tagged with that line's own branch id and the
     * store's shop id.
     */
    private void checkWholeSalePricing() {
        if (shoppingCartData == null) {
            return;
        }
        ArrayList<CheckWholesalePricingRequestModel> listModelRequest = new ArrayList<>();
        long shopId = GoSellApplication.getInstance().getMobileThemeConfigs().getShopId();
        for (ProductData productData : shoppingCartData.getListProduct()) {
            CheckWholesalePricingRequestModel model = new CheckWholesalePricingRequestModel();
            model.setBranchId(productData.getBranchId());
            // An empty item or model id is sent as null; otherwise the id is parsed with
            // Long.parseLong, which throws NumberFormatException for non-numeric text before any
            // request is made.
            model.setItemId(TextUtils.isEmpty(productData.getItemId()) ? null : Long.parseLong(productData.getItemId()));
            model.setModelId(TextUtils.isEmpty(productData.getModelId()) ? null : Long.parseLong(productData.getModelId()));
            model.setQuantity(productData.getBuyingQuantity());
            // Every line is priced for the fixed sale channel "GOPOS".
            model.setSaleChannel("GOPOS");
            model.setStoreId(shopId);
            // A customer with a user account is identified by userId, otherwise by profile id;
            // only one of the two is set on each line.
            if (getCustomerData() != null) {
                if (getCustomerData().getUserId() != null) {
                    model.setUserId(getCustomerData().getUserId());
                } else {
                    model.setCustomerId(getCustomerData().getId());
                }
            }
            listModelRequest.add(model);
        }
        disposable.add(goSellService.checkWholesalePricing(listModelRequest, true)
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribeWith(new DisposableSingleObserver<Response<List<CheckWholesalePricingResponseModel>>>() {

                    @Override
                    public void onSuccess(Response<List<CheckWholesalePricingResponseModel>> listResponse) {
                        // Old wholesale prices are cleared before the new ones are applied, so
                        // lines missing from the reply lose stale prices. The VAT and membership
                        // checks start only after this step, so both build their requests from the
                        // repriced items; the two then run side by side.
                        shoppingCartData.clearWholesalePricing();
                        if (listResponse.isSuccessful() && listResponse.body() != null) {
                            shoppingCartData.applyWholesalePricing(listResponse.body());
                        }
                        refreshListData();
                        checkVAT();
                        checkMembershipDiscount();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the cart falls back to regular prices, and the rest of the
                        // chain still runs, so the view always receives updateOrderData.
                        shoppingCartData.clearWholesalePricing();
                        refreshListData();
                        checkVAT();
                        checkMembershipDiscount();
                    }
                })
        );
    }

    /**
     * A customer without a userId (for example a profile with no account) gets no membership
     * request; the discount is cleared and updateOrderData is still posted, so the chain ends with
     * the same event either way.
     */
    public void checkMembershipDiscount() {
        if (shoppingCartData.getCustomer() == null || shoppingCartData.getCustomer().getUserId() == null) {
            shoppingCartData.clearMembershipDiscount();
            refreshListData();
            getUpdateOrderData().postValue(new MutableLiveDataEvent<>(null));
            return;
        }
        RequestCheckMembershipDiscountForOrder requestBody = new RequestCheckMembershipDiscountForOrder(shoppingCartData.getCartItemRequestModels(selectedBranch), GoSellApplication.getInstance().getMobileThemeConfigs().getShopId(),
                shoppingCartData.getCustomer() != null && shoppingCartData.getCustomer().getUserId() != null ? shoppingCartData.getCustomer().getUserId() : "-1");
        disposable.add(goSellService.checkMembershipDiscountForOrder(requestBody)
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribeWith(new DisposableSingleObserver<Response<MembershipDiscountForOrder>>() {

                    @Override
                    public void onSuccess(Response<MembershipDiscountForOrder> response) {
                        // An unsuccessful reply or an empty body removes any earlier discount
                        // rather than keeping it.
                        if (!response.isSuccessful() || response.body() == null) {
                            shoppingCartData.clearMembershipDiscount();
                        } else {
                            // apply membership after checkout it.
                            shoppingCartData.setMembershipDiscount(response.body());
                        }
                        refreshListData();
                        getUpdateOrderData().postValue(new MutableLiveDataEvent<>(null));
                    }

                    @Override
                    public void onError(Throwable e) {
                        shoppingCartData.clearMembershipDiscount();
                        getUpdateOrderData().postValue(new MutableLiveDataEvent<>(null));
                        refreshListData();
                    }
                })
        );
    }

    /**
     * buyForUserId is sent only when the customer's userId is numeric: "123" is sent, while "abc"
     * or a missing customer gives null. With no customer, profileId is -1 and deliveryInfo is
     * null; with no branch, branchId is -1.
     */
    public void createOrder() {
        CreatePartnerOrderRequest orderRequest = new CreatePartnerOrderRequest();
        orderRequest.buyForUserId = (shoppingCartData.getCustomer() != null && StringUtils.isNumeric(shoppingCartData.getCustomer().getUserId())) ? shoppingCartData.getCustomer().getUserId() : null;
        orderRequest.branchId = selectedBranch != null ? selectedBranch.id : -1L;
        orderRequest.deliveryInfo = shoppingCartData.getCustomer() != null ? shoppingCartData.getCustomer().getDeliveryInfoModel() : null;
        orderRequest.partnerId = GoSellApplication.getInstance().getPartnerProfile().getId();
        orderRequest.storeId = GoSellApplication.getInstance().getMobileThemeConfigs().getShopId();
        orderRequest.profileId = shoppingCartData.getCustomer() != null ? shoppingCartData.getCustomer().getId() : -1L;
        orderRequest.note = note;
        orderRequest.langKey = AppUtils.getGoSellUserCache().getLangKey();
        ArrayList<CartItemVM> cartItemVMS = new ArrayList<>();
        // Each cart line is converted against selectedBranch, so the branch should be settled
        // before ordering.
        for (ProductData item : shoppingCartData.getListProduct()) {
            cartItemVMS.add(item.convertToCartItemVM(selectedBranch));
        }
        orderRequest.cartItemVMs = cartItemVMS;
        orderRequest.paymentMethod = selectedPaymentMethod;
        // The loading state is shown before the request and hidden first in both callbacks, before
        // any result event is posted.
        getShowLoading().postValue(new MutableLiveDataEvent<>(true));
        disposable.add(goSellService.createPartnerOrder(orderRequest)
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribeWith(new DisposableSingleObserver<Response<String>>() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        getShowLoading().postValue(new MutableLiveDataEvent<>(false));
                        if (response.isSuccessful()) {
                            getCreateOrderObserver().postValue(new MutableLiveDataEvent<>(true));
                        } else if (response.code() == 400 && response.errorBody() != null) {
                            try {
                                String errorBodyStr = response.errorBody().string();
                                JSONObject errorObj = new JSONObject(errorBodyStr);
                                if (errorObj.has("errorKey") && errorObj.getString("errorKey").equalsIgnoreCase("err.customer.not.debt")) {
                                    getErrorCustomerNoDebt().postValue(new MutableLiveDataEvent<>(null));
                                    return;
                                }
                                CreateOrderErrorModel error = new Gson().fromJson(errorBodyStr, CreateOrderErrorModel.class);
                                handleErrorCreateOrder(error);
                            } catch (Exception e) {
                                getCreateOrderObserver().postValue(new MutableLiveDataEvent<>(false));
                            }
                        } else {
                            // Any other non-success status code is reported as a plain failure.
                            getCreateOrderObserver().postValue(new MutableLiveDataEvent<>(false));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getShowLoading().postValue(new MutableLiveDataEvent<>(false));
                        getCreateOrderObserver().postValue(new MutableLiveDataEvent<>(false));
                    }
                })
        );
    }

    /**
     * A null model posts nothing. A message starting with "error." is a key: only
     * "error.order.checkout" that has item errors is handled per item, and every other key posts
     * false. A message without that prefix is shown as text, and an empty message posts false.
     */
    private void handleErrorCreateOrder(CreateOrderErrorModel error) {
        if (error == null) {
            return;
        }
        if (!TextUtils.isEmpty(error.message)) {
            if (error.message.startsWith("error.")) {
                if (error.message.equals("error.order.checkout") && error.params != null && error.params.itemErrors != null) {
                    for (CheckoutErrorParams.CartItemErrorModel itemError : error.params.itemErrors) {
                        // A null item message makes this String switch throw, and the caller's
                        // catch then posts false.
                        switch (itemError.message) {
                            case "error.item.deleted":
                            case "error.item.notFound":
                                // Deleted and not-found items are handled the same way in the
                                // cart.
                                shoppingCartData.updateItemDeletedOrNotFound(itemError.params);
                                break;
                            case "error.item.insufficientStock":
                                shoppingCartData.updateInSufficientStock(itemError.params);
                                // This posts once for each insufficient-stock item.
                                getErrorInSufficient().postValue(new MutableLiveDataEvent<>(null));
                                break;
                            case "error.item.outOfStock":
                                shoppingCartData.updateCartItemStock(itemError.params);
                                break;
                            // An unknown item error posts false but does not stop the loop, so
                            // known errors after it still update the cart.
                            default:
                                getCreateOrderObserver().postValue(new MutableLiveDataEvent<>(false));
                                break;
                        }
                    }
                    // The list is refreshed once, after every item error has been applied, so the
                    // view shows all stock and deletion changes together.
                    refreshListData();
                } else {
                    getCreateOrderObserver().postValue(new MutableLiveDataEvent<>(false));
                }
            } else {
                getErrorServerTranslated().postValue(new MutableLiveDataEvent<>(error.message));
            }
        } else {
            getCreateOrderObserver().postValue(new MutableLiveDataEvent<>(false));
        }
    }

    /**
     * Does nothing without a customer. Otherwise it replaces the customer's address fields and
     * re-posts the customer so the view shows the new address.
     */
    public void updateCustomerDeliveryInfo(CustomerProfileAddressModel deliveryInfoModel, CustomerProfileListModel.CustomerAddressFull customerAddressFull) {
        if (shoppingCartData == null || shoppingCartData.getCustomer() == null) {
            return;
        }
        shoppingCartData.getCustomer().setCustomerAddress("");
        shoppingCartData.getCustomer().setCustomerAddress(deliveryInfoModel);
        shoppingCartData.getCustomer().setCustomerAddressFull(customerAddressFull);
        getUpdateCustomerInfo().postValue(new MutableLiveDataEvent<>(shoppingCartData.getCustomer()));
    }

    /**
     * Returns the cart to regular prices with no discount; VAT is not touched here.
     */
    public void clearWholesaleAndMemberShip() {
        if (shoppingCartData != null) {
            shoppingCartData.clearWholesalePricing();
            shoppingCartData.clearMembershipDiscount();
            refreshListData();
        }
    }

    /**
     * Callers should call this only once a customer is set, since getCustomerData() is used
     * directly. An address outside Vietnam needs either address line plus location, zip and
     * country codes; a domestic one needs address, ward, district, location and country codes.
     * Example: a domestic address with an empty ward code returns false, and a missing address
     * also returns false.
     */
    public boolean validateCustomerAddress() {
        CustomerProfileAddressModel deliveryInfo = getCustomerData().getCustomerAddress();
        if (deliveryInfo != null) {
            if (deliveryInfo.isOutSideVietnamAddress()) {
                return (!TextUtils.isEmpty(deliveryInfo.getAddress()) || (!TextUtils.isEmpty(deliveryInfo.getAddress2())))
                        && !TextUtils.isEmpty(deliveryInfo.getLocationCode())
                        && !TextUtils.isEmpty(deliveryInfo.getZipCode())
                        && !TextUtils.isEmpty(deliveryInfo.getCountryCode());
            } else {
                return !TextUtils.isEmpty(deliveryInfo.getAddress())
                        && !TextUtils.isEmpty(deliveryInfo.getWardCode())
                        && !TextUtils.isEmpty(deliveryInfo.getDistrictCode())
                        && !TextUtils.isEmpty(deliveryInfo.getLocationCode())
                        && !TextUtils.isEmpty(deliveryInfo.getCountryCode());
            }
        }
        return false;
    }

    //save partner data.
    public void savePartnerOrder(String note) {

        // Marks the saved order as enabled, stores the branch (falling back to the default branch
        // when none is selected), the cart and the given note, then writes them to local storage.
        PartnerOrderManagement.getInstance().setEnablePartnerOrder(true);
        PartnerOrderManagement.getInstance().setBranch(getSelectedBranch() == null ? getStoreDefaultBranch() : getSelectedBranch());
        PartnerOrderManagement.getInstance().setShoppingCartData(getShoppingCartData());
        PartnerOrderManagement.getInstance().setNote(note);
        PartnerOrderManagement.getInstance().saveDataToLocal();

    }

    /**
     * Delegates to PartnerOrderManagement, so the next updateDataFromPartnerOrder sees whatever
     * state clearData leaves behind.
     */
    public void clearPartnerOrder() {
        PartnerOrderManagement.getInstance().clearData();
    }

    /**
     * Returns true after restoring an enabled saved order. Otherwise it saves the current state
     * with an empty note and returns false; that save also enables the saved order, so a later
     * call restores it and returns true.
     */
    public boolean updateDataFromPartnerOrder() {
        if (PartnerOrderManagement.getInstance().isEnablePartnerOrder()) {
            // Without a saved branch, the default branch is used and the saved cart's items and
            // pricing are cleared.
            if (PartnerOrderManagement.getInstance().getBranch() == null) {
                selectedBranch = getStoreDefaultBranch();
                clearSavedBranchAndListProduct();
            } else {
                BranchModel branchModel = PartnerOrderManagement.getInstance().getBranch();
                boolean hasBranch = false;

                // The saved branch is kept only if its id still matches an active branch; if not,
                // the saved items and pricing are cleared and the default branch is selected.
                if (AppUtils.getStoreActiveBranches().size() > 0)
                    for (BranchModel branch : AppUtils.getStoreActiveBranches()) {
                        if (branch.id == branchModel.id) {
                            hasBranch = true;
                            break;
                        }
                    }
                if (hasBranch) {
                    selectedBranch = branchModel;
                } else {
                    clearSavedBranchAndListProduct();
                }
            }

            // update shopping Cart Data.
            shoppingCartData = PartnerOrderManagement.getInstance().getShoppingCartData();
            // The cart was taken from the saved state on the line above, so it is whatever
            // PartnerOrderManagement holds, cleared or not, and may be null.
            setNote(PartnerOrderManagement.getInstance().getNote());
            return true;
        } else {
            savePartnerOrder("");
        }
        return false;
    }

    /**
     * Clears items, wholesale pricing and membership discount in the saved cart, which
     * updateDataFromPartnerOrder then loads as the working cart.
     */
    private void clearSavedBranchAndListProduct() {
        selectedBranch = getStoreDefaultBranch();
        if (PartnerOrderManagement.getInstance().getShoppingCartData() != null) {
            PartnerOrderManagement.getInstance().getShoppingCartData().clearListItems();
            PartnerOrderManagement.getInstance().getShoppingCartData().clearWholesalePricing();
            PartnerOrderManagement.getInstance().getShoppingCartData().clearMembershipDiscount();
        }
    }

    /**
     * Only the stored flag changes; no event is posted, so callers read it later through
     * getAllowPartnerCreateCustomer.
     */
    public void getPartnerSetting() {
        long shopId = GoSellApplication.getInstance().getMobileThemeConfigs().getShopId();
        disposable.add(goSellService.getPartnerSettings(shopId)
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribeWith(new DisposableSingleObserver<Response<PartnerSettingsModel>>() {

                    @Override
                    public void onSuccess(Response<PartnerSettingsModel> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            allowPartnerCreateCustomer = response.body().getAllowPartnerCreateCustomer();
                        } else {
                            allowPartnerCreateCustomer = false;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        allowPartnerCreateCustomer = false;
                    }
                }));
    }

    /**
     * The default method is picked in the order DEBT, then COD, then BANK_TRANSFER. Example:
     * ["COD", "BANK_TRANSFER"] selects COD. If none of the three is present, the earlier selection
     * stays. A failed call only hides the loading state and posts no list.
     */
    public void getPartnerPaymentMethods(boolean showLoading) {
        if (showLoading) {
            getShowLoading().postValue(new MutableLiveDataEvent<>(true));
        }
        long shopId = GoSellApplication.getInstance().getMobileThemeConfigs().getShopId();
        disposable.add(goSellService.getPaymentMethodForPartner(shopId)
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribeWith(new DisposableSingleObserver<Response<ArrayList<String>>>() {
                    @Override
                    public void onSuccess(Response<ArrayList<String>> response) {
                        if (showLoading) {
                            getShowLoading().postValue(new MutableLiveDataEvent<>(false));
                        }
                        ArrayList<String> data = response.body();
                        if (response.isSuccessful() && data != null) {
                            if (data.contains("DEBT")) {
                                selectedPaymentMethod = "DEBT";
                            } else if (data.contains("COD")) {
                                selectedPaymentMethod = "COD";
                            } else if (data.contains("BANK_TRANSFER")) {
                                selectedPaymentMethod = "BANK_TRANSFER";
                            }
                            getListPaymentMethodObserver().postValue(new MutableLiveDataEvent<>(data));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (showLoading) {
                            getShowLoading().postValue(new MutableLiveDataEvent<>(false));
                        }
                    }
                }));
    }

    /**
     * Returns false while the base class's getLiveDataLoading() is null; otherwise it returns the
     * flag from getPartnerSetting.
     */
    public Boolean getAllowPartnerCreateCustomer() {
        if (getLiveDataLoading() == null) return false;
        return allowPartnerCreateCustomer;
    }
}
