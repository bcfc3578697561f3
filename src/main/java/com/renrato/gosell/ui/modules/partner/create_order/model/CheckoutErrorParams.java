/*
 * Gson model for the params of an order error: a list of per-line errors, each with a message and
 * an ItemErrorParams naming the line and its stock.
 */
package com.renrato.gosell.ui.modules.partner.create_order.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CheckoutErrorParams {
    @SerializedName("itemErrors")
    @Expose
    public List<CartItemErrorModel> itemErrors;

    public static class CartItemErrorModel {
        @SerializedName("message")
        @Expose
        public String message;
        @SerializedName("params")
        @Expose
        public ItemErrorParams params;
    }
}
