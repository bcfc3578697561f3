/*
 * Offers three ways to identify a referrer (phone number, email, code) in a bottom sheet and marks
 * the current one with a check icon. A tap reports the choice to a CallBackListener as one of
 * three fixed strings. The caller sets referralBy and the listener through the setters; referralBy
 * is read only once in initView, while the listener is read at each tap. The close icon dismisses
 * the sheet without any callback.
 */
package com.renrato.gosell.ui.modules.partner.bottom_sheet;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseBottomSheetDialogFragment;
import com.renrato.gosell.ui.modules.tabs.home.widget.OnOneClickListener;

public class SelectReferralByBottomSheet extends BaseBottomSheetDialogFragment {
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.rlReferralPhoneNumberContainer)
    RelativeLayout rlReferralPhoneNumberContainer;
    @BindView(R.id.ivReferralPhoneNumberSelected)
    ImageView ivReferralPhoneNumberSelected;
    @BindView(R.id.rlReferralEmailContainer)
    RelativeLayout rlReferralEmailContainer;
    @BindView(R.id.ivReferralEmailSelected)
    ImageView ivReferralEmailSelected;
    @BindView(R.id.rlReferralCodeContainer)
    RelativeLayout rlReferralCodeContainer;
    @BindView(R.id.ivReferralCodeSelected)
    ImageView ivReferralCodeSelected;

    private CallBackListener listener;
    /**
     * Values are matched exactly, leading space included; any other value leaves all three check
     * icons as the layout defines them.
     */
    private String referralBy = " PHONE_NUMBER";

    @Override
    protected void initView() {

        ivClose.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                // Closes without telling the listener, so the previous choice stands.
                dismissAllowingStateLoss();
            }
        });

        if (" PHONE_NUMBER".equals(referralBy)) {
            ivReferralPhoneNumberSelected.setVisibility(View.VISIBLE);
            ivReferralEmailSelected.setVisibility(View.GONE);
            ivReferralCodeSelected.setVisibility(View.GONE);
        } else if (" REFERRAL_EMAIL".equals(referralBy)) {
            ivReferralEmailSelected.setVisibility(View.VISIBLE);
            ivReferralPhoneNumberSelected.setVisibility(View.GONE);
            ivReferralCodeSelected.setVisibility(View.GONE);
        } else if (" REFERRAL_CODE".equals(referralBy)) {
            ivReferralCodeSelected.setVisibility(View.VISIBLE);
            ivReferralPhoneNumberSelected.setVisibility(View.GONE);
            ivReferralEmailSelected.setVisibility(View.GONE);
        }

        rlReferralPhoneNumberContainer.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                // Without a listener the tap is ignored and the sheet stays open; with one, the
                // choice is reported first and the sheet then closes with state loss allowed.
                if (listener != null) {
                    listener.onSelectReferralBy(" PHONE_NUMBER");
                    dismissAllowingStateLoss();
                }
            }
        });

        rlReferralEmailContainer.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                if (listener != null) {
                    listener.onSelectReferralBy(" REFERRAL_EMAIL");
                    dismissAllowingStateLoss();
                }
            }
        });

        rlReferralCodeContainer.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                if (listener != null) {
                    listener.onSelectReferralBy(" REFERRAL_CODE");
                    dismissAllowingStateLoss();
                }
            }
        });

    }

    /**
     * Has an effect only if called before initView runs, since that is the only place referralBy
     * is read.
     */
    public void setReferralBy(String referralBy) {
        this.referralBy = referralBy;
    }

    public void setListener(CallBackListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutDialog() {
        return R.layout.bottom_sheet_select_referral_by;
    }

    /**
     * Receives " PHONE_NUMBER", " REFERRAL_EMAIL" or " REFERRAL_CODE", each with its leading
     * space.
     */
    public interface CallBackListener {
        void onSelectReferralBy(String referralBy);
    }
}
