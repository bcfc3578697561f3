/*
 * Gson request body holding cart lines, a store id and a user id, all set once in the constructor
 * and exposed to JSON under these keys.
 */
package com.renrato.gosell.ui.modules.partner.create_order.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RequestCheckMembershipDiscountForOrder {
    @SerializedName("items")
    @Expose
    private List<CartItemVM> items;
    @SerializedName("storeId")
    @Expose
    private long storeId;
    @SerializedName("userId")
    @Expose
    private String userId;

    public RequestCheckMembershipDiscountForOrder(List<CartItemVM> items, long storeId, String userId) {
        this.items = items;
        this.storeId = storeId;
        this.userId = userId;
    }
}
