/*
 * Holds a text view for a horizontal list item that is rotated -90 degrees so its text reads
 * vertically. Its margins and size are derived from the item height. Width and height are swapped
 * before rotation so the rotated text fits the item.
 */
package com.lansanix.innohep.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lansanix.innohep.R;
import com.lansanix.innohep.customViews.RotatedTextView;
import com.lansanix.innohep.x_base.BaseActivityFragments;

public class DefineRiskHorizontalListHolder extends RecyclerView.ViewHolder {

    public RotatedTextView tv_define_risk_list_horizontal_item;

    public DefineRiskHorizontalListHolder(View itemView, int itemHeight, BaseActivityFragments activity) {
        super(itemView);

        tv_define_risk_list_horizontal_item = itemView.findViewById(R.id.tv_define_risk_list_horizontal_item);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv_define_risk_list_horizontal_item.getLayoutParams();
        // Shifts the text left by a fifth of the item height and lifts it by a quarter: a 200 px
        // item gives a left margin of -40 px and a bottom margin of 50 px.
        layoutParams.setMargins(itemHeight / 5 * (-1), 0, 0, itemHeight / 4);
        tv_define_risk_list_horizontal_item.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams itemLp = itemView.getLayoutParams();
        // The density is rounded before scaling, so at 2.625 this subtracts 3 * 20 = 60 px rather
        // than 52.5. The desired height takes the item's width because the view is turned
        // sideways.
        tv_define_risk_list_horizontal_item.setDesiredWidth(itemHeight - Math.round(activity.getResources().getDisplayMetrics().density) * 20);
        tv_define_risk_list_horizontal_item.setDesiredHeight(itemLp.width);
        tv_define_risk_list_horizontal_item.setRotation(-90f);
    }
}
