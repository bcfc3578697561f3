/*
 * Parcelable commission entry with an id, a name and a percent rate, carried inside
 * PartnerProfileModel's commission list.
 */
package com.renrato.gosell.ui.modules.partner.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PartnerCommissionModel implements Parcelable {
    @SerializedName("id")
    @Expose
    private long id;
    @SerializedName("name")
    @Expose
    private String name;
    /** Percent. */
    @SerializedName("rate")
    @Expose
    private double rate;

    /**
     * Reads the fields in the exact order writeToParcel writes them: id, name, rate. Changing one
     * side alone corrupts every later value.
     */
    protected PartnerCommissionModel(Parcel in) {
        id = in.readLong();
        name = in.readString();
        rate = in.readDouble();
    }

    /**
     * PartnerProfileModel rebuilds its commissions list through this creator.
     */
    public static final Creator<PartnerCommissionModel> CREATOR = new Creator<PartnerCommissionModel>() {
        @Override
        public PartnerCommissionModel createFromParcel(Parcel in) {
            return new PartnerCommissionModel(in);
        }

        @Override
        public PartnerCommissionModel[] newArray(int size) {
            return new PartnerCommissionModel[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeDouble(rate);
    }

    public String getName() {
        return name;
    }

    public double getRate() {
        return rate;
    }
}
