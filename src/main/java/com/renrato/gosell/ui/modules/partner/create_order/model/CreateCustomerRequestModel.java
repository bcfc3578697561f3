/*
 * Holds the request body for creating a customer, written out by Gson. Each public field goes
 * under the JSON key in its @SerializedName, and @Expose marks it for output when Gson is set to
 * honor that annotation. Callers fill the fields directly, and any string or list left unset stays
 * null.
 */
package com.renrato.gosell.ui.modules.partner.create_order.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrato.gosell.ui.general.model.EmailModel;
import com.renrato.gosell.ui.general.model.PhoneModel;

import java.util.ArrayList;

public class CreateCustomerRequestModel {
    @SerializedName("address")
    @Expose
    public String address;
    @SerializedName("address2")
    @Expose
    public String address2;
    @SerializedName("city")
    @Expose
    public String city;
    @SerializedName("cityCode")
    @Expose
    public String cityCode;
    @SerializedName("country")
    @Expose
    public String country;
    @SerializedName("districtCode")
    @Expose
    public String districtCode;
    @SerializedName("email")
    @Expose
    public String email;
    @SerializedName("fullName")
    @Expose
    public String fullName;
    @SerializedName("langKey")
    @Expose
    public String langKey;
    @SerializedName("locationCode")
    @Expose
    public String locationCode;
    @SerializedName("name")
    @Expose
    public String name;
    /**
     * phone, phoneCode and phoneNumber are three separate fields, and nothing in this class keeps
     * them consistent, so a caller must set whichever ones the request needs.
     */
    @SerializedName("phone")
    @Expose
    public String phone;
    @SerializedName("phoneCode")
    @Expose
    public String phoneCode;
    @SerializedName("phoneNumber")
    @Expose
    public String phoneNumber;
    @SerializedName("storeName")
    @Expose
    public String storeName;
    @SerializedName("wardCode")
    @Expose
    public String wardCode;
    @SerializedName("zipCode")
    @Expose
    public String zipCode;
    /**
     * emails and phones stay null unless assigned, and Gson leaves null fields out by default.
     */
    @SerializedName("emails")
    @Expose
    public ArrayList<EmailModel> emails;
    @SerializedName("phones")
    @Expose
    public ArrayList<PhoneModel> phones;
    /**
     * Defaults to true, so every request asks for a user account unless the caller sets this to
     * false.
     */
    @SerializedName("isCreateUser")
    @Expose
    public boolean isCreateUser = true;
}
