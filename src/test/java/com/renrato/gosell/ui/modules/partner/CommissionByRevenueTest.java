/*
 * Robolectric test of the revenue tab on the partner screen. It reads the month's commission rows,
 * then picks the previous month in the month picker and expects zero team revenue. Next it follows
 * the downline and order links. Finally it recreates the activity while the picker is open to
 * check that the picker closes. Row values are read by label, taking the text that comes right
 * after the label.
 */
package com.renrato.gosell.ui.modules.partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.renrato.gosell.AppTest;
import com.renrato.gosell.R;
import com.renrato.gosell.stub.ShopServer;
import com.renrato.gosell.ui.modules.partner.downline_partner.DownlinePartnersActivity;
import com.renrato.gosell.ui.modules.partner.downline_partner_order.DownLinePartnerOrderListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;
import java.util.List;

/** The "by revenue" tab shows the month's revenue commission; the month picker reloads it. */
public class CommissionByRevenueTest extends AppTest {

    @Test
    public void showsTheMonthAndReloadsForAnotherMonth() {
        ActivityController<PartnerInfoActivity> controller = Robolectric.buildActivity(PartnerInfoActivity.class).setup();
        PartnerInfoActivity activity = controller.get();
        // Waits until either tab is selected, which marks the first load as finished, before
        // switching tabs.
        idleUntil(() -> activity.findViewById(R.id.tvPartnerInfoTabRevenue).isSelected() || activity.findViewById(R.id.tvPartnerInfoTabProducts).isSelected());
        activity.findViewById(R.id.tvPartnerInfoTabRevenue).performClick();
        // The commission list may not exist yet right after the click, hence the null check before
        // counting rows.
        idleUntil(() -> activity.findViewById(R.id.rvCommission) != null && ((ViewGroup) activity.findViewById(R.id.rvCommission)).getChildCount() > 0);
        View rows = activity.findViewById(R.id.rvCommission);
        // Amounts go through the dot-grouped currency format, so 600000 shows as "600.000đ".
        assertEquals("600.000đ", value(rows, "Team revenue"));
        assertEquals("10%", value(rows, "Commission rate"));
        assertTrue(texts(rows).contains("Own sales"));
        assertEquals("12.000đ", value(rows, "Nguyen Van Dung"));

        activity.findViewById(R.id.btnSelectDateRange).performClick();
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("") != null);
        DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("");
        Calendar previous = Calendar.getInstance();
        previous.add(Calendar.MONTH, -1);
        // The month grid is indexed by Calendar.MONTH, with 0 for January. When last month is
        // December it falls in the previous year, so the picker is first stepped back one year.
        if (previous.get(Calendar.MONTH) == Calendar.DECEMBER) picker.getView().findViewById(R.id.btnMonthPickerPrev).performClick();
        ((ViewGroup) picker.getView().findViewById(R.id.glMonthPickerMonths)).getChildAt(previous.get(Calendar.MONTH)).performClick();
        // Waits for the reload, which shows no team revenue for the previous month as "0đ".
        idleUntil(() -> value(rows, "Team revenue").equals("0đ"));
        // %02d pads the month, so Calendar.MONTH 2 plus 1 gives "03" in front of the year.
        assertEquals(String.format("%02d/%d", previous.get(Calendar.MONTH) + 1, previous.get(Calendar.YEAR)),
                ((TextView) activity.findViewById(R.id.tvTimeFilter)).getText().toString());

        activity.findViewById(R.id.tvDownlinePartner).performClick();
        Intent downline = shadowOf(activity).getNextStartedActivity();
        assertEquals(DownlinePartnersActivity.class.getName(), downline.getComponent().getClassName());
        // The downline screen receives the chosen month's start date, and its first seven
        // characters (yyyy-MM) must match the server's today minus one month.
        assertTrue(downline.getStringExtra("FROM_DATE").startsWith(ShopServer.today().minusMonths(1).toString().substring(0, 7)));
        // Idling lets the click debounce re-arm, so the next click is handled.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_view_order).performClick();
        assertEquals(DownLinePartnerOrderListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // turned while the month picker shows: the picker closes
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btnSelectDateRange).performClick();
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("") != null);
        // Recreating the activity with the picker showing checks that the picker does not come
        // back after a configuration change.
        controller.recreate();
        idleUntil(() -> controller.get().getSupportFragmentManager().findFragmentByTag("") == null);
    }

    /**
     * Returns the visible text right after the label. A missing label gives index -1 + 1 = 0, that
     * is the first text, and does not raise an error.
     */
    private static String value(View rows, String name) {
        List<String> shown = texts(rows);
        return shown.get(shown.indexOf(name) + 1);
    }
}
