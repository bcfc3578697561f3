/*
 * Partner settings from the server; the flag is a Boolean, so a missing field stays null, which is
 * distinct from false.
 */
package com.renrato.gosell.ui.modules.partner.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PartnerSettingsModel {
    @SerializedName("allowPartnerCreateCustomer")
    @Expose
    private Boolean allowPartnerCreateCustomer;

    public Boolean getAllowPartnerCreateCustomer() {
        return allowPartnerCreateCustomer;
    }
}
