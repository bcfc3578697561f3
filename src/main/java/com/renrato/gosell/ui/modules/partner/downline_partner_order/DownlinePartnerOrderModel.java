/*
 * Gson model of one downline order row; the order list shows its partner name, order id, a
 * reformatted date and the total as a currency price.
 */
package com.renrato.gosell.ui.modules.partner.downline_partner_order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One order of a downline partner; date is "yyyy-MM-dd".
 */
public class DownlinePartnerOrderModel {
    @SerializedName("orderId")
    @Expose
    public long orderId;
    @SerializedName("partnerName")
    @Expose
    public String partnerName;
    @SerializedName("date")
    @Expose
    public String date;
    @SerializedName("total")
    @Expose
    public double total;
}
