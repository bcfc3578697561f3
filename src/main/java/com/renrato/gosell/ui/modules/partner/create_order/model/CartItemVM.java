package com.renrato.gosell.ui.modules.partner.create_order.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One cart line as sent to the server (modelId null when the item has no model). */
public class CartItemVM {
    @SerializedName("itemId")
    @Expose
    public Long itemId;
    @SerializedName("modelId")
    @Expose
    public Long modelId;
    @SerializedName("quantity")
    @Expose
    public int quantity;
    @SerializedName("branchId")
    @Expose
    public long branchId;

    public CartItemVM(Long itemId, Long modelId, int quantity, long branchId) {
        this.itemId = itemId;
        this.modelId = modelId;
        this.quantity = quantity;
        this.branchId = branchId;
    }
}
