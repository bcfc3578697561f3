/*
 * Delivery address and contact data for checkout. It has only setters, so code builds it field by
 * field and only Gson serialization reads it back. Every field carries @Expose, which matters when
 * Gson is set to skip fields that lack it.
 */
package com.renrato.gosell.ui.modules.tabs.cart.checkout.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeliveryInfoModel {
    /**
     * Boxed Long, so it can be left null instead of defaulting to 0.
     */
    @SerializedName("id")
    @Expose
    private Long id;
    /**
     * Country, location, district and ward each travel as separate code strings; nothing here
     * checks that they belong together.
     */
    @SerializedName("countryCode")
    @Expose
    private String countryCode;
    @SerializedName("locationCode")
    @Expose
    private String locationCode;
    @SerializedName("districtCode")
    @Expose
    private String districtCode;
    @SerializedName("wardCode")
    @Expose
    private String wardCode;
    /**
     * address and address2 are separate JSON fields, and nothing here combines them.
     */
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("address2")
    @Expose
    private String address2;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("zipCode")
    @Expose
    private String zipCode;
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * The phone number and phone code are kept as separate strings, with no joining or validation
     * here.
     */
    @SerializedName("phoneNumber")
    @Expose
    private String phoneNumber;
    @SerializedName("phoneCode")
    @Expose
    private String phoneCode;
    @SerializedName("contactName")
    @Expose
    private String contactName;

    public void setId(Long id) {
        this.id = id;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public void setWardCode(String wardCode) {
        this.wardCode = wardCode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }
}
