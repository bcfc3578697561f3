/*
 * Butter Knife binding for PartnerCreateOrderActivity. The constructor looks up the title bar
 * layout, the title text and the right image button into the target's fields, and throws if any of
 * them is missing. It routes clicks on the back area to target.backClicked. unbind clears those
 * fields and the listener, and works only once.
 */
package com.renrato.gosell.ui.modules.partner.create_order;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrato.gosell.R;

/**
 * Binds the activity's action bar views and the back click.
 */
public class PartnerCreateOrderActivity_ViewBinding implements Unbinder {
    private PartnerCreateOrderActivity target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View llBackView;

    public PartnerCreateOrderActivity_ViewBinding(final PartnerCreateOrderActivity target, View source) {
        this.target = target;

        target.rlWrapTitle = Utils.findRequiredViewAsType(source, R.id.fragment_tab_account_profile_action_bar, "field 'rlWrapTitle'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ibRight = Utils.findRequiredViewAsType(source, R.id.ib_right, "field 'ibRight'", ImageButton.class);
        llBackView = Utils.findRequiredView(source, R.id.ll_back, "method 'backClicked'");
        // DebouncingOnClickListener filters out rapid repeat clicks, so a quick double tap calls
        // backClicked once.
        llBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backClicked();
            }
        });
    }

    @Override
    public void unbind() {
        PartnerCreateOrderActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlWrapTitle = null;
        target.tvTitle = null;
        target.ibRight = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        llBackView.setOnClickListener(null);
        llBackView = null;
    }
}
