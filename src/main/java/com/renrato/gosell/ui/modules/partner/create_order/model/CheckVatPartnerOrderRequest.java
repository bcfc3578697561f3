/*
 * Gson request body carrying a store id and the cart lines, as CartItemVM entries, under the JSON
 * keys storeId and items.
 */
package com.renrato.gosell.ui.modules.partner.create_order.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CheckVatPartnerOrderRequest {
    @SerializedName("storeId")
    @Expose
    public long storeId;
    @SerializedName("items")
    @Expose
    public List<CartItemVM> items;
}
