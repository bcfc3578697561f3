/*
 * Month chooser anchored under a view. The constructor takes the anchor, highlight colour, current
 * date and listener; onCreateView draws the year in view, and onStart moves the window below the
 * anchor. The arrow buttons move the shown year by one with no limit, rebuilding the month buttons
 * each time. A pick passes the listener a copy of the current date moved to day 1 of the chosen
 * month and year, then dismisses the dialog.
 */
package com.renrato.gosell.ui.general.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.renrato.gosell.R;

import java.text.DateFormatSymbols;
import java.util.Calendar;

/**
 * Shows one year at a time with its 12 months, below the anchor view. The current month is drawn
 * in the given colour; picking a month returns the first day of that month.
 */
public class MonthPickerDialog extends DialogFragment {

    private View anchor;
    private int color;
    private Calendar current;
    private OnMonthSelectedListener listener;
    /**
     * The year on screen; it starts at the current date's year and is the year a pick uses.
     */
    private int year;
    private TextView tvYear;
    private GridLayout glMonths;

    /** Used by the system to restore the dialog; a restored dialog has lost its listener and closes. */
    public MonthPickerDialog() {
    }

    public MonthPickerDialog(View anchor, int color, Calendar current, OnMonthSelectedListener listener) {
        this.anchor = anchor;
        this.color = color;
        this.current = current;
        this.listener = listener;
        this.year = current.get(Calendar.YEAR);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (listener == null) {
            dismiss();
            return null;
        }
        View v = inflater.inflate(R.layout.dialog_month_picker, container, false);
        tvYear = v.findViewById(R.id.tvMonthPickerYear);
        glMonths = v.findViewById(R.id.glMonthPickerMonths);
        v.findViewById(R.id.btnMonthPickerPrev).setOnClickListener(view -> showYear(year - 1));
        v.findViewById(R.id.btnMonthPickerNext).setOnClickListener(view -> showYear(year + 1));
        showYear(year);
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window exists only once the dialog is shown, and the anchor is null in a restored
        // instance, so if either is missing the default placement stays.
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        if (window == null || anchor == null) return;
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        // With top gravity, y is the distance from the top: an anchor whose top is at 300 px with
        // a height of 120 px puts the dialog at 420.
        params.y = location[1] + anchor.getHeight();
        window.setAttributes(params);
    }

    private void showYear(int newYear) {
        year = newYear;
        tvYear.setText(String.valueOf(year));
        glMonths.removeAllViews();
        // Short month names come from the default locale and are indexed 0 to 11, matching
        // Calendar.MONTH.
        String[] names = new DateFormatSymbols().getShortMonths();
        for (int month = 0; month < 12; month++) {
            Button button = new Button(requireContext());
            button.setText(names[month]);
            // Only the current date's own month in its own year is highlighted; other years show
            // no highlight.
            if (year == current.get(Calendar.YEAR) && month == current.get(Calendar.MONTH)) {
                button.setBackgroundColor(color);
                button.setTextColor(Color.WHITE);
            }
            final int selectedMonth = month;
            button.setOnClickListener(view -> {
                // Cloned so the caller's current date is not changed; the time of day carries
                // over.
                Calendar selected = (Calendar) current.clone();
                // Day 1 avoids overflow: starting from 31 March, picking February while keeping
                // day 31 would roll the lenient calendar into March.
                selected.set(Calendar.DAY_OF_MONTH, 1);
                selected.set(Calendar.YEAR, year);
                selected.set(Calendar.MONTH, selectedMonth);
                listener.onMonthSelected(selected);
                dismiss();
            });
            glMonths.addView(button);
        }
    }

    public interface OnMonthSelectedListener {
        void onMonthSelected(Calendar selectedDate);
    }
}
