/*
 * A screen that only shows the high-risk layout, with no data or actions of its own.
 */
package com.lansanix.innohep.fragments;

import com.lansanix.innohep.R;
import com.lansanix.innohep.x_base.BaseFragment;

public class HighRiskFragment extends BaseFragment {

    @Override
    protected int getLayoutResId() {
        return R.layout.high_risk_fragment;
    }
}
