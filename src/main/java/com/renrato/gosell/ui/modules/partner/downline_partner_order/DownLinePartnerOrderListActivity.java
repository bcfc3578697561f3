/*
 * Screen listing the orders of the signed-in partner's downline partners. initView wires back
 * navigation and attaches the adapter. It then observes the view model's loading flag and order
 * event, and only after that calls loadOrders. Each event is consumed once: a null list shows a
 * generic error toast, and any other list replaces the adapter's list and redraws it. Rows show
 * the partner name, the order id, a reformatted date and a currency total.
 */
package com.renrato.gosell.ui.modules.partner.downline_partner_order;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.modules.tabs.home.widget.OnOneClickListener;
import com.renrato.gosell.ui.widget.GoSellToast;
import com.renrato.gosell.utils.BCNumberFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The orders of the signed-in partner's downline partners, newest first.
 */
public class DownLinePartnerOrderListActivity extends BaseActivity {

    /**
     * Created with the activity and reused when the orders change; it starts with an empty list,
     * so no rows show until data arrives.
     */
    private final OrderAdapter adapter = new OrderAdapter();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_downline_partner_order;
    }

    @Override
    protected void initView() {
        findViewById(R.id.ib_back).setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                finishActivityWithAnimation();
            }
        });
        ((RecyclerView) findViewById(R.id.rvDownlineOrders)).setAdapter(adapter);

        // ViewModelProvider keeps the view model across configuration changes, so a recreated
        // activity observes the same LiveData.
        DownLinePartnerOrderViewModel viewModel = new ViewModelProvider(this).get(DownLinePartnerOrderViewModel.class);
        viewModel.getLiveDataLoading().observe(this, loading -> {
            if (loading) showLoadingDialog();
            else hideLoadingDialog();
        });
        viewModel.liveDataOrders.observe(this, event -> {
            // Handled events are skipped, so an event already shown is not applied or toasted
            // again when observation restarts.
            if (event.isHasBeenHandled()) return;
            List<DownlinePartnerOrderModel> orders = event.getContentIfNotHandled();
            if (orders == null) {
                GoSellToast.shortMessage(R.string.error_toast_something_went_wrong);
                return;
            }
            // The whole list is replaced and redrawn, with no item-level diffing.
            adapter.orders = orders;
            adapter.notifyDataSetChanged();
        });
        viewModel.loadOrders();
    }

    private static class OrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<DownlinePartnerOrderModel> orders = new ArrayList<>();

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The holder keeps no fields; binding looks the views up in itemView each time.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_downline_partner_order, parent, false)) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            DownlinePartnerOrderModel order = orders.get(position);
            View v = holder.itemView;
            ((TextView) v.findViewById(R.id.tvDownlineOrderPartner)).setText(order.partnerName);
            ((TextView) v.findViewById(R.id.tvDownlineOrderId)).setText(v.getContext().getString(R.string.downline_order_id, order.orderId));
            ((TextView) v.findViewById(R.id.tvDownlineOrderDate)).setText(displayDate(v, order.date));
            ((TextView) v.findViewById(R.id.tvDownlineOrderTotal)).setText(BCNumberFormat.formatPriceWithCurrencySymbol(true, order.total));
        }

        private static String displayDate(View v, String date) {
            try {
                // Parses the server's "yyyy-MM-dd" text and reformats it with the pattern from
                // general_simple_date_format; text that cannot be parsed is shown as received.
                return new SimpleDateFormat(v.getContext().getString(R.string.general_simple_date_format), Locale.US)
                        .format(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date));
            } catch (ParseException e) {
                return date;
            }
        }

        @Override
        public int getItemCount() {
            return orders.size();
        }
    }
}
