/*
 * Shows a bottom sheet that lists commission entries as rows of three text cells: the name, an
 * empty middle cell and the rate as a percent. The list is handed in through setData before the
 * sheet is shown. onViewCreated turns it into string rows and gives them to a PartnerRowAdapter on
 * the sheet's RecyclerView.
 */
package com.renrato.gosell.ui.modules.partner.bottom_sheet;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseBottomSheetDialogFragment;
import com.renrato.gosell.ui.modules.partner.PartnerRowAdapter;
import com.renrato.gosell.ui.modules.partner.model.PartnerCommissionModel;
import com.renrato.gosell.utils.BCNumberFormat;

import java.util.ArrayList;
import java.util.List;

/** Lists the partner's commission assignments: name and rate. */
public class PartnerCommissionRateBottomSheet extends BaseBottomSheetDialogFragment {

    /**
     * Starts as an empty list, so a sheet shown without setData lists no rows. setData may replace
     * it with null, which onViewCreated handles.
     */
    private List<PartnerCommissionModel> commissions = new ArrayList<>();

    public void setData(List<PartnerCommissionModel> commissions) {
        this.commissions = commissions;
    }

    @Override
    public int getLayoutDialog() {
        return R.layout.bottom_sheet_partner_commission_rate;
    }

    @Override
    protected void initView() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The rows are built only here, when the view is created, so setData must come before the
        // sheet is shown. Later calls don't refresh the list.
        List<String[]> rows = new ArrayList<>();
        if (commissions != null) {
            for (PartnerCommissionModel commission : commissions) {
                // The rate goes through BCNumberFormat.formatDiscountPercent and then gets a "%"
                // appended. The middle cell is left as an empty string.
                rows.add(new String[]{commission.getName(), "", BCNumberFormat.formatDiscountPercent(commission.getRate()) + "%"});
            }
        }
        PartnerRowAdapter adapter = new PartnerRowAdapter();
        ((RecyclerView) view.findViewById(R.id.rvPartnerCommissionRates)).setAdapter(adapter);
        adapter.setRows(rows);
    }
}
