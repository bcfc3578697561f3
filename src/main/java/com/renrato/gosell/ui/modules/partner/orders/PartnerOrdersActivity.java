/*
 * Partner order list screen built on PartnerListActivity: it supplies the title, a request
 * filtered by intent extras and a three-cell row for each order.
 */
package com.renrato.gosell.ui.modules.partner.orders;

import com.renrato.gosell.R;
import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.ui.modules.partner.PartnerListActivity;
import com.renrato.gosell.ui.modules.partner.model.PartnerOrderFilterParams;
import com.renrato.gosell.ui.modules.partner.model.PartnerOrderModel;
import com.renrato.gosell.utils.BCNumberFormat;

import java.util.List;

import io.reactivex.Single;
import retrofit2.Response;

/**
 * The orders of the partner code "PARTNER_CODE" between "FROM_DATE" and "TO_DATE" (server-format
 * strings, null = unbounded) that match "PARTNER_ORDER_FILTER_PARAMS".
 */
public class PartnerOrdersActivity extends PartnerListActivity<PartnerOrderModel> {

    @Override
    protected int getTitleId() {
        return R.string.partner_orders_title;
    }

    @Override
    protected Single<Response<List<PartnerOrderModel>>> request(long shopId) {
        // A missing filter extra is sent the same way as a filter with a null status.
        PartnerOrderFilterParams filter = (PartnerOrderFilterParams) getIntent().getSerializableExtra("PARTNER_ORDER_FILTER_PARAMS");
        // Each string extra may be absent, and an absent one is passed as null.
        return GoSellApi.getGeneralService().getPartnerOrders(shopId, getIntent().getStringExtra("PARTNER_CODE"),
                getIntent().getStringExtra("FROM_DATE"), getIntent().getStringExtra("TO_DATE"), filter == null ? null : filter.status);
    }

    @Override
    protected String[] toRow(PartnerOrderModel order) {
        // Order 42 gives "#42  " followed by its date, then the status, then the total as a
        // currency price.
        return new String[]{"#" + order.id + "  " + order.date, order.status, BCNumberFormat.formatPriceWithCurrencySymbol(true, order.total)};
    }
}
