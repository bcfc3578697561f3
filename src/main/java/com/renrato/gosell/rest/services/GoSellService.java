/*
 * Declares the store, product, customer and order endpoints as Retrofit calls that return Singles
 * of the raw Response. Lookups use GET, with ids in the path and options in the query. The checks
 * and order creation POST a request model that Gson serializes as the JSON body.
 */
package com.renrato.gosell.rest.services;

import com.renrato.gosell.shared.model.BranchModel;
import com.renrato.gosell.shared.model.request.CheckVatResponseModel;
import com.renrato.gosell.ui.modules.partner.create_order.model.CheckVatPartnerOrderRequest;
import com.renrato.gosell.ui.modules.partner.create_order.model.CreateCustomerRequestModel;
import com.renrato.gosell.ui.modules.partner.create_order.model.CreateCustomerResponse;
import com.renrato.gosell.ui.modules.partner.create_order.model.CreatePartnerOrderRequest;
import com.renrato.gosell.ui.modules.partner.create_order.model.CustomerProfileListModel;
import com.renrato.gosell.ui.modules.partner.create_order.model.MembershipDiscountForOrder;
import com.renrato.gosell.ui.modules.partner.create_order.model.ProductData;
import com.renrato.gosell.ui.modules.partner.create_order.model.RequestCheckMembershipDiscountForOrder;
import com.renrato.gosell.ui.modules.partner.model.PartnerSettingsModel;
import com.renrato.gosell.ui.modules.tabs.cart.checkout.model.CheckWholesalePricingRequestModel;
import com.renrato.gosell.ui.modules.tabs.cart.checkout.model.CheckWholesalePricingResponseModel;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The shop's store and order endpoints.
 */
public interface GoSellService {

    /**
     * The application calls this once at start-up to fill its active-branch list.
     */
    @GET("api/stores/{storeId}/branches/active")
    Single<Response<List<BranchModel>>> getActiveBranches(@Path("storeId") long storeId);

    /** The store's products with their stock in the branch (the default branch when branchId is null). */
    @GET("api/stores/{storeId}/products")
    Single<Response<List<ProductData>>> searchProducts(@Path("storeId") long storeId, @Query("branchId") Long branchId,
                                                       @Query("keyword") String keyword, @Query("page") int page, @Query("size") int size);

    /**
     * forceSearch is sent as true or false; keyword, langKey and paging are plain query values,
     * and a null keyword would be left out.
     */
    @GET("api/stores/{storeId}/customer-profiles/search")
    Single<Response<List<CustomerProfileListModel>>> searchCustomerProfileByName(@Path("storeId") long storeId, @Query("keyword") String keyword,
                                                                                 @Query("forceSearch") boolean forceSearch, @Query("langKey") String langKey,
                                                                                 @Query("page") int page, @Query("size") int size);

    /**
     * Returns the VAT total for the order described in the body; the total in the reply can be
     * null.
     */
    @POST("api/partner-orders/check-vat")
    Single<Response<CheckVatResponseModel>> checkVATForOrder(@Body CheckVatPartnerOrderRequest request);

    /**
     * The whole item list is a single JSON array body, and the isPartner flag is sent in the query
     * on every call.
     */
    @POST("api/wholesale-prices/check")
    Single<Response<List<CheckWholesalePricingResponseModel>>> checkWholesalePricing(@Body ArrayList<CheckWholesalePricingRequestModel> items,
                                                                                     @Query("isPartner") boolean isPartner);

    /**
     * The reply is one MembershipDiscountForOrder for the order described in the request body.
     */
    @POST("api/memberships/check-discount")
    Single<Response<MembershipDiscountForOrder>> checkMembershipDiscountForOrder(@Body RequestCheckMembershipDiscountForOrder request);

    /**
     * The reply is read as plain text through the scalars converter, not parsed as JSON.
     */
    @POST("api/partner-orders")
    Single<Response<String>> createPartnerOrder(@Body CreatePartnerOrderRequest request);

    @GET("api/stores/{storeId}/partner-settings")
    Single<Response<PartnerSettingsModel>> getPartnerSettings(@Path("storeId") long storeId);

    /**
     * Payment method names come back as a list of strings that Gson parses from a JSON array.
     */
    @GET("api/stores/{storeId}/partner-payment-methods")
    Single<Response<ArrayList<String>>> getPaymentMethodForPartner(@Path("storeId") long storeId);

    /**
     * The store id goes in the path and the new customer's data in the JSON body.
     */
    @POST("api/stores/{storeId}/customers")
    Single<Response<CreateCustomerResponse>> createCustomer(@Path("storeId") long storeId, @Body CreateCustomerRequestModel request);
}
