package com.lansanix.innohep.x_base;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

// Inflates the layout, then links the views, initializes, sets the data and the actions, in this
// order, like BaseActivity.
public abstract class BaseFragment extends Fragment {

    protected ViewHolder views;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutResId(), container, false);
        linkUI();
        init();
        setData();
        setActions();
        return rootView;
    }

    protected void linkUI() {
        views = new ViewHolder(rootView);
    }

    protected void init() {
    }

    protected void setData() {
    }

    protected void setActions() {
    }

    public BaseActivityFragments getBaseActivity() {
        return (BaseActivityFragments) getActivity();
    }

    // Names the fragment's back stack entry.
    public String getTitle() {
        return getClass().getSimpleName();
    }

    protected abstract int getLayoutResId();
}
