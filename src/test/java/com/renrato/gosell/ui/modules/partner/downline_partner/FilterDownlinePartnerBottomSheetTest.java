/*
 * Exercises the downline filter bottom sheet on the screen opened by
 * DownlinePartnersActivityTest.open(). Its spinners load their choices, and the manager list
 * narrows by manager title and by search text. Apply reloads the list and shows a badge count. The
 * applied filter is read from DownlinePartnerViewModel and round-tripped through a Parcel. The
 * test then recreates the activity with the sheet open, reopens the sheet to find the earlier
 * choice kept, and resets.
 */
package com.renrato.gosell.ui.modules.partner.downline_partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.os.Parcel;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.renrato.gosell.AppTest;
import com.renrato.gosell.R;

import org.junit.Test;

import java.util.Arrays;

/** The filter sheet's level, title, manager title and manager search; apply reloads the list and sets the badge. */
public class FilterDownlinePartnerBottomSheetTest extends AppTest {

    @Test
    public void appliesTitleAndManagerThenResets() {
        DownlinePartnersActivity activity = DownlinePartnersActivityTest.open();
        RecyclerView list = DownlinePartnersActivityTest.list(activity);
        // The unfiltered list holds three partners.
        idleUntil(() -> list.getAdapter().getItemCount() == 3);

        View sheet = openSheet(activity);
        Spinner level = sheet.findViewById(R.id.spDownlineLevel), title = sheet.findViewById(R.id.spDownlineTitle);
        Spinner managerTitle = sheet.findViewById(R.id.spDownlineManagerTitle), manager = sheet.findViewById(R.id.spDownlinePartner);
        // The manager spinner keeps one entry even when nothing matches, as the count of 1 after
        // searching zzz shows. A single match therefore gives a count of 2.
        idleUntil(() -> level.getCount() == 3 && title.getCount() == 4 && manager.getCount() == 5);
        assertEquals("Level 2", level.getItemAtPosition(2));
        // Position 2 is Silver, as the parcelled filter confirms below, and only one manager holds
        // that title.
        managerTitle.setSelection(2);
        idleUntil(() -> manager.getCount() == 2);
        assertEquals("Nguyen Van Dung (DUNG202)", manager.getItemAtPosition(1));
        ((EditText) sheet.findViewById(R.id.etDownlineSearchPartner)).setText("zzz");
        idleUntil(() -> manager.getCount() == 1);
        ((EditText) sheet.findViewById(R.id.etDownlineSearchPartner)).setText("dung");
        idleUntil(() -> manager.getCount() == 2);
        // Searching dung leaves one match at position 1, which is selected.
        manager.setSelection(1);
        title.setSelection(1);
        // Waits for the manager selection to stick, since that spinner's items were just reloaded.
        idleUntil(() -> manager.getSelectedItemPosition() == 1);
        sheet.findViewById(R.id.btnDownlineFilterApply).performClick();
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Hoang Van Nam (NAM204)", texts(list).get(0));
        // The badge shows the number 2 after this apply.
        assertEquals("2", ((TextView) activity.findViewById(R.id.tvFilterBadge)).getText().toString());
        Parcel parcel = Parcel.obtain();
        new ViewModelProvider(activity).get(DownlinePartnerViewModel.class).filter.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // Reads back the filter written to the Parcel, so both title fields must survive
        // parcelling.
        DownLinePartnerFilterViewModel.DownlinePartnerFilter copy = DownLinePartnerFilterViewModel.DownlinePartnerFilter.CREATOR.createFromParcel(parcel);
        assertEquals(Arrays.asList("Bronze", "Silver"), Arrays.asList(copy.title.name, copy.managerTitle.name));

        // turned while the sheet shows: the sheet closes, the filtered list stays
        openSheet(activity);
        // Recreation builds a new activity, so from here the controller's new instance replaces
        // the old reference.
        DownlinePartnersActivityTest.controller.recreate();
        activity = DownlinePartnersActivityTest.controller.get();
        RecyclerView recreatedList = DownlinePartnersActivityTest.list(activity);
        idleUntil(() -> recreatedList.getAdapter().getItemCount() == 1);
        // The Filter sheet is not restored after recreation, while the filtered single-row list
        // remains.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("Filter"));

        sheet = openSheet(activity);
        Spinner reopenedTitle = sheet.findViewById(R.id.spDownlineTitle);
        idleUntil(() -> reopenedTitle.getCount() == 4);
        // The reopened sheet still selects position 1, Bronze, so the choice outlived recreation.
        assertEquals(1, reopenedTitle.getSelectedItemPosition());
        // Reset then apply brings back all 3 partners and hides the badge.
        sheet.findViewById(R.id.btnDownlineFilterReset).performClick();
        sheet.findViewById(R.id.btnDownlineFilterApply).performClick();
        idleUntil(() -> recreatedList.getAdapter().getItemCount() == 3);
        assertFalse(activity.findViewById(R.id.tvFilterBadge).isShown());
    }

    private static View openSheet(DownlinePartnersActivity activity) {
        // The sheet is added under the tag Filter, and its view is taken only once both the
        // fragment and its view exist.
        activity.findViewById(R.id.ib_filter).performClick();
        idleUntil(() -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentByTag("Filter");
            return f != null && f.getView() != null;
        });
        return activity.getSupportFragmentManager().findFragmentByTag("Filter").getView();
    }
}
