package com.renrato.gosell.ui.modules.tabs.cart.checkout.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A wholesale unit price that applies to one cart line (modelId null when the item has no model). */
public class CheckWholesalePricingResponseModel {
    @SerializedName("itemId")
    @Expose
    public Long itemId;
    @SerializedName("modelId")
    @Expose
    public Long modelId;
    @SerializedName("price")
    @Expose
    public double price;
}
