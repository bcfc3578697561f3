/*
 * Gson model holding one number, discountAmount, which ShoppingCartData adds to the order
 * discount.
 */
package com.renrato.gosell.ui.modules.partner.create_order.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MembershipDiscountForOrder {
    @SerializedName("discountAmount")
    @Expose
    public double discountAmount;
}
