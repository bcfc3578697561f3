/*
 * A ListAdapter whose DiffUtil callback treats rows with the same item id and model id as one row.
 * It redraws a row when its name, quantity, unit price or stock differs. The minus and plus
 * buttons go through changeQuantity. The delete button passes the row's item to the listener.
 * Positions are read with getAdapterPosition when the click happens, not when the row is bound.
 */
package com.renrato.gosell.ui.modules.partner.create_order.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.partner.create_order.model.ProductData;
import com.renrato.gosell.utils.BCNumberFormat;

import java.util.Objects;

/**
 * Cart rows: name, unit price (the wholesale price when one applies), quantity with minus/plus,
 * delete, and the stock left when the quantity is above it. The rows hold clones of the cart's
 * items: a quantity change updates the row's own copy and hands the listener a clone; the cart
 * changes only through the listener.
 */
public class CartProductAdapter extends ListAdapter<ProductData, CartProductAdapter.ViewHolder> {

    public interface CartProductListener {
        void onItemDeleted(ProductData productData);

        void onItemQuantityChanged(ProductData productData);
    }

    private static final DiffUtil.ItemCallback<ProductData> DIFF = new DiffUtil.ItemCallback<ProductData>() {
        @Override
        public boolean areItemsTheSame(@NonNull ProductData a, @NonNull ProductData b) {
            // Item id and model id together identify a row, so two models of one item are separate
            // rows. Objects.equals also treats two null ids as equal.
            return Objects.equals(a.getItemId(), b.getItemId()) && Objects.equals(a.getModelId(), b.getModelId());
        }

        @Override
        public boolean areContentsTheSame(@NonNull ProductData a, @NonNull ProductData b) {
            // Compares the shown unit price rather than the raw price, so a change in the
            // wholesale price also redraws the row.
            return Objects.equals(a.getName(), b.getName()) && a.getBuyingQuantity() == b.getBuyingQuantity()
                    && unitPrice(a) == unitPrice(b) && a.getStock() == b.getStock();
        }
    };

    private final CartProductListener listener;

    public CartProductAdapter(CartProductListener listener) {
        super(DIFF);
        this.listener = listener;
    }

    /**
     * The wholesale price is used whenever it is non-null; for example, price 100 and wholesale 80
     * show 80.
     */
    private static double unitPrice(ProductData p) {
        return p.getWholesalePrice() != null ? p.getWholesalePrice() : p.getPrice();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_product, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ProductData item = getItem(position);
        holder.tvName.setText(item.getName());
        holder.tvPrice.setText(BCNumberFormat.formatPriceWithCurrencySymbol(false, unitPrice(item)));
        holder.tvQuantity.setText(String.valueOf(item.getBuyingQuantity()));
        // Shown only when the quantity is above the stock. For example, quantity 5 with stock 3
        // shows the stock-left text with 3, and quantity 1 with stock 0 shows the out-of-stock
        // text.
        holder.tvStock.setVisibility(item.getBuyingQuantity() > item.getStock() ? View.VISIBLE : View.GONE);
        holder.tvStock.setText(item.getStock() == 0 ? holder.itemView.getContext().getString(R.string.cart_product_out_of_stock)
                : holder.itemView.getContext().getString(R.string.cart_product_stock_left, item.getStock()));
    }

    private void changeQuantity(int position, int delta) {
        // NO_POSITION means the row has no current adapter position, so the click is ignored.
        if (position == RecyclerView.NO_POSITION) return;
        ProductData item = getItem(position);
        int quantity = item.getBuyingQuantity() + delta;
        // Stops the minus button at 1. For example, 1 plus -1 gives 0 and the method returns.
        // Removing a row goes through the delete button.
        if (quantity < 1) return;
        item.setBuyingQuantity(quantity);
        // Redraws the row at once from its own updated object, without waiting for the cart to
        // send back a new list.
        notifyItemChanged(position);
        // The listener receives the object from clone(), not the row's own item.
        listener.onItemQuantityChanged(item.clone());
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName, tvPrice, tvQuantity, tvStock;

        ViewHolder(View v) {
            super(v);
            tvName = v.findViewById(R.id.tv_cart_product_name);
            tvPrice = v.findViewById(R.id.tv_cart_product_price);
            tvQuantity = v.findViewById(R.id.tv_cart_product_quantity);
            tvStock = v.findViewById(R.id.tv_cart_product_stock);
            v.findViewById(R.id.btn_cart_product_minus).setOnClickListener(b -> changeQuantity(getAdapterPosition(), -1));
            v.findViewById(R.id.btn_cart_product_plus).setOnClickListener(b -> changeQuantity(getAdapterPosition(), 1));
            v.findViewById(R.id.btn_cart_product_delete).setOnClickListener(b -> {
                // Unlike a quantity change, a delete passes the row's own item rather than a
                // clone.
                if (getAdapterPosition() != RecyclerView.NO_POSITION) listener.onItemDeleted(getItem(getAdapterPosition()));
            });
        }
    }
}
