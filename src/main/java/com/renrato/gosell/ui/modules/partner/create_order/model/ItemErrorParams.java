package com.renrato.gosell.ui.modules.partner.create_order.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The cart line an order error is about, with the stock the server has left for it. */
public class ItemErrorParams {
    @SerializedName("itemId")
    @Expose
    public Long itemId;
    @SerializedName("modelId")
    @Expose
    public Long modelId;
    @SerializedName("stock")
    @Expose
    public int stock;
}
