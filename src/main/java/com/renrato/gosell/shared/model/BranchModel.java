/*
 * One store branch as the active-branches reply lists it; Gson fills the public fields by their
 * serialized names.
 */
package com.renrato.gosell.shared.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BranchModel {
    @SerializedName("id")
    @Expose
    public long id;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("isDefault")
    @Expose
    public boolean isDefault;

    public BranchModel() {
    }
}
