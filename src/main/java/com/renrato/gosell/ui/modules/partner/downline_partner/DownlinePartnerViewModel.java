/*
 * Turns the downline partner filter and start date into a paged list for the screen. The factory's
 * public fields hold the current request values, and LivePagedListBuilder calls the factory again
 * each time refresh invalidates the current source. The network and refresh states are
 * switchMapped onto whichever source the factory last posted.
 */
package com.renrato.gosell.ui.modules.partner.downline_partner;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.ui.general.base.BaseViewModel;
import com.renrato.gosell.ui.general.enums.NetworkState;
import com.renrato.gosell.ui.modules.partner.create_order.model.DownlinePartnerResponse;

public class DownlinePartnerViewModel extends BaseViewModel {

  /**
   * Used both as the page size and as the first load size, so every request asks for 20 partners.
   */
  private static final int pageSize = 20;

  private final LiveData<PagedList<DownlinePartnerResponse>> downlinePartnerLiveData;
  private final DownlinePartnerDataSourceFactory downlinePartnerDataSourceFactory = new DownlinePartnerDataSourceFactory(disposable);
  public DownLinePartnerFilterViewModel.DownlinePartnerFilter filter;
  private String fromDate;

  public DownlinePartnerViewModel() {
    // fromDate is still null here. setFromDate must run before the paged list is first observed,
    // or the first source requests with a null date.
    downlinePartnerDataSourceFactory.fromDate = fromDate;
    downlinePartnerDataSourceFactory.partnerId = GoSellApplication.getInstance().getPartnerProfile().getId();

    // A prefetch distance of 1 starts loading the next page only when the last item is about to
    // show. With placeholders off, the list grows only by the items it has loaded.
    PagedList.Config config = new PagedList.Config.Builder()
      .setPrefetchDistance(1)
      .setPageSize(pageSize)
      .setInitialLoadSizeHint(pageSize)
      .setEnablePlaceholders(false)
      .build();

    downlinePartnerLiveData = new LivePagedListBuilder<>(downlinePartnerDataSourceFactory, config).build();
  }

  public void setFromDate(String fromDate) {
    this.fromDate = fromDate;
    downlinePartnerDataSourceFactory.fromDate = fromDate;
  }

  public LiveData<NetworkState> getNetworkState() {
    // Each call builds a new LiveData, so a caller should observe the result once, not call this
    // again on every update.
    return Transformations.switchMap(downlinePartnerDataSourceFactory.getDownlinePartnerDataSourceLiveData(), DownlinePartnerDataSource::getNetworkState);
  }

  public LiveData<NetworkState> getRefreshState() {
    return Transformations.switchMap(downlinePartnerDataSourceFactory.getDownlinePartnerDataSourceLiveData(), DownlinePartnerDataSource::getInitialLoad);
  }

  public LiveData<PagedList<DownlinePartnerResponse>> getDownlinePartnerLiveData() {
    return downlinePartnerLiveData;
  }

  /**
   * Invalidating makes Paging ask the factory for a new source, which then reads the latest filter
   * and date values. Before the first source exists, this does nothing.
   */
  public void refresh() {
    if (downlinePartnerDataSourceFactory.getDownlinePartnerDataSourceLiveData().getValue() != null) {
      downlinePartnerDataSourceFactory.getDownlinePartnerDataSourceLiveData().getValue().invalidate();
    }
  }

  /**
   * Only writes the factory fields, so a refresh is needed to reload. The manager title is not
   * sent to the factory. A level of 0 or less and null members clear their request values, and the
   * title is sent as its id in text.
   */
  public void updateFilter(DownLinePartnerFilterViewModel.DownlinePartnerFilter filter) {
    this.filter = filter;
    if (this.filter.title != null) {
      downlinePartnerDataSourceFactory.titleId = String.valueOf(this.filter.title.id);
    } else {
      downlinePartnerDataSourceFactory.titleId = null;
    }

    if (this.filter.level > 0) {
      downlinePartnerDataSourceFactory.level = String.valueOf(this.filter.level);
    } else {
      downlinePartnerDataSourceFactory.level = null;
    }

    if (this.filter.partner != null) {
      downlinePartnerDataSourceFactory.managerId = this.filter.partner.getId();
    } else {
      downlinePartnerDataSourceFactory.managerId = null;
    }
  }

  /**
   * Counts level, partner and title only, so level 2 with a title gives 2. The filter must not be
   * null here, or this throws.
   */
  public int countFilter() {
    int filterCount = 0;
    if (filter.level > 0) {
      filterCount++;
    }

    if (filter.partner != null) {
      filterCount++;
    }

    if (filter.title != null) {
      filterCount++;
    }

    return filterCount;
  }
}
