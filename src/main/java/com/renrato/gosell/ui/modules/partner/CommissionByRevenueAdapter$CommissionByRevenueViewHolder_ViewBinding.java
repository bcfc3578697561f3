/*
 * Connects a CommissionByRevenueViewHolder to its row views for ButterKnife. The constructor looks
 * up the value label, the name label and the icon by id and stores them on the holder. unbind
 * clears those fields again. ButterKnife.bind finds this class by the holder's class name plus
 * _ViewBinding.
 */
package com.renrato.gosell.ui.modules.partner;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.FontTextView;

public class CommissionByRevenueAdapter$CommissionByRevenueViewHolder_ViewBinding implements Unbinder {
  private CommissionByRevenueAdapter.CommissionByRevenueViewHolder target;

  @UiThread
  public CommissionByRevenueAdapter$CommissionByRevenueViewHolder_ViewBinding(
      CommissionByRevenueAdapter.CommissionByRevenueViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row lacks the id or the view there has another type, so
    // the row layout must keep all three ids with these types.
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tvValue, "field 'tvValue'", FontTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", FontTextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommissionByRevenueAdapter.CommissionByRevenueViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvValue = null;
    target.tvName = null;
    target.ivIcon = null;
  }
}
