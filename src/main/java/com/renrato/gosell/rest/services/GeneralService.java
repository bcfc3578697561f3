package com.renrato.gosell.rest.services;

import com.renrato.gosell.ui.modules.partner.create_order.model.DownlinePartnerRequestModel;
import com.renrato.gosell.ui.modules.partner.create_order.model.DownlinePartnerResponse;
import com.renrato.gosell.ui.modules.partner.create_order.model.PartnerTitleResponse;
import com.renrato.gosell.ui.modules.partner.model.PartnerProfileModel;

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
 * The shop's partner (affiliate) endpoints.
 */
public interface GeneralService {

    @GET("api/stores/{storeId}/partners/by-user/{userId}")
    Single<Response<PartnerProfileModel>> getPartnerProfile(@Path("storeId") long storeId, @Path("userId") String userId);

    @GET("api/stores/{shopId}/partners/{partnerId}/level")
    Single<Response<Integer>> getPartnerLevel(@Path("shopId") long shopId, @Path("partnerId") long partnerId);

    @GET("api/stores/{shopId}/partners/{partnerId}/titles")
    Single<Response<ArrayList<PartnerTitleResponse>>> getPartnerTitle(@Path("shopId") long shopId, @Path("partnerId") long partnerId);

    @GET("api/stores/{shopId}/partners/{partnerId}/search")
    Single<Response<ArrayList<PartnerProfileModel>>> searchPartner(@Path("shopId") long shopId, @Path("partnerId") long partnerId,
                                                                   @Query("pattern") String pattern, @Query("titleId") Long titleId,
                                                                   @Query("page") int page, @Query("size") int size);

    @POST("api/partners/downline")
    Single<Response<List<DownlinePartnerResponse>>> getDownlinePartners(@Body DownlinePartnerRequestModel request,
                                                                        @Query("page") int page, @Query("size") int size);
}
