/*
 * Checks that the downline order list screen shows each order's partner name, total, order number
 * and date, with the newer order first.
 */
package com.renrato.gosell.ui.modules.partner.downline_partner_order;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import com.renrato.gosell.AppTest;
import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.stub.ShopServer;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.format.DateTimeFormatter;
import java.util.Arrays;

/** The orders of the signed-in partner's downline partners, newest first. */
public class DownLinePartnerOrderListActivityTest extends AppTest {

    @Test
    public void listsTheDownlineOrders() {
        // Seed order 9006 is given to partner 204 and dated two days back, so the list gets two
        // orders on different dates.
        shop.find("orders", "id", "9006").addProperty("partnerId", 204);
        shop.find("orders", "id", "9006").addProperty("date", ShopServer.today().minusDays(2).toString());
        // Waits until the signed-in partner's profile has loaded, shown by a positive id, before
        // the screen is built.
        idleUntil(() -> GoSellApplication.getInstance().getPartnerProfile().getId() > 0);
        DownLinePartnerOrderListActivity activity = Robolectric.buildActivity(DownLinePartnerOrderListActivity.class).setup().get();
        ViewGroup list = activity.findViewById(R.id.rvDownlineOrders);
        // The rows load asynchronously, so the test idles until both are attached before reading
        // them.
        idleUntil(() -> list.getChildCount() == 2);
        DateTimeFormatter shown = DateTimeFormatter.ofPattern("dd/MM/yyyy");
        // Order 9005, dated today, must come before 9006, dated two days earlier; each row reads
        // name, total, order label, date.
        assertEquals(Arrays.asList("Nguyen Van Dung", "600.000đ", "Order #9005", ShopServer.today().format(shown),
                "Hoang Van Nam", "90.000đ", "Order #9006", ShopServer.today().minusDays(2).format(shown)), texts(list));
    }
}
