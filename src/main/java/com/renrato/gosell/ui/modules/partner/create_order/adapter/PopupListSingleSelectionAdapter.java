/*
 * Adapts a list of strings for a popup list in which at most one row is marked: ArrayAdapter puts
 * each string into the row's tv_name view, and getView then colours that text by whether the row
 * is the selected position, which setSelectedPosition changes and redraws.
 */
package com.renrato.gosell.ui.modules.partner.create_order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.renrato.gosell.R;

import java.util.ArrayList;

/** Popup rows (layout with a TextView tv_name); the selected row's text is drawn in the given colour. */
public class PopupListSingleSelectionAdapter extends ArrayAdapter<String> {

    private static final int TEXT_COLOR = 0xFF212121;
    private final int selectedColor;
    private int selectedPosition = -1;

    public PopupListSingleSelectionAdapter(Context context, @LayoutRes int resource, ArrayList<String> items, int selectedColor) {
        super(context, resource, R.id.tv_name, items);
        this.selectedColor = selectedColor;
    }

    /** -1 selects no row. */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // super.getView fills tv_name with the string; both colours are then set on every bind
        // because rows are recycled, and setting only the selected one would leave a reused row
        // coloured.
        View view = super.getView(position, convertView, parent);
        ((TextView) view.findViewById(R.id.tv_name)).setTextColor(position == selectedPosition ? selectedColor : TEXT_COLOR);
        return view;
    }
}
