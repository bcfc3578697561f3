/*
 * Holds the Gson request body for placing an order. It groups cart items, delivery info, payment
 * details and the store, branch, profile and partner identifiers, all set directly by the caller.
 */
package com.renrato.gosell.ui.modules.partner.create_order.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrato.gosell.ui.modules.tabs.cart.checkout.model.DeliveryInfoModel;

import java.util.List;

public class CreatePartnerOrderRequest {

    @SerializedName("buyForUserId")
    @Expose
    public String buyForUserId;
    @SerializedName("cartItemVMs")
    @Expose
    public List<CartItemVM> cartItemVMs = null;
    /**
     * Sent as true unless the caller clears it.
     */
    @SerializedName("checkNoDimension")
    @Expose
    public boolean checkNoDimension = true;
    @SerializedName("deliveryInfo")
    @Expose
    public DeliveryInfoModel deliveryInfo;
    @SerializedName("langKey")
    @Expose
    public String langKey;
    @SerializedName("note")
    @Expose
    public String note;
    @SerializedName("paidAmount")
    @Expose
    public double paidAmount;
    @SerializedName("paymentMethod")
    @Expose
    public String paymentMethod;
    /**
     * These ids are primitive longs, so they are always written and default to 0 when unset,
     * unlike the nullable strings.
     */
    @SerializedName("storeId")
    @Expose
    public long storeId;
    @SerializedName("branchId")
    @Expose
    public long branchId;
    @SerializedName("profileId")
    @Expose
    public long profileId;
    @SerializedName("partnerId")
    @Expose
    public long partnerId;
    @SerializedName("partnerCode")
    @Expose
    public String partnerCode;

}
