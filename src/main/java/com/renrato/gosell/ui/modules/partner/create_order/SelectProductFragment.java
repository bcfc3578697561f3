/*
 * Reads BRANCH_ID from the required arguments and starts an empty-keyword search in onCreate, so
 * results begin loading before the view exists. Each text change then searches again. Results fill
 * ProductAdapter, an empty list shows a label, and a failure shows a toast. Tapping a row sets
 * quantity 1 on the object returned by clone() and returns it as a fragment result before popping
 * back. The adapter lives in a field, so a rebuilt view reattaches the same list.
 */
package com.renrato.gosell.ui.modules.partner.create_order;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseFragment;
import com.renrato.gosell.ui.modules.partner.create_order.model.ProductData;
import com.renrato.gosell.ui.widget.GoSellToast;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.BCNumberFormat;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the branch's products (BRANCH_ID); a tap returns the product, quantity 1, as result
 * "SelectProductFragment" under PRODUCT_DATA and goes back.
 */
public class SelectProductFragment extends BaseFragment {
    public static final String PRODUCT_DATA = "PRODUCT_DATA";
    public static final String BRANCH_ID = "BRANCH_ID";
    public static final String USER_ID = "USER_ID";
    public static final String CUSTOMER_ID = "CUSTOMER_ID";

    private SelectProductViewModel viewModel;
    private long branchId;
    /**
     * Created with the fragment rather than the view, so its items outlive a destroyed view. The
     * new observer then delivers the current list again.
     */
    private final ProductAdapter adapter = new ProductAdapter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws if no arguments were given. A missing key reads as 0.
        branchId = requireArguments().getLong(BRANCH_ID);
        viewModel = new ViewModelProvider(this).get(SelectProductViewModel.class);
        // Runs once per fragment instance, because onCreate does not run again when only the view
        // is rebuilt.
        viewModel.search(branchId, "");
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_select_product;
    }

    @Override
    protected void initView(View rootView) {
        // The title is changed only when the host implements PartnerCreateOrderListener. Other
        // hosts keep their own title.
        if (getActivity() instanceof PartnerCreateOrderListener) {
            ((PartnerCreateOrderListener) getActivity()).changeTitle(getString(R.string.select_product));
        }
        TextView tvNoProduct = rootView.findViewById(R.id.tv_no_product);
        RecyclerView rvProducts = rootView.findViewById(R.id.rv_select_product);
        rvProducts.setAdapter(adapter);
        ((EditText) rootView.findViewById(R.id.et_search_product)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each keystroke starts a new search, and the ViewModel cancels the one still
                // running.
                viewModel.search(branchId, s.toString().trim());
            }
        });
        viewModel.getProducts().observe(getViewLifecycleOwner(), products -> {
            adapter.setItems(products);
            // On failure the ViewModel posts an empty list, so this label shows along with the
            // error toast.
            tvNoProduct.setVisibility(products.isEmpty() ? View.VISIBLE : View.GONE);
        });
        viewModel.getSearchError().observe(getViewLifecycleOwner(), event -> {
            // Checked and consumed before the toast, so an event delivered again to a rebuilt view
            // shows no second toast.
            if (!event.isHasBeenHandled()) {
                event.getContentIfNotHandled();
                GoSellToast.shortMessage(R.string.error_toast_something_went_wrong);
            }
        });
    }

    private void selectProduct(ProductData product) {
        AppUtils.hideKeyboard(getActivity());
        // Sets the quantity on the object returned by clone() rather than on the listed item.
        ProductData selected = product.clone();
        selected.setBuyingQuantity(1);
        Bundle result = new Bundle();
        result.putParcelable(PRODUCT_DATA, selected);
        getParentFragmentManager().setFragmentResult("SelectProductFragment", result);
        getParentFragmentManager().popBackStack();
    }

    @Override
    public boolean onFragmentBackPress() {
        return false;
    }

    private class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.Holder> {
        private final List<ProductData> items = new ArrayList<>();

        /**
         * Replaces the whole list, and notifyDataSetChanged rebinds every row without diffing.
         */
        void setItems(List<ProductData> products) {
            items.clear();
            items.addAll(products);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_product, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            ProductData p = items.get(position);
            holder.tvName.setText(p.getName());
            holder.tvPrice.setText(BCNumberFormat.formatPriceWithCurrencySymbol(false, p.getPrice()));
            holder.tvStock.setText(getString(R.string.select_product_stock, String.valueOf(p.getStock())));
            // Set on every bind so the listener refers to the product currently in this row.
            holder.itemView.setOnClickListener(v -> selectProduct(p));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final TextView tvName, tvPrice, tvStock;

            Holder(View v) {
                super(v);
                tvName = v.findViewById(R.id.tv_select_product_name);
                tvPrice = v.findViewById(R.id.tv_select_product_price);
                tvStock = v.findViewById(R.id.tv_select_product_stock);
            }
        }
    }
}
