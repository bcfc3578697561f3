/*
 * Holds one phone entry (type, number and dialling code) parsed by Gson from JSON. The class has
 * no setters, so its fields get values only when Gson parses them by reflection; code outside it
 * can only read them.
 */
package com.renrato.gosell.ui.general.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PhoneModel {

    @SerializedName("phoneType")
    @Expose
    private String phoneType;
    @SerializedName("phoneNumber")
    @Expose
    private String phoneNumber;
    @SerializedName("phoneCode")
    @Expose
    private String phoneCode;

    public String getPhoneType() {
        return phoneType;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPhoneCode() {
        return phoneCode;
    }
}
