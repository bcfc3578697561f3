/*
 * Hosts the partner create-order screen: a title bar whose text and right-hand add-customer button
 * are driven by callers through PartnerCreateOrderListener. The activity shares
 * PartnerCreateOrderMainViewModel, scoped to itself, and a tap on the add-customer button is only
 * posted as an event to that view model for whoever observes it. Back navigation runs the default
 * handling first and closes the activity once no fragments remain.
 */
package com.renrato.gosell.ui.modules.partner.create_order;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.common.MutableLiveDataEvent;
import com.renrato.gosell.ui.modules.tabs.home.widget.OnOneClickListener;

public class PartnerCreateOrderActivity extends BaseActivity implements PartnerCreateOrderListener {

    @BindView(R.id.fragment_tab_account_profile_action_bar) RelativeLayout rlWrapTitle;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.ib_right) ImageButton ibRight;

    private PartnerCreateOrderMainViewModel mainViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scoped to this activity, so fragments asking the activity's provider for this class
        // receive the same instance.
        mainViewModel = new ViewModelProvider(this).get(PartnerCreateOrderMainViewModel.class);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_partner_create_order;
    }

    @Override
    protected void initView() {
        // Tints the title bar with colorPrimaryConfig, a field inherited from BaseActivity.
        rlWrapTitle.setBackgroundColor(colorPrimaryConfig);
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();

        // Checked after super so the count reflects the state after the back press; with no
        // fragments left the activity closes through finishActivityWithAnimation.
        if (getSupportFragmentManager().getFragments().size() < 1) {
            finishActivityWithAnimation();
        }

    }

    @OnClick(R.id.ll_back)
    void backClicked() {
        onBackPressed();
    }

    @Override
    public void changeTitle(String title) {
        tvTitle.setText(title);
    }

    @Override
    public void showAddCustomerButton(boolean isShow) {
        if (isShow) {
            ibRight.setVisibility(View.VISIBLE);
            // Each call that shows the button installs a new listener, replacing any earlier one.
            ibRight.setOnClickListener(new OnOneClickListener() {
                @Override
                public void onOneClick(View v) {
                    // A new MutableLiveDataEvent per tap makes every tap a distinct value; it
                    // carries null as its payload.
                    mainViewModel.getButtonAddCustomerClickObserver().postValue(new MutableLiveDataEvent<>(null));
                }
            });
        } else {
            ibRight.setVisibility(View.GONE);
        }
    }

    @Override
    public void finishActivity() {
        finishActivityWithAnimation();
    }

}
