/*
 * Maps one downline partner row from a Gson reply: the partner, its manager, its title, and the
 * commission and revenue figures.
 */
package com.renrato.gosell.ui.modules.partner.create_order.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DownlinePartnerResponse {
    @SerializedName("id")
    @Expose
    public Long id;
    @SerializedName("managerId")
    @Expose
    public Long managerId;
    @SerializedName("managerName")
    @Expose
    public String managerName;
    @SerializedName("partnerName")
    @Expose
    public String partnerName;
    /**
     * Unlike DownlinePartnerRequestModel, where titleId is a String, titleId here is a Long, so
     * reusing it in a request needs a conversion.
     */
    @SerializedName("titleId")
    @Expose
    public Long titleId;
    @SerializedName("titleName")
    @Expose
    public String titleName;
    /**
     * Both figures start at 0 and keep that value when the key is missing from the JSON.
     */
    @SerializedName("commissionRate")
    @Expose
    public double commissionRate = 0;
    @SerializedName("individualRevenue")
    @Expose
    public double individualRevenue = 0;
    @SerializedName("partnerCode")
    @Expose
    public String partnerCode;

}
