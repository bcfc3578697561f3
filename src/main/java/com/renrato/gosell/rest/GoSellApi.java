/*
 * Hands out Retrofit service proxies for the app's server. They share one Retrofit instance, which
 * is rebuilt whenever the base URL reported by GoSellApplication changes.
 */
package com.renrato.gosell.rest;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.rest.services.GeneralService;
import com.renrato.gosell.rest.services.GoSellService;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Retrofit services of the shop's server, at the app's server base URL.
 */
public class GoSellApi {

    private static Retrofit retrofit;

    /**
     * Synchronized so that concurrent first calls build a single instance. Comparing base URLs
     * lets a new gosell.baseUrl property take effect on the next service request.
     */
    private static synchronized Retrofit getRetrofit() {
        String baseUrl = GoSellApplication.getInstance().getServerBaseUrl();
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            // Scalars is registered before Gson, so String and primitive bodies are read as plain
            // text and every other type goes through Gson.
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public static GoSellService getGoSellService() {
        return getRetrofit().create(GoSellService.class);
    }

    public static GeneralService getGeneralService() {
        return getRetrofit().create(GeneralService.class);
    }
}
