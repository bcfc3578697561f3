/*
 * Parcelable holder for a single name string, mapped by Gson to the key name.
 */
package com.renrato.gosell.ui.modules.partner.create_order.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TagModel implements Parcelable {
    @SerializedName("name")
    @Expose
    private String name;

    /**
     * Reads back the one string writeToParcel writes; the order of reads and writes must stay the
     * same if fields are added.
     */
    protected TagModel(Parcel in) {
        name = in.readString();
    }

    public static final Creator<TagModel> CREATOR = new Creator<TagModel>() {
        @Override
        public TagModel createFromParcel(Parcel in) {
            return new TagModel(in);
        }

        @Override
        public TagModel[] newArray(int size) {
            return new TagModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }
}
