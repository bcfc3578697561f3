/*
 * Request body describing one line to price: branch, item, model, quantity, sale channel, store,
 * user and customer. It has only setters, so it is filled in code and read back only through Gson
 * serialization.
 */
package com.renrato.gosell.ui.modules.tabs.cart.checkout.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckWholesalePricingRequestModel {
    @SerializedName("branchId")
    @Expose
    private long branchId;
    /**
     * itemId, modelId and customerId are boxed Longs so they can stay null, while the primitive
     * long fields always carry a value, 0 until set.
     */
    @SerializedName("itemId")
    @Expose
    private Long itemId;
    @SerializedName("modelId")
    @Expose
    private Long modelId;
    @SerializedName("quantity")
    @Expose
    private long quantity;
    @SerializedName("saleChannel")
    @Expose
    private String saleChannel;
    @SerializedName("storeId")
    @Expose
    private long storeId;
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("customerId")
    @Expose
    private Long customerId;

    public void setBranchId(long branchId) {
        this.branchId = branchId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public void setModelId(Long modelId) {
        this.modelId = modelId;
    }

    public void setQuantity(long quantity) {
        this.quantity = quantity;
    }

    public void setSaleChannel(String saleChannel) {
        this.saleChannel = saleChannel;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }
}
