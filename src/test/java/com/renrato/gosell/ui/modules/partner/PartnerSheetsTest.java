/*
 * Robolectric tests of two sheets on the partner screen. The commission-rate sheet lists each
 * assignment with its rate. The promotion-link sheet shows a link carrying the partner code and
 * copies it to the clipboard with a toast.
 */
package com.renrato.gosell.ui.modules.partner;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.view.View;
import android.widget.TextView;

import com.renrato.gosell.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PartnerSheetsTest extends PartnerScreens {

    @Test
    public void commissionRateSheetListsTheAssignments() {
        PartnerInfoActivity activity = openPartnerScreen();
        activity.findViewById(R.id.btnCommissionRate).performClick();
        View sheet = sheet(activity, "PartnerCommissionRateBottomSheet").requireView();
        // Two assignments, matching the profile's "2 assignments": all products at 10% and shoes
        // at 12%.
        assertEquals(asList("Commission rates", "All products", "10%", "Shoes", "12%"), texts(sheet));
    }

    @Test
    public void promotionLinkSheetCopiesTheLinkWithThePartnerCode() {
        PartnerInfoActivity activity = openPartnerScreen();
        activity.findViewById(R.id.btnGeneratePromotionLink).performClick();
        View sheet = sheet(activity, "GENERATE_PROMOTION_LINK").requireView();
        String link = "https://demo-store.example/?ref=HOA201";
        assertEquals(link, ((TextView) sheet.findViewById(R.id.tvPartnerPromotionLink)).getText().toString());

        sheet.findViewById(R.id.tvPartnerPromotionLinkCopy).performClick();
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        // The first item of the copied clip must be the same link text that the sheet shows.
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Link copied", ShadowToast.getTextOfLatestToast());
    }
}
