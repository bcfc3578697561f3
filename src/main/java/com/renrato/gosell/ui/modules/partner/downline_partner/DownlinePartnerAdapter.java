/*
 * Shows downline partners from a paged list in a RecyclerView, one row of five texts each. DIFF
 * treats two items as the same row when their ids are equal and redraws a row only when its title,
 * manager, commission rate or individual revenue has changed. Each bind builds the texts from
 * string resources with the item's values, formatting the rate and revenue through BCNumberFormat.
 */
package com.renrato.gosell.ui.modules.partner.downline_partner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.partner.create_order.model.DownlinePartnerResponse;
import com.renrato.gosell.utils.BCNumberFormat;

import java.util.Objects;

/**
 * One row per downline partner: name and code, title, manager, commission rate, individual revenue.
 */
public class DownlinePartnerAdapter extends PagedListAdapter<DownlinePartnerResponse, DownlinePartnerAdapter.DownlinePartnerViewHolder> {

    private static final DiffUtil.ItemCallback<DownlinePartnerResponse> DIFF = new DiffUtil.ItemCallback<DownlinePartnerResponse>() {
        @Override
        public boolean areItemsTheSame(@NonNull DownlinePartnerResponse oldItem, @NonNull DownlinePartnerResponse newItem) {
            // Objects.equals lets two null ids count as equal without an exception.
            return Objects.equals(oldItem.id, newItem.id);
        }

        @Override
        public boolean areContentsTheSame(@NonNull DownlinePartnerResponse oldItem, @NonNull DownlinePartnerResponse newItem) {
            return Objects.equals(oldItem.titleName, newItem.titleName) && Objects.equals(oldItem.managerName, newItem.managerName)
                    && oldItem.commissionRate == newItem.commissionRate && oldItem.individualRevenue == newItem.individualRevenue;
        }
    };

    public DownlinePartnerAdapter() {
        super(DIFF);
    }

    @NonNull
    @Override
    public DownlinePartnerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DownlinePartnerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_downline_partner, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DownlinePartnerViewHolder holder, int position) {
        DownlinePartnerResponse item = getItem(position);
        // The name line holds both partner name and partner code in one string resource.
        holder.tvName.setText(holder.itemView.getContext().getString(R.string.downline_partner_name_code, item.partnerName, item.partnerCode));
        holder.tvTitle.setText(holder.itemView.getContext().getString(R.string.downline_partner_title, item.titleName));
        holder.tvManager.setText(holder.itemView.getContext().getString(R.string.downline_partner_manager, item.managerName));
        holder.tvRate.setText(holder.itemView.getContext().getString(R.string.downline_partner_commission_rate, BCNumberFormat.formatDiscountPercent(item.commissionRate)));
        holder.tvRevenue.setText(holder.itemView.getContext().getString(R.string.downline_partner_individual_revenue, BCNumberFormat.formatPriceWithCurrencySymbol(true, item.individualRevenue)));
    }

    static class DownlinePartnerViewHolder extends RecyclerView.ViewHolder {
        /**
         * All five views are found once when the holder is made and reused on every bind.
         */
        final TextView tvName, tvTitle, tvManager, tvRate, tvRevenue;

        DownlinePartnerViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvDownlinePartnerName);
            tvTitle = itemView.findViewById(R.id.tvDownlinePartnerTitle);
            tvManager = itemView.findViewById(R.id.tvDownlinePartnerManager);
            tvRate = itemView.findViewById(R.id.tvDownlinePartnerRate);
            tvRevenue = itemView.findViewById(R.id.tvDownlinePartnerRevenue);
        }
    }
}
