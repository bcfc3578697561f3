/*
 * FrameLayout that inflates its own filter button layout and shows a numeric badge. setBadge(3)
 * shows "3", while 0 or a negative count hides the badge, though its text is still updated.
 */
package com.renrato.gosell.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renrato.gosell.R;

/**
 * "Filter" button with a badge counting the applied filters; the badge hides at 0.
 */
public class FilterButtonView extends FrameLayout {

    private final TextView tvBadge;

    public FilterButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_filter_button, this, true);
        tvBadge = findViewById(R.id.tvFilterBadge);
        // Clickable from construction, so it takes taps.
        setClickable(true);
    }

    public void setBadge(int count) {
        tvBadge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        tvBadge.setText(String.valueOf(count));
    }
}
