/*
 * Shows a partner's revenue and commission figures for one selected month, with buttons that open
 * related partner screens. It works only inside PartnerInfoActivity, whose activity-scoped
 * PartnerViewModel holds the partner profile, the selected month and the LiveData this fragment
 * observes. Requests go out from onResume and after a month is picked. The result arrives on
 * liveDataRevenueCommissionPartner, parseListData turns it into labelled rows, and the adapter
 * displays them. The month label, partner code and accent colors are set when the view is created.
 */
package com.renrato.gosell.ui.modules.partner;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.shared.model.commission.RevenueCommissionPartnerModel;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.base.BaseFragment;
import com.renrato.gosell.ui.general.dialog.MonthPickerDialog;
import com.renrato.gosell.ui.modules.partner.bottom_sheet.GeneratePromotionLinkBottomSheet;
import com.renrato.gosell.ui.modules.partner.create_order.PartnerCreateOrderActivity;
import com.renrato.gosell.ui.modules.partner.downline_partner.DownlinePartnersActivity;
import com.renrato.gosell.ui.modules.partner.downline_partner_order.DownLinePartnerOrderListActivity;
import com.renrato.gosell.ui.modules.partner.payout_history.PartnerPayoutHistoryActivity;
import com.renrato.gosell.ui.modules.tabs.home.widget.OnOneClickListener;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.utils.BCNumberFormat;
import com.renrato.gosell.utils.DateHelper;

import java.util.ArrayList;

@SuppressLint("NonConstantResourceId")
public class CommissionByRevenueFragment extends BaseFragment {
    private CommissionByRevenueAdapter adapter;
    /**
     * Null when the host is not PartnerInfoActivity. The month picker and downline clicks check
     * for that; the create-order and view-order clicks never use it.
     */
    private PartnerViewModel partnerViewModel;
    @BindView(R.id.tvPartnerCode)
    FontTextView tvPartnerCode;
    @BindView(R.id.btnGeneratePromotionLink)
    CardView btnGeneratePromotionLink;
    @BindView(R.id.btnPayoutHistory)
    CardView btnPayoutHistory;
    @BindView(R.id.tv_view_order)
    TextView tvViewOrder;
    @BindView(R.id.tv_create_order)
    TextView tvCreateOrder;
    @BindView(R.id.btnDownlinePartner)
    CardView btnDownlinePartner;
    @BindView(R.id.rvCommission)
    RecyclerView rvCommission;
    @BindView(R.id.tvTimeFilter)
    TextView tvTimeFilter;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_commission_by_revenue;
    }

    @Override
    protected void initView(View view) {
        // The view model is shared with PartnerInfoActivity. Under any other host, listeners,
        // observers, the adapter and labels are all left unset, and onResume and the clicks that
        // need the view model do nothing.
        if(!(getActivity() instanceof PartnerInfoActivity)) return;

        // Scoped to the activity, so the profile and selected month outlive this fragment's view
        // and are shared with the host.
        partnerViewModel = new ViewModelProvider(getActivity()).get(PartnerViewModel.class);

        // Order matters: the adapter must exist before initAPI's observer can deliver data into
        // it, and bindData reads the profile the view model already holds.
        initView();
        initAPI();
        bindData();
    }

    private void initView(){
        btnGeneratePromotionLink.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                showGeneratePromotionLinkBottomSheet();
            }
        });
        btnPayoutHistory.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                Intent intent = new Intent(getContext(), PartnerPayoutHistoryActivity.class);
                // The extra is added only when a profile is loaded, and it carries the profile id
                // under the PARTNER_CODE key.
                if(partnerViewModel.mPartnerProfileModel != null){
                    intent.putExtra("PARTNER_CODE", partnerViewModel.mPartnerProfileModel.getId());
                }
                startActivity(intent);
            }
        });
        adapter = new CommissionByRevenueAdapter();
        rvCommission.setAdapter(adapter);
    }

    private void initAPI(){
        // The view is the lifecycle owner, so the observers stop when the view is destroyed.
        partnerViewModel.getLiveDataLoading().observe(getViewLifecycleOwner(), aBoolean -> {
            if (aBoolean) showLoadingDialog();
            else hideLoadingDialog();
        });

        partnerViewModel.liveDataRevenueCommissionPartner.observe(getViewLifecycleOwner(), revenueCommissionPartnerModelEvent -> {
            // Events already marked handled are skipped, so a value the LiveData hands again to a
            // new observer does not rebuild the list a second time.
            if(revenueCommissionPartnerModelEvent.isHasBeenHandled()) return;

            RevenueCommissionPartnerModel model = revenueCommissionPartnerModelEvent.getContentIfNotHandled();
            // With no content, a default-constructed model is used, so the list is still rebuilt
            // with its fixed rows.
            if(model == null){
                model = new RevenueCommissionPartnerModel();
            }

            ArrayList<CommissionByRevenueAdapter.RevenueCommissionDataItem> dataCommission = parseListData(model);
            adapter.updateData(dataCommission);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped when the host is not PartnerInfoActivity, because initView never set the view
        // model.
        if (partnerViewModel == null) return;
        // Runs on every resume with isShowDialog false, so the figures refresh after returning
        // from another screen.
        reloadRevenueCommission(false);
        // postValue delivers false to the filter LiveData later on the main thread, not at once.
        partnerViewModel.showHideFilterLiveData.postValue(false);
    }

    private void reloadRevenueCommission(boolean isShowDialog){
        // No request is made until a profile with a positive id is loaded. A missing profile, or
        // an id of 0, leaves the list as it is.
        if(partnerViewModel.mPartnerProfileModel == null || partnerViewModel.mPartnerProfileModel.getId() <= 0) return;

        // The shop id comes from the application's theme configs, and the partner id comes from
        // the loaded profile.
        partnerViewModel.getRevenueCommission(
                isShowDialog,
                GoSellApplication.getInstance().getMobileThemeConfigs().getShopId(),
                partnerViewModel.mPartnerProfileModel.getId()
        );
    }

    private void bindData() {
        // The partner code label stays unset when no profile has been loaded yet.
        if(partnerViewModel.mPartnerProfileModel != null){
            tvPartnerCode.setText(partnerViewModel.mPartnerProfileModel.getPartnerCode());
        }
        tvViewOrder.setTextColor(colorPrimaryConfig);
        btnDownlinePartner.setCardBackgroundColor(colorPrimaryConfig);

        // The layout must give tvCreateOrder a GradientDrawable background, such as a shape, or
        // this cast throws ClassCastException.
        GradientDrawable background = (GradientDrawable) tvCreateOrder.getBackground();
        background.setColor(colorPrimaryConfig);

        updateTextDateFilter();
    }

    private void showGeneratePromotionLinkBottomSheet(){
        GeneratePromotionLinkBottomSheet bottomSheet = new GeneratePromotionLinkBottomSheet();
        // Without a loaded profile, the sheet is shown with no partner code or id.
        if(partnerViewModel.mPartnerProfileModel != null){
            bottomSheet.setPartnerCode(partnerViewModel.mPartnerProfileModel.getPartnerCode());
            bottomSheet.setPartnerId(partnerViewModel.mPartnerProfileModel.getId());
        }
        // Shown through the child fragment manager, so the sheet belongs to this fragment.
        bottomSheet.show(getChildFragmentManager(), "GENERATE_PROMOTION_LINK");
    }

    @Override
    public boolean onFragmentBackPress() {
        return false;
    }

    @OnClick(R.id.tv_create_order)
    void onCreateOrderClicked(){
        // Nothing opens when the host is not a BaseActivity.
        if (getActivity() instanceof BaseActivity)
            ((BaseActivity) getActivity()).openOtherActivityWithAnimation(getContext(), PartnerCreateOrderActivity.class);
    }

    @OnClick(R.id.tv_view_order)
    void onViewOrderClicked(){
        Intent intent = new Intent(getActivity(), DownLinePartnerOrderListActivity.class);
        if (getActivity() instanceof BaseActivity){
            ((BaseActivity) getActivity()).openOtherActivityWithAnimation(intent);
        }
    }

    @OnClick(R.id.tvDownlinePartner)
    void onClickDownlinePartner() {
        if (partnerViewModel == null) return;
        Intent intent = new Intent(getActivity(), DownlinePartnersActivity.class);
        // The selected month's date is passed as a year-month-day string under FROM_DATE.
        String fromDate = DateHelper.formatDateFromDate(partnerViewModel.revenueCommissionDate.getTime(), "yyyy-MM-dd");
        intent.putExtra("FROM_DATE", fromDate);
        if (getActivity() instanceof BaseActivity)
            ((BaseActivity) getActivity()).openOtherActivityWithAnimation(intent);
    }

    @OnClick(R.id.btnSelectDateRange)
    void onSelectRange(View v) {
        if (partnerViewModel == null) return;
        // The picker opens on the current selection. On a choice, the new month is stored in the
        // shared view model first, so both the label and the request use it.
        MonthPickerDialog dialog = new MonthPickerDialog(v, colorPrimaryConfig, partnerViewModel.revenueCommissionDate, selectedDate -> {
            partnerViewModel.revenueCommissionDate = selectedDate;
            updateTextDateFilter();
            // Unlike onResume, this reload passes true for isShowDialog.
            reloadRevenueCommission(true);
        });

        // Shown with the activity's fragment manager, not the child one used for the
        // promotion-link sheet.
        dialog.show(requireActivity().getSupportFragmentManager(), "");
    }

    private void updateTextDateFilter(){
        // Reads the month from the view model, so this must run after partnerViewModel is set.
        String text = DateHelper.getMonthString(partnerViewModel.revenueCommissionDate);
        tvTimeFilter.setText(text);
    }

    /**
     * Builds the rows in a fixed display order: five revenue and rate rows, one row per
     * sub-income, then five income, tax and payout rows. With two sub-incomes that is 5 + 2 + 5 =
     * 12 rows. Money values are formatted with a currency symbol, while the commission rate and
     * tax are formatted as numbers with a percent sign appended.
     */
    private ArrayList<CommissionByRevenueAdapter.RevenueCommissionDataItem> parseListData(RevenueCommissionPartnerModel model){
        // The rows are added in an instance initializer of an anonymous ArrayList subclass, which
        // keeps a reference to this fragment for getString.
        return new ArrayList<CommissionByRevenueAdapter.RevenueCommissionDataItem>(){
            {
                add(new CommissionByRevenueAdapter.RevenueCommissionDataItem(
                        getString(R.string.potential_revenue),
                        BCNumberFormat.formatPriceWithCurrencySymbol(true, model.potentialRevenue),
                        R.drawable.ic_revenue_potential
                ));

                add(new CommissionByRevenueAdapter.RevenueCommissionDataItem(
                        getString(R.string.individual_revenue),
                        BCNumberFormat.formatPriceWithCurrencySymbol(true, model.individualRevenue),
                        R.drawable.ic_individual_revenue
                ));

                add(new CommissionByRevenueAdapter.RevenueCommissionDataItem(
                        getString(R.string.team_revenue),
                        BCNumberFormat.formatPriceWithCurrencySymbol(true, model.teamRevenue),
                        R.drawable.ic_team_revenue
                ));

                add(new CommissionByRevenueAdapter.RevenueCommissionDataItem(
                        getString(R.string.commission_revenue),
                        BCNumberFormat.formatPriceWithCurrencySymbol(true, model.commissionRevenue),
                        R.drawable.ic_commission_revenue
                ));

                add(new CommissionByRevenueAdapter.RevenueCommissionDataItem(
                        getString(R.string.commission_rate),
                        BCNumberFormat.formatDiscountPercent(model.commissionRate)+"%",
                        R.drawable.ic_commission_rate
                ));

                // Each sub-income uses its own name as the label and the shared sub-income icon,
                // and these rows sit between the commission rate row and the income row.
                for (RevenueCommissionPartnerModel.SubIncomeCommissionModel subIncomeCommission : model.subIncomes) {
                    add(new CommissionByRevenueAdapter.RevenueCommissionDataItem(
                            subIncomeCommission.incomeName,
                            BCNumberFormat.formatPriceWithCurrencySymbol(true, subIncomeCommission.amount),
                            R.drawable.ic_sub_income
                    ));
                }

                add(new CommissionByRevenueAdapter.RevenueCommissionDataItem(
                        getString(R.string.income),
                        BCNumberFormat.formatPriceWithCurrencySymbol(true, model.totalIncome),
                        R.drawable.ic_income
                ));

                add(new CommissionByRevenueAdapter.RevenueCommissionDataItem(
                        getString(R.string.tax),
                        BCNumberFormat.formatDiscountPercent(model.tax) + "%",
                        R.drawable.ic_tax
                ));

                add(new CommissionByRevenueAdapter.RevenueCommissionDataItem(
                        getString(R.string.income_after_tax),
                        BCNumberFormat.formatPriceWithCurrencySymbol(true, model.incomeAfterTax),
                        R.drawable.ic_income_after_tax
                ));

                add(new CommissionByRevenueAdapter.RevenueCommissionDataItem(
                        getString(R.string.title_paid_amount_1),
                        BCNumberFormat.formatPriceWithCurrencySymbol(true, model.paidAmount),
                        R.drawable.ic_paid_amount
                ));

                add(new CommissionByRevenueAdapter.RevenueCommissionDataItem(
                        getString(R.string.title_payable_amount_1),
                        BCNumberFormat.formatPriceWithCurrencySymbol(true, model.payableAmount),
                        R.drawable.ic_payable_amount
                ));
            }
        };
    }
}
