/*
 * A customer's address and contact details. Gson fills the fields from JSON keys of the same
 * names. The parcel constructor and writeToParcel copy every field through a Parcel in one fixed
 * order, so the object can be passed between components. Getters expose most fields, and a few
 * setters let callers change the contact name, email and phone parts before the object is passed
 * on.
 */
package com.renrato.gosell.ui.general.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A customer's delivery address, read from JSON by Gson and passed between components as a
 * Parcelable.
 */
public class CustomerProfileAddressModel implements Parcelable {

    @SerializedName("id")
    @Expose
    private Long id;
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
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("phoneNumber")
    @Expose
    private String phoneNumber;
    @SerializedName("phoneCode")
    @Expose
    private String phoneCode;
    @SerializedName("fullName")
    @Expose
    private String fullName;

    public CustomerProfileAddressModel() {
    }

    /**
     * Rebuilds the object from a Parcel by reading fields in exactly the order writeToParcel
     * writes them. A parcel has no field names, so moving, adding or dropping a read on only one
     * side shifts every later string into the wrong field.
     */
    protected CustomerProfileAddressModel(Parcel in) {
        // The id is a boxed Long written with writeValue, so a null id survives the round trip;
        // readLong would need a value and would turn a missing id into 0.
        id = (Long) in.readValue(Long.class.getClassLoader());
        countryCode = in.readString();
        locationCode = in.readString();
        districtCode = in.readString();
        wardCode = in.readString();
        address = in.readString();
        address2 = in.readString();
        city = in.readString();
        zipCode = in.readString();
        email = in.readString();
        phone = in.readString();
        phoneNumber = in.readString();
        phoneCode = in.readString();
        fullName = in.readString();
    }

    /**
     * The write order here is the contract the parcel constructor reads back. Keep both lists
     * identical when a field is added.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(countryCode);
        dest.writeString(locationCode);
        dest.writeString(districtCode);
        dest.writeString(wardCode);
        dest.writeString(address);
        dest.writeString(address2);
        dest.writeString(city);
        dest.writeString(zipCode);
        dest.writeString(email);
        dest.writeString(phone);
        dest.writeString(phoneNumber);
        dest.writeString(phoneCode);
        dest.writeString(fullName);
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this static CREATOR. The framework uses it to rebuild single objects and
     * arrays from a parcel.
     */
    public static final Creator<CustomerProfileAddressModel> CREATOR = new Creator<CustomerProfileAddressModel>() {
        @Override
        public CustomerProfileAddressModel createFromParcel(Parcel in) {
            return new CustomerProfileAddressModel(in);
        }

        @Override
        public CustomerProfileAddressModel[] newArray(int size) {
            return new CustomerProfileAddressModel[size];
        }
    };

    /** True when a country other than Vietnam ("VN") is set. */
    public boolean isOutSideVietnamAddress() {
        // For example, "US" gives true, "VN" gives false, and a null or empty countryCode also
        // gives false, so an address with no country counts as domestic.
        return !TextUtils.isEmpty(countryCode) && !"VN".equals(countryCode);
    }

    public Long getId() {
        return id;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getLocationCode() {
        return locationCode;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public String getWardCode() {
        return wardCode;
    }

    public String getAddress() {
        return address;
    }

    public String getAddress2() {
        return address2;
    }

    public String getCity() {
        return city;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getFullName() {
        return fullName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }
}
