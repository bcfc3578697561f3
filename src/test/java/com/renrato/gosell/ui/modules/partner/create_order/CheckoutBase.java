/*
 * Shared steps for the create-order tests. The screen is opened only once the application holds
 * branches and the partner profile. The tests then drive it by tapping views, choosing customers,
 * searching for and adding products, and capturing toasts. Each step waits on the main looper for
 * its async result before returning, so steps can be chained in order. The controller field holds
 * the open activity, and open() must set it before any other helper runs.
 */
package com.renrato.gosell.ui.modules.partner.create_order;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.renrato.gosell.AppTest;
import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The create-order screen opened against the stub server, with the steps the customer and checkout tests share. */
abstract class CheckoutBase extends AppTest {

    protected ActivityController<PartnerCreateOrderActivity> controller;

    protected PartnerCreateOrderActivity open() {
        // Waits until the application has active branches and a loaded partner profile (id not 0)
        // before starting the screen.
        idleUntil(() -> !GoSellApplication.getInstance().getActiveBranches().isEmpty()
                && GoSellApplication.getInstance().getPartnerProfile().getId() != 0);
        controller = Robolectric.buildActivity(PartnerCreateOrderActivity.class).setup();
        // The view model is taken from the order fragment's scope, so this is the same instance
        // the fragment uses.
        PartnerCreateOrderViewModel vm = new ViewModelProvider(orderScreen()).get(PartnerCreateOrderViewModel.class);
        // The arrival of the payment methods marks the screen's data as loaded.
        idleUntil(() -> vm.getListPaymentMethodObserver().getValue() != null);
        return controller.get();
    }

    protected Fragment orderScreen() {
        return controller.get().getSupportFragmentManager().findFragmentById(R.id.container_view);
    }

    /** Taps the view, then lets the click settle (ButterKnife and OnOneClickListener ignore a second tap within the same moment). */
    protected void tap(int id) {
        view(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    protected <T extends View> T view(int id) {
        return controller.get().findViewById(id);
    }

    protected String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    protected boolean shown(int id) {
        // isShown also requires every ancestor to be visible. The null check covers views that are
        // not inflated yet.
        return view(id) != null && view(id).isShown();
    }

    /** Taps the row of the list that shows the text. */
    protected static void tapRow(RecyclerView list, String text) {
        // Rows appear asynchronously, so the lookup waits before clicking.
        idleUntil(() -> rowWith(list, text) != null);
        rowWith(list, text).performClick();
    }

    private static View rowWith(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Matches any visible text in the row, including text in nested views.
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    protected void openCustomers() {
        tap(R.id.tv_add_customer);
        idleUntil(() -> view(R.id.rv_customers) != null && ((RecyclerView) view(R.id.rv_customers)).getChildCount() > 0);
    }

    protected void pickCustomer(String name) {
        openCustomers();
        tapRow(view(R.id.rv_customers), name);
        // The picked name replaces the add-customer label once the choice takes effect.
        idleUntil(() -> shown(R.id.tv_add_customer) && text(R.id.tv_add_customer).equals(name));
    }

    protected void addProduct(String keyword, String name) {
        tap(R.id.tv_search);
        idleUntil(() -> view(R.id.et_search_product) != null);
        ((EditText) view(R.id.et_search_product)).setText(keyword);
        tapRow(view(R.id.rv_select_product), name);
        idleUntil(() -> shown(R.id.rlv_products) && texts(view(R.id.rlv_products)).contains(name));
    }

    /** Taps the view and returns the toast it leads to. */
    protected String toastAfterTap(int id) {
        // Clearing earlier toasts makes the wait below catch only the toast that this tap causes.
        ShadowToast.reset();
        view(id).performClick();
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }
}
