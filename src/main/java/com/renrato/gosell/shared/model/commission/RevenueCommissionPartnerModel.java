/*
 * Holds a partner's revenue and commission figures for one month, as Gson reads them from the
 * revenue-commission reply, plus a breakdown into named income lines. A numeric key missing from
 * the reply leaves its field at zero.
 */
package com.renrato.gosell.shared.model.commission;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RevenueCommissionPartnerModel {
    @SerializedName("potentialRevenue")
    @Expose
    public double potentialRevenue;
    @SerializedName("individualRevenue")
    @Expose
    public double individualRevenue;
    @SerializedName("teamRevenue")
    @Expose
    public double teamRevenue;
    @SerializedName("commissionRevenue")
    @Expose
    public double commissionRevenue;
    @SerializedName("commissionRate")
    @Expose
    public double commissionRate;
    @SerializedName("totalIncome")
    @Expose
    public double totalIncome;
    @SerializedName("tax")
    @Expose
    public double tax;
    @SerializedName("incomeAfterTax")
    @Expose
    public double incomeAfterTax;
    @SerializedName("paidAmount")
    @Expose
    public double paidAmount;
    @SerializedName("payableAmount")
    @Expose
    public double payableAmount;
    /**
     * Initialized empty so that a reply without this key still yields a list; Gson only overwrites
     * keys that are present.
     */
    @SerializedName("subIncomes")
    @Expose
    public List<SubIncomeCommissionModel> subIncomes = new ArrayList<>();

    /**
     * Gson runs this constructor, which is why field initializers such as the one for subIncomes
     * take effect.
     */
    public RevenueCommissionPartnerModel() {
    }

    /**
     * One named income line of the breakdown.
     */
    public static class SubIncomeCommissionModel {
        @SerializedName("incomeName")
        @Expose
        public String incomeName;
        @SerializedName("amount")
        @Expose
        public double amount;
    }
}
