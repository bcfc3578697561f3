/*
 * Holds one process-wide instance. Every getter and setter goes through draft(), which reads the
 * saved JSON the first time and again whenever the application instance differs from the one it
 * was loaded for. Setters change only the in-memory draft; saveDataToLocal writes it, and
 * clearData empties both the memory and the stored copy. The changeUser flag is raised when a new
 * cart's customer differs from the saved one, and is cleared by a reload or by resetChangeUser.
 */
package com.renrato.gosell.ui.modules.partner;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.shared.model.BranchModel;
import com.renrato.gosell.ui.modules.partner.create_order.model.ShoppingCartData;

import java.util.Objects;

/**
 * The draft partner order kept on the device (SharedPreferences, as JSON). The draft is loaded
 * lazily and reloaded when the application instance changes (tests recreate it).
 */
public class PartnerOrderManagement {
    /**
     * The SharedPreferences file name; the whole draft is stored as one JSON string under
     * KEY_DATA.
     */
    private static final String PREFS = "PARTNER_ORDER";
    private static final String KEY_DATA = "DATA";
    /**
     * Created on first use by getInstance.
     */
    private static PartnerOrderManagement instance;

    private final Gson gson = new Gson();
    /**
     * The in-memory draft; null until draft() first runs.
     */
    private Draft draft;
    /**
     * The identity hash of the application instance the draft was read for.
     */
    private int loadedFor;
    /**
     * Not saved with the draft, so it starts false after every reload.
     */
    private boolean changeUser;

    private static class Draft {
        @SerializedName("enablePartnerOrder")
        @Expose
        boolean enablePartnerOrder;
        @SerializedName("branch")
        @Expose
        BranchModel branch;
        @SerializedName("shoppingCartData")
        @Expose
        ShoppingCartData shoppingCartData;
        @SerializedName("note")
        @Expose
        String note;
    }

    /**
     * synchronized so that two threads calling at once cannot create two instances.
     */
    public static synchronized PartnerOrderManagement getInstance() {
        if (instance == null) instance = new PartnerOrderManagement();
        return instance;
    }

    private SharedPreferences prefs() {
        return GoSellApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private Draft readSaved() {
        String json = prefs().getString(KEY_DATA, null);
        // A missing key gives an empty draft: the partner order is disabled and every other field
        // is null.
        return json == null ? new Draft() : gson.fromJson(json, Draft.class);
    }

    private Draft draft() {
        // Comparing identity hashes makes a new application object force a fresh read, even though
        // this singleton outlives it.
        int app = System.identityHashCode(GoSellApplication.getInstance());
        if (draft == null || loadedFor != app) {
            draft = readSaved();
            loadedFor = app;
            // A reload drops any unsaved in-memory changes and clears the flag.
            changeUser = false;
        }
        return draft;
    }

    public boolean isEnablePartnerOrder() {
        return draft().enablePartnerOrder;
    }

    public void setEnablePartnerOrder(boolean enablePartnerOrder) {
        // Not stored until saveDataToLocal is called.
        draft().enablePartnerOrder = enablePartnerOrder;
    }

    public BranchModel getBranch() {
        return draft().branch;
    }

    public void setBranch(BranchModel branch) {
        draft().branch = branch;
    }

    public ShoppingCartData getShoppingCartData() {
        return draft().shoppingCartData;
    }

    /** Flags a user change when the new cart's customer is not the saved draft's customer. */
    public void setShoppingCartData(ShoppingCartData shoppingCartData) {
        Draft current = draft();
        // Compares against the saved draft, not the in-memory one. For example, with customer 5
        // saved, a cart for customer 7 raises the flag, while a cart for customer 5 leaves it as
        // it was. Two missing customers count as equal.
        ShoppingCartData saved = readSaved().shoppingCartData;
        if (!Objects.equals(customerId(saved), customerId(shoppingCartData))) changeUser = true;
        current.shoppingCartData = shoppingCartData;
    }

    private static Long customerId(ShoppingCartData cart) {
        // A null cart or a cart without a customer counts as no customer, giving null.
        return cart == null || cart.getCustomer() == null ? null : cart.getCustomer().getId();
    }

    public String getNote() {
        return draft().note;
    }

    public void setNote(String note) {
        draft().note = note;
    }

    public void saveDataToLocal() {
        // apply updates the in-memory preferences at once and writes to disk in the background.
        prefs().edit().putString(KEY_DATA, gson.toJson(draft())).apply();
    }

    public void clearData() {
        // Calling draft() first records the current application, so the empty draft set next is
        // kept instead of being replaced by a reload.
        draft();
        draft = new Draft();
        prefs().edit().remove(KEY_DATA).apply();
    }

    public boolean isChangeUser() {
        // Runs the reload check first, so after an application change the flag reads false.
        draft();
        return changeUser;
    }

    public void resetChangeUser() {
        // Runs the reload check first, so a later reload cannot run after the reset.
        draft();
        changeUser = false;
    }
}
