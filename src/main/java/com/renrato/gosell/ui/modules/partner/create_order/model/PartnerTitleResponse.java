package com.renrato.gosell.ui.modules.partner.create_order.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Strings default to empty and partners to 0, so missing keys leave usable values. An explicit
 * JSON null still sets a string to null. Serializable so a filter can carry it in a Parcel.
 */
public class PartnerTitleResponse implements Serializable {
    @SerializedName("createdBy")
    @Expose
    public String createdBy = "";
    @SerializedName("createdDate")
    @Expose
    public String createdDate = "";
    @SerializedName("id")
    @Expose
    public Long id;
    @SerializedName("storeId")
    @Expose
    public Long storeId;
    @SerializedName("lastModifiedBy")
    @Expose
    public String lastModifiedBy = "";
    @SerializedName("lastModifiedDate")
    @Expose
    public String lastModifiedDate = "";
    @SerializedName("name")
    @Expose
    public String name = "";
    @SerializedName("note")
    @Expose
    public String note = "";
    @SerializedName("partners")
    @Expose
    public long partners = 0;

}
