/*
 * Bottom sheet that edits a downline-partner filter held in a fragment-scoped view model and hands
 * the result to a callback on Apply. onCreateView seeds the view model from the optional
 * "KEY_FILTER" argument, then registers observers that rebuild the spinners whenever their data
 * arrives, then calls loadFilterData. Spinner picks write straight into the view model's selected
 * fields. Both the search text and a changed manager title rerun searchPartner, whose results
 * refill the manager spinner.
 */
package com.renrato.gosell.ui.modules.partner.downline_partner;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.partner.create_order.model.PartnerTitleResponse;
import com.renrato.gosell.ui.modules.partner.model.PartnerProfileModel;
import com.renrato.gosell.ui.modules.tabs.home.widget.OnOneClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Filters the downline partners by level, title and manager (searched by name or code, narrowed by
 * the manager's title). Index 0 of each spinner means "all".
 */
public class FilterDownlinePartnerBottomSheet extends BottomSheetDialogFragment {

    private int colorPrimary;
    private DownlinePartnerCallback callback;
    private DownLinePartnerFilterViewModel viewModel;
    private Spinner spLevel, spTitle, spManagerTitle, spPartner;
    private EditText etSearch;

    /** Used by the system to restore the sheet; a restored sheet has lost its callback and closes. */
    public FilterDownlinePartnerBottomSheet() {
    }

    public FilterDownlinePartnerBottomSheet(int colorPrimary, DownlinePartnerCallback callback) {
        this.colorPrimary = colorPrimary;
        this.callback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without a callback Apply would have no receiver, so the sheet closes and returns no view
        // before any observer is registered.
        if (callback == null) {
            dismiss();
            return null;
        }
        View v = inflater.inflate(R.layout.bottom_sheet_filter_downline_partner, container, false);
        spLevel = v.findViewById(R.id.spDownlineLevel);
        spTitle = v.findViewById(R.id.spDownlineTitle);
        spManagerTitle = v.findViewById(R.id.spDownlineManagerTitle);
        spPartner = v.findViewById(R.id.spDownlinePartner);
        etSearch = v.findViewById(R.id.etDownlineSearchPartner);
        viewModel = new ViewModelProvider(this).get(DownLinePartnerFilterViewModel.class);
        // The stored filter goes into the view model before the observers below read its
        // selections, so the spinners open on it.
        if (getArguments() != null && getArguments().getParcelable("KEY_FILTER") != null) {
            viewModel.updateFilter(getArguments().getParcelable("KEY_FILTER"));
        }

        viewModel.liveDataPartnerLevel.observe(getViewLifecycleOwner(), level -> {
            List<String> names = new ArrayList<>();
            // A level count of 3 yields "level 1" to "level 3"; once fill puts "all" at position
            // 0, each position equals its level number, so the position is stored as selectedLevel
            // unchanged.
            for (int i = 1; i <= level; i++) names.add(getString(R.string.downline_level_x, i));
            fill(spLevel, R.string.downline_all_levels, names, viewModel.selectedLevel, position -> viewModel.selectedLevel = position);
        });
        viewModel.liveDataPartnerTitle.observe(getViewLifecycleOwner(), event -> {
            List<String> names = new ArrayList<>();
            for (PartnerTitleResponse title : viewModel.getPartnerTitleData()) names.add(title.name);
            // Position p maps to entry p - 1 of the title data, and 0 maps to null; for example,
            // position 2 picks the second title.
            fill(spTitle, R.string.downline_all_titles, names, viewModel.getSelectedTitlePosition(),
                    position -> viewModel.selectedTitle = position == 0 ? null : viewModel.getPartnerTitleData().get(position - 1));
            fill(spManagerTitle, R.string.downline_all_titles, names, viewModel.getSelectedManagerTitlePosition(), position -> {
                // Spinners also report a selection after setSelection, so an unchanged position
                // returns here instead of rerunning the search with the same title.
                if (position == viewModel.getSelectedManagerTitlePosition()) return;
                viewModel.selectedManagerTitle = position == 0 ? null : viewModel.getPartnerTitleData().get(position - 1);
                // The current search text is reused, so the manager list is narrowed by the new
                // title without losing the typed query.
                viewModel.searchPartner(etSearch.getText().toString());
            });
        });
        viewModel.getSearchPartnersLiveData().observe(getViewLifecycleOwner(), event -> {
            List<String> names = new ArrayList<>();
            int selected = 0;
            for (PartnerProfileModel partner : viewModel.getPartnerListData()) {
                names.add(getString(R.string.downline_partner_name_code, partner.getName(), partner.getPartnerCode()));
                // names.size() right after the add is this partner's spinner position, one past
                // its list index because of the "all" entry; a match at index 1 gives position 2,
                // and no match leaves 0.
                if (viewModel.selectedPartner != null && viewModel.selectedPartner.getId() == partner.getId()) selected = names.size();
            }
            fill(spPartner, R.string.downline_all_managers, names, selected,
                    position -> viewModel.selectedPartner = position == 0 ? null : viewModel.getPartnerListData().get(position - 1));
        });
        viewModel.loadFilterData();

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit reruns the search with the full text, and that includes an empty text
                // after a clear.
                viewModel.searchPartner(s.toString());
            }
        });
        v.findViewById(R.id.btnDownlineFilterReset).setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View view) {
                // View model state is cleared first. Setting each spinner to 0 may fire its pick
                // listener, which then writes the matching "all" value. Emptying the text fires
                // the watcher, which reruns the search with an empty query.
                viewModel.resetFilterData();
                spLevel.setSelection(0);
                spTitle.setSelection(0);
                spManagerTitle.setSelection(0);
                spPartner.setSelection(0);
                etSearch.setText("");
            }
        });
        View btnApply = v.findViewById(R.id.btnDownlineFilterApply);
        btnApply.setBackgroundColor(colorPrimary);
        btnApply.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View view) {
                // The callback gets getAppliedFilter's result before the sheet closes.
                callback.onApplyFilter(viewModel.getAppliedFilter());
                dismiss();
            }
        });
        return v;
    }

    /** Fills the spinner with "all" and the names, selects the position and reports later picks. */
    private void fill(Spinner spinner, int allText, List<String> names, int selected, Picker picker) {
        // Position 0 always holds the allText label, so every picker receives positions offset by
        // one from names.
        List<String> items = new ArrayList<>();
        items.add(getString(allText));
        items.addAll(names);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // A new adapter and a new listener replace the old ones on each call, so a refill drops
        // both the previous list and the previous handler.
        spinner.setAdapter(adapter);
        spinner.setSelection(selected);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                picker.pick(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Receives the raw spinner position, where 0 means all.
     */
    private interface Picker {
        void pick(int position);
    }

    public interface DownlinePartnerCallback {
        void onApplyFilter(DownLinePartnerFilterViewModel.DownlinePartnerFilter filterData);
    }
}
