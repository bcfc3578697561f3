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

/**
 * Binds the fragment's views and click handlers to its fields. unbind must run exactly once, when
 * the view is torn down.
 */
public class PartnerCreateOrderFragment_ViewBinding implements Unbinder {
    private PartnerCreateOrderFragment target;

    /**
     * Clickable views are kept so unbind can detach their listeners.
     */
    private View view7f0a0d61;
    private View view7f0a0601;
    private View view7f0a0d59;
    private View view7f0a088f;
    private View view7f0a0ce2;
    private View view7f0a0d67;
    private View view7f0a0d63;
    private View view7f0a02b0;
    private View view7f0a0d9d;
    private View view7f0a0d77;

    /**
     * Each findRequired call throws if the id is missing from the layout. The quoted text names
     * the field or method in that error.
     */
    public PartnerCreateOrderFragment_ViewBinding(final PartnerCreateOrderFragment target, View source) {
        this.target = target;

        target.tvEmptyCart = Utils.findRequiredViewAsType(source, R.id.tv_empty_cart, "field 'tvEmptyCart'", TextView.class);
        view7f0a0d61 = Utils.findRequiredView(source, R.id.tv_branches, "field 'tvBranches' and method 'openPopupBranches'");
        target.tvBranches = Utils.castView(view7f0a0d61, R.id.tv_branches, "field 'tvBranches'", TextView.class);
        // DebouncingOnClickListener shares one enabled flag across all bound views. A second tap
        // on any of them before the next frame is dropped, which stops double submits.
        view7f0a0d61.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Only this handler receives the clicked view.
                target.openPopupBranches(p0);
            }
        });
        target.rvProducts = Utils.findRequiredViewAsType(source, R.id.rlv_products, "field 'rvProducts'", RecyclerView.class);
        target.tvDeliveryInfo = Utils.findRequiredViewAsType(source, R.id.tv_delivery_info, "field 'tvDeliveryInfo'", TextView.class);
        target.tvErrorCustomer = Utils.findRequiredViewAsType(source, R.id.tv_customer_error, "field 'tvErrorCustomer'", TextView.class);
        target.tvErrorPaymentMethod = Utils.findRequiredViewAsType(source, R.id.tvErrorPaymentMethod, "field 'tvErrorPaymentMethod'", TextView.class);
        view7f0a0d59 = Utils.findRequiredView(source, R.id.tv_add_customer, "field 'tvAddCustomer' and method 'showSelectCustomerScreen'");
        target.tvAddCustomer = Utils.castView(view7f0a0d59, R.id.tv_add_customer, "field 'tvAddCustomer'", TextView.class);
        view7f0a0d59.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showSelectCustomerScreen();
            }
        });
        target.tvCustomerPhone = Utils.findRequiredViewAsType(source, R.id.tv_customer_phone, "field 'tvCustomerPhone'", TextView.class);
        target.wrapperCustomerInfo = Utils.findRequiredViewAsType(source, R.id.ll_customer_info, "field 'wrapperCustomerInfo'", LinearLayout.class);
        view7f0a088f = Utils.findRequiredView(source, R.id.iv_clear_customer, "field 'ivClearCustomer' and method 'onClearCustomerClicked'");
        target.ivClearCustomer = Utils.castView(view7f0a088f, R.id.iv_clear_customer, "field 'ivClearCustomer'", ImageView.class);
        view7f0a088f.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClearCustomerClicked();
            }
        });
        target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
        view7f0a0ce2 = Utils.findRequiredView(source, R.id.tvPaymentMethod, "field 'tvPaymentMethod' and method 'onPaymentMethodClicked'");
        target.tvPaymentMethod = Utils.castView(view7f0a0ce2, R.id.tvPaymentMethod, "field 'tvPaymentMethod'", TextView.class);
        view7f0a0ce2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPaymentMethodClicked();
            }
        });
        target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'tvQuantity'", TextView.class);
        target.tvSubtotal = Utils.findRequiredViewAsType(source, R.id.tv_subtotal, "field 'tvSubtotal'", TextView.class);
        target.tvVAT = Utils.findRequiredViewAsType(source, R.id.tv_vat, "field 'tvVAT'", TextView.class);
        target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
        view7f0a0d67 = Utils.findRequiredView(source, R.id.tv_create_order, "field 'tvCreateOrder' and method 'onCreateOrderClicked'");
        target.tvCreateOrder = Utils.castView(view7f0a0d67, R.id.tv_create_order, "field 'tvCreateOrder'", TextView.class);
        view7f0a0d67.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCreateOrderClicked();
            }
        });
        view7f0a0d63 = Utils.findRequiredView(source, R.id.tv_cancel_order, "field 'tvCancelOrder' and method 'cancelOrderClicked'");
        target.tvCancelOrder = Utils.castView(view7f0a0d63, R.id.tv_cancel_order, "field 'tvCancelOrder'", TextView.class);
        view7f0a0d63.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancelOrderClicked();
            }
        });
        view7f0a02b0 = Utils.findRequiredView(source, R.id.btn_see_products, "field 'btnSeeProducts' and method 'seeProducts'");
        target.btnSeeProducts = Utils.castView(view7f0a02b0, R.id.btn_see_products, "field 'btnSeeProducts'", Button.class);
        view7f0a02b0.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.seeProducts();
            }
        });
        // The search, delivery-edit and note-edit views are bound for clicks only and have no
        // field on the fragment.
        view7f0a0d9d = Utils.findRequiredView(source, R.id.tv_search, "method 'showSelectProductScreen'");
        view7f0a0d9d.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showSelectProductScreen();
            }
        });
        view7f0a0601 = Utils.findRequiredView(source, R.id.ib_edit_delivery_info, "method 'showEditDeliveryInfo'");
        view7f0a0601.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showEditDeliveryInfo();
            }
        });
        view7f0a0d77 = Utils.findRequiredView(source, R.id.tv_edit_note, "method 'showEditNote'");
        view7f0a0d77.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showEditNote();
            }
        });
    }

    /**
     * Clears every field so the fragment holds no destroyed views, and detaches listeners so the
     * views no longer reference the fragment.
     */
    @Override
    public void unbind() {
        PartnerCreateOrderFragment target = this.target;
        // A second unbind throws, because the target is nulled on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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

        view7f0a0d61.setOnClickListener(null);
        view7f0a0d61 = null;
        view7f0a0d59.setOnClickListener(null);
        view7f0a0d59 = null;
        view7f0a088f.setOnClickListener(null);
        view7f0a088f = null;
        view7f0a0ce2.setOnClickListener(null);
        view7f0a0ce2 = null;
        view7f0a0d67.setOnClickListener(null);
        view7f0a0d67 = null;
        view7f0a0d63.setOnClickListener(null);
        view7f0a0d63 = null;
        view7f0a02b0.setOnClickListener(null);
        view7f0a02b0 = null;
        view7f0a0d9d.setOnClickListener(null);
        view7f0a0d9d = null;
        view7f0a0601.setOnClickListener(null);
        view7f0a0601 = null;
        view7f0a0d77.setOnClickListener(null);
        view7f0a0d77 = null;
    }
}
