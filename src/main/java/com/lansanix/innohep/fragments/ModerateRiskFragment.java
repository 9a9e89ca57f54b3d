/*
 * A screen that only shows the moderate-risk layout, with no data or actions of its own.
 */
package com.lansanix.innohep.fragments;

import com.lansanix.innohep.R;
import com.lansanix.innohep.x_base.BaseFragment;

public class ModerateRiskFragment extends BaseFragment {

    @Override
    protected int getLayoutResId() {
        return R.layout.moderate_risk_fragment;
    }
}
