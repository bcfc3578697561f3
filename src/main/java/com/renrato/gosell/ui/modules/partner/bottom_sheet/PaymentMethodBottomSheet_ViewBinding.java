/*
 * Binds the sheet's rvData field to the RecyclerView with id rvData in the inflated layout, and
 * clears it again on unbind.
 */
package com.renrato.gosell.ui.modules.partner.bottom_sheet;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;

public class PaymentMethodBottomSheet_ViewBinding implements Unbinder {
  private PaymentMethodBottomSheet target;

  public PaymentMethodBottomSheet_ViewBinding(PaymentMethodBottomSheet target, View source) {
    this.target = target;

    target.rvData = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'rvData'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PaymentMethodBottomSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared first, a second unbind() hits the null check above and throws.
    this.target = null;

    target.rvData = null;
  }
}
