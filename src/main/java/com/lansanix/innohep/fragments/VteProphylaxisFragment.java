/*
 * A prophylaxis menu whose three text entries each open a separate screen through the activity's
 * addFragment: moderate risk, high risk, or the risk definition table.
 */
package com.lansanix.innohep.fragments;

import android.view.View;

import com.lansanix.innohep.R;
import com.lansanix.innohep.x_base.BaseFragment;

public class VteProphylaxisFragment extends BaseFragment {

    @Override
    protected int getLayoutResId() {
        return R.layout.vte_prophylaxis_fragment;
    }

    @Override
    protected void linkUI() {
        super.linkUI();

    }

    @Override
    protected void setActions() {
        super.setActions();

        // Each tap builds a new fragment instance, and all three entries pass false as the second
        // argument.
        views.get(R.id.tv_fragment_prophylaxis_moderate_risk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getBaseActivity().addFragment(new ModerateRiskFragment(), false);
            }
        });

        views.get(R.id.tv_fragment_prophylaxis_high_risk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getBaseActivity().addFragment(new HighRiskFragment(), false);
            }
        });

        views.get(R.id.tv_fragment_prophylaxis_define_risk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // DefineRiskFragment builds its label lists and adapters anew in its own init, so
                // no data is handed over here.
                getBaseActivity().addFragment(new DefineRiskFragment(), false);
            }
        });

    }
}
