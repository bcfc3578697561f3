/*
 * Item decoration for a vertical RecyclerView. getItemOffsets reserves the divider's intrinsic
 * height above every row except the first, and onDraw paints the divider into that gap for each
 * visible child. Horizontal padding, set separately, insets the divider on both sides beyond the
 * list's own padding.
 */
package com.renrato.gosell.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the divider drawable between rows (not above the first), inset by the horizontal padding.
 */
public class ListDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Resources resources;
    private final Drawable divider;
    /**
     * Pixels; 0 until setHorizontalPadding is called.
     */
    private int horizontalPadding;

    public ListDividerItemDecoration(Context context, @DrawableRes int divider) {
        this.resources = context.getResources();
        this.divider = ContextCompat.getDrawable(context, divider);
    }

    public void setHorizontalPadding(@DimenRes int padding) {
        horizontalPadding = resources.getDimensionPixelSize(padding);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Position 0 and NO_POSITION (-1) get no offset, so the first row sits flush and a view
        // being removed reserves nothing.
        if (parent.getChildAdapterPosition(view) > 0) outRect.top = divider.getIntrinsicHeight();
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft() + horizontalPadding;
        int right = parent.getWidth() - parent.getPaddingRight() - horizontalPadding;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) <= 0) continue;
            // The divider ends where the reserved gap ends, above any top margin; for a height of
            // 2, a child top of 100 and a margin of 0, the bounds run from 98 to 100.
            int bottom = child.getTop() - ((RecyclerView.LayoutParams) child.getLayoutParams()).topMargin;
            divider.setBounds(left, bottom - divider.getIntrinsicHeight(), right, bottom);
            divider.draw(c);
        }
    }
}
