/*
 * Runs a fixed startup order for subclass activities: get the fragment manager, inflate the layout
 * when one is given, rebuild the view holder from the content root, then call init, setData and
 * setActions, each empty by default.
 */
package com.lansanix.innohep.x_base;

import android.app.Activity;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.View;

// Init. [Layout setup + UI linking] then Give model [controller initializes] then Launch setup [data received and actions prepared]
public abstract class BaseActivity extends Activity {

    protected ViewHolder views;
    protected FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentManager = getFragmentManager();
        // A layout id of -1 skips inflation, so the subclass can call setContentView(View) itself,
        // which relinks the views.
        if (getLayoutResId() != -1)
            setContentView(this.getLayoutResId());
        linkUI();
        init();
        setData();
        setActions();
    }

    protected void linkUI() {
        views = new ViewHolder(findViewById(android.R.id.content));
    }

    protected void init() {
    }

    protected void setData() {
    }

    protected void setActions() {
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        linkUI();
    }

    protected abstract int getLayoutResId();
}
