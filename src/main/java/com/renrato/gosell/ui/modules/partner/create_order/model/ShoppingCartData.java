/*
 * Keeps the partner's cart in memory: the product lines, the chosen customer, and the membership
 * discount and VAT set from server replies. Lines are matched by item and model id through
 * ProductData.isSameLine, so adding a product already present raises its quantity instead of
 * adding a row. Server results for wholesale prices and stock problems are written into the
 * matching lines, and the totals are worked out from the lines each time they are read.
 */
package com.renrato.gosell.ui.modules.partner.create_order.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrato.gosell.shared.model.BranchModel;
import com.renrato.gosell.ui.modules.tabs.cart.checkout.model.CheckWholesalePricingResponseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The partner cart: its lines, customer, membership discount and VAT. Total = subtotal (retail)
 * - discount (wholesale savings + membership) + VAT.
 */
public class ShoppingCartData {
    @SerializedName("listProduct")
    @Expose
    private List<ProductData> listProduct = new ArrayList<>();
    @SerializedName("customer")
    @Expose
    private CustomerProfileListModel customer;
    @SerializedName("membershipDiscount")
    @Expose
    private MembershipDiscountForOrder membershipDiscount;
    @SerializedName("totalVATAmount")
    @Expose
    private double totalVATAmount;

    public ShoppingCartData() {
    }

    public List<ProductData> getListProduct() {
        return listProduct;
    }

    public List<ProductData> getOutOfStockProductList() {
        List<ProductData> result = new ArrayList<>();
        for (ProductData p : listProduct) {
            // A line counts when its quantity is above its stock: buying 3 with stock 2 is listed,
            // buying 2 with stock 2 is not.
            if (p.getBuyingQuantity() > p.getStock()) result.add(p);
        }
        return result;
    }

    private ProductData find(Long itemId, Long modelId) {
        // Returns the first matching line, or null when none matches.
        for (ProductData p : listProduct) {
            if (p.isSameLine(itemId, modelId)) return p;
        }
        return null;
    }

    private ProductData find(ProductData product) {
        return find(ProductData.toId(product.getItemId()), ProductData.toId(product.getModelId()));
    }

    /** A product already in the cart gets the new quantity added to its line. */
    public void addShoppingCartItem(ProductData product) {
        ProductData line = find(product);
        if (line == null) {
            // A new product object is stored itself, not copied, so later changes to it show in
            // the cart.
            listProduct.add(product);
        } else {
            // For example, a line buying 2 plus a product buying 3 becomes 5; stock is not checked
            // here.
            line.setBuyingQuantity(line.getBuyingQuantity() + product.getBuyingQuantity());
        }
    }

    public void removeShoppingCartItem(ProductData product) {
        // When no line matches, find gives null and the list is left as it was.
        listProduct.remove(find(product));
    }

    public void updateShoppingCartItem(ProductData product) {
        // indexOf gets the stored line's position, since find returns that same object; the given
        // product then replaces it.
        int index = listProduct.indexOf(find(product));
        if (index >= 0) listProduct.set(index, product);
    }

    public void clearListItems() {
        listProduct.clear();
    }

    public void addCustomer(CustomerProfileListModel customer) {
        this.customer = customer;
    }

    public CustomerProfileListModel getCustomer() {
        return customer;
    }

    public void clearWholesalePricing() {
        for (ProductData p : listProduct) p.setWholesalePrice(null);
    }

    public void applyWholesalePricing(List<CheckWholesalePricingResponseModel> prices) {
        for (CheckWholesalePricingResponseModel price : prices) {
            // Lines with no entry in the list keep the wholesale price they had;
            // clearWholesalePricing resets them all.
            ProductData line = find(price.itemId, price.modelId);
            if (line != null) line.setWholesalePrice(price.price);
        }
    }

    public void clearMembershipDiscount() {
        membershipDiscount = null;
    }

    public void setMembershipDiscount(MembershipDiscountForOrder membershipDiscount) {
        this.membershipDiscount = membershipDiscount;
    }

    public void setVAT(double vat) {
        totalVATAmount = vat;
    }

    public double getTotalVATAmount() {
        return totalVATAmount;
    }

    public int getCartItemTotalQuantity() {
        int total = 0;
        for (ProductData p : listProduct) total += p.getBuyingQuantity();
        return total;
    }

    public double getSubtotal() {
        double total = 0;
        for (ProductData p : listProduct) total += p.getPrice() * p.getBuyingQuantity();
        return total;
    }

    public double getTotalDiscount() {
        // Example: a membership discount of 20 and a line at 100 with wholesale 80, buying 3, give
        // 20 + 60 = 80.
        double total = membershipDiscount != null ? membershipDiscount.discountAmount : 0;
        for (ProductData p : listProduct) {
            if (p.getWholesalePrice() != null) total += (p.getPrice() - p.getWholesalePrice()) * p.getBuyingQuantity();
        }
        return total;
    }

    public double calculateTotal() {
        // Continuing the example, a subtotal of 300 and VAT of 10 give 300 - 80 + 10 = 230.
        return getSubtotal() - getTotalDiscount() + totalVATAmount;
    }

    public List<CartItemVM> getCartItemRequestModels(BranchModel branch) {
        List<CartItemVM> items = new ArrayList<>();
        for (ProductData p : listProduct) items.add(p.convertToCartItemVM(branch));
        return items;
    }

    /** The line stays, with no stock: it shows as out of stock and counts in the totals until deleted. */
    public void updateItemDeletedOrNotFound(ItemErrorParams params) {
        ProductData line = find(params.itemId, params.modelId);
        // Stock 0 puts the line into getOutOfStockProductList for any quantity of 1 or more.
        if (line != null) line.setStock(0);
    }

    public void updateInSufficientStock(ItemErrorParams params) {
        // Handled the same way as any stock update from the server.
        updateCartItemStock(params);
    }

    /** The line keeps its quantity; the server's stock makes it show as out of stock. */
    public void updateCartItemStock(ItemErrorParams params) {
        ProductData line = find(params.itemId, params.modelId);
        if (line != null) line.setStock(params.stock);
    }
}
