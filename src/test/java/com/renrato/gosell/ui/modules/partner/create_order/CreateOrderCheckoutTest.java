/*
 * Covers the checkout half of the create-order screen: note and payment method, the checks made
 * before sending, and a successful order written to the server data in shop. It also covers server
 * refusals, cancel, back and the see-products shortcut. Each test opens the screen, builds a cart
 * and customer with the CheckoutBase helpers, taps a button, then reads the toast, views or orders
 * array that results. Sheets are found by tag in the child fragment manager of orderScreen(),
 * which sheet() waits on. Order counts are compared with 6, the orders present before the test, so
 * a refused send is shown to have written nothing.
 */
package com.renrato.gosell.ui.modules.partner.create_order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renrato.gosell.R;
import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.stub.ShopServer;
import com.renrato.gosell.ui.MainActivity;
import com.renrato.gosell.ui.modules.messenger.model.event.ReloadDataEvent;
import com.renrato.gosell.ui.modules.partner.PartnerOrderManagement;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

/** Note, payment method, create order (checks, success, server refusals), cancel, back, see products. */
public class CreateOrderCheckoutTest extends CheckoutBase {

    /**
     * Returns the dialog once a fragment with this tag exists under orderScreen()'s child manager.
     * An unknown tag keeps the wait from succeeding.
     */
    private DialogFragment sheet(String tag) {
        idleUntil(() -> orderScreen().getChildFragmentManager().findFragmentByTag(tag) != null);
        return (DialogFragment) orderScreen().getChildFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void editsNoteAndPicksPaymentMethod() {
        open();
        // Debt is the method shown before any choice is made.
        assertEquals("Debt", text(R.id.tvPaymentMethod));
        tap(R.id.tvPaymentMethod);
        sheet("SelectPaymentMethod");
        // Recreating the activity while the sheet is open must not bring the sheet back, which the
        // next wait checks.
        controller.recreate();
        idleUntil(() -> orderScreen().getChildFragmentManager().findFragmentByTag("SelectPaymentMethod") == null);
        tap(R.id.tvPaymentMethod);
        RecyclerView methods = sheet("SelectPaymentMethod").requireView().findViewById(R.id.rvData);
        tapRow(methods, "Cash on delivery");
        idleUntil(() -> text(R.id.tvPaymentMethod).equals("Cash on delivery"));

        tap(R.id.tv_edit_note);
        DialogFragment note = sheet("ADD_NOTE");
        EditText etNote = note.requireView().findViewById(R.id.et_add_note);
        // Types 200 'x' characters (200 NUL chars replaced). The field keeps 150 and the counter
        // reads 150/150, so 150 is the note limit.
        etNote.setText(new String(new char[200]).replace('\0', 'x'));
        assertEquals(150, etNote.length());
        assertEquals("150/150", ((TextView) note.requireView().findViewById(R.id.tv_add_note_count)).getText().toString());
        etNote.setText("Call before delivery");
        note.requireView().findViewById(R.id.btn_add_note_save).performClick();
        idleUntil(() -> shown(R.id.tv_note) && text(R.id.tv_note).equals("Call before delivery"));
        // The saved note also reaches the PartnerOrderManagement singleton, not only the screen.
        assertEquals("Call before delivery", PartnerOrderManagement.getInstance().getNote());
    }

    @Test
    public void showsWhatIsMissingBeforeSending() {
        // Emptying the store's payment methods leaves nothing to select, which is what raises
        // tvErrorPaymentMethod below.
        shop.data.getAsJsonObject("partnerSettings").add("paymentMethods", new JsonArray());
        open();
        // Each tap reports what is still missing. First the empty cart by toast and the missing
        // customer inline, then the payment method inline, then the out-of-stock product by toast.
        assertEquals("The cart is empty", toastAfterTap(R.id.tv_create_order));
        assertEquals("Please select a customer", text(R.id.tv_customer_error));
        addProduct("shirt", "Cotton T-Shirt");
        tap(R.id.tv_create_order);
        assertTrue(shown(R.id.tvErrorPaymentMethod));
        addProduct("scarf", "Wool Scarf");
        assertEquals("Some products are out of stock", toastAfterTap(R.id.tv_create_order));
        // Still 6 orders, so none of the refused taps created one.
        assertEquals(6, shop.array("orders").size());
    }

    @Test
    public void createsOrderOnServerAndCloses() {
        PartnerCreateOrderActivity activity = open();
        pickCustomer("Tran Van Binh");
        for (int i = 0; i < 3; i++) addProduct("sneakers", "Canvas Sneakers");
        // Three sneakers adds with a customer set, then a successful send that finishes the
        // activity.
        assertEquals("Order created", toastAfterTap(R.id.tv_create_order));
        assertTrue(activity.isFinishing());
        // Success also turns off the partner-order flag in PartnerOrderManagement.
        assertFalse(PartnerOrderManagement.getInstance().isEnablePartnerOrder());

        // Index 6 is the first order after the 6 already present.
        JsonObject order = shop.array("orders").get(6).getAsJsonObject();
        assertEquals(201, order.get("partnerId").getAsLong());
        assertEquals(501, order.get("customerId").getAsLong());
        assertEquals("TO_SHIP", order.get("status").getAsString());
        assertEquals("DEBT", order.get("paymentMethod").getAsString());
        assertEquals(10, order.get("commissionRate").getAsInt());
        assertEquals(ShopServer.today().toString(), order.get("date").getAsString());
        // The price sent for three sneakers is 550.000, not the 600.000 one-piece price shown
        // elsewhere.
        assertEquals(550000, order.getAsJsonArray("items").get(0).getAsJsonObject().get("price").getAsInt());
        // The stock entry under key 11 for itemId 105 reads 12 after the order.
        assertEquals(12, shop.find("products", "itemId", "105").getAsJsonObject("stock").get("11").getAsInt());
        // Reads back through the app's own API: partner HOA201 now reports 5 orders in total.
        assertEquals(5, GoSellApi.getGeneralService().getPartnerOrdersInfo(1, "HOA201", null, null, null).blockingGet().body().getTotalOrder());
    }

    @Test
    public void serverRefusalsReachTheScreen() throws Exception {
        open();
        pickCustomer("Tran Van Binh");
        addProduct("shirt", "Cotton T-Shirt");
        addProduct("shirt", "Cotton T-Shirt");
        addProduct("jeans", "Denim Jeans");
        addProduct("sneakers", "Canvas Sneakers");

        // Removing index 2 of the store's payment methods makes DEBT unacceptable, and the
        // server's refusal text reaches the toast.
        shop.data.getAsJsonObject("partnerSettings").getAsJsonArray("paymentMethods").remove(2);
        assertEquals("The store does not accept the payment method DEBT", toastAfterTap(R.id.tv_create_order));
        // Each refusal case is undone with shop.reset() before the next one is set up.
        shop.reset();
        shop.find("customers", "id", "501").addProperty("debtAllowed", false);
        assertEquals("This customer cannot pay by debt", toastAfterTap(R.id.tv_create_order));
        shop.reset();
        shop.array("customers").remove(0);
        // With the first customer removed, the refusal shows the generic message instead of a
        // specific one.
        assertEquals("Something went wrong, please try again", toastAfterTap(R.id.tv_create_order));
        shop.reset();

        // a deleted line and an out-of-stock line stay, marked on their rows, and the totals still count them
        RecyclerView rows = view(R.id.rlv_products);
        // Deletes itemId 102 and sets the key-11 stock of itemId 105 to 0, so two rows get marked
        // Out of stock.
        shop.find("products", "itemId", "102").addProperty("deleted", true);
        shop.find("products", "itemId", "105").getAsJsonObject("stock").addProperty("11", 0);
        tap(R.id.tv_create_order);
        idleUntil(() -> Collections.frequency(texts(rows), "Out of stock") == 2);
        assertEquals(Arrays.asList("Denim Jeans", "450.000", "Out of stock", "−", "1", "+", "Delete"), texts(rows.getChildAt(1)));
        assertEquals(Arrays.asList("Canvas Sneakers", "600.000", "Out of stock", "−", "1", "+", "Delete"), texts(rows.getChildAt(2)));
        // 2 × 150.000 + 450.000 + 600.000 = 1.350.000, so the marked lines are still counted.
        assertEquals("1.350.000", text(R.id.tv_subtotal));
        // Deletes from the last row backwards so the lower indexes stay valid, waiting each time
        // for the count to drop to i.
        for (int i = 2; i > 0; i--) {
            // Copy of the loop variable that the lambda can capture.
            int left = i;
            rows.getChildAt(i).findViewById(R.id.btn_cart_product_delete).performClick();
            idleUntil(() -> rows.getChildCount() == left);
        }
        // Only the two shirts remain: 300.000 subtotal and 10% VAT of 30.000.
        idleUntil(() -> text(R.id.tv_subtotal).equals("300.000") && text(R.id.tv_vat).equals("30.000"));

        // Stock of 1 against two shirts. The first tap is refused for short stock and the row
        // shows Only 1 left; the next tap reports it as out of stock.
        shop.find("products", "itemId", "101").getAsJsonObject("stock").addProperty("11", 1);
        assertEquals("Not enough stock for some products", toastAfterTap(R.id.tv_create_order));
        idleUntil(() -> texts(rows).contains("Only 1 left"));
        assertEquals("Some products are out of stock", toastAfterTap(R.id.tv_create_order));
        assertEquals(6, shop.array("orders").size());
    }

    @Test
    public void cancelAsksThenClearsDraftAndCloses() {
        PartnerCreateOrderActivity activity = open();
        addProduct("shirt", "Cotton T-Shirt");
        tap(R.id.tv_cancel_order);
        // Confirming in the CancelOrder sheet finishes the activity and drops the cart from
        // PartnerOrderManagement.
        sheet("CancelOrder").requireView().findViewById(R.id.btnConfirmationPositive).performClick();
        assertTrue(activity.isFinishing());
        assertNull(PartnerOrderManagement.getInstance().getShoppingCartData());
    }

    @Test
    public void seeProductsAndBackPostReloadOnceCustomerChanged() {
        // Removes any leftover sticky ReloadDataEvent so the checks see only what this test
        // causes.
        EventBus.getDefault().removeStickyEvent(ReloadDataEvent.class);
        PartnerCreateOrderActivity activity = open();
        tap(R.id.btn_see_products);
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("NAVIGATE_TO_HOME", false));
        // See products starts MainActivity with NAVIGATE_TO_HOME and, with no customer change,
        // posts no reload event.
        assertNull(EventBus.getDefault().getStickyEvent(ReloadDataEvent.class));

        pickCustomer("Tran Van Binh");
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // After a customer is picked, back posts the sticky event. removeStickyEvent returns it
        // and also keeps it from reaching later tests.
        assertNotNull(EventBus.getDefault().removeStickyEvent(ReloadDataEvent.class));
    }
}
