/*
 * Binds a payment method row holder's tvText field to the FontTextView with id tvText in the row
 * view, and sets it back to null on unbind.
 */
package com.renrato.gosell.ui.modules.partner.bottom_sheet;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.FontTextView;

public class PaymentMethodItemAdapter$PaymentMethodViewHolder_ViewBinding implements Unbinder {
  private PaymentMethodItemAdapter.PaymentMethodViewHolder target;

  public PaymentMethodItemAdapter$PaymentMethodViewHolder_ViewBinding(
      PaymentMethodItemAdapter.PaymentMethodViewHolder target, View source) {
    this.target = target;

    // Fails at bind time if the row layout lacks tvText or that view is not a FontTextView.
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'tvText'", FontTextView.class);
  }

  @Override
  public void unbind() {
    PaymentMethodItemAdapter.PaymentMethodViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target makes unbind() single-use: a repeated call throws IllegalStateException.
    this.target = null;

    target.tvText = null;
  }
}
