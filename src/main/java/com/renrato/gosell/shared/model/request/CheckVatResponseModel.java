/*
 * Reply of the partner-order VAT check; the boxed Double stays null when the server sends no
 * total.
 */
package com.renrato.gosell.shared.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckVatResponseModel {
    @SerializedName("totalVATAmount")
    @Expose
    private Double totalVATAmount;

    public Double getTotalVATAmount() {
        return totalVATAmount;
    }
}
