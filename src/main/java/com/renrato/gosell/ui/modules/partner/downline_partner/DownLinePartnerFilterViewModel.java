/*
 * Holds the state of the downline partner filter sheet and loads the data it picks from.
 * loadFilterData starts three independent requests for the partner's level, the title list and a
 * first partner search, and each result is posted to its own LiveData. The selected fields hold
 * the choices being edited, updateFilter copies a whole filter into them, and getAppliedFilter
 * packs them back into a DownlinePartnerFilter. The getters and position helpers read the latest
 * posted values, so until a request succeeds they return 0 or an empty list.
 */
package com.renrato.gosell.ui.modules.partner.downline_partner;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.lifecycle.MutableLiveData;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.rest.services.GeneralService;
import com.renrato.gosell.rx.RxFunctions;
import com.renrato.gosell.ui.general.base.BaseViewModel;
import com.renrato.gosell.ui.general.common.MutableLiveDataEvent;
import com.renrato.gosell.ui.modules.partner.create_order.model.PartnerTitleResponse;
import com.renrato.gosell.ui.modules.partner.model.PartnerProfileModel;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Response;

public class DownLinePartnerFilterViewModel extends BaseViewModel {

    /**
     * Highest partner level for the current partner; stays empty until getPartnerLevel succeeds.
     */
    public final MutableLiveData<Integer> liveDataPartnerLevel = new MutableLiveData<>();
    /**
     * Title and partner results are wrapped in MutableLiveDataEvent so a consumer can tell a fresh
     * delivery apart, while the getters below use peekContent to read them without consuming the
     * event.
     */
    public final MutableLiveData<MutableLiveDataEvent<ArrayList<PartnerTitleResponse>>> liveDataPartnerTitle = new MutableLiveData<>();
    public final MutableLiveData<MutableLiveDataEvent<ArrayList<PartnerProfileModel>>> liveDataSearchPartners = new MutableLiveData<>();
    public final MutableLiveData<MutableLiveDataEvent<DownlinePartnerFilter>> liveDataUpdateFilter = new MutableLiveData<>();
    /**
     * Level 0 means no level is chosen, which matches the level > 0 checks in
     * DownlinePartnerViewModel.
     */
    public int selectedLevel = 0;
    public PartnerTitleResponse selectedTitle, selectedManagerTitle;
    public PartnerProfileModel selectedPartner;

    /**
     * The three requests run in parallel and may finish in any order. The search reads
     * selectedManagerTitle when it starts, so calling updateFilter first limits this search to
     * that manager title.
     */
    public void loadFilterData() {
        getPartnerLevel();
        getPartnerTitle();
        searchPartner("");
    }

    /**
     * The selected fields change at once, but observers get the event later on the main thread,
     * because postValue schedules the delivery.
     */
    public void updateFilter(DownlinePartnerFilter filter) {
        selectedLevel = filter.level;
        selectedTitle = filter.title;
        selectedManagerTitle = filter.managerTitle;
        selectedPartner = filter.partner;
        liveDataUpdateFilter.postValue(new MutableLiveDataEvent<>(filter));
    }

    /**
     * Returns 0 while the level request has not succeeded, so callers cannot tell "not loaded"
     * from level 0.
     */
    public int getPartnerLevelData() {
        if (liveDataPartnerLevel.getValue() == null) {
            return 0;
        } else {
            return liveDataPartnerLevel.getValue();
        }
    }

    /**
     * The fallback is a new empty list that is not stored, so adding to it does not change the
     * LiveData.
     */
    public ArrayList<PartnerTitleResponse> getPartnerTitleData() {
        if (liveDataPartnerTitle.getValue() == null || liveDataPartnerTitle.getValue().peekContent() == null) {
            return new ArrayList<>();
        } else {
            return liveDataPartnerTitle.getValue().peekContent();
        }
    }

    public ArrayList<PartnerProfileModel> getPartnerListData() {
        if (liveDataSearchPartners.getValue() == null || liveDataSearchPartners.getValue().peekContent() == null) {
            return new ArrayList<>();
        } else {
            return liveDataSearchPartners.getValue().peekContent();
        }
    }

    /**
     * Shop id and partner id are read from the application singletons at call time, so a partner
     * profile must already be set. The level is posted only when the response is successful and
     * has a body; in every other case the LiveData keeps its old value.
     */
    private void getPartnerLevel() {

        GeneralService generalService = GoSellApi.getGeneralService();
        long shopId = GoSellApplication.getInstance().getMobileThemeConfigs().getShopId();
        long partnerId = GoSellApplication.getInstance().getPartnerProfile().getId();

        disposable.add(
                generalService.getPartnerLevel(shopId, partnerId)
                        .compose(RxFunctions.applyIOSchedulersSingle())
                        .subscribeWith(new DisposableSingleObserver<Response<Integer>>() {
                            @Override
                            public void onSuccess(Response<Integer> response) {
                                if (response.isSuccessful() && response.body() != null) {
                                    liveDataPartnerLevel.postValue(response.body());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        })
        );
    }

    /**
     * Uses the same request pattern as getPartnerLevel. The posted list also supplies the
     * positions that getSelectedTitlePosition and getSelectedManagerTitlePosition search.
     */
    private void getPartnerTitle() {
        GeneralService generalService = GoSellApi.getGeneralService();
        long shopId = GoSellApplication.getInstance().getMobileThemeConfigs().getShopId();
        long partnerId = GoSellApplication.getInstance().getPartnerProfile().getId();

        disposable.add(
                generalService.getPartnerTitle(shopId, partnerId)
                        .compose(RxFunctions.applyIOSchedulersSingle())
                        .subscribeWith(new DisposableSingleObserver<Response<ArrayList<PartnerTitleResponse>>>() {
                            @Override
                            public void onSuccess(Response<ArrayList<PartnerTitleResponse>> response) {
                                if (response.isSuccessful() && response.body() != null) {
                                    liveDataPartnerTitle.postValue(new MutableLiveDataEvent<>(response.body()));
                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        })
        );
    }

    /**
     * Fetches only page 0 with up to 50 partners that match the name. When a manager title is
     * selected, the search is limited to that title.
     */
    public void searchPartner(String name) {
        GeneralService generalService = GoSellApi.getGeneralService();
        long shopId = GoSellApplication.getInstance().getMobileThemeConfigs().getShopId();
        long partnerId = GoSellApplication.getInstance().getPartnerProfile().getId();
        int page = 0;
        int size = 50;
        // The manager title id is the only filter passed to the search. A null id leaves the
        // search unlimited by title.
        Long titleId = selectedManagerTitle != null ? selectedManagerTitle.id : null;

        disposable.add(generalService.searchPartner(shopId, partnerId, name, titleId, page, size)
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribeWith(new DisposableSingleObserver<Response<ArrayList<PartnerProfileModel>>>() {
                    @Override
                    public void onSuccess(Response<ArrayList<PartnerProfileModel>> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            liveDataSearchPartners.postValue(new MutableLiveDataEvent<>(response.body()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The old results do not match the new name, so the list is emptied.
                        liveDataSearchPartners.postValue(new MutableLiveDataEvent<>(new ArrayList<>()));
                    }
                })
        );
    }

    /**
     * Matches titles by id, not by object, so a title rebuilt from a Parcel still matches. Results
     * are shifted by one so that 0 can mean "no selection". For example, with titles [id 5, id 9]
     * and selectedTitle id 9, the loop matches at index 1 and returns 2. A missing or unknown id
     * returns 0.
     */
    public int getSelectedTitlePosition() {
        if (selectedTitle == null || liveDataPartnerTitle.getValue() == null ||
                liveDataPartnerTitle.getValue().peekContent() == null) {
            return 0;
        } else {
            for (int i = 0; i < liveDataPartnerTitle.getValue().peekContent().size(); i++) {
                if (Objects.equals(liveDataPartnerTitle.getValue().peekContent().get(i).id, selectedTitle.id)) {
                    return i + 1;
                }
            }
            return 0;
        }
    }

    /**
     * Same lookup as getSelectedTitlePosition, applied to selectedManagerTitle and the same title
     * list.
     */
    public int getSelectedManagerTitlePosition() {
        if (selectedManagerTitle == null || liveDataPartnerTitle.getValue() == null ||
                liveDataPartnerTitle.getValue().peekContent() == null) {
            return 0;
        } else {
            for (int i = 0; i < liveDataPartnerTitle.getValue().peekContent().size(); i++) {
                if (Objects.equals(liveDataPartnerTitle.getValue().peekContent().get(i).id, selectedManagerTitle.id)) {
                    return i + 1;
                }
            }
            return 0;
        }
    }

    /**
     * Clears only the local choices and posts nothing; nothing reaches the list screen until
     * getAppliedFilter is applied there.
     */
    public void resetFilterData() {
        selectedPartner = null;
        selectedTitle = null;
        selectedManagerTitle = null;
        selectedLevel = 0;
    }

    /**
     * The constructor takes the partner before the manager title and the title last, so the order
     * of the arguments matters.
     */
    public DownlinePartnerFilter getAppliedFilter() {
        return new DownlinePartnerFilter(selectedLevel, selectedPartner, selectedManagerTitle, selectedTitle);
    }

    public MutableLiveData<MutableLiveDataEvent<ArrayList<PartnerProfileModel>>> getSearchPartnersLiveData() {
        return liveDataSearchPartners;
    }


    /**
     * Value passed between the filter sheet and the list screen, including through a Bundle. Level
     * 0 and null members mean that part of the filter is unused.
     */
    public static class DownlinePartnerFilter implements Parcelable {
        public int level;
        public PartnerProfileModel partner;
        public PartnerTitleResponse managerTitle, title;

        public DownlinePartnerFilter(int level, PartnerProfileModel partner, PartnerTitleResponse managerTitle, PartnerTitleResponse title) {
            this.level = level;
            this.partner = partner;
            this.managerTitle = managerTitle;
            this.title = title;
        }

        /**
         * Reads in the same order that writeToParcel writes: level, partner, manager title, title.
         */
        protected DownlinePartnerFilter(Parcel in) {
            level = in.readInt();
            // The partner is read with PartnerProfileModel's class loader, which readParcelable
            // needs to rebuild the partner from the Parcel.
            partner = in.readParcelable(PartnerProfileModel.class.getClassLoader());
            managerTitle = (PartnerTitleResponse) in.readSerializable();
            title = (PartnerTitleResponse) in.readSerializable();
        }

        /**
         * Android needs this static CREATOR to rebuild the filter from a Parcel, for example when
         * it is taken out of the sheet's arguments Bundle.
         */
        public static final Creator<DownlinePartnerFilter> CREATOR = new Creator<DownlinePartnerFilter>() {
            @Override
            public DownlinePartnerFilter createFromParcel(Parcel in) {
                return new DownlinePartnerFilter(in);
            }

            @Override
            public DownlinePartnerFilter[] newArray(int size) {
                return new DownlinePartnerFilter[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the Parcel constructor: level, partner, manager title, title.
            dest.writeInt(level);
            dest.writeParcelable(partner, flags);
            dest.writeSerializable(managerTitle);
            dest.writeSerializable(title);
        }
    }
}
