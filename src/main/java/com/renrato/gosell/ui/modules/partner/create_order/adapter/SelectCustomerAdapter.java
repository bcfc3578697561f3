/*
 * Shows customers from a paged list in a RecyclerView and reports a tapped row to the
 * CustomerClickListener given at construction. DIFF lets PagedListAdapter match old and new items
 * by id and rebind a row only when its name or phone, the two values shown, have changed. Each
 * bind fills the holder's two text views and attaches a click handler that passes that row's
 * customer.
 */
package com.renrato.gosell.ui.modules.partner.create_order.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.partner.create_order.model.CustomerProfileListModel;
import com.renrato.gosell.ui.modules.tabs.home.widget.OnOneClickListener;

import java.util.Objects;

/** The customers found: name and phone; a tap picks one. */
public class SelectCustomerAdapter extends PagedListAdapter<CustomerProfileListModel, SelectCustomerAdapter.CustomerViewHolder> {

    private static final DiffUtil.ItemCallback<CustomerProfileListModel> DIFF = new DiffUtil.ItemCallback<CustomerProfileListModel>() {
        @Override
        public boolean areItemsTheSame(@NonNull CustomerProfileListModel oldItem, @NonNull CustomerProfileListModel newItem) {
            // Identity is the customer id alone, so an edited name or phone still counts as the
            // same row.
            return oldItem.getId().equals(newItem.getId());
        }

        @Override
        public boolean areContentsTheSame(@NonNull CustomerProfileListModel oldItem, @NonNull CustomerProfileListModel newItem) {
            return Objects.equals(oldItem.getFullName(), newItem.getFullName()) && Objects.equals(oldItem.getPhone(), newItem.getPhone());
        }
    };

    private final CustomerClickListener listener;

    public SelectCustomerAdapter(CustomerClickListener listener) {
        super(DIFF);
        this.listener = listener;
    }

    @NonNull
    @Override
    public CustomerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CustomerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_customer, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CustomerViewHolder holder, int position) {
        CustomerProfileListModel customer = getItem(position);
        // A paged list gives null for positions not yet loaded when placeholders are on; such rows
        // are skipped here.
        if (customer == null) return;
        holder.tvName.setText(customer.getFullName());
        holder.tvPhone.setText(customer.getPhone());
        // The handler is replaced on every bind because holders are reused across positions; it
        // keeps the customer of this position.
        holder.itemView.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                listener.onCustomerClicked(customer);
            }
        });
    }

    static class CustomerViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once when the holder is created, so binding does not search the row's views.
         */
        final TextView tvName, tvPhone;

        CustomerViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_select_customer_name);
            tvPhone = itemView.findViewById(R.id.tv_select_customer_phone);
        }
    }

    public interface CustomerClickListener {
        void onCustomerClicked(CustomerProfileListModel customer);
    }
}
