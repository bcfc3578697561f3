/*
 * Wires the referral picker's seven view fields to their views by id in the inflated sheet: the
 * close icon, plus a row container and a check icon for each of phone number, email and code. All
 * seven are cleared on unbind.
 */
package com.renrato.gosell.ui.modules.partner.bottom_sheet;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;

public class SelectReferralByBottomSheet_ViewBinding implements Unbinder {
  private SelectReferralByBottomSheet target;

  public SelectReferralByBottomSheet_ViewBinding(SelectReferralByBottomSheet target, View source) {
    this.target = target;

    // Each lookup fails at once if the layout lacks the id or the view has another type, so
    // initView can use the fields without null checks.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
    target.rlReferralPhoneNumberContainer = Utils.findRequiredViewAsType(source, R.id.rlReferralPhoneNumberContainer, "field 'rlReferralPhoneNumberContainer'", RelativeLayout.class);
    target.ivReferralPhoneNumberSelected = Utils.findRequiredViewAsType(source, R.id.ivReferralPhoneNumberSelected, "field 'ivReferralPhoneNumberSelected'", ImageView.class);
    target.rlReferralEmailContainer = Utils.findRequiredViewAsType(source, R.id.rlReferralEmailContainer, "field 'rlReferralEmailContainer'", RelativeLayout.class);
    target.ivReferralEmailSelected = Utils.findRequiredViewAsType(source, R.id.ivReferralEmailSelected, "field 'ivReferralEmailSelected'", ImageView.class);
    target.rlReferralCodeContainer = Utils.findRequiredViewAsType(source, R.id.rlReferralCodeContainer, "field 'rlReferralCodeContainer'", RelativeLayout.class);
    target.ivReferralCodeSelected = Utils.findRequiredViewAsType(source, R.id.ivReferralCodeSelected, "field 'ivReferralCodeSelected'", ImageView.class);
  }

  @Override
  public void unbind() {
    SelectReferralByBottomSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target cleared, a later unbind() throws instead of clearing the fields twice.
    this.target = null;

    // All seven fields are released so the fragment stops holding the sheet's views.
    target.ivClose = null;
    target.rlReferralPhoneNumberContainer = null;
    target.ivReferralPhoneNumberSelected = null;
    target.rlReferralEmailContainer = null;
    target.ivReferralEmailSelected = null;
    target.rlReferralCodeContainer = null;
    target.ivReferralCodeSelected = null;
  }
}
