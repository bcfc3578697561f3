/*
 * Shared steps for the partner tests. They open the partner screen through the home screen's
 * partner button, read a text view, and find a bottom sheet in the current tab. They also pick an
 * order filter item and format a day relative to the server's today. Each helper is static and
 * acts on the activity passed in.
 */
package com.renrato.gosell.ui.modules.partner;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.renrato.gosell.AppTest;
import com.renrato.gosell.R;
import com.renrato.gosell.stub.ShopServer;
import com.renrato.gosell.ui.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Opens the partner screen the way a user does (MainActivity's partner button) and reads it. */
abstract class PartnerScreens extends AppTest {

    static PartnerInfoActivity openPartnerScreen() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        home.get().findViewById(R.id.btn_partner).performClick();
        // Robolectric only records the started intent, so the intent is taken here and used to
        // build the partner activity.
        Intent intent = shadowOf(home.get()).getNextStartedActivity();
        // The home activity is paused and stopped before the partner screen starts, as it would be
        // behind a new activity.
        home.pause().stop();
        PartnerInfoActivity activity = Robolectric.buildActivity(PartnerInfoActivity.class, intent).setup().get();
        // An empty total-orders text means the summary has not loaded yet.
        idleUntil(() -> activity.findViewById(R.id.tvPartnerTotalOrders) != null && text(activity, R.id.tvPartnerTotalOrders).length() > 0);
        return activity;
    }

    static String text(PartnerInfoActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The sheet with the tag, shown by the current commission fragment. */
    static Fragment sheet(PartnerInfoActivity activity, String tag) {
        // Idling first lets the sheet's pending show transaction commit.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment tab = activity.getSupportFragmentManager().findFragmentById(R.id.flPartnerInfoContainer);
        // The sheets live in the tab fragment's child fragment manager, not in the activity's.
        return tab.getChildFragmentManager().findFragmentByTag(tag);
    }

    /** Picks the order filter's item (0 all, 1 to ship, 2 delivered, 3 cancelled). */
    static void pickOrderFilter(PartnerInfoActivity activity, int item) {
        activity.findViewById(R.id.tvPartnerInfoFilter).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getListView().performItemClick(null, item, item);
    }

    static String daysAgo(int days) {
        // Uses the server's date in ISO yyyy-MM-dd form, so expected dates match the server's
        // rows.
        return ShopServer.today().minusDays(days).toString();
    }
}
