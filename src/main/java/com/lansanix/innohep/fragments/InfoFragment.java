/*
 * An information screen that switches its text view to the light font once the layout is bound.
 */
package com.lansanix.innohep.fragments;

import com.lansanix.innohep.R;
import com.lansanix.innohep.customViews.InnohepTextView;
import com.lansanix.innohep.x_base.BaseFragment;

public class InfoFragment extends BaseFragment {


    @Override
    protected int getLayoutResId() {
        return R.layout.info_fragment;
    }

    @Override
    protected void init() {
        super.init();

        // The cast requires tv_fragment_info to be an InnohepTextView in the layout, since
        // setFontLight exists only there.
        InnohepTextView tv_fragment_info = (InnohepTextView) views.get(R.id.tv_fragment_info);

        tv_fragment_info.setFontLight();

    }
}
