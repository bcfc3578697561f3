/*
 * Shows the store's first page of products and a button that opens the partner screen.
 * BaseActivity.onCreate calls initView, which wires the views and starts loadProducts; a sticky
 * ReloadDataEvent reloads the list while the screen is started. Each request is held in a
 * CompositeDisposable that is cleared in onDestroy. Its result reaches ProductAdapter on the main
 * thread, and the empty label shows for an empty list, a failed reply or an error.
 */
package com.renrato.gosell.ui;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.rx.RxFunctions;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.modules.messenger.model.event.ReloadDataEvent;
import com.renrato.gosell.ui.modules.partner.PartnerInfoActivity;
import com.renrato.gosell.ui.modules.partner.create_order.model.ProductData;
import com.renrato.gosell.ui.modules.tabs.home.widget.OnOneClickListener;
import com.renrato.gosell.utils.BCNumberFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The launcher: the store's home, listing its products from the server, with the way into the
 * partner screen.
 */
public class MainActivity extends BaseActivity {

    /**
     * Holds pending product requests so that onDestroy can cancel them before the views go away.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();
    private final ProductAdapter adapter = new ProductAdapter();
    private RecyclerView rvProducts;
    private TextView tvEmpty;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // colorPrimaryConfig is already set here, because BaseActivity reads it before calling
        // initView.
        findViewById(R.id.rl_home_action_bar).setBackgroundColor(colorPrimaryConfig);
        rvProducts = findViewById(R.id.rv_products);
        tvEmpty = findViewById(R.id.tv_empty);
        rvProducts.setAdapter(adapter);
        findViewById(R.id.btn_partner).setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                openOtherActivityWithAnimation(MainActivity.this, PartnerInfoActivity.class);
            }
        });
        loadProducts();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reached when an existing instance is brought back with a new intent; the flag only
        // scrolls to the top and does not reload.
        if (intent.getBooleanExtra("NAVIGATE_TO_HOME", false)) {
            rvProducts.scrollToPosition(0);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering delivers any sticky ReloadDataEvent posted while the screen was stopped.
        // Unregistering in onStop keeps events away from a stopped screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        disposable.clear();
        super.onDestroy();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReloadData(ReloadDataEvent event) {
        // Removed first so that the same event is not delivered again on the next onStart.
        EventBus.getDefault().removeStickyEvent(event);
        loadProducts();
    }

    private void loadProducts() {
        long shopId = GoSellApplication.getInstance().getMobileThemeConfigs().getShopId();
        // Requests page 0 with 50 items and an empty keyword. The branch is null, which the
        // service documents as the default branch.
        disposable.add(GoSellApi.getGoSellService().searchProducts(shopId, null, "", 0, 50)
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribe(response -> {
                    // A failed reply or a null body is treated as an empty list, so the adapter
                    // never receives null.
                    List<ProductData> products = response.isSuccessful() && response.body() != null ? response.body() : new ArrayList<>();
                    adapter.setProducts(products);
                    tvEmpty.setVisibility(products.isEmpty() ? View.VISIBLE : View.GONE);
                }, e -> {
                    // Network or parsing errors also clear the list and show the empty label.
                    adapter.setProducts(new ArrayList<>());
                    tvEmpty.setVisibility(View.VISIBLE);
                }));
    }

    private static class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductViewHolder> {

        private List<ProductData> products = new ArrayList<>();

        /**
         * Keeps the caller's list by reference and redraws every row.
         */
        void setProducts(List<ProductData> products) {
            this.products = products;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ProductViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_product, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ProductViewHolder holder, int position) {
            ProductData product = products.get(position);
            holder.tvName.setText(product.getName());
            holder.tvPrice.setText(BCNumberFormat.formatPriceWithCurrencySymbol(true, product.getPrice()));
        }

        @Override
        public int getItemCount() {
            return products.size();
        }

        /**
         * Looks up the two text views once per inflated row, so binding only has to set text.
         */
        static class ProductViewHolder extends RecyclerView.ViewHolder {
            final TextView tvName;
            final TextView tvPrice;

            ProductViewHolder(View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_name);
                tvPrice = itemView.findViewById(R.id.tv_price);
            }
        }
    }
}
