/*
 * Holds one cart line as text ids, name and prices, and moves it between screens as a Parcelable
 * and to and from JSON through Gson. Ids are kept as strings and turned into Long by toId when
 * lines are compared or a CartItemVM request line is built. Wholesale price and stock are changed
 * only from this package, by ShoppingCartData when server results arrive.
 */
package com.renrato.gosell.ui.modules.partner.create_order.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrato.gosell.shared.model.BranchModel;

/**
 * A product line in the partner cart: unit retail price, stock in its branch, the quantity being
 * bought and, once priced, the customer's wholesale unit price (null when none applies).
 */
public class ProductData implements Parcelable, Cloneable {
    @SerializedName("itemId")
    @Expose
    private String itemId;
    /** "" when the item has no model. */
    @SerializedName("modelId")
    @Expose
    private String modelId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("price")
    @Expose
    private double price;
    @SerializedName("wholesalePrice")
    @Expose
    private Double wholesalePrice;
    @SerializedName("stock")
    @Expose
    private int stock;
    @SerializedName("branchId")
    @Expose
    private long branchId;
    /**
     * Starts at 1, and Gson keeps that default when the JSON has no buyingQuantity because it
     * builds through the no-argument constructor.
     */
    @SerializedName("buyingQuantity")
    @Expose
    private int buyingQuantity = 1;

    public ProductData() {
    }

    protected ProductData(Parcel in) {
        // Reads fields in exactly the order writeToParcel writes them; a change to one must be
        // mirrored in the other.
        itemId = in.readString();
        modelId = in.readString();
        name = in.readString();
        price = in.readDouble();
        // readValue with writeValue keeps a null wholesale price null, which readDouble could not.
        wholesalePrice = (Double) in.readValue(Double.class.getClassLoader());
        stock = in.readInt();
        branchId = in.readLong();
        buyingQuantity = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itemId);
        dest.writeString(modelId);
        dest.writeString(name);
        dest.writeDouble(price);
        dest.writeValue(wholesalePrice);
        dest.writeInt(stock);
        dest.writeLong(branchId);
        dest.writeInt(buyingQuantity);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProductData> CREATOR = new Creator<ProductData>() {
        @Override
        public ProductData createFromParcel(Parcel in) {
            return new ProductData(in);
        }

        @Override
        public ProductData[] newArray(int size) {
            return new ProductData[size];
        }
    };

    /** Every field is immutable, so a shallow copy is a full copy. */
    @Override
    public ProductData clone() {
        try {
            return (ProductData) super.clone();
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so this catch is not reached.
            throw new AssertionError(e);
        }
    }

    static Long toId(String id) {
        // Null or empty gives null, meaning no id; other text is parsed as a number, and
        // non-numeric text throws NumberFormatException.
        return id == null || id.isEmpty() ? null : Long.valueOf(id);
    }

    /** Same cart line: same item and same model (a null model id means no model). */
    boolean isSameLine(Long otherItemId, Long otherModelId) {
        // Ids are compared as text, so item 15 matches "15" but not "015"; for a null model, both
        // "" and null stored ids match.
        return String.valueOf(otherItemId).equals(itemId)
                && (otherModelId == null ? toId(modelId) == null : String.valueOf(otherModelId).equals(modelId));
    }

    boolean isSameLine(ProductData other) {
        return isSameLine(toId(other.itemId), toId(other.modelId));
    }

    /** The branch given (when not null) wins over the product's own branch. */
    public CartItemVM convertToCartItemVM(BranchModel branch) {
        // For example, ids "15" and "" give a CartItemVM with itemId 15 and a null modelId.
        return new CartItemVM(toId(itemId), toId(modelId), buyingQuantity, branch != null ? branch.id : branchId);
    }

    public String getItemId() {
        return itemId;
    }

    public String getModelId() {
        return modelId;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public Double getWholesalePrice() {
        return wholesalePrice;
    }

    void setWholesalePrice(Double wholesalePrice) {
        this.wholesalePrice = wholesalePrice;
    }

    public int getStock() {
        return stock;
    }

    void setStock(int stock) {
        this.stock = stock;
    }

    public long getBranchId() {
        return branchId;
    }


    public int getBuyingQuantity() {
        return buyingQuantity;
    }

    public void setBuyingQuantity(int buyingQuantity) {
        this.buyingQuantity = buyingQuantity;
    }
}
