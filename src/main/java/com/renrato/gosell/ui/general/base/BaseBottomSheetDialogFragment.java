/*
 * Bottom-sheet base that inflates the subclass's layout and binds its views before calling
 * initView, so bound fields are usable there.
 */
package com.renrato.gosell.ui.general.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class BaseBottomSheetDialogFragment extends BottomSheetDialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(getLayoutDialog(), container, false);
        // Binding comes before initView so that subclasses can use their fields there.
        ButterKnife.bind(this, v);
        initView();
        return v;
    }

    protected abstract void initView();

    public abstract int getLayoutDialog();
}
