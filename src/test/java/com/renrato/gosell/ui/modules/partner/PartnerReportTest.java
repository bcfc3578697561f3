/*
 * Robolectric tests of the report download. The button is disabled during the download and enabled
 * again afterwards, with a success or failure toast. On success, a CSV of the range's orders is
 * saved in the app's downloads folder.
 */
package com.renrato.gosell.ui.modules.partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.View;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.service.MediaStoreService;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

public class PartnerReportTest extends PartnerScreens {

    @Test
    public void downloadSavesTheRangesOrdersAndReEnablesTheButton() throws Exception {
        PartnerInfoActivity activity = openPartnerScreen();
        View button = activity.findViewById(R.id.btnDownloadReport);
        button.performClick();
        // The button goes disabled at once, and its re-enabling marks the end of the download.
        assertFalse(button.isEnabled());
        idleUntil(button::isEnabled);

        assertEquals("Report downloaded", ShadowToast.getTextOfLatestToast());
        assertEquals("Download report", text(activity, R.id.tvDownloadReportTitle));
        // The shared progress counter ends at 100, and the download id goes back to -1 once the
        // download finishes.
        assertEquals(100, MediaStoreService.downloadProgress.get());
        assertEquals(-1, MediaStoreService.downloadReportID.get());
        File[] files = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).listFiles();
        // The last file in path order is the one read.
        Arrays.sort(files);
        String csv = new String(Files.readAllBytes(files[files.length - 1].toPath()));
        assertTrue(csv.startsWith("id,date,status,total,commission\n"));
        assertTrue(csv.contains("9003," + daysAgo(0) + ",TO_SHIP,600000,72000\n"));
        assertFalse(csv.contains("9004,"));
    }

    @Test
    public void aFailedDownloadReEnablesTheButtonWithAFailureToast() {
        PartnerInfoActivity activity = openPartnerScreen();
        // Editing partner 201's code on the server makes the report request fail.
        shop.find("partners", "id", "201").addProperty("partnerCode", "GONE");
        View button = activity.findViewById(R.id.btnDownloadReport);
        button.performClick();
        idleUntil(button::isEnabled);
        assertEquals("Could not download the report", ShadowToast.getTextOfLatestToast());
        assertEquals("Download report", text(activity, R.id.tvDownloadReportTitle));
    }
}
