/*
 * Lets the user pick a from date and a to date with two DatePickers, then reports either the range
 * or a reset through the delegate. The from picker starts on the first day of the current month;
 * the to picker is not moved here. Apply turns the picks into Date values at the first and last
 * second of their days. Either button then closes the sheet. If no delegate has been set, a tap
 * only closes the sheet.
 */
package com.renrato.gosell.ui.modules.partner.bottom_sheet;

import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseBottomSheetDialogFragment;
import com.renrato.gosell.ui.modules.tabs.home.widget.OnOneClickListener;

import java.util.Calendar;
import java.util.Date;

/** Picks a date range (from the start of the first day to the end of the last), or resets it. */
public class SelectDateRangeBottomSheet extends BaseBottomSheetDialogFragment {

    /**
     * Set by the caller before the sheet is shown. It may stay null, and both clicks check for
     * that.
     */
    private SelectDateRangeDelegate delegate;

    public void setDelegate(SelectDateRangeDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public int getLayoutDialog() {
        return R.layout.bottom_sheet_partner_date_range;
    }

    @Override
    protected void initView() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DatePicker dpFrom = view.findViewById(R.id.dpPartnerDateRangeFrom);
        DatePicker dpTo = view.findViewById(R.id.dpPartnerDateRangeTo);
        Calendar today = Calendar.getInstance();
        // Moves only the from picker to day 1 of the current year and month. On the 17th of a
        // month, for example, it shows the 1st of that same month.
        dpFrom.updateDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), 1);
        view.findViewById(R.id.tvPartnerDateRangeApply).setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                // From gets 00:00:00 and to gets 23:59:59, so picking the same day in both pickers
                // covers that whole day.
                if (delegate != null) delegate.onDateRangeSelected(dateOf(dpFrom, 0, 0, 0), dateOf(dpTo, 23, 59, 59));
                // dismissAllowingStateLoss closes the sheet even when the fragment state has
                // already been saved, where a plain dismiss would throw.
                dismissAllowingStateLoss();
            }
        });
        view.findViewById(R.id.tvPartnerDateRangeReset).setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                if (delegate != null) delegate.onResetDate();
                dismissAllowingStateLoss();
            }
        });
    }

    /**
     * Builds a Date from the picker's year, month and day at the given time, in the device's
     * default time zone. clear() zeroes every field first, including milliseconds, so only the set
     * fields count. DatePicker months are zero-based like Calendar's, so the month passes through
     * unchanged.
     */
    private static Date dateOf(DatePicker picker, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth(), hour, minute, second);
        return calendar.getTime();
    }

    /**
     * Callbacks for the host: a chosen range, or a request to clear the date filter.
     */
    public interface SelectDateRangeDelegate {
        void onDateRangeSelected(Date fromDate, Date toDate);

        void onResetDate();
    }
}
