package com.renrato.gosell.shared.model;

/**
 * The store's app configuration: which shop this app sells for and its primary colour.
 */
public class MobileThemeConfigsModel {

    private final long shopId;
    private final int colorPrimary;

    public MobileThemeConfigsModel(long shopId, int colorPrimary) {
        this.shopId = shopId;
        this.colorPrimary = colorPrimary;
    }

    public long getShopId() {
        return shopId;
    }

    public int getColorPrimary() {
        return colorPrimary;
    }
}
