/*
 * Shows a list of payment method strings in a bottom sheet, marks the chosen one with a tinted
 * check, and reports the tapped method to a listener the caller supplies. The four-argument
 * constructor stores the list, the current choice, the tint colour and the listener. initView then
 * builds a PaymentMethodItemAdapter from them and attaches it to rvData. Each tap closes the sheet
 * before the caller's listener runs.
 */
package com.renrato.gosell.ui.modules.partner.bottom_sheet;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseBottomSheetDialogFragment;

import java.util.ArrayList;

public class PaymentMethodBottomSheet extends BaseBottomSheetDialogFragment {

    @BindView(R.id.rvData)
    RecyclerView rvData;

    private PaymentMethodItemAdapter adapter;
    private ArrayList<String> listData;
    private String selectedPaymentMethod;
    private int colorChecked;

    private PaymentMethodItemAdapter.ItemClickListener listener;

    /** Used by the system to restore the sheet; a restored sheet has lost its list and listener. */
    public PaymentMethodBottomSheet() {
    }

    public PaymentMethodBottomSheet(ArrayList<String> listData, String selectedPaymentMethod, int colorChecked, PaymentMethodItemAdapter.ItemClickListener listener) {
        this.listData = listData;
        this.selectedPaymentMethod = selectedPaymentMethod;
        this.colorChecked = colorChecked;
        this.listener = listener;
    }

    @Override
    protected void initView() {
        if (listData == null) {
            // Restored by the system: it closes, and the payment method can be picked again.
            dismiss();
            return;
        }
        // The wrapper calls dismiss() first and only then forwards the method, so the caller's
        // listener runs with the sheet already closing; a null caller listener just closes it.
        adapter = new PaymentMethodItemAdapter(listData, selectedPaymentMethod, new PaymentMethodItemAdapter.ItemClickListener() {
            @Override
            public void onItemClicked(String method) {
                dismiss();
                if (listener != null) {
                    listener.onItemClicked(method);
                }
            }
        }, colorChecked);
        rvData.setHasFixedSize(true);
        rvData.setAdapter(adapter);
    }

    @Override
    public int getLayoutDialog() {
        return R.layout.bottom_sheet_payment_method;
    }
}
