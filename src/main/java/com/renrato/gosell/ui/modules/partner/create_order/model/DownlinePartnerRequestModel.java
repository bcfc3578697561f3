/*
 * Holds the Gson request body for a downline partner query. All fields are private with no getters
 * or setters, so they are set only by the constructor, and Gson reads them by reflection when it
 * serializes.
 */
package com.renrato.gosell.ui.modules.partner.create_order.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DownlinePartnerRequestModel {
    @SerializedName("fromDate")
    @Expose
    private String fromDate;
    @SerializedName("partnerId")
    @Expose
    private long partnerId;
    @SerializedName("storeId")
    @Expose
    private String storeId;
    @SerializedName("timeFrame")
    @Expose
    private String timeFrame;
    @SerializedName("level")
    @Expose
    private String level;
    /**
     * managerId is a boxed Long and may be null, which Gson omits by default. partnerId is
     * primitive and is always sent, as 0 if the caller passes 0.
     */
    @SerializedName("managerId")
    @Expose
    private Long managerId;
    @SerializedName("titleId")
    @Expose
    private String titleId;

    public DownlinePartnerRequestModel(String fromDate, long partnerId, String storeId, String timeFrame, String level, Long managerId, String titleId) {
        this.fromDate = fromDate;
        this.partnerId = partnerId;
        this.storeId = storeId;
        this.timeFrame = timeFrame;
        this.level = level;
        this.managerId = managerId;
        this.titleId = titleId;
    }
}
