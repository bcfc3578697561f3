/*
 * Each subclass supplies a title, a request for the current shop's items and a mapping from one
 * item to a row of texts. initView sets the toolbar, attaches a PartnerRowAdapter and sends the
 * request behind a loading dialog. It then fills the adapter from the response body and shows the
 * empty label when there are no rows. Any pending request is disposed in onDestroy.
 */
package com.renrato.gosell.ui.modules.partner;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.rx.RxFunctions;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.modules.tabs.home.widget.OnOneClickListener;
import com.renrato.gosell.ui.widget.GoSellToast;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import retrofit2.Response;

/** A partner screen listing what the server returns, one row per item. */
public abstract class PartnerListActivity<T> extends BaseActivity {

    /**
     * Holds the list request so onDestroy can cancel it.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();

    /**
     * The string resource shown as the screen title.
     */
    @StringRes
    protected abstract int getTitleId();

    /**
     * Called once from initView with the current shop id.
     */
    protected abstract Single<Response<List<T>>> request(long shopId);

    /**
     * Must return at least three strings, because PartnerRowAdapter binds indexes 0, 1 and 2.
     */
    protected abstract String[] toRow(T item);

    @Override
    protected int getContentViewId() {
        return R.layout.activity_partner_list;
    }

    @Override
    protected void initView() {
        findViewById(R.id.rlPartnerListActionBar).setBackgroundColor(colorPrimaryConfig);
        ((TextView) findViewById(R.id.tvPartnerListTitle)).setText(getTitleId());
        findViewById(R.id.tvPartnerListBack).setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                finishActivityWithAnimation();
            }
        });
        // The adapter starts empty until the response arrives.
        PartnerRowAdapter adapter = new PartnerRowAdapter();
        ((RecyclerView) findViewById(R.id.rvPartnerList)).setAdapter(adapter);
        View tvEmpty = findViewById(R.id.tvPartnerListEmpty);
        // The dialog is hidden in both the success and error callbacks.
        showLoadingDialog();
        disposable.add(request(GoSellApplication.getInstance().getMobileThemeConfigs().getShopId())
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribe(response -> {
                    hideLoadingDialog();
                    // A failed response still falls through, so the list is emptied and the empty
                    // label appears below the toast.
                    if (!response.isSuccessful() || response.body() == null) {
                        GoSellToast.shortMessage(R.string.error_toast_something_went_wrong);
                    }
                    List<String[]> rows = new ArrayList<>();
                    // For example, a body with 2 items gives 2 rows and hides the label, while a
                    // null body gives 0 rows and shows it.
                    if (response.body() != null) for (T item : response.body()) rows.add(toRow(item));
                    adapter.setRows(rows);
                    tvEmpty.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
                }, e -> {
                    // On a network error the adapter keeps its rows; only the toast and the empty
                    // label are shown.
                    hideLoadingDialog();
                    GoSellToast.shortMessage(R.string.error_toast_something_went_wrong);
                    tvEmpty.setVisibility(View.VISIBLE);
                }));
    }

    @Override
    protected void onDestroy() {
        // Disposes a pending request so its callbacks do not touch a destroyed activity.
        disposable.clear();
        super.onDestroy();
    }
}
