/*
 * Robolectric tests of the partner info screen, opened through the home screen. They cover the
 * profile header and the tab switch that hides the order filter. They also check that the date
 * range and the order filter refetch the summary totals, and that a failing summary shows zeros.
 * The last test hosts the commission fragments' buttons in another activity, where they must do
 * nothing. Totals are read in a fixed order: orders, revenue, total commission, approved
 * commission and paid commission.
 */
package com.renrato.gosell.ui.modules.partner;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;
import java.util.List;

public class PartnerInfoActivityTest extends PartnerScreens {

    @Test
    public void opensWithTheProfileAndSwitchesTabs() {
        PartnerInfoActivity activity = openPartnerScreen();
        assertEquals("HOA201", text(activity, R.id.tvPartnerCode));
        assertEquals("2 assignments", text(activity, R.id.tvAssignmentValue));
        // The profile fetched for this screen is also kept on the application singleton.
        assertEquals("HOA201", GoSellApplication.getInstance().getPartnerProfile().getPartnerCode());
        View filter = activity.findViewById(R.id.tvPartnerInfoFilter);
        assertEquals(View.VISIBLE, filter.getVisibility());

        activity.findViewById(R.id.tvPartnerInfoTabRevenue).performClick();
        // Switching to revenue must hide the order filter, while the partner code header stays.
        idleUntil(() -> activity.findViewById(R.id.rvCommission) != null && filter.getVisibility() == View.GONE);
        assertEquals("HOA201", text(activity, R.id.tvPartnerCode));
        activity.findViewById(R.id.tvPartnerInfoBack).performClick();
        // The back control finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void dateRangeChangesTheTotalsAndResetClearsIt() {
        PartnerInfoActivity activity = openPartnerScreen();
        // A seven-day window that runs from today minus 6 days through today.
        applyRange(activity, LocalDate.now().minusDays(6), LocalDate.now());
        idleUntil(() -> "3".equals(text(activity, R.id.tvPartnerTotalOrders)));
        assertEquals(asList("3", "1.350.000đ", "147.000đ", "75.000đ", "30.000đ"), totals(activity));

        activity.findViewById(R.id.btnSelectDateRange).performClick();
        // Reset in the same date sheet clears the range, so the range label must be hidden
        // afterwards.
        sheet(activity, "SelectDateRangeBottomSheet").requireView().findViewById(R.id.tvPartnerDateRangeReset).performClick();
        idleUntil(() -> "4".equals(text(activity, R.id.tvPartnerTotalOrders)));
        // Resetting restores all four orders. The difference from the weekly totals is one order:
        // 1.950.000đ − 1.350.000đ = 600.000đ revenue, plus 60.000đ more in each commission column.
        assertEquals(asList("4", "1.950.000đ", "207.000đ", "135.000đ", "90.000đ"), totals(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.tvDateRangeValue).getVisibility());
    }

    @Test
    public void anEmptyRangeShowsZeros() {
        PartnerInfoActivity activity = openPartnerScreen();
        // A single day 100 days back, on which the server's data holds no orders.
        LocalDate past = LocalDate.now().minusDays(100);
        applyRange(activity, past, past);
        idleUntil(() -> "0".equals(text(activity, R.id.tvPartnerTotalOrders)));
        // An empty result still formats each money total as "0đ" rather than leaving the views
        // blank.
        assertEquals(asList("0", "0đ", "0đ", "0đ", "0đ"), totals(activity));
    }

    @Test
    public void orderFilterRefetchesTheSummaryWithTheStatus() {
        PartnerInfoActivity activity = openPartnerScreen();
        // Item 1 is the to-ship filter, which matches one order: 600.000đ revenue and 72.000đ
        // commission.
        pickOrderFilter(activity, 1);
        idleUntil(() -> "1".equals(text(activity, R.id.tvPartnerTotalOrders)));
        assertEquals("600.000đ", text(activity, R.id.tvPartnerRevenue));
        assertEquals("72.000đ", text(activity, R.id.tvPartnerTotalCommission));
    }

    @Test
    public void aFailedSummaryShowsZeros() {
        PartnerInfoActivity activity = openPartnerScreen();
        // Edits partner 201 on the server so that the next summary request fails. Re-picking
        // filter 0 forces that request.
        shop.find("partners", "id", "201").addProperty("partnerCode", "GONE");
        pickOrderFilter(activity, 0);
        idleUntil(() -> "0".equals(text(activity, R.id.tvPartnerTotalOrders)));
        assertEquals("0đ", text(activity, R.id.tvPartnerRevenue));
    }

    @Test
    public void theTabsElsewhereIgnoreResumeAndProfileClicks() {
        // The commission fragments are hosted in MainActivity here. Their buttons must then start
        // no activity and show no picker.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        CommissionByProductsFragment products = new CommissionByProductsFragment();
        CommissionByRevenueFragment revenue = new CommissionByRevenueFragment();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, products).add(android.R.id.content, revenue).commitNow();
        for (View button : new View[]{products.requireView().findViewById(R.id.tv_view_order),
                revenue.requireView().findViewById(R.id.tvDownlinePartner), revenue.requireView().findViewById(R.id.btnSelectDateRange)}) {
            button.performClick();
            // Idling after each click lets queued work and the click debounce settle before the
            // next button is clicked.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(shadowOf(home).getNextStartedActivity());
        assertNull(home.getSupportFragmentManager().findFragmentByTag(""));
        controller.pause().stop();
    }

    /**
     * Opens the current tab's date sheet, sets both pickers and applies them. DatePicker months
     * start at 0, hence getMonthValue() - 1.
     */
    private static void applyRange(PartnerInfoActivity activity, LocalDate from, LocalDate to) {
        activity.findViewById(R.id.btnSelectDateRange).performClick();
        View sheet = sheet(activity, "SelectDateRangeBottomSheet").requireView();
        ((DatePicker) sheet.findViewById(R.id.dpPartnerDateRangeFrom)).updateDate(from.getYear(), from.getMonthValue() - 1, from.getDayOfMonth());
        ((DatePicker) sheet.findViewById(R.id.dpPartnerDateRangeTo)).updateDate(to.getYear(), to.getMonthValue() - 1, to.getDayOfMonth());
        sheet.findViewById(R.id.tvPartnerDateRangeApply).performClick();
    }

    /**
     * Reads the five summary values in the order the assertions list them.
     */
    private static List<String> totals(PartnerInfoActivity activity) {
        return asList(text(activity, R.id.tvPartnerTotalOrders), text(activity, R.id.tvPartnerRevenue), text(activity, R.id.tvPartnerTotalCommission),
                text(activity, R.id.tvPartnerApprovedCommission), text(activity, R.id.tvPartnerPaidCommission));
    }
}
