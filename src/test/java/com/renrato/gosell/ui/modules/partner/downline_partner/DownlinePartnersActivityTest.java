/*
 * Checks the downline partners screen for the current month: paging, pull to refresh, an empty
 * first page and a failed later page. open() waits for the signed-in partner profile, passes
 * today's date as FROM_DATE and keeps the controller in a static field. That lets the filter sheet
 * test reuse open() and list() and recreate the same activity. addPartners() adds copies of
 * partner 203, and the tests count rows against a first page of 20.
 */
package com.renrato.gosell.ui.modules.partner.downline_partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renrato.gosell.AppTest;
import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.stub.ShopServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Arrays;

import io.reactivex.disposables.CompositeDisposable;

/** The downline partners of the month, in pages, with pull to refresh and the empty and failed-page paths. */
public class DownlinePartnersActivityTest extends AppTest {

    static ActivityController<DownlinePartnersActivity> controller;

    static DownlinePartnersActivity open() {
        // Waits for a loaded partner profile, one with an id above zero, before building the
        // screen.
        idleUntil(() -> GoSellApplication.getInstance().getPartnerProfile().getId() > 0);
        Intent intent = new Intent().putExtra("FROM_DATE", ShopServer.today().toString());
        controller = Robolectric.buildActivity(DownlinePartnersActivity.class, intent).setup();
        return controller.get();
    }

    static RecyclerView list(DownlinePartnersActivity activity) {
        return activity.findViewById(R.id.rvPartners);
    }

    /** Adds partners reporting to the signed-in partner. */
    static void addPartners(int count) {
        for (int i = 0; i < count; i++) {
            // deepCopy leaves partner 203 untouched. Only id and name change, so each copy keeps
            // 203's other fields, including its manager link.
            JsonObject p = shop.find("partners", "id", "203").deepCopy();
            p.addProperty("id", 300 + i);
            p.addProperty("name", "Extra " + i);
            shop.array("partners").add(p);
        }
    }

    @Test
    public void listsPagesAndRefreshes() throws Exception {
        addPartners(20);
        DownlinePartnersActivity activity = open();
        RecyclerView list = list(activity);
        // 3 partners plus 20 copies make 23, and the first page holds 20 of them.
        idleUntil(() -> list.getAdapter().getItemCount() == 20);
        assertTrue(texts(list).contains("Nguyen Van Dung (DUNG202)"));
        assertTrue(texts(list).contains("Manager: Le Thi Hoa"));
        assertTrue(texts(list).contains("Title: Silver"));
        assertTrue(texts(list).contains("Commission rate: 8%"));
        assertTrue(texts(list).contains("Individual revenue: 600.000đ"));

        list.scrollToPosition(19);
        // Scrolling to the last row loads the next page, reaching 23, and the loading indicator is
        // hidden once it arrives.
        idleUntil(() -> list.getAdapter().getItemCount() == 23);
        assertEquals(View.GONE, activity.findViewById(R.id.pb_loading_more).getVisibility());

        shop.array("partners").remove(shop.find("partners", "id", "300"));
        // Reads the refresh listener from SwipeRefreshLayout's private mListener field by
        // reflection and calls onRefresh directly, standing in for a pull.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(R.id.srl_refresh))).onRefresh();
        // Refresh restarts from the first page without partner 300: 20 rows again and no Extra 0
        // entry.
        idleUntil(() -> list.getAdapter().getItemCount() == 20 && !texts(list).contains("Extra 0 (MAI203)"));
    }

    @Test
    public void aShortLaterPageEndsTheList() {
        open();
        // Pages a DownlinePartnerDataSource for today and partner 201 with no filters, expecting
        // [1, null].
        assertEquals(Arrays.asList(1, null), secondPage(new DownlinePartnerDataSource(new CompositeDisposable(),
                ShopServer.today().toString(), 201, null, null, null)));
    }

    @Test
    public void anEmptyFirstPageShowsNoPartnerFound() {
        // Removing every managerId leaves nobody under the signed-in partner, so the first page
        // comes back empty.
        for (JsonElement p : shop.array("partners")) p.getAsJsonObject().remove("managerId");
        DownlinePartnersActivity activity = open();
        idleUntil(() -> activity.findViewById(R.id.tvNoPartnerFound).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list(activity).getVisibility());
    }

    @Test
    public void aFailedLaterPageKeepsTheList() throws Exception {
        addPartners(20);
        DownlinePartnersActivity activity = open();
        RecyclerView list = list(activity);
        idleUntil(() -> list.getAdapter().getItemCount() == 20);
        // Removing partner 201 makes the following page request fail.
        shop.array("partners").remove(shop.find("partners", "id", "201"));
        list.scrollToPosition(19);
        // There is no success condition to wait for, so the test waits two seconds of wall time
        // for the failed request to settle.
        long end = System.currentTimeMillis() + 2000;
        idleUntil(() -> System.currentTimeMillis() > end);
        assertEquals(View.GONE, activity.findViewById(R.id.pb_loading_more).getVisibility());
        // The first page stays, the loading indicator is hidden and the empty message does not
        // appear.
        assertEquals(20, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tvNoPartnerFound).getVisibility());
    }
}
