/*
 * Gson model of one payout; PartnerPayoutHistoryActivity shows its date, status and
 * currency-formatted amount as one row.
 */
package com.renrato.gosell.ui.modules.partner.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PartnerPayoutModel {
    /** "yyyy-MM-dd". */
    @SerializedName("date")
    @Expose
    public String date;
    @SerializedName("amount")
    @Expose
    public double amount;
    @SerializedName("status")
    @Expose
    public String status;
}
