/*
 * Drives the partner create-order screen through Robolectric, one behaviour per test. Each test
 * opens the activity with open(), adds a product through pick(), then reads totals and cart rows
 * by view id. open() stores the ActivityController in a field, so text(), waitText(), cart() and
 * cartRow() read whichever instance is current, including the new one built to check that a saved
 * cart comes back. Amounts are compared as displayed text with a dot as thousands separator.
 * cartRow() reads only the first cart row, so every test that uses it keeps a single product in
 * the cart.
 */
package com.renrato.gosell.ui.modules.partner.create_order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.renrato.gosell.AppTest;
import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.shared.model.BranchModel;
import com.renrato.gosell.ui.modules.partner.PartnerOrderManagement;
import com.renrato.gosell.ui.modules.partner.create_order.model.CustomerProfileListModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

/** Open and restore, branch switch, product search, cart and pricing, against the stub server. */
public class CreateOrderCartTest extends AppTest {

    /**
     * Replaced on each call to open(). The helpers below read the activity through it, so after a
     * reopen they see the new instance.
     */
    private ActivityController<PartnerCreateOrderActivity> controller;

    private PartnerCreateOrderActivity open() {
        // Builds the screen only once the application holds at least one active branch. The branch
        // label and product search read from that branch.
        idleUntil(() -> !GoSellApplication.getInstance().getActiveBranches().isEmpty());
        // setup() takes the activity through create, start and resume before the test touches its
        // views.
        controller = Robolectric.buildActivity(PartnerCreateOrderActivity.class).setup();
        idleUntil(() -> true);
        return controller.get();
    }

    private String text(int id) {
        return ((TextView) controller.get().findViewById(id)).getText().toString();
    }

    /**
     * Waits instead of asserting because totals settle after the cart changes; VAT in particular
     * lags behind a quantity tap.
     */
    private void waitText(int id, String expected) {
        idleUntil(() -> expected.equals(text(id)));
    }

    private RecyclerView cart() {
        return controller.get().findViewById(R.id.rlv_products);
    }

    /** Searches the keyword on the select-product screen, taps the only match; returns the row's texts. */
    private List<String> pick(String keyword) {
        // Opens the product picker, whose list only exists once the tap has taken effect, hence
        // the wait before typing.
        controller.get().findViewById(R.id.tv_search).performClick();
        idleUntil(() -> controller.get().findViewById(R.id.rv_select_product) != null);
        ((EditText) controller.get().findViewById(R.id.et_search_product)).setText(keyword);
        RecyclerView list = controller.get().findViewById(R.id.rv_select_product);
        // The keyword must narrow the picker to exactly one row, or this wait does not succeed.
        idleUntil(() -> list.getChildCount() == 1);
        // Reads the row before tapping it, so its first text, the product name, can be looked for
        // in the cart afterwards.
        List<String> row = texts(list.getChildAt(0));
        list.getChildAt(0).performClick();
        // Done once the cart exists and shows the picked name. For jeans, row is ["Denim Jeans",
        // "450.000", "Stock: 20"].
        idleUntil(() -> cart() != null && texts(cart()).contains(row.get(0)));
        return row;
    }

    private View cartRow(int id) {
        return cart().getChildAt(0).findViewById(id);
    }

    @Test
    public void opensWithTitleAndRestoresSavedCart() {
        open();
        assertEquals("Create order", text(R.id.tv_title));
        pick("shirt");
        // Tears the first instance down completely before a second one is built.
        controller.pause().stop().destroy();
        open();
        idleUntil(() -> texts(cart()).contains("Cotton T-Shirt"));
        assertEquals("Create order", text(R.id.tv_title));
        waitText(R.id.tv_subtotal, "150.000");
    }

    @Test
    public void switchingBranchAsksThenEmptiesTheCart() {
        PartnerCreateOrderActivity activity = open();
        pick("shirt");
        activity.findViewById(R.id.tv_branches).performClick();
        // The branch choices show in a popup whose content is a ListView, reached through the
        // shadow of the application.
        ListView popup = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        int primary = GoSellApplication.getInstance().getMobileThemeConfigs().getColorPrimary();
        // Row 0, the current branch, is drawn in the theme's primary colour; row 1 is not.
        assertEquals(primary, ((TextView) popup.getAdapter().getView(0, null, popup)).getCurrentTextColor());
        assertTrue(primary != ((TextView) popup.getAdapter().getView(1, null, popup)).getCurrentTextColor());
        // Chooses the second row, which the end of the test shows is Riverside Branch with id 12.
        popup.performItemClick(null, 1, 1);
        idleUntil(() -> true);
        // The confirm dialog sits in the child fragment manager of the fragment in container_view,
        // under its tag.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container_view)
                .getChildFragmentManager().findFragmentByTag("CONFIRM BRANCH DIALOG");
        // While the dialog is open the cart still holds the shirt, so nothing is cleared before
        // the answer.
        assertEquals("Cotton T-Shirt", texts(cart()).get(0));
        dialog.requireDialog().findViewById(R.id.btnConfirmationPositive).performClick();
        idleUntil(() -> activity.findViewById(R.id.tv_empty_cart).getVisibility() == View.VISIBLE);
        assertEquals("Riverside Branch", text(R.id.tv_branches));
        assertEquals("0", text(R.id.tv_subtotal));
        assertEquals(12, PartnerOrderManagement.getInstance().getBranch().id);
    }

    @Test
    public void searchesTheBranchProductsAndAddsThePick() {
        open();
        assertEquals(Arrays.asList("Denim Jeans", "450.000", "Stock: 20"), pick("jeans"));
        assertEquals("Create order", text(R.id.tv_title));
        // Row texts come in order: name, price, minus, quantity, plus, Delete. The minus is the
        // Unicode minus sign, not a hyphen.
        assertEquals(Arrays.asList("Denim Jeans", "450.000", "−", "1", "+", "Delete"), texts(cart()));
        // One jeans at 450.000 gives 10% VAT of 45.000 and a total of 495.000.
        waitText(R.id.tv_vat, "45.000");
        assertEquals("495.000", text(R.id.tv_total));
    }

    @Test
    public void withNoDefaultBranchTheShownBranchIsSearched() {
        idleUntil(() -> !GoSellApplication.getInstance().getActiveBranches().isEmpty());
        // Clears the default flag on every branch. The screen then shows Central Branch and
        // searches its products.
        for (BranchModel branch : GoSellApplication.getInstance().getActiveBranches()) branch.isDefault = false;
        open();
        assertEquals("Central Branch", text(R.id.tv_branches));
        assertEquals(Arrays.asList("Denim Jeans", "450.000", "Stock: 20"), pick("jeans"));
    }

    @Test
    public void quantityChangeRepricesAfterDebounceAndDeleteEmptiesCart() {
        open();
        pick("shirt");
        waitText(R.id.tv_vat, "15.000");
        cartRow(R.id.btn_cart_product_plus).performClick();
        // The subtotal follows the tap at once (2 × 150.000 = 300.000), while VAT still shows the
        // one-item 15.000 until the delayed repricing runs.
        assertEquals("300.000", text(R.id.tv_subtotal));
        assertEquals("15.000", text(R.id.tv_vat));
        // Index 3 of the row texts is the quantity.
        idleUntil(() -> "2".equals(texts(cart()).get(3)));
        waitText(R.id.tv_vat, "30.000");
        // 300.000 subtotal plus 30.000 VAT.
        assertEquals("330.000", text(R.id.tv_total));
        cartRow(R.id.btn_cart_product_delete).performClick();
        idleUntil(() -> controller.get().findViewById(R.id.tv_empty_cart).getVisibility() == View.VISIBLE);
        assertEquals("0", text(R.id.tv_total));
    }

    @Test
    public void customerGetsWholesaleAndMembershipClearedWithTheCustomer() {
        PartnerCreateOrderActivity activity = open();
        pick("sneakers");
        // Five plus taps take the single sneakers line to quantity 6, the tier the discount
        // comment below relies on.
        for (int i = 0; i < 5; i++) cartRow(R.id.btn_cart_product_plus).performClick();
        Bundle result = new Bundle();
        result.putParcelable(SelectCustomerFragment.CUSTOMER_DATA, new CustomerProfileListModel(501L, "1501",
                "Tran Van Binh", "binh@example.com", "0901234567", "+84", null, null));
        // Hands the screen a customer as a fragment result under the key SelectCustomerFragment,
        // without opening the picker.
        activity.getSupportFragmentManager().setFragmentResult("SelectCustomerFragment", result);
        // 6 x 600.000 at the 6+ tier (500.000) saves 600.000; Gold 5% of 3.600.000 is 180.000; VAT 10% of 3.000.000
        waitText(R.id.tv_discount, "-780.000");
        // 3.600.000 − 780.000 + 300.000 VAT = 3.120.000.
        waitText(R.id.tv_total, "3.120.000");
        // The row price switches to the 500.000 tier price.
        assertEquals("500.000", ((TextView) cartRow(R.id.tv_cart_product_price)).getText().toString());
        activity.findViewById(R.id.iv_clear_customer).performClick();
        waitText(R.id.tv_discount, "-0");
        // Clearing the customer drops both discounts, but the row price returns to 600.000 only
        // after repricing, hence the wait.
        idleUntil(() -> "600.000".equals(((TextView) cartRow(R.id.tv_cart_product_price)).getText().toString()));
    }

    @Test
    public void failedVatCheckResetsVatToZero() {
        open();
        pick("shirt");
        waitText(R.id.tv_vat, "15.000");
        // Marks the product with itemId 101 as deleted in the server data. The plus tap then
        // triggers a check that fails, and VAT drops to 0 instead of keeping 15.000.
        shop.find("products", "itemId", "101").addProperty("deleted", true);
        cartRow(R.id.btn_cart_product_plus).performClick();
        waitText(R.id.tv_vat, "0");
    }
}
