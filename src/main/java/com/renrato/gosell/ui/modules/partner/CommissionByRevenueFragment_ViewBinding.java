/*
 * Connects CommissionByRevenueFragment to its layout for ButterKnife. The constructor fills the
 * fragment's eight view fields by id. It also attaches click listeners to the view-order,
 * create-order, downline-partner and month-range controls, each forwarding to the matching
 * fragment method. Those four clicked views are kept in fields so unbind can detach their
 * listeners after clearing the view fields. Calling unbind a second time throws, because target is
 * already null.
 */
package com.renrato.gosell.ui.modules.partner;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.FontTextView;

public class CommissionByRevenueFragment_ViewBinding implements Unbinder {
  private CommissionByRevenueFragment target;

  private View viewOrderClick;

  private View viewCreateOrderClick;

  private View viewDownlinePartnerClick;

  private View viewSelectRangeClick;

  @UiThread
  public CommissionByRevenueFragment_ViewBinding(final CommissionByRevenueFragment target,
      View source) {
    this.target = target;

    target.tvPartnerCode = Utils.findRequiredViewAsType(source, R.id.tvPartnerCode, "field 'tvPartnerCode'", FontTextView.class);
    target.btnGeneratePromotionLink = Utils.findRequiredViewAsType(source, R.id.btnGeneratePromotionLink, "field 'btnGeneratePromotionLink'", CardView.class);
    target.btnPayoutHistory = Utils.findRequiredViewAsType(source, R.id.btnPayoutHistory, "field 'btnPayoutHistory'", CardView.class);
    View view;
    // tv_view_order is looked up once and serves both as the tvViewOrder field and as the click
    // source. The message names both uses, so a missing id reports each of them.
    view = Utils.findRequiredView(source, R.id.tv_view_order, "field 'tvViewOrder' and method 'onViewOrderClicked'");
    target.tvViewOrder = Utils.castView(view, R.id.tv_view_order, "field 'tvViewOrder'", TextView.class);
    viewOrderClick = view;
    // DebouncingOnClickListener drops further clicks until its reset runs on the main thread, so a
    // quick double tap calls onViewOrderClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewOrderClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_create_order, "field 'tvCreateOrder' and method 'onCreateOrderClicked'");
    target.tvCreateOrder = Utils.castView(view, R.id.tv_create_order, "field 'tvCreateOrder'", TextView.class);
    viewCreateOrderClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateOrderClicked();
      }
    });
    target.btnDownlinePartner = Utils.findRequiredViewAsType(source, R.id.btnDownlinePartner, "field 'btnDownlinePartner'", CardView.class);
    target.rvCommission = Utils.findRequiredViewAsType(source, R.id.rvCommission, "field 'rvCommission'", RecyclerView.class);
    target.tvTimeFilter = Utils.findRequiredViewAsType(source, R.id.tvTimeFilter, "field 'tvTimeFilter'", TextView.class);
    // tvDownlinePartner and btnSelectDateRange are click sources only, with no field on the
    // fragment. The btnDownlinePartner card is therefore not what triggers onClickDownlinePartner.
    view = Utils.findRequiredView(source, R.id.tvDownlinePartner, "method 'onClickDownlinePartner'");
    viewDownlinePartnerClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDownlinePartner();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSelectDateRange, "method 'onSelectRange'");
    viewSelectRangeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because onSelectRange hands it to MonthPickerDialog.
        target.onSelectRange(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommissionByRevenueFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPartnerCode = null;
    target.btnGeneratePromotionLink = null;
    target.btnPayoutHistory = null;
    target.tvViewOrder = null;
    target.tvCreateOrder = null;
    target.btnDownlinePartner = null;
    target.rvCommission = null;
    target.tvTimeFilter = null;

    // Listeners are removed from the stored views so they no longer reference the fragment after
    // unbind.
    viewOrderClick.setOnClickListener(null);
    viewOrderClick = null;
    viewCreateOrderClick.setOnClickListener(null);
    viewCreateOrderClick = null;
    viewDownlinePartnerClick.setOnClickListener(null);
    viewDownlinePartnerClick = null;
    viewSelectRangeClick.setOnClickListener(null);
    viewSelectRangeClick = null;
  }
}
