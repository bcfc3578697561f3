/*
 * Connects the views of a PartnerCreateOrderFragment's layout to the fragment's fields and click
 * handlers, and later undoes that link. The constructor looks up each view in source by id and
 * throws if a required view is absent or of the wrong type. It stores each view on the target, and
 * on clickable views installs a DebouncingOnClickListener that forwards taps to the named fragment
 * method. Views that only carry a handler are kept solely in this object's fields. unbind may run
 * once: it clears the fragment's view fields and detaches every listener, so the fragment holds no
 * views afterwards.
 */
package com.renrato.gosell.ui.modules.partner.create_order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrato.gosell.R;

public class PartnerCreateOrderFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; unbind treats null as the marker that
     * bindings were already cleared.
     */
    private PartnerCreateOrderFragment target;

    /**
     * Views kept here only so unbind can detach their click listeners, one field per view that has
     * a handler.
     */
    private View tvBranchesView;
    private View ibEditDeliveryInfoView;
    private View tvAddCustomerView;
    private View ivClearCustomerView;
    private View tvPaymentMethodView;
    private View tvCreateOrderView;
    private View tvCancelOrderView;
    private View btnSeeProductsView;
    private View tvSearchView;
    private View tvEditNoteView;

    public PartnerCreateOrderFragment_ViewBinding(final PartnerCreateOrderFragment target, View source) {
        this.target = target;

        // The description string names the field and appears in the exception message when the
        // view is missing or cannot be cast.
        target.tvEmptyCart = Utils.findRequiredViewAsType(source, R.id.tv_empty_cart, "field 'tvEmptyCart'", TextView.class);
        // Looked up once as a plain View and then cast, because the same view both fills a field
        // and carries a handler; the description names both uses.
        tvBranchesView = Utils.findRequiredView(source, R.id.tv_branches, "field 'tvBranches' and method 'openPopupBranches'");
        target.tvBranches = Utils.castView(tvBranchesView, R.id.tv_branches, "field 'tvBranches'", TextView.class);
        // DebouncingOnClickListener ignores taps that arrive before it re-enables itself after the
        // previous one, so a quick double tap calls openPopupBranches once; the tapped view is
        // passed through.
        tvBranchesView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openPopupBranches(p0);
            }
        });
        target.rvProducts = Utils.findRequiredViewAsType(source, R.id.rlv_products, "field 'rvProducts'", RecyclerView.class);
        target.tvDeliveryInfo = Utils.findRequiredViewAsType(source, R.id.tv_delivery_info, "field 'tvDeliveryInfo'", TextView.class);
        target.tvErrorCustomer = Utils.findRequiredViewAsType(source, R.id.tv_customer_error, "field 'tvErrorCustomer'", TextView.class);
        target.tvErrorPaymentMethod = Utils.findRequiredViewAsType(source, R.id.tvErrorPaymentMethod, "field 'tvErrorPaymentMethod'", TextView.class);
        tvAddCustomerView = Utils.findRequiredView(source, R.id.tv_add_customer, "field 'tvAddCustomer' and method 'showSelectCustomerScreen'");
        target.tvAddCustomer = Utils.castView(tvAddCustomerView, R.id.tv_add_customer, "field 'tvAddCustomer'", TextView.class);
        // showSelectCustomerScreen takes no argument, so the clicked view is dropped here, unlike
        // openPopupBranches.
        tvAddCustomerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showSelectCustomerScreen();
            }
        });
        target.tvCustomerPhone = Utils.findRequiredViewAsType(source, R.id.tv_customer_phone, "field 'tvCustomerPhone'", TextView.class);
        target.wrapperCustomerInfo = Utils.findRequiredViewAsType(source, R.id.ll_customer_info, "field 'wrapperCustomerInfo'", LinearLayout.class);
        ivClearCustomerView = Utils.findRequiredView(source, R.id.iv_clear_customer, "field 'ivClearCustomer' and method 'onClearCustomerClicked'");
        target.ivClearCustomer = Utils.castView(ivClearCustomerView, R.id.iv_clear_customer, "field 'ivClearCustomer'", ImageView.class);
        ivClearCustomerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClearCustomerClicked();
            }
        });
        target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
        tvPaymentMethodView = Utils.findRequiredView(source, R.id.tvPaymentMethod, "field 'tvPaymentMethod' and method 'onPaymentMethodClicked'");
        target.tvPaymentMethod = Utils.castView(tvPaymentMethodView, R.id.tvPaymentMethod, "field 'tvPaymentMethod'", TextView.class);
        tvPaymentMethodView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPaymentMethodClicked();
            }
        });
        // These summary views are fields only, with no handler, so this object keeps no View field
        // for them.
        target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'tvQuantity'", TextView.class);
        target.tvSubtotal = Utils.findRequiredViewAsType(source, R.id.tv_subtotal, "field 'tvSubtotal'", TextView.class);
        target.tvVAT = Utils.findRequiredViewAsType(source, R.id.tv_vat, "field 'tvVAT'", TextView.class);
        target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
        tvCreateOrderView = Utils.findRequiredView(source, R.id.tv_create_order, "field 'tvCreateOrder' and method 'onCreateOrderClicked'");
        target.tvCreateOrder = Utils.castView(tvCreateOrderView, R.id.tv_create_order, "field 'tvCreateOrder'", TextView.class);
        tvCreateOrderView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCreateOrderClicked();
            }
        });
        tvCancelOrderView = Utils.findRequiredView(source, R.id.tv_cancel_order, "field 'tvCancelOrder' and method 'cancelOrderClicked'");
        target.tvCancelOrder = Utils.castView(tvCancelOrderView, R.id.tv_cancel_order, "field 'tvCancelOrder'", TextView.class);
        tvCancelOrderView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancelOrderClicked();
            }
        });
        // Cast to Button, unlike the other clickable views, which are TextView or ImageView; a
        // layout view of another type makes castView throw.
        btnSeeProductsView = Utils.findRequiredView(source, R.id.btn_see_products, "field 'btnSeeProducts' and method 'seeProducts'");
        target.btnSeeProducts = Utils.castView(btnSeeProductsView, R.id.btn_see_products, "field 'btnSeeProducts'", Button.class);
        btnSeeProductsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.seeProducts();
            }
        });
        // From here on the views carry only handlers: the fragment has no field for them, so
        // unbind clears them only on this side.
        tvSearchView = Utils.findRequiredView(source, R.id.tv_search, "method 'showSelectProductScreen'");
        tvSearchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showSelectProductScreen();
            }
        });
        ibEditDeliveryInfoView = Utils.findRequiredView(source, R.id.ib_edit_delivery_info, "method 'showEditDeliveryInfo'");
        ibEditDeliveryInfoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showEditDeliveryInfo();
            }
        });
        tvEditNoteView = Utils.findRequiredView(source, R.id.tv_edit_note, "method 'showEditNote'");
        tvEditNoteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showEditNote();
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local so the field can be nulled first; a second call finds null and throws.
        PartnerCreateOrderFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's view fields lets the view tree be released while the fragment
        // object itself stays alive.
        target.tvEmptyCart = null;
        target.tvBranches = null;
        target.rvProducts = null;
        target.tvDeliveryInfo = null;
        target.tvErrorCustomer = null;
        target.tvErrorPaymentMethod = null;
        target.tvAddCustomer = null;
        target.tvCustomerPhone = null;
        target.wrapperCustomerInfo = null;
        target.ivClearCustomer = null;
        target.tvNote = null;
        target.tvPaymentMethod = null;
        target.tvQuantity = null;
        target.tvSubtotal = null;
        target.tvVAT = null;
        target.tvDiscount = null;
        target.tvTotal = null;
        target.tvCreateOrder = null;
        target.tvCancelOrder = null;
        target.btnSeeProducts = null;

        // Each anonymous listener captured target, so removing it drops the views' references to
        // the fragment.
        tvBranchesView.setOnClickListener(null);
        tvBranchesView = null;
        tvAddCustomerView.setOnClickListener(null);
        tvAddCustomerView = null;
        ivClearCustomerView.setOnClickListener(null);
        ivClearCustomerView = null;
        tvPaymentMethodView.setOnClickListener(null);
        tvPaymentMethodView = null;
        tvCreateOrderView.setOnClickListener(null);
        tvCreateOrderView = null;
        tvCancelOrderView.setOnClickListener(null);
        tvCancelOrderView = null;
        btnSeeProductsView.setOnClickListener(null);
        btnSeeProductsView = null;
        tvSearchView.setOnClickListener(null);
        tvSearchView = null;
        ibEditDeliveryInfoView.setOnClickListener(null);
        ibEditDeliveryInfoView = null;
        tvEditNoteView.setOnClickListener(null);
        tvEditNoteView = null;
    }
}
