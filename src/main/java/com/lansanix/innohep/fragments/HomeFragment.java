/*
 * The start screen. Its two tappable areas open the prophylaxis and treatment screens through the
 * activity's addFragment.
 */
package com.lansanix.innohep.fragments;

import android.view.View;

import com.lansanix.innohep.R;
import com.lansanix.innohep.x_base.BaseFragment;

public class HomeFragment extends BaseFragment {


    @Override
    protected int getLayoutResId() {
        return R.layout.home_fragment;
    }

    @Override
    protected void linkUI() {
        super.linkUI();

    }

    @Override
    protected void setActions() {
        super.setActions();

        views.get(R.id.rl_fragment_home_prophylaxis).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passes false as the second argument, unlike the treatment tap below, which
                // passes true.
                getBaseActivity().addFragment(new VteProphylaxisFragment(), false);
            }
        });

        views.get(R.id.rl_fragment_home_treatment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The same call as above but with true, so any difference between the two screens'
                // handling comes from addFragment.
                getBaseActivity().addFragment(new VteTreatmentFragment(), true);

            }
        });

    }
}
