/*
 * Declares the partner endpoints as Retrofit calls that return RxJava Singles of the raw Response,
 * so callers check isSuccessful and body themselves. Store ids and partner ids or codes are filled
 * into the path; filters and paging go into the query. Retrofit leaves a null boxed or String
 * query argument out of the URL, which is how optional filters such as titleId, from and to are
 * expressed.
 */
package com.renrato.gosell.rest.services;

import com.renrato.gosell.ui.modules.partner.create_order.model.DownlinePartnerRequestModel;
import com.renrato.gosell.ui.modules.partner.create_order.model.DownlinePartnerResponse;
import com.renrato.gosell.ui.modules.partner.create_order.model.PartnerTitleResponse;
import com.renrato.gosell.ui.modules.partner.downline_partner_order.DownlinePartnerOrderModel;
import com.renrato.gosell.ui.modules.partner.model.PartnerProfileModel;
import com.renrato.gosell.shared.model.commission.RevenueCommissionPartnerModel;
import com.renrato.gosell.ui.modules.partner.model.PartnerOrderModel;
import com.renrato.gosell.ui.modules.partner.model.PartnerOrdersInfoModel;
import com.renrato.gosell.ui.modules.partner.model.PartnerPayoutModel;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

/**
 * The shop's partner (affiliate) endpoints.
 */
public interface GeneralService {

    /**
     * Looks up the store's partner record for a user id; the application calls it at start-up with
     * the signed-in user.
     */
    @GET("api/stores/{storeId}/partners/by-user/{userId}")
    Single<Response<PartnerProfileModel>> getPartnerProfile(@Path("storeId") long storeId, @Path("userId") String userId);

    /**
     * The scalars converter reads the Integer body, so the number is parsed from the reply's plain
     * text.
     */
    @GET("api/stores/{shopId}/partners/{partnerId}/level")
    Single<Response<Integer>> getPartnerLevel(@Path("shopId") long shopId, @Path("partnerId") long partnerId);

    /**
     * Gson builds the ArrayList of title entries from a JSON array body.
     */
    @GET("api/stores/{shopId}/partners/{partnerId}/titles")
    Single<Response<ArrayList<PartnerTitleResponse>>> getPartnerTitle(@Path("shopId") long shopId, @Path("partnerId") long partnerId);

    /**
     * Searches within the given partner's scope by pattern. A null titleId leaves the title filter
     * off, while page and size are always sent.
     */
    @GET("api/stores/{shopId}/partners/{partnerId}/search")
    Single<Response<ArrayList<PartnerProfileModel>>> searchPartner(@Path("shopId") long shopId, @Path("partnerId") long partnerId,
                                                                   @Query("pattern") String pattern, @Query("titleId") Long titleId,
                                                                   @Query("page") int page, @Query("size") int size);

    /**
     * The search criteria travel in the JSON request body rather than in the path; only paging is
     * in the query.
     */
    @POST("api/partners/downline")
    Single<Response<List<DownlinePartnerResponse>>> getDownlinePartners(@Body DownlinePartnerRequestModel request,
                                                                        @Query("page") int page, @Query("size") int size);

    /**
     * Not paged: the whole list of downline orders comes in one reply.
     */
    @GET("api/stores/{shopId}/partners/{partnerId}/downline-orders")
    Single<Response<List<DownlinePartnerOrderModel>>> getDownlinePartnerOrders(@Path("shopId") long shopId, @Path("partnerId") long partnerId);

    /** The partner's order totals for the range (ISO instants; null = unbounded) and order status (null = all). */
    @GET("api/stores/{shopId}/partners/{partnerCode}/orders/summary")
    Single<Response<PartnerOrdersInfoModel>> getPartnerOrdersInfo(@Path("shopId") long shopId, @Path("partnerCode") String partnerCode,
                                                                  @Query("from") String from, @Query("to") String to, @Query("status") String status);

    /**
     * Takes the same filters as the summary call, so the list and its totals can be requested for
     * one range and status.
     */
    @GET("api/stores/{shopId}/partners/{partnerCode}/orders")
    Single<Response<List<PartnerOrderModel>>> getPartnerOrders(@Path("shopId") long shopId, @Path("partnerCode") String partnerCode,
                                                               @Query("from") String from, @Query("to") String to, @Query("status") String status);

    /** The partner's orders in the range as a CSV file. */
    @Streaming
    @GET("api/stores/{shopId}/partners/{partnerCode}/orders/report")
    Single<Response<ResponseBody>> downloadPartnerOrderReport(@Path("shopId") long shopId, @Path("partnerCode") String partnerCode,
                                                              @Query("from") String from, @Query("to") String to);

    /**
     * Not paged: the full payout list comes in one reply.
     */
    @GET("api/stores/{shopId}/partners/{partnerId}/payouts")
    Single<Response<List<PartnerPayoutModel>>> getPartnerPayouts(@Path("shopId") long shopId, @Path("partnerId") long partnerId);

    /** month: "yyyy-MM". */
    @GET("api/stores/{shopId}/partners/{partnerId}/revenue-commission")
    Single<Response<RevenueCommissionPartnerModel>> getRevenueCommission(@Path("shopId") long shopId, @Path("partnerId") long partnerId,
                                                                         @Query("month") String month);
}
