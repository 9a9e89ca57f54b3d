/*
 * Holds the single grid item view that an adapter looks up once and binds for each cell in the
 * risk grid.
 */
package com.lansanix.innohep.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lansanix.innohep.R;

public class DefineRiskGridHolder extends RecyclerView.ViewHolder {

    public View v_define_risk_grid_item;

    public DefineRiskGridHolder(View itemView) {
        super(itemView);

        v_define_risk_grid_item = itemView.findViewById(R.id.v_define_risk_grid_item);
    }
}
