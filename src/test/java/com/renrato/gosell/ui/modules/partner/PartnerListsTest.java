/*
 * Robolectric tests that follow the partner screen's buttons into its list screens and check the
 * rows the server returns. Each list screen is started from the intent the button produced.
 */
package com.renrato.gosell.ui.modules.partner;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.partner.orders.PartnerOrdersActivity;
import com.renrato.gosell.ui.modules.partner.payout_history.PartnerPayoutHistoryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PartnerListsTest extends PartnerScreens {

    @Test
    public void payoutHistoryListsThePartnersPayouts() {
        PartnerInfoActivity activity = openPartnerScreen();
        activity.findViewById(R.id.btnPayoutHistory).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Robolectric records the started intent without launching it, so the intent is used to
        // build the next activity by hand.
        RecyclerView list = Robolectric.buildActivity(PartnerPayoutHistoryActivity.class, intent).setup().get().findViewById(R.id.rvPartnerList);
        idleUntil(() -> list.getChildCount() == 2);
        // Two payouts, from today and from 40 days ago, each shown as date, status and amount.
        assertEquals(asList(daysAgo(0), "PAID", "30.000đ", daysAgo(40), "PAID", "60.000đ"), texts(list));
    }

    @Test
    public void ordersScreenListsTheOrdersOfTheRangeAndFilter() {
        PartnerInfoActivity activity = openPartnerScreen();
        // Filter 1 narrows the summary to the single to-ship order, and the orders screen must
        // receive the same filter through its intent.
        pickOrderFilter(activity, 1);
        idleUntil(() -> "1".equals(text(activity, R.id.tvPartnerTotalOrders)));
        activity.findViewById(R.id.tv_view_order).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        RecyclerView list = Robolectric.buildActivity(PartnerOrdersActivity.class, intent).setup().get().findViewById(R.id.rvPartnerList);
        idleUntil(() -> list.getChildCount() == 1);
        assertEquals(asList("#9003  " + daysAgo(0), "TO_SHIP", "600.000đ"), texts(list));
    }
}
