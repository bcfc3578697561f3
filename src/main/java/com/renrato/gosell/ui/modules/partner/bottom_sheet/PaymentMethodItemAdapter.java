/*
 * Feeds a RecyclerView one row per payment method string. Each row shows a label from StringUtils,
 * and the selected method also gets a check icon tinted with colorChecked. The selection is fixed
 * once in the constructor, falling back to a default when none is given, and taps never change it.
 * A tap only hands the row's method string to the ItemClickListener.
 */
package com.renrato.gosell.ui.modules.partner.bottom_sheet;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.tabs.home.widget.OnOneClickListener;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.utils.StringUtils;

import java.util.ArrayList;

public class PaymentMethodItemAdapter extends RecyclerView.Adapter<PaymentMethodItemAdapter.PaymentMethodViewHolder> {

    private ArrayList<String> listData;
    private String selectedPaymentMethod;
    private int colorChecked;

    private ItemClickListener listener;

    /**
     * With an empty or null selectedPaymentMethod, the default is the first of DEBT, COD and
     * BANK_TRANSFER found in listData; for ["COD", "BANK_TRANSFER"] that is COD, and if none is
     * present the selection stays null so no row is checked.
     */
    public PaymentMethodItemAdapter(ArrayList<String> listData, String selectedPaymentMethod, ItemClickListener listener, int colorChecked) {
        this.listData = listData;
        if (TextUtils.isEmpty(selectedPaymentMethod)) {
            if (listData.contains("DEBT")) {
                this.selectedPaymentMethod = "DEBT";
            } else if (listData.contains("COD")) {
                this.selectedPaymentMethod = "COD";
            } else if (listData.contains("BANK_TRANSFER")) {
                this.selectedPaymentMethod = "BANK_TRANSFER";
            }
        } else {
            this.selectedPaymentMethod = selectedPaymentMethod;
        }

        this.listener = listener;
        this.colorChecked = colorChecked;
    }

    @Override
    public PaymentMethodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_payment_method, parent, false);
        return new PaymentMethodViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PaymentMethodViewHolder holder, int position) {
        String method = listData.get(position);

        holder.tvText.setText(StringUtils.renderPaymentMethodForPartner(method, holder.tvText.getContext()));

        // A new listener is set on every bind, so a recycled holder reports the method of its
        // current position, not the one it was first bound to.
        holder.tvText.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                if (listener != null) {
                    listener.onItemClicked(method);
                }
            }
        });

        // selectedPaymentMethod may stay null when no default method is in the list
        if (method.equalsIgnoreCase(selectedPaymentMethod)) {
            Drawable drawable = ContextCompat.getDrawable(holder.tvText.getContext(), R.mipmap.ic_check);

            if (drawable != null) {
                // mutate() gives this drawable its own state, so the tint does not spread to other
                // drawables loaded from ic_check.
                drawable.mutate();
                drawable.setTint(colorChecked);

                holder.tvText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
            }
        } else {
            // Clearing is needed because a recycled holder may still carry the check icon from an
            // earlier, selected row.
            holder.tvText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return listData == null ? 0 : listData.size();
    }

    class PaymentMethodViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvText)
        FontTextView tvText;

        public PaymentMethodViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface ItemClickListener {
        void onItemClicked(String method);
    }
}
