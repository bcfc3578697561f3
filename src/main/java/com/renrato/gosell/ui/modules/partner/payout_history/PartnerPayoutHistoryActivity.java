/*
 * Payout history screen built on PartnerListActivity: it supplies the title, a payouts request for
 * the shop and partner, and a row of date, status and currency amount.
 */
package com.renrato.gosell.ui.modules.partner.payout_history;

import com.renrato.gosell.R;
import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.ui.modules.partner.PartnerListActivity;
import com.renrato.gosell.ui.modules.partner.model.PartnerPayoutModel;
import com.renrato.gosell.utils.BCNumberFormat;

import java.util.List;

import io.reactivex.Single;
import retrofit2.Response;

/** The payouts of the partner whose profile id is the "PARTNER_CODE" extra (a long). */
public class PartnerPayoutHistoryActivity extends PartnerListActivity<PartnerPayoutModel> {

    @Override
    protected int getTitleId() {
        return R.string.partner_payout_history;
    }

    @Override
    protected Single<Response<List<PartnerPayoutModel>>> request(long shopId) {
        // When the extra is missing, -1 is passed to the request unchanged.
        return GoSellApi.getGeneralService().getPartnerPayouts(shopId, getIntent().getLongExtra("PARTNER_CODE", -1));
    }

    @Override
    protected String[] toRow(PartnerPayoutModel payout) {
        // The date string is shown as received, unlike the downline order screen, which reformats
        // it.
        return new String[]{payout.date, payout.status, BCNumberFormat.formatPriceWithCurrencySymbol(true, payout.amount)};
    }
}
