/*
 * Fills a 156-cell risk grid, 12 cells per row, choosing each cell's background and click action
 * from its position alone. The top-left cell is white and inert; cells 1–6 of the first row and
 * the first cell of rows 1–4 are green and open ModerateRiskFragment; every other cell is blue and
 * opens HighRiskFragment through the activity passed to the constructor.
 */
package com.lansanix.innohep.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lansanix.innohep.R;
import com.lansanix.innohep.fragments.HighRiskFragment;
import com.lansanix.innohep.fragments.ModerateRiskFragment;
import com.lansanix.innohep.viewholders.DefineRiskGridHolder;
import com.lansanix.innohep.x_base.BaseActivityFragments;

public class DefineRiskGridListAdapter extends RecyclerView.Adapter<DefineRiskGridHolder>{

	private LayoutInflater inflater;
	private BaseActivityFragments activity;	
	/**
	 * 156 cells are 13 rows of 12 columns.
	 */
	private final int GRID_ITEM_COUNT = 156;
	
	
	public DefineRiskGridListAdapter(BaseActivityFragments activity) {
		this.inflater = LayoutInflater.from(activity);
		this.activity = activity;
	}
	
	@Override
	public DefineRiskGridHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new DefineRiskGridHolder(inflater.inflate(R.layout.define_risk_grid_item, parent, false));
	}

	@Override
	public void onBindViewHolder(DefineRiskGridHolder holder, int position) {	
		// # item background of the 156 items, 12 per row
		if (position == 0) {
			// top-left empty item
			holder.v_define_risk_grid_item.setBackgroundResource(R.drawable.box_define_risk_white);
			// Holders are recycled, so the listener has to be cleared; otherwise this cell could
			// keep one bound for a coloured cell.
			holder.v_define_risk_grid_item.setOnClickListener(null);
		}
		else if (position / 12 == 0 && position % 12 > 0 && position % 12 < 7 ||  
				position / 12 > 0 && position / 12 < 5 && position % 12 == 0) {
			// # items 1-6 of the first row and rows 1-4 of the first column
			holder.v_define_risk_grid_item.setBackgroundResource(R.drawable.box_define_risk_green);
			// Row is position / 12 and column is position % 12: position 5 (row 0, column 5) and
			// 36 (row 3, column 0) are green, while 7 (row 0, column 7) and 60 (row 5, column 0)
			// fall through to blue.
			holder.v_define_risk_grid_item.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					activity.addFragment(new ModerateRiskFragment(), false);
				}
			});
		}		
		else {
			// # all other items
			holder.v_define_risk_grid_item.setBackgroundResource(R.drawable.box_define_risk_blue);
			// Includes row 0 columns 7–11, column 0 from row 5 down, and every inner cell.
			holder.v_define_risk_grid_item.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					activity.addFragment(new HighRiskFragment(), false);
				}
			});
		}
	}

	@Override
	public int getItemCount() {
		// Fixed count, independent of any data list.
		return GRID_ITEM_COUNT;
	}
}
