/*
 * Connects CommissionByProductsFragment to its layout: the constructor finds each view in source
 * by id, stores it in the matching fragment field, and fails at once if any id is missing or has
 * the wrong type. Only tv_view_order and tv_create_order get click listeners here, routed to
 * onViewOrderClicked and onCreateOrderClicked. The other buttons get theirs from the fragment's
 * initViewAction. unbind reverses everything and may be called only once.
 */
package com.renrato.gosell.ui.modules.partner;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.FontTextView;

public class CommissionByProductsFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind, which sets it to null to mark the bindings as cleared.
     */
    private CommissionByProductsFragment target;

    /**
     * These views are kept so unbind can remove the click listeners set on them.
     */
    private View tvViewOrderView;
    private View tvCreateOrderView;

    public CommissionByProductsFragment_ViewBinding(final CommissionByProductsFragment target, View source) {
        this.target = target;

        target.tvPartnerTotalOrders = Utils.findRequiredViewAsType(source, R.id.tvPartnerTotalOrders, "field 'tvPartnerTotalOrders'", FontTextView.class);
        target.tvPartnerRevenue = Utils.findRequiredViewAsType(source, R.id.tvPartnerRevenue, "field 'tvPartnerRevenue'", FontTextView.class);
        target.tvPartnerTotalCommission = Utils.findRequiredViewAsType(source, R.id.tvPartnerTotalCommission, "field 'tvPartnerTotalCommission'", FontTextView.class);
        target.tvPartnerApprovedCommission = Utils.findRequiredViewAsType(source, R.id.tvPartnerApprovedCommission, "field 'tvPartnerApprovedCommission'", FontTextView.class);
        target.tvPartnerPaidCommission = Utils.findRequiredViewAsType(source, R.id.tvPartnerPaidCommission, "field 'tvPartnerPaidCommission'", FontTextView.class);
        target.btnSelectDateRange = Utils.findRequiredViewAsType(source, R.id.btnSelectDateRange, "field 'btnSelectDateRange'", CardView.class);
        target.rlDateRangeAllTime = Utils.findRequiredViewAsType(source, R.id.rlDateRangeAllTime, "field 'rlDateRangeAllTime'", RelativeLayout.class);
        target.tvDateRangeValue = Utils.findRequiredViewAsType(source, R.id.tvDateRangeValue, "field 'tvDateRangeValue'", FontTextView.class);
        target.btnDownloadReport = Utils.findRequiredViewAsType(source, R.id.btnDownloadReport, "field 'btnDownloadReport'", CardView.class);
        target.tvDownloadReportTitle = Utils.findRequiredViewAsType(source, R.id.tvDownloadReportTitle, "field 'tvDownloadReportTitle'", FontTextView.class);
        // The pbDownloading field is bound to the view with id pbRefreshLoading; the field name
        // and the id differ.
        target.pbDownloading = Utils.findRequiredViewAsType(source, R.id.pbRefreshLoading, "field 'pbDownloading'", ProgressBar.class);
        target.tvPartnerCode = Utils.findRequiredViewAsType(source, R.id.tvPartnerCode, "field 'tvPartnerCode'", FontTextView.class);
        target.tvAssignmentValue = Utils.findRequiredViewAsType(source, R.id.tvAssignmentValue, "field 'tvAssignmentValue'", FontTextView.class);
        target.btnGeneratePromotionLink = Utils.findRequiredViewAsType(source, R.id.btnGeneratePromotionLink, "field 'btnGeneratePromotionLink'", CardView.class);
        target.btnPayoutHistory = Utils.findRequiredViewAsType(source, R.id.btnPayoutHistory, "field 'btnPayoutHistory'", CardView.class);
        target.btnCommissionRate = Utils.findRequiredViewAsType(source, R.id.btnCommissionRate, "field 'btnCommissionRate'", LinearLayout.class);
        // The view is looked up as a plain View first, so the same reference can be cast for the
        // field and also given the listener. The message names both the field and the method, so a
        // missing id points to both.
        View view = Utils.findRequiredView(source, R.id.tv_view_order, "field 'tvViewOrder' and method 'onViewOrderClicked'");
        target.tvViewOrder = Utils.castView(view, R.id.tv_view_order, "field 'tvViewOrder'", TextView.class);
        tvViewOrderView = view;
        // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its
        // instances, so after a tap here other debounced taps are ignored until the main thread
        // re-enables them.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewOrderClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_create_order, "field 'tvCreateOrder' and method 'onCreateOrderClicked'");
        target.tvCreateOrder = Utils.castView(view, R.id.tv_create_order, "field 'tvCreateOrder'", TextView.class);
        tvCreateOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCreateOrderClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CommissionByProductsFragment target = this.target;
        // A second unbind throws IllegalStateException instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind every view field of the fragment is null.
        target.tvPartnerTotalOrders = null;
        target.tvPartnerRevenue = null;
        target.tvPartnerTotalCommission = null;
        target.tvPartnerApprovedCommission = null;
        target.tvPartnerPaidCommission = null;
        target.btnSelectDateRange = null;
        target.rlDateRangeAllTime = null;
        target.tvDateRangeValue = null;
        target.btnDownloadReport = null;
        target.tvDownloadReportTitle = null;
        target.pbDownloading = null;
        target.tvPartnerCode = null;
        target.tvAssignmentValue = null;
        target.btnGeneratePromotionLink = null;
        target.btnPayoutHistory = null;
        target.btnCommissionRate = null;
        target.tvViewOrder = null;
        target.tvCreateOrder = null;

        // The anonymous listeners refer to the fragment, so clearing them stops the views from
        // keeping it reachable.
        tvViewOrderView.setOnClickListener(null);
        tvViewOrderView = null;
        tvCreateOrderView.setOnClickListener(null);
        tvCreateOrderView = null;
    }
}
