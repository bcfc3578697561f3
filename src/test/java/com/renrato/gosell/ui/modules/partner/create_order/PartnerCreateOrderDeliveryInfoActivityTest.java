/*
 * Takes a customer whose saved address fails the order's address check through the delivery info
 * form and back. The form is built by hand from the intent the order screen started for a result.
 * Its result is handed back with receiveResult, since Robolectric only records started activities
 * instead of running them.
 */
package com.renrato.gosell.ui.modules.partner.create_order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.partner.create_order.delivery_info.PartnerCreateOrderDeliveryInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The delivery info form fixes a customer's empty address, so the order's address check passes. */
public class PartnerCreateOrderDeliveryInfoActivityTest extends CheckoutBase {

    @Test
    public void editsAddressAndReturnsIt() {
        PartnerCreateOrderActivity order = open();
        pickCustomer("Do Minh Chau");
        tap(R.id.tv_create_order);
        // The chosen customer's address is incomplete, so the create tap shows the inline address
        // error instead of sending.
        assertEquals("The shipping address is not valid", text(R.id.tv_customer_error));

        tap(R.id.ib_edit_delivery_info);
        Intent request = shadowOf(order).getNextStartedActivityForResult().intent;
        // Built from the very intent the order screen sent, so the form opens prefilled with the
        // customer's name.
        PartnerCreateOrderDeliveryInfoActivity form = Robolectric.buildActivity(PartnerCreateOrderDeliveryInfoActivity.class, request).setup().get();
        EditText name = form.findViewById(R.id.et_delivery_contact_name);
        assertEquals("Do Minh Chau", name.getText().toString());
        form.findViewById(R.id.btn_delivery_save).performClick();
        // Saving with the ward empty marks that field and keeps the form open.
        assertNotNull(((EditText) form.findViewById(R.id.et_delivery_ward)).getError());
        assertFalse(form.isFinishing());

        ((EditText) form.findViewById(R.id.et_delivery_address)).setText("9 Nguyen Hue");
        ((EditText) form.findViewById(R.id.et_delivery_ward)).setText("Ben Thanh");
        ((EditText) form.findViewById(R.id.et_delivery_district)).setText("District 1");
        ((EditText) form.findViewById(R.id.et_delivery_city)).setText("Ho Chi Minh");
        idleUntil(() -> true);
        form.findViewById(R.id.btn_delivery_save).performClick();
        assertTrue(form.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        shadowOf(order).receiveResult(request, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        // The returned address is shown joined by commas, with the country appended.
        idleUntil(() -> text(R.id.tv_delivery_info).equals("9 Nguyen Hue, Ben Thanh, District 1, Ho Chi Minh, Vietnam"));
        assertFalse(shown(R.id.tv_customer_error));
        tap(R.id.tv_create_order);
        // A second create tap no longer raises the address error.
        assertFalse(shown(R.id.tv_customer_error));
    }
}
