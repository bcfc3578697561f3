/*
 * Robolectric test of the referral-type sheet, hosted on the home screen. The value set before
 * showing decides which row is checked. Tapping another row hands its value to the listener and
 * dismisses the sheet.
 */
package com.renrato.gosell.ui.modules.partner.bottom_sheet;

import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.renrato.gosell.AppTest;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

public class SelectReferralByBottomSheetTest extends AppTest {

    @Test
    public void aPickReachesTheListenerWithTheSheetsValue() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity host = controller.get();
        List<String> picked = new ArrayList<>();
        SelectReferralByBottomSheet sheet = new SelectReferralByBottomSheet();
        // The leading space is part of the value and comes back the same way in the picked result.
        sheet.setReferralBy(" REFERRAL_CODE");
        sheet.setListener(picked::add);
        sheet.show(host.getSupportFragmentManager(), "REFERRAL_BY");
        // Idling lets the show transaction commit, so the sheet's view exists.
        shadowOf(Looper.getMainLooper()).idle();
        View view = sheet.requireView();
        assertEquals(View.VISIBLE, view.findViewById(R.id.ivReferralCodeSelected).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.ivReferralPhoneNumberSelected).getVisibility());

        view.findViewById(R.id.rlReferralEmailContainer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(singletonList(" REFERRAL_EMAIL"), picked);
        // Dismissing the sheet removes it from the manager under its tag.
        assertNull(host.getSupportFragmentManager().findFragmentByTag("REFERRAL_BY"));
        controller.pause().stop();
    }
}
