/*
 * Shows a list of string arrays, one row per array, with entries 0, 1 and 2 going to the title,
 * status and value texts. setRows replaces the list and redraws everything.
 */
package com.renrato.gosell.ui.modules.partner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renrato.gosell.R;

import java.util.ArrayList;
import java.util.List;

/** Rows of three texts (title, status, value), for the partner lists and sheets. */
public class PartnerRowAdapter extends RecyclerView.Adapter<PartnerRowAdapter.RowViewHolder> {

    /**
     * Starts empty, so the item count is 0 until setRows is called.
     */
    private List<String[]> rows = new ArrayList<>();

    public void setRows(List<String[]> rows) {
        // Keeps the caller's list itself; later changes to it show only after another notify call.
        this.rows = rows;
        // Rebinds every visible row, since no finer change is known.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RowViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_partner_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RowViewHolder holder, int position) {
        // Each row must hold at least three entries; a shorter array throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 3; i++) holder.texts[i].setText(rows.get(position)[i]);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    /**
     * Finds the three TextViews once, when the row view is created.
     */
    static class RowViewHolder extends RecyclerView.ViewHolder {
        final TextView[] texts;

        RowViewHolder(View view) {
            super(view);
            // The array order gives the index each text is bound from: title 0, status 1, value 2.
            texts = new TextView[]{view.findViewById(R.id.tvPartnerRowTitle), view.findViewById(R.id.tvPartnerRowStatus),
                    view.findViewById(R.id.tvPartnerRowValue)};
        }
    }
}
