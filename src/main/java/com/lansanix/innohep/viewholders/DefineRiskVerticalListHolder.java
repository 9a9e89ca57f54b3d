/*
 * Holds the text view of a vertical list item, looked up once so that an adapter can set its text
 * for each row.
 */
package com.lansanix.innohep.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lansanix.innohep.R;

public class DefineRiskVerticalListHolder extends RecyclerView.ViewHolder {

    public TextView tv_define_risk_list_vertical_item;

    public DefineRiskVerticalListHolder(View itemView) {
        super(itemView);

        tv_define_risk_list_vertical_item = itemView.findViewById(R.id.tv_define_risk_list_vertical_item);
    }
}
