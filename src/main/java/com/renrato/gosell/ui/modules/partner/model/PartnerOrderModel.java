/*
 * Gson model of a partner order; PartnerOrdersActivity turns it into a row of "#id  date", status
 * and currency total.
 */
package com.renrato.gosell.ui.modules.partner.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PartnerOrderModel {
    @SerializedName("id")
    @Expose
    public long id;
    /** "yyyy-MM-dd". */
    @SerializedName("date")
    @Expose
    public String date;
    @SerializedName("status")
    @Expose
    public String status;
    @SerializedName("total")
    @Expose
    public double total;
}
