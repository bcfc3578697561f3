/*
 * Read-only, Gson-filled summary of a partner's orders: the order count plus revenue, total
 * commission, approved commission and paid amount as doubles. It has only getters, so values come
 * only from deserialization, and a field absent from the JSON stays 0.
 */
package com.renrato.gosell.ui.modules.partner.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PartnerOrdersInfoModel {
    @SerializedName("totalOrder")
    @Expose
    private int totalOrder;
    @SerializedName("totalRevenue")
    @Expose
    private double totalRevenue;
    @SerializedName("totalCommission")
    @Expose
    private double totalCommission;
    @SerializedName("approvedCommission")
    @Expose
    private double approvedCommission;
    @SerializedName("paidAmount")
    @Expose
    private double paidAmount;

    public int getTotalOrder() {
        return totalOrder;
    }

    public double getTotalRevenue() {
        return totalRevenue;
    }

    public double getTotalCommission() {
        return totalCommission;
    }

    public double getApprovedCommission() {
        return approvedCommission;
    }

    public double getPaidAmount() {
        return paidAmount;
    }
}
