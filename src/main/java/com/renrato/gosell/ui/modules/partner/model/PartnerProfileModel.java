/*
 * Partner profile filled by Gson and passed between components as a Parcelable. It carries
 * identity, contact details, the partner type and a list of commissions. Its id is what the filter
 * sheet matches partners by, and it is sent as the partner id when downline orders are loaded.
 */
package com.renrato.gosell.ui.modules.partner.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PartnerProfileModel implements Parcelable {
    @SerializedName("id")
    @Expose
    private long id;
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("partnerCode")
    @Expose
    private String partnerCode;
    /** "DROP_SHIP" or "RESELLER". */
    @SerializedName("partnerType")
    @Expose
    private String partnerType;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("commissions")
    @Expose
    private List<PartnerCommissionModel> commissions;

    /**
     * Public no-argument constructor, so instances can be created without a parcel.
     */
    public PartnerProfileModel() {
    }

    /**
     * Reads in the same order that writeToParcel writes: id, userId, name, partnerCode,
     * partnerType, email, phone, commissions. A new field has to be added at the same place on
     * both sides.
     */
    protected PartnerProfileModel(Parcel in) {
        id = in.readLong();
        userId = in.readString();
        name = in.readString();
        partnerCode = in.readString();
        partnerType = in.readString();
        email = in.readString();
        phone = in.readString();
        // A list written as null comes back as null, not as an empty list, so getCommissions can
        // return null.
        commissions = in.createTypedArrayList(PartnerCommissionModel.CREATOR);
    }

    public static final Creator<PartnerProfileModel> CREATOR = new Creator<PartnerProfileModel>() {
        @Override
        public PartnerProfileModel createFromParcel(Parcel in) {
            return new PartnerProfileModel(in);
        }

        @Override
        public PartnerProfileModel[] newArray(int size) {
            return new PartnerProfileModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(userId);
        dest.writeString(name);
        dest.writeString(partnerCode);
        dest.writeString(partnerType);
        dest.writeString(email);
        dest.writeString(phone);
        dest.writeTypedList(commissions);
    }

    /**
     * The filter sheet compares this with == to find the selected manager.
     */
    public long getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getPartnerCode() {
        return partnerCode;
    }

    public String getPartnerType() {
        return partnerType;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public List<PartnerCommissionModel> getCommissions() {
        return commissions;
    }
}
