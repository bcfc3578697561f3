/*
 * Screen that shows the downline partners as a paged list with pull to refresh and a filter sheet.
 * initView sets the start date from the Intent before it registers the observers, because the
 * first data source reads the date when it is created. Applying a filter updates the view model,
 * the badge and then refreshes, which builds a new data source with the new values. The refresh
 * state drives the swipe spinner and empty text, while the network state drives the load-more bar.
 */
package com.renrato.gosell.ui.modules.partner.downline_partner;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.enums.NetworkState;
import com.renrato.gosell.ui.widget.FilterButtonView;

public class DownlinePartnersActivity extends BaseActivity {

  @BindView(R.id.tvNoPartnerFound)
  TextView tvNoPartnerFound;
  @BindView(R.id.srl_refresh)
  SwipeRefreshLayout swipeRefreshLayout;
  @BindView(R.id.pb_loading_more)
  ProgressBar pbLoadingMore;
  @BindView(R.id.rvPartners)
  RecyclerView rvPartners;
  @BindView(R.id.ib_filter)
  FilterButtonView ibFilter;
  private DownlinePartnerViewModel mViewModel;
  private DownlinePartnerAdapter adapter;

  @Override
  protected int getContentViewId() {
    return R.layout.activity_downline_partner;
  }

  @Override
  protected void initView() {
    mViewModel = new ViewModelProvider(this).get(DownlinePartnerViewModel.class);

    if(getIntent() != null){
      // getStringExtra returns null when the Intent has no "FROM_DATE" extra, and that null date
      // goes into the request.
      mViewModel.setFromDate(getIntent().getStringExtra("FROM_DATE"));
    }
    initObserver();

    adapter = new DownlinePartnerAdapter();
    rvPartners.setAdapter(adapter);
    // The badge counts the filter the view model keeps, 0 before one is applied.
    ibFilter.setBadge(mViewModel.filter != null ? mViewModel.countFilter() : 0);

    swipeRefreshLayout.setOnRefreshListener(() -> {
      mViewModel.refresh();
    });
  }

  @OnClick(R.id.ib_back)
  void onBack(){
    finishActivityWithAnimation();
  }

  @OnClick(R.id.ib_filter)
  void openFilter(){
    // The order matters: updateFilter writes the factory fields, and refresh then makes a new
    // source that reads them.
    FilterDownlinePartnerBottomSheet filterBottomSheet = new FilterDownlinePartnerBottomSheet(colorPrimaryConfig, new FilterDownlinePartnerBottomSheet.DownlinePartnerCallback() {
      @Override
      public void onApplyFilter(DownLinePartnerFilterViewModel.DownlinePartnerFilter filterData) {
        mViewModel.updateFilter(filterData);
        ibFilter.setBadge(mViewModel.countFilter());
        mViewModel.refresh();
      }
    });
    // The current filter goes to the sheet under "KEY_FILTER" so it opens with those choices; on
    // first open no arguments are set.
    if (mViewModel.filter != null) {
      Bundle bundle = new Bundle();
      bundle.putParcelable("KEY_FILTER", mViewModel.filter);
      filterBottomSheet.setArguments(bundle);
    }
    filterBottomSheet.show(getSupportFragmentManager(), "Filter");
  }

  private void initObserver() {
    mViewModel.getDownlinePartnerLiveData().observe(this, list -> {
      adapter.submitList(list);
    });

    // FAILED covers both request errors and an empty first page, since the data source reports an
    // empty page as an error, so either one shows the no-partner text. Any other status shows the
    // swipe spinner, unless the user's pull already shows it.
    mViewModel.getRefreshState().observe(this, networkState -> {
      if (networkState.getStatus() == NetworkState.Status.FAILED) {
        hideLoadingProgress();
        tvNoPartnerFound.setVisibility(View.VISIBLE);
        rvPartners.setVisibility(View.GONE);
      } else if (networkState.getStatus() == NetworkState.Status.SUCCESS) {
        hideLoadingProgress();
        tvNoPartnerFound.setVisibility(View.GONE);
        rvPartners.setVisibility(View.VISIBLE);
      } else {
        if (!swipeRefreshLayout.isRefreshing()) {
          showLoadingProcess();
        }
      }
    });
    mViewModel.getNetworkState().observe(this, networkState -> {

      // Both success and failure hide the bar, so a failed later page leaves no visible error
      // here.
      if (networkState.getStatus() == NetworkState.Status.SUCCESS || networkState.getStatus() == NetworkState.Status.FAILED) {
        hideLoadingMoreProcessBar();
      } else {
        showLoadingMoreProcessBar();
      }
    });
  }// end of initObserver method

  private void showLoadingProcess() {
    swipeRefreshLayout.setRefreshing(true);
  }

  private void hideLoadingProgress() {
    // Hides the spinner and dialog half a second later, so even a quick load keeps them on screen
    // briefly.
    new Handler().postDelayed(() -> {
      hideLoadingDialog();
      swipeRefreshLayout.setRefreshing(false);
    }, 500);
  }

  private void showLoadingMoreProcessBar(){
    pbLoadingMore.setVisibility(View.VISIBLE);
  }

  private void hideLoadingMoreProcessBar(){
    new Handler().postDelayed(() -> pbLoadingMore.setVisibility(View.GONE), 500);
  }
}
