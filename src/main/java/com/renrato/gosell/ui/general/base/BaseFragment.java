/*
 * Fragment base: onCreateView inflates and binds the subclass layout, onViewCreated reads the shop
 * colour and calls initView, and onDestroyView unbinds. Loading-dialog calls are forwarded to the
 * host when the host is a BaseActivity.
 */
package com.renrato.gosell.ui.general.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renrato.gosell.GoSellApplication;

public abstract class BaseFragment extends Fragment {

    protected Activity mActivity;
    protected int colorPrimaryConfig;
    private Unbinder unbinder;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Caches the host activity at attach time for subclasses.
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getContentViewId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read each time a view is created, just before initView can use it.
        colorPrimaryConfig = GoSellApplication.getInstance().getMobileThemeConfigs().getColorPrimary();
        initView(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views of the destroyed view; setting the field to null makes a
        // repeated call do nothing.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    protected abstract int getContentViewId();

    protected abstract void initView(View rootView);

    public abstract boolean onFragmentBackPress();

    public void showLoadingDialog() {
        // Does nothing when the host is not a BaseActivity or the fragment is detached, since
        // getActivity then fails the instanceof check.
        if (getActivity() instanceof BaseActivity) ((BaseActivity) getActivity()).showLoadingDialog();
    }

    public void hideLoadingDialog() {
        if (getActivity() instanceof BaseActivity) ((BaseActivity) getActivity()).hideLoadingDialog();
    }
}
