/*
 * Gson model for an error body: a message string and, under params, the per-line item errors.
 */
package com.renrato.gosell.ui.modules.partner.create_order.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateOrderErrorModel {
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("params")
    @Expose
    public CheckoutErrorParams params;
}
