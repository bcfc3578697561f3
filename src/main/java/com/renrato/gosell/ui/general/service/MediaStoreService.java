/*
 * The static downloadReport call stores the delegate, starts a fresh id at 0% progress and picks a
 * file named after that id. It then requests the report with the shop id, the partner code and the
 * two dates in server format. On an IO thread, save streams the response body into the file and
 * posts each change of whole percent to the main looper. The final path or error reaches the
 * delegate on the main thread, after the id is reset to -1.
 */
package com.renrato.gosell.ui.general.service;

import android.app.Activity;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.ui.modules.partner.PartnerViewModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.concurrent.atomic.AtomicLong;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Downloads the signed-in partner's order report into the app's Downloads folder. One download
 * runs at a time; its id and progress are kept here so a recreated screen can re-attach as the
 * delegate. Every delegate call is made on the main thread.
 */
public class MediaStoreService {

    /** The running download's id, -1 when none runs. */
    public static AtomicLong downloadReportID = new AtomicLong(-1);
    /** The running download's progress, in whole percent. */
    public static AtomicLong downloadProgress = new AtomicLong(0);
    /**
     * Held weakly so a pending download does not keep a closed screen in memory. Each
     * downloadReport call replaces it with the caller's delegate.
     */
    public static WeakReference<FileDownloadingDelegate> fileDownloadingDelegate;

    /**
     * Lets save, which runs on an IO thread, hand progress updates to the main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void downloadReport(Activity activity, Date from, Date to, FileDownloadingDelegate delegate) {
        fileDownloadingDelegate = new WeakReference<>(delegate);
        // The id also names the file; for example, an id of 42 gives partner-report-42.csv.
        long id = System.currentTimeMillis();
        downloadReportID.set(id);
        downloadProgress.set(0);
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "partner-report-" + id + ".csv");
        GoSellApplication app = GoSellApplication.getInstance();
        // Reads the partner profile from the application, so it must already be set;
        // PartnerInfoActivity sets it after loading the profile. A null date is sent as null by
        // serverDate.
        GoSellApi.getGeneralService().downloadPartnerOrderReport(app.getMobileThemeConfigs().getShopId(),
                        app.getPartnerProfile().getPartnerCode(), PartnerViewModel.serverDate(from), PartnerViewModel.serverDate(to))
                .subscribeOn(Schedulers.io())
                .map(response -> save(response, file))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(path -> {
                    // Resets the id to -1 before the delegate is notified, so the delegate sees no
                    // running download.
                    downloadReportID.set(-1);
                    FileDownloadingDelegate d = fileDownloadingDelegate.get();
                    if (d != null) d.downloadFinished(path);
                }, e -> {
                    downloadReportID.set(-1);
                    FileDownloadingDelegate d = fileDownloadingDelegate.get();
                    // String.valueOf turns a null exception message into the text "null" rather
                    // than passing null.
                    if (d != null) d.downloadFailed(String.valueOf(e.getMessage()));
                });
    }

    /**
     * Copies the body to the file in 8 KB chunks and returns the file's absolute path. Throwing on
     * a non-success code or a missing body sends the chain to its error branch.
     */
    private static String save(Response<ResponseBody> response, File file) throws IOException {
        if (!response.isSuccessful() || response.body() == null) throw new IOException("HTTP " + response.code());
        // contentLength is -1 when the server sends no length. In that case percent stays 0 for
        // the whole download.
        long total = response.body().contentLength();
        long read = 0;
        byte[] buffer = new byte[8192];
        // Creates the download folder if it is missing; the result of mkdirs is not checked.
        file.getParentFile().mkdirs();
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                read += n;
                // For example, with total 200000 and 8192 bytes read, 819200 / 200000 gives 4
                // percent.
                long percent = total > 0 ? read * 100 / total : 0;
                // getAndSet stores the new percent and returns the old one in one step, so a post
                // happens only when the whole percent changes, not for every chunk.
                if (percent != downloadProgress.getAndSet(percent)) {
                    MAIN.post(() -> {
                        FileDownloadingDelegate d = fileDownloadingDelegate.get();
                        if (d != null) d.updateDownloadProgressWith(percent);
                    });
                }
            }
        }
        return file.getAbsolutePath();
    }

    /**
     * Implemented by the screen that shows the download. It receives whole percentages, the saved
     * file's absolute path, or the error's message text.
     */
    public interface FileDownloadingDelegate {
        void updateDownloadProgressWith(long progress);

        void downloadFinished(String localFilePath);

        void downloadFailed(String error);
    }
}
