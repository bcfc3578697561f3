/*
 * Shows a partner's order and commission totals for a chosen date range, and opens the related
 * screens, bottom sheets and a report download. The fragment works only inside
 * PartnerInfoActivity, where it shares one PartnerViewModel with the host: it reads the partner
 * profile and filterParams from it, asks it to fetch totals, and draws whatever the model pushes
 * back through LiveData. The range is held in mFromDate and mToDate. Picking or resetting a range
 * in the bottom sheet updates the label and fetches again. Report downloads run through static
 * state in MediaStoreService, with this fragment receiving the progress, finish and failure
 * callbacks.
 */
package com.renrato.gosell.ui.modules.partner;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.base.BaseFragment;
import com.renrato.gosell.ui.general.service.MediaStoreService;
import com.renrato.gosell.ui.modules.partner.bottom_sheet.GeneratePromotionLinkBottomSheet;
import com.renrato.gosell.ui.modules.partner.bottom_sheet.PartnerCommissionRateBottomSheet;
import com.renrato.gosell.ui.modules.partner.bottom_sheet.SelectDateRangeBottomSheet;
import com.renrato.gosell.ui.modules.partner.create_order.PartnerCreateOrderActivity;
import com.renrato.gosell.ui.modules.partner.model.PartnerOrdersInfoModel;
import com.renrato.gosell.ui.modules.partner.orders.PartnerOrdersActivity;
import com.renrato.gosell.ui.modules.partner.payout_history.PartnerPayoutHistoryActivity;
import com.renrato.gosell.ui.modules.tabs.home.widget.OnOneClickListener;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.GoSellToast;
import com.renrato.gosell.utils.BCNumberFormat;
import com.renrato.gosell.utils.DateHelper;
import com.renrato.gosell.utils.LogUtils;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Date;

/**
 * The three MediaStoreService callbacks at the end of the class drive the download button: it is
 * disabled when a download starts and re-enabled only by downloadFinished or downloadFailed.
 */
public class CommissionByProductsFragment extends BaseFragment implements MediaStoreService.FileDownloadingDelegate{

    @BindView(R.id.tvPartnerTotalOrders)
    FontTextView tvPartnerTotalOrders;
    @BindView(R.id.tvPartnerRevenue)
    FontTextView tvPartnerRevenue;
    @BindView(R.id.tvPartnerTotalCommission)
    FontTextView tvPartnerTotalCommission;
    @BindView(R.id.tvPartnerApprovedCommission)
    FontTextView tvPartnerApprovedCommission;
    @BindView(R.id.tvPartnerPaidCommission)
    FontTextView tvPartnerPaidCommission;
    @BindView(R.id.btnSelectDateRange)
    CardView btnSelectDateRange;
    @BindView(R.id.rlDateRangeAllTime)
    RelativeLayout rlDateRangeAllTime;
    @BindView(R.id.tvDateRangeValue)
    FontTextView tvDateRangeValue;
    @BindView(R.id.btnDownloadReport)
    CardView btnDownloadReport;
    @BindView(R.id.tvDownloadReportTitle)
    FontTextView tvDownloadReportTitle;
    @BindView(R.id.pbRefreshLoading)
    ProgressBar pbDownloading;
    @BindView(R.id.tvPartnerCode)
    FontTextView tvPartnerCode;
    @BindView(R.id.tvAssignmentValue)
    FontTextView tvAssignmentValue;
    @BindView(R.id.btnGeneratePromotionLink)
    CardView btnGeneratePromotionLink;
    @BindView(R.id.btnPayoutHistory)
    CardView btnPayoutHistory;
    @BindView(R.id.btnCommissionRate)
    LinearLayout btnCommissionRate;
    @BindView(R.id.tv_view_order)
    TextView tvViewOrder;
    @BindView(R.id.tv_create_order)
    TextView tvCreateOrder;

    /**
     * A null date means that side of the range is open; both become null after a reset in the date
     * sheet. The dates go unchanged to the summary fetch and the report download, and are widened
     * to whole days only when opening the orders list.
     */
    private Date mFromDate = null;
    private Date mToDate = null;
    /**
     * This stays null when the host is not PartnerInfoActivity. onResume and onViewOrderClicked
     * check for that; the other methods are only reached once it is set.
     */
    private PartnerViewModel partnerViewModel;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_commission_by_products;
    }

    @Override
    public boolean onFragmentBackPress() {
        return false;
    }

    @Override
    protected void initView(View rootView) {
        // Every other method relies on this check. When the host is not PartnerInfoActivity,
        // partnerViewModel is left null, no listeners or observers are attached, and onResume and
        // the view-order click do nothing.
        if (!(getActivity() instanceof PartnerInfoActivity)) {
            return;
        }
        // The provider is scoped to the activity, so this returns the same PartnerViewModel
        // instance (profile, filterParams, LiveData) that the host and any other fragment of that
        // activity get.
        partnerViewModel = new ViewModelProvider(getActivity()).get(PartnerViewModel.class);
        // These three calls all dereference partnerViewModel, so they must stay after the line
        // above. The observers are tied to the view lifecycle, and LiveData delivers only once
        // that lifecycle is started, which is after the default dates below are set.
        initViewAction();
        initAPI();
        bindData();
        // Default range: first day of the current month until the end of today
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        // mToDate is read before the day is moved, so it is today. For a call on any day at 14:20,
        // mToDate is that day at 23:59:59 and mFromDate is the first of the month at 00:00:00.
        // Milliseconds are not cleared, so both keep the current millisecond.
        mToDate = calendar.getTime();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        mFromDate = calendar.getTime();
        // Shows the default range at once; no fetch happens here, the first one comes from
        // onResume.
        fillDateData();
        // A report download is still running, for example one started before this fragment was
        // recreated. Re-attaching here lets progress, completion and failure reach the new view.
        // The WeakReference does not keep the fragment alive. The current progress is pushed at
        // once so the label does not stay stale until the next update, and the button stays
        // disabled until the download ends.
        if (MediaStoreService.downloadReportID != null && MediaStoreService.downloadReportID.get() != -1) {

            btnDownloadReport.setEnabled(false);
            MediaStoreService.fileDownloadingDelegate = new WeakReference<>(this);
            // get() cannot return null here because the fragment is strongly held during this
            // call.
            MediaStoreService.fileDownloadingDelegate.get().updateDownloadProgressWith(MediaStoreService.downloadProgress.get());
        }
    }

    private void initViewAction() {
        btnSelectDateRange.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                showSelectDateRangeBottomSheet();
            }
        });

        btnDownloadReport.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                // The button is disabled before the request so repeated taps cannot start a second
                // download. The cast is valid because listeners are attached only after the host
                // check in initView. Null dates are passed as they are.
                btnDownloadReport.setEnabled(false);
                GoSellToast.shortMessage(R.string.partner_filter_downloading_report);
                MediaStoreService.downloadReport(((PartnerInfoActivity) getActivity()), mFromDate, mToDate, CommissionByProductsFragment.this);
            }
        });

        btnCommissionRate.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                showPartnerCommissionRateBottomSheet();
            }
        });

        btnGeneratePromotionLink.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                showGeneratePromotionLinkBottomSheet();
            }
        });

        btnPayoutHistory.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                Intent intent = new Intent(getContext(), PartnerPayoutHistoryActivity.class);
                // Under the PARTNER_CODE key this puts the profile id, whereas onViewOrderClicked
                // puts getPartnerCode() under the same key. With no profile the extra is left out
                // and the screen still opens.
                if (partnerViewModel.mPartnerProfileModel != null)
                    intent.putExtra("PARTNER_CODE", partnerViewModel.mPartnerProfileModel.getId());
                startActivity(intent);
            }
        });
    }

    private void initAPI() {
        // Every summary pushed by the model is drawn here; a null summary shows zeros.
        partnerViewModel.getLiveDataPartnerOrderInfo().observe(getViewLifecycleOwner(), this::updateUIPartnerOrderSummaryInfo);
        partnerViewModel.getLiveDataLoading().observe(getViewLifecycleOwner(), isLoading -> {
            if (isLoading) {
                showLoadingDialog();
            } else {
                hideLoadingDialog();
            }
        });
        // Only a true value refetches, using this fragment's current dates; false is ignored.
        partnerViewModel.reloadPartnerOrderInfo.observe(getViewLifecycleOwner(), shouldReload -> {
            if(shouldReload){
                getPartnerOrderInfo();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (partnerViewModel == null) return;
        // Refetches on every resume, including on return from any screen this fragment opens, then
        // posts true to the shared showHideFilterLiveData for its observers.
        getPartnerOrderInfo();
        partnerViewModel.showHideFilterLiveData.postValue(true);
    }

    private void getPartnerOrderInfo() {
        // Without a profile no request is made and the summary keeps what it last showed.
        if (partnerViewModel.mPartnerProfileModel != null) {
            // Sends the shop id from the app's theme config, the partner code, the current range
            // (either end may be null) and the shared filterParams. The result comes back through
            // getLiveDataPartnerOrderInfo, not as a return value.
            partnerViewModel.getPartnerOrdersInfo(
                    GoSellApplication.getInstance().getMobileThemeConfigs().getShopId(),
                    partnerViewModel.mPartnerProfileModel.getPartnerCode(),
                    mFromDate, mToDate,
                    partnerViewModel.filterParams
            );
        }
    }

    private void bindData() {
        btnDownloadReport.setCardBackgroundColor(colorPrimaryConfig);
        tvViewOrder.setTextColor(colorPrimaryConfig);
        // The cast needs the layout to give tvCreateOrder a GradientDrawable background; any other
        // drawable type throws ClassCastException here.
        GradientDrawable createOrderBg = (GradientDrawable) tvCreateOrder.getBackground();
        createOrderBg.setColor(colorPrimaryConfig);
        // The code and assignment count are filled once, from the profile present when the view is
        // built.
        if (partnerViewModel.mPartnerProfileModel != null) {
            tvPartnerCode.setText(partnerViewModel.mPartnerProfileModel.getPartnerCode());
            if (partnerViewModel.mPartnerProfileModel.getCommissions() != null) {
                // The count is the number of commission entries; for example, 3 entries fill the
                // partner_x_assignments format with 3.
                tvAssignmentValue.setText(getResources().getString(R.string.partner_x_assignments, partnerViewModel.mPartnerProfileModel.getCommissions().size()));
            }
        }
    }

    private void updateUIPartnerOrderSummaryInfo(PartnerOrdersInfoModel partnerOrdersInfoModel) {
        if (partnerOrdersInfoModel != null) {
            tvPartnerTotalOrders.setText(BCNumberFormat.formatRoundIntegerNumber(false, partnerOrdersInfoModel.getTotalOrder()));
            tvPartnerRevenue.setText(BCNumberFormat.formatPriceWithCurrencySymbol(true, partnerOrdersInfoModel.getTotalRevenue()));
            tvPartnerTotalCommission.setText(BCNumberFormat.formatPriceWithCurrencySymbol(true, partnerOrdersInfoModel.getTotalCommission()));
            tvPartnerApprovedCommission.setText(BCNumberFormat.formatPriceWithCurrencySymbol(true, partnerOrdersInfoModel.getApprovedCommission()));
            tvPartnerPaidCommission.setText(BCNumberFormat.formatPriceWithCurrencySymbol(true, partnerOrdersInfoModel.getPaidAmount()));
        } else {
            // The order count is the literal "0"; the money fields still go through the currency
            // formatter with 0.
            tvPartnerTotalOrders.setText("0");
            tvPartnerRevenue.setText(BCNumberFormat.formatPriceWithCurrencySymbol(true, 0));
            tvPartnerTotalCommission.setText(BCNumberFormat.formatPriceWithCurrencySymbol(true, 0));
            tvPartnerApprovedCommission.setText(BCNumberFormat.formatPriceWithCurrencySymbol(true, 0));
            tvPartnerPaidCommission.setText(BCNumberFormat.formatPriceWithCurrencySymbol(true, 0));
        }

    }

    private void showGeneratePromotionLinkBottomSheet() {
        GeneratePromotionLinkBottomSheet bottomSheet = new GeneratePromotionLinkBottomSheet();
        // The sheet opens even without a profile, just without a partner code or id.
        if (partnerViewModel.mPartnerProfileModel != null) {
            bottomSheet.setPartnerCode(partnerViewModel.mPartnerProfileModel.getPartnerCode());
            bottomSheet.setPartnerId(partnerViewModel.mPartnerProfileModel.getId());
        }
        bottomSheet.show(getChildFragmentManager(), "GENERATE_PROMOTION_LINK");
    }

    private void showPartnerCommissionRateBottomSheet() {
        PartnerCommissionRateBottomSheet bottomSheet = new PartnerCommissionRateBottomSheet();
        if (partnerViewModel.mPartnerProfileModel != null)
            bottomSheet.setData(partnerViewModel.mPartnerProfileModel.getCommissions());
        bottomSheet.show(getChildFragmentManager(), "PartnerCommissionRateBottomSheet");
    }

    private void fillDateData() {
        // Both ends use the same pattern from general_simple_date_format, and a null end becomes
        // an empty string.
        String fromDateStr = mFromDate != null
                ? DateHelper.formatDateFromDate(mFromDate, getString(R.string.general_simple_date_format))
                : "";
        String toDateStr = mToDate != null
                ? DateHelper.formatDateFromDate(mToDate, getString(R.string.general_simple_date_format))
                : "";

        String dateRangeStr = fromDateStr + " - " + toDateStr;
        tvDateRangeValue.setText(dateRangeStr);
        // The text equals " - " only when both dates are null, as after a reset, and then the
        // label is hidden. If just one end is null, the label stays visible with that side empty.
        if (" - ".equals(dateRangeStr)){
            tvDateRangeValue.setVisibility(View.GONE);
        }else {
            tvDateRangeValue.setVisibility(View.VISIBLE);
        }
    }

    private void showSelectDateRangeBottomSheet() {
        SelectDateRangeBottomSheet bottomSheet = new SelectDateRangeBottomSheet();
        bottomSheet.setDelegate(new SelectDateRangeBottomSheet.SelectDateRangeDelegate() {
            @Override
            public void onDateRangeSelected(Date fromDate, Date toDate) {
                // Each selection updates the label and refetches with the new range.
                mFromDate = fromDate;
                mToDate = toDate;
                fillDateData();
                getPartnerOrderInfo();
            }

            @Override
            public void onResetDate() {
                // A reset clears both ends, which hides the label, and fetches with no date
                // bounds.
                mFromDate = null;
                mToDate = null;
                fillDateData();
                getPartnerOrderInfo();
            }
        });
        bottomSheet.show(getChildFragmentManager(), "SelectDateRangeBottomSheet");
    }

    @OnClick(R.id.tv_view_order)
    void onViewOrderClicked() {
        // Nothing opens unless the view model and profile both exist.
        if (partnerViewModel != null && partnerViewModel.mPartnerProfileModel != null) {
            Intent intent = new Intent(getActivity(), PartnerOrdersActivity.class);
            intent.putExtra("PARTNER_CODE", partnerViewModel.mPartnerProfileModel.getPartnerCode());

            String fromDate = null;
            if (mFromDate != null) {
                Calendar startDate = Calendar.getInstance();
                startDate.setTime(mFromDate);
                // The start is moved to 00:00:00 of its day, so a from date at 10:30 becomes
                // midnight of that day before it is formatted for the server.
                startDate.set(Calendar.HOUR_OF_DAY, 0);
                startDate.set(Calendar.MINUTE, 0);
                startDate.set(Calendar.SECOND, 0);
                startDate.setTimeZone(Calendar.getInstance().getTimeZone());
                fromDate = DateHelper.formatDateToServerFormatEx(startDate.getTime());
            }
            // Passes a null extra when the start is open, and the same holds for TO_DATE below.
            intent.putExtra("FROM_DATE", fromDate);

            String toDate = null;
            if (mToDate != null) {
                Calendar endDate = Calendar.getInstance();
                endDate.setTime(mToDate);
                // The end is moved to 23:59:59 of its day, so the orders list covers the whole
                // last day.
                endDate.set(Calendar.HOUR_OF_DAY, 23);
                endDate.set(Calendar.MINUTE, 59);
                endDate.set(Calendar.SECOND, 59);
                endDate.setTimeZone(Calendar.getInstance().getTimeZone());
                toDate = DateHelper.formatDateToServerFormatEx(endDate.getTime());
            }
            intent.putExtra("TO_DATE", toDate);
            // The shared filterParams go along so the orders list applies the same filter as the
            // totals shown here.
            intent.putExtra("PARTNER_ORDER_FILTER_PARAMS", partnerViewModel.filterParams);
            // The screen opens only when the host is a BaseActivity; otherwise the tap does
            // nothing.
            if (getActivity() instanceof BaseActivity) {

                ((BaseActivity) getActivity()).openOtherActivityWithAnimation(intent);
            }
        }

    }

    @OnClick(R.id.tv_create_order)
    void onCreateOrderClicked() {
        // As with the orders list, Create Order opens only from a BaseActivity host.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).openOtherActivityWithAnimation(getContext(), PartnerCreateOrderActivity.class);
        }
    }

    @Override
    public void updateDownloadProgressWith(long progress) {
        LogUtils.i("downloadReport --> updateDownloadProgressWith -> progress = " + progress);
        // The bar is made visible on every update, including the one pushed from initView after a
        // recreation. A progress of 42 shows as "  42%".
        pbDownloading.setVisibility(View.VISIBLE);
        tvDownloadReportTitle.setText("  " + progress + "%");
    }

    @Override
    public void downloadFinished(String localFilePath) {
        LogUtils.i("downloadReport --> downloadFinished -> localFilePath = " + localFilePath);
        // Hides the bar, restores the button title and re-enables the button, undoing what the
        // click and the progress updates set.
        pbDownloading.setVisibility(View.GONE);
        tvDownloadReportTitle.setText(R.string.partner_filter_download_report);
        btnDownloadReport.setEnabled(true);
        GoSellToast.shortMessage(R.string.partner_filter_download_report_success);
    }

    @Override
    public void downloadFailed(String error) {
        LogUtils.i("downloadReport --> downloadFailed -> error = " + error);
        // Restores the same state as downloadFinished. The error text is only logged; the user
        // sees a generic failure toast.
        pbDownloading.setVisibility(View.GONE);
        tvDownloadReportTitle.setText(R.string.partner_filter_download_report);
        btnDownloadReport.setEnabled(true);
        GoSellToast.shortMessage(R.string.partner_filter_download_report_failed);
    }
}
