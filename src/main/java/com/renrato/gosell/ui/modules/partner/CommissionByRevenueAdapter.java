/*
 * Shows commission figures as a RecyclerView list, one row per item with a label, a formatted
 * value and an icon. The caller builds RevenueCommissionDataItem objects and hands the whole list
 * to updateData. Each row inflates item_revenue_commission, and its holder gets its views through
 * ButterKnife. onBindViewHolder then copies the item's text into the labels and has Glide load the
 * item's drawable id into the icon.
 */
package com.renrato.gosell.ui.modules.partner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.FontTextView;

import java.util.ArrayList;

public class CommissionByRevenueAdapter extends RecyclerView.Adapter<CommissionByRevenueAdapter.CommissionByRevenueViewHolder> {
    private ArrayList<RevenueCommissionDataItem> listData = new ArrayList<>();

    /**
     * Keeps the caller's list object itself rather than a copy and redraws every row. data must
     * not be null, since getItemCount reads its size.
     */
    public void updateData(ArrayList<RevenueCommissionDataItem> data){
        listData = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CommissionByRevenueViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_revenue_commission,parent, false);
        return new CommissionByRevenueViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CommissionByRevenueViewHolder holder, int position) {
        RevenueCommissionDataItem item = listData.get(position);
        holder.tvValue.setText(item.value);
        holder.tvName.setText(item.title);

        // Glide shows the default placeholder until the drawable resource named by resId is
        // loaded, and ties the request to the icon's context.
        Glide.with(holder.ivIcon.getContext())
                .load(item.resId)
                .placeholder(R.drawable.place_holder_default_image)
                .into(holder.ivIcon);
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    class CommissionByRevenueViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvValue)
        FontTextView tvValue;
        @BindView(R.id.tvName)
        FontTextView tvName;
        @BindView(R.id.ivIcon)
        ImageView ivIcon;

        public CommissionByRevenueViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class RevenueCommissionDataItem{
        public String title;
        public String value;
        public int resId;

        public RevenueCommissionDataItem(String title, String value, int resId) {
            this.title = title;
            this.value = value;
            this.resId = resId;
        }
    }
}
