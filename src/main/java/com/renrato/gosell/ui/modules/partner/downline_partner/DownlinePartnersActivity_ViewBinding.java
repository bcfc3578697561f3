/*
 * Wires the partner list screen's views and two click handlers into the activity's fields in the
 * constructor, and undoes all of it in unbind. Each lookup is required, so a layout that lacks one
 * of these ids fails at bind time with a message naming the field or method. The filter and back
 * views are also kept here because unbind has to clear their listeners, and unbind can run only
 * once.
 */
package com.renrato.gosell.ui.modules.partner.downline_partner;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.FilterButtonView;

/**
 * Binds the partner list views, the filter button and the back click.
 */
public class DownlinePartnersActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null first in unbind; a null value is how a second unbind is
   * detected.
   */
  private DownlinePartnersActivity target;

  private View ibFilterView;

  private View ibBackView;

  public DownlinePartnersActivity_ViewBinding(final DownlinePartnersActivity target, View source) {
    this.target = target;

    target.tvNoPartnerFound = Utils.findRequiredViewAsType(source, R.id.tvNoPartnerFound, "field 'tvNoPartnerFound'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.pbLoadingMore = Utils.findRequiredViewAsType(source, R.id.pb_loading_more, "field 'pbLoadingMore'", ProgressBar.class);
    target.rvPartners = Utils.findRequiredViewAsType(source, R.id.rvPartners, "field 'rvPartners'", RecyclerView.class);
    // One lookup serves both the ibFilter field and the openFilter click, so the same view is cast
    // and then given the listener.
    View view = Utils.findRequiredView(source, R.id.ib_filter, "field 'ibFilter' and method 'openFilter'");
    target.ibFilter = Utils.castView(view, R.id.ib_filter, "field 'ibFilter'", FilterButtonView.class);
    ibFilterView = view;
    // Debouncing listener: further clicks that arrive before it re-enables itself are dropped
    // instead of calling openFilter again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openFilter();
      }
    });
    // Back has no field, only a click, so this view is held only in ibBackView.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onBack'");
    ibBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    DownlinePartnersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoPartnerFound = null;
    target.swipeRefreshLayout = null;
    target.pbLoadingMore = null;
    target.rvPartners = null;
    target.ibFilter = null;

    ibFilterView.setOnClickListener(null);
    ibFilterView = null;
    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
